/*
 * A Swing panel for choosing an investigation through three chained combo boxes (category, sub
 * category, name), loading its normal report as HTML into an editor, and saving marked stretches
 * of that report as numbered "Base" rows and typed text as "Abnormal" rows in the investSubHeading
 * table. Button listeners wired in the constructor do the work, calling retrieveValue, fillCombo
 * and countRows, each of which opens its own JDBC connection from the sqlConnect credentials. The
 * report editor, the sbMasterReport1 buffer and the paraStartFromTable/paraEndFromTable fields are
 * shared between handlers. Each lower combo is filled only by its button, so the selections must
 * be made top down before a report can load, and an abnormal para takes its start and end tags
 * from the base para row clicked last.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.StyledEditorKit;

/**
 * Mouse events matter only for clicks on the base para table; the other four MouseListener methods
 * are empty.
 */
public class LoadAbnormalPara extends JPanel implements MouseListener {

	/**
	 * Supplies DB_URL, USER and PASS for every connection opened in this panel.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	/**
	 * Each caught SQLException is passed here as a message prefixed with the name of the handler
	 * or method that caught it.
	 */
	SaveErrorLog thisErrorLog = new SaveErrorLog();

	/**
	 * Used once, in the constructor, to fill the category combo.
	 */
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();

	JLabel lblSelectCategory = new JLabel("Select Category");

	/**
	 * Holds the strings read from the query columns; getSelectedItem returns null while it is
	 * empty.
	 */
	JComboBox cmbInvestCategory = new JComboBox();

	/**
	 * Fills the sub category combo from the selected category.
	 */
	JButton btnShowSubCate = new JButton(">");

	JLabel lblSelectSubCategory = new JLabel("Select Sub Category");
	JComboBox cmbInvestSubCategory = new JComboBox();
	/**
	 * Fills the investigation combo from the selected category and sub category.
	 */
	JButton btnShowInvest = new JButton("V");
	JLabel lblSelectInvest = new JLabel("Select Investigation");
	JComboBox cmbSelectInvest = new JComboBox();
	JLabel lblEnterInvestName = new JLabel("Enter Investigation Name");

	JTextField txtEditEnterInvestName = new JTextField();
	/**
	 * Looks up the investigation id and loads its normal report into the editor.
	 */
	JButton btnShowInvestReport = new JButton("V");
	/**
	 * The Show Base Para and Save Base Para handlers search for exactly these three-character
	 * markers.
	 */
	JLabel lblEnterInvestNotes = new JLabel("Enter Investigation Report Below or "
			+ "click on button on the right to load the report for entering "
			+ "Abnormal Para. use '[[[' and ']]]' to mark para");

	JTextPane txtPaneMasterReport = new JTextPane();
	/**
	 * The editor the report is loaded into; once its content type is text/html, getText returns
	 * HTML markup, and every marker and tag search below runs on that markup.
	 */
	JTextPane txtPaneMasterReport2 = new JTextPane();
	JButton btnShowBasePara = new JButton("Show Base Para");
	JButton btnSaveBasePara = new JButton("Save Base Para");
	JButton btnSaveAbnormalPara = new JButton("Save Abnormal Para");
	JButton btnAbnormalMakeBold = new JButton("Make Bold");
	JButton btnAbnormalMakeUnderLine = new JButton("Make Underline");
	JComboBox cmbListOfBasePara = new JComboBox();
	/**
	 * Shows the text between the markers; saveBasePara stores this text as the para column.
	 */
	JTextPane txtPaneBasePara = new JTextPane();
	/**
	 * Text typed here is stored by saveAbnormalPara; the save handler clears it after the confirm
	 * dialog, whatever the answer.
	 */
	JTextPane txtPaneAbnormalPara = new JTextPane();
	JButton btnSetBold = new JButton("Make Font Bold");

	JButton btnSetUnderLine = new JButton("Set Underline");
	JButton btnSetItalics = new JButton("Set Font Italics");
	JButton btnParagraph = new JButton("Paragraph");
	JButton btnSetTags = new JButton("Set Tags");
	JButton btnShowListOfBasePara = new JButton("Show List of Base Para");

	/**
	 * Set by the Show Report handler; the save handlers and retrieveBasePara look the id up again
	 * from the combos into local variables instead.
	 */
	String investigationID = "";
	/**
	 * Scratch buffer shared by Show Base Para and Save Base Para, each of which empties it before
	 * copying the report in.
	 */
	StringBuilder sbMasterReport1 = new StringBuilder();
	/**
	 * The editor text is appended before each italics or paragraph edit, and only the last entry
	 * is read back, so the list grows by one per click.
	 */
	ArrayList<String> arraySaveVersion = new ArrayList<>();
	JTable tableListOfBasePara = new JTable();
	DefaultTableModel modelTableListOfBasePara = new DefaultTableModel();
	/**
	 * Five columns matching the row order built in retrieveBasePara: serial id, para start, para
	 * end, para, para type; only the para column has a header.
	 */
	String[] arrayListOfBaseParaColumns = { "", "", "", "Base Para Of selected Investigation", "" };
	String radioBtnSelected = "";
	String investIDFromTable = "";
	/**
	 * Set together with paraEndFromTable from columns 1 and 2 of the clicked row; both stay empty
	 * strings until a row is clicked, and saveAbnormalPara stores them as they are.
	 */
	String paraStartFromTable = "";
	String paraEndFromTable = "";
	/**
	 * The visible report editor is txtPaneMasterReport2, which the italics and paragraph buttons act
	 * on.
	 */
	JScrollPane scrollPanetxtPaneMasterReport = new JScrollPane(txtPaneMasterReport2);
	JScrollPane scrollPanetxtPaneBasePara = new JScrollPane(txtPaneBasePara);
	JScrollPane scrollPanetxtPaneAbnormalPara = new JScrollPane(txtPaneAbnormalPara);
	JScrollPane scrollPaneTableListOfBasePara = new JScrollPane(tableListOfBasePara);

	/**
	 * Sets the components visible, lays them out on a grid, fills the category combo, then
	 * attaches one listener per button.
	 */
	LoadAbnormalPara() {
		panelDefaultState();

		JLayeredPane panelMain = new JLayeredPane();
		GridBagLayout gbLayout;
		GridBagConstraints gc;

		// The panel takes the full screen size, and panelMain sits 5 pixels in and 50 pixels
		// smaller in each direction.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		int newWidth = screenSize.width - 50;
		int newHeight = screenSize.height - 50;
		this.setPreferredSize(screenSize);
		this.setFocusable(true);
		// With no layout manager on this panel, panelMain's size and position come only from its
		// setBounds call.
		this.setLayout(null);
		this.setOpaque(true);
		this.setBackground(Color.decode("#9397CE"));
		this.setBorder(BorderFactory.createRaisedBevelBorder());
		this.setVisible(true);
		panelMain.setBounds(5, 5, newWidth, newHeight);
		panelMain.setVisible(true);
		this.setVisible(true);
		// These setBounds values are replaced once panelMain's GridBagLayout lays the scroll panes
		// out, because they are added to that panel.
		scrollPanetxtPaneBasePara.setPreferredSize(new Dimension(1600, 1400));
		scrollPanetxtPaneBasePara.setBounds(5, 565, 710, 70);
		scrollPanetxtPaneAbnormalPara.setPreferredSize(new Dimension(1600, 1400));
		scrollPanetxtPaneAbnormalPara.setBounds(5, 635, 710, 70);
		// The model must get its column identifiers before the column model calls below, since
		// getColumn fails for an index the table has not created.
		tableListOfBasePara.setModel(modelTableListOfBasePara);
		modelTableListOfBasePara.setColumnIdentifiers(arrayListOfBaseParaColumns);

		scrollPaneTableListOfBasePara.setPreferredSize(new Dimension(1600, 1400));
		scrollPaneTableListOfBasePara.setBounds(5, 130, 710, 400);
		// Clicks on the table reach mouseClicked, which records the row's para tags.
		tableListOfBasePara.addMouseListener(this);
		// Columns 0, 1, 2 and 4 get width, maximum and minimum of -1, which Swing clamps to zero;
		// the columns are hidden but keep their values in the model for mouseClicked.
		tableListOfBasePara.getColumnModel().getColumn(0).setWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(0).setMaxWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(0).setMinWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(1).setWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(1).setMaxWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(1).setMinWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(2).setWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(2).setMaxWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(2).setMinWidth(-1);
		// Only the para text column is given a usable width.
		tableListOfBasePara.getColumnModel().getColumn(3).setPreferredWidth(350);
		tableListOfBasePara.getColumnModel().getColumn(4).setWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(4).setMaxWidth(-1);
		tableListOfBasePara.getColumnModel().getColumn(4).setMinWidth(-1);

		gbLayout = new GridBagLayout();
		gc = new GridBagConstraints();
		panelMain.setLayout(gbLayout);
		// One constraints object is reused for every component, so any field not set again keeps
		// its last value.
		gc.insets = new Insets(1, 0, 5, 2);
		JButton lblInvestBlank = new JButton("              ");
		JButton lblInvestBlank1 = new JButton("              ");
		JButton lblInvestBlank2 = new JButton("              ");
		JButton lblInvestBlank3 = new JButton("              ");
		JButton lblInvestBlank4 = new JButton("              ");
		JButton lblInvestBlank5 = new JButton("              ");
		JButton lblInvestBlank6 = new JButton("              ");

		JButton lblInvestBlank7 = new JButton("              ");
		JButton lblInvestBlank8 = new JButton("              ");
		lblInvestBlank.setVisible(false);
		lblInvestBlank1.setVisible(false);
		lblInvestBlank2.setVisible(false);
		lblInvestBlank3.setVisible(false);
		lblInvestBlank4.setVisible(false);
		lblInvestBlank5.setVisible(false);
		lblInvestBlank6.setVisible(false);
		lblInvestBlank7.setVisible(false);
		lblInvestBlank8.setVisible(false);

		int lblWidth = 20;

		// Row 0 holds the category and sub category pickers, row 1 the investigation picker and
		// report button, row 2 the marker hint, rows 3 and 4 the report and base para panes, row 5
		// their buttons, rows 6 and 7 the base para table and abnormal pane, and rows 8 and 9 the
		// save and formatting buttons.
		gc.ipadx = lblWidth;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(lblSelectCategory, gc);

		gc.ipadx = 70;
		gc.gridx = 1;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(cmbInvestCategory, gc);

		gc.ipadx = 30;
		gc.gridx = 2;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		// HORIZONTAL fill set here carries over to every component added after it, since gc is
		// never reset.
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(btnShowSubCate, gc);

		gc.ipadx = lblWidth;
		gc.gridx = 3;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(lblSelectSubCategory, gc);

		gc.ipadx = 70;
		gc.gridx = 4;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(cmbInvestSubCategory, gc);

		gc.ipadx = 30;
		gc.gridx = 5;
		gc.gridy = 0;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnShowInvest, gc);

		gc.ipadx = lblWidth;
		gc.gridx = 0;
		gc.gridy = 1;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(lblSelectInvest, gc);

		gc.ipadx = 70;
		gc.gridx = 1;
		gc.gridy = 1;
		gc.ipady = 1;
		// Spans columns 1 and 2.
		gc.gridwidth = 2;
		panelMain.add(cmbSelectInvest, gc);

		gc.ipadx = 30;
		gc.gridx = 3;
		gc.gridy = 1;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnShowInvestReport, gc);

		gc.ipadx = lblWidth;
		gc.gridx = 4;
		gc.gridy = 1;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(lblInvestBlank3, gc);

		gc.ipadx = lblWidth;
		gc.gridx = 5;
		gc.gridy = 1;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(lblInvestBlank4, gc);

		gc.ipadx = lblWidth;
		gc.gridx = 1;
		gc.gridy = 2;
		gc.ipady = 1;
		gc.gridwidth = 4;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(lblEnterInvestNotes, gc);

		gc.ipadx = 100;
		gc.gridx = 0;
		gc.gridy = 3;
		// The ipady of 130 makes the report editor the tallest row; gridwidth 5 spans columns 0 to
		// 4.
		gc.ipady = 130;
		gc.gridwidth = 5;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(scrollPanetxtPaneMasterReport, gc);

		gc.ipadx = 100;
		gc.gridx = 0;
		gc.gridy = 4;
		gc.ipady = 70;
		gc.gridwidth = 5;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(scrollPanetxtPaneBasePara, gc);

		gc.ipadx = 30;
		gc.gridx = 0;
		gc.gridy = 5;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnShowBasePara, gc);

		gc.ipadx = 30;
		gc.gridx = 1;
		gc.gridy = 5;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnSaveBasePara, gc);

		gc.ipadx = 30;
		gc.gridx = 4;
		gc.gridy = 5;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnShowListOfBasePara, gc);

		gc.ipadx = 100;
		gc.gridx = 0;
		gc.gridy = 6;
		gc.ipady = 70;
		gc.gridwidth = 5;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(scrollPaneTableListOfBasePara, gc);

		gc.ipadx = 100;
		gc.gridx = 0;
		gc.gridy = 7;
		gc.ipady = 70;
		gc.gridwidth = 5;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panelMain.add(scrollPanetxtPaneAbnormalPara, gc);

		gc.ipadx = 30;
		gc.gridx = 0;
		gc.gridy = 8;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnSaveAbnormalPara, gc);

		gc.ipadx = 30;
		gc.gridx = 0;
		gc.gridy = 9;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnAbnormalMakeBold, gc);

		gc.ipadx = 30;
		gc.gridx = 1;
		gc.gridy = 9;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnAbnormalMakeUnderLine, gc);

		gc.ipadx = 30;
		gc.gridx = 2;
		gc.gridy = 9;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnSetItalics, gc);

		gc.ipadx = 30;
		gc.gridx = 3;
		gc.gridy = 9;
		gc.ipady = 1;
		gc.gridwidth = 1;
		panelMain.add(btnParagraph, gc);

		this.add(panelMain);

		// Categories load once here; sub categories and investigations load only when their
		// buttons are clicked.
		thisGlobalFunction.loadCombo(cmbInvestCategory,
				"SELECT DISTINCT investCategory FROM investMaster", "investCategory",
				"loadAbnormalPara-loadInvest");

		ActionListener actionLstnrbtnShowSubCate = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton) {
					// Clearing first stops a second click from appending the same sub categories
					// again.
					cmbInvestSubCategory.removeAllItems();

					if (source == btnShowSubCate) {
						// With no category selected, the bound value is null, and
						// investCategory=NULL matches no row, so the combo stays empty.
						fillCombo(cmbInvestSubCategory,
								"SELECT DISTINCT investSubCategory FROM investMaster WHERE "
										+ "investCategory=? ORDER BY investSubCategory",
								"investSubCategory", "loadAbnormalPara-actionLstnrbtnShowSubCate",
								cmbInvestCategory.getSelectedItem());
					}

				}
			}
		};

		btnShowSubCate.addActionListener(actionLstnrbtnShowSubCate);

		ActionListener actionLstnrbtnShowInvest = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnShowInvest) {
						cmbSelectInvest.removeAllItems();
						// The two selections are bound in the order of the two placeholders.
						fillCombo(cmbSelectInvest,
								"SELECT DISTINCT investName FROM investMaster WHERE "
										+ "investCategory=? AND investSubCategory=? ORDER BY investName",
								"investName", "loadAbnormalPara-actionLstnrbtnShowSubCate",
								cmbInvestCategory.getSelectedItem(), cmbInvestSubCategory.getSelectedItem());
						System.out.println("in show invest");

					}

				}
			}
		};

		btnShowInvest.addActionListener(actionLstnrbtnShowInvest);

		ActionListener actionLstnrbtnShowInvestReport = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnShowInvestReport) {
						// The content type is switched before setText so the report is parsed as
						// HTML rather than shown as raw markup.
						txtPaneMasterReport2.setContentType("text/html");
						// If no investigation matches, retrieveValue returns "", and the next
						// query looks up that empty id.
						investigationID = retrieveValue(
								"SELECT investigationID FROM " + "investMaster WHERE investCategory=?"
										+ " AND investSubCategory=? AND investName=?",
								"LoadAbnormalPara-actionLstnrbtnShowInvestReport",
								cmbInvestCategory.getSelectedItem(), cmbInvestSubCategory.getSelectedItem(),
								cmbSelectInvest.getSelectedItem());

						String thisInvestReport = retrieveValue(
								"SELECT investNormalReport " + "FROM investNormalReportMaster WHERE "
										+ "investigationID=?",
								"LoadAbnormalPara-actionLstnrbtnShowInvestReport", investigationID);
						// When no row matches or the query fails, retrieveValue returns its own ""
						// literal; string literals are interned, so that reference equals "" here
						// and the message is shown.
						if (thisInvestReport != "") {
							txtPaneMasterReport2.setText(thisInvestReport);
						} else {
							JOptionPane.showMessageDialog(null, "Report NOT created for selected Investigation");

						}

					}

				}
			}
		};
		btnShowInvestReport.addActionListener(actionLstnrbtnShowInvestReport);

		ActionListener actionLstnrbtnShowBasePara = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnShowBasePara) {
						// Every character of the editor text except the last is copied into the
						// buffer.
						sbMasterReport1.setLength(0);
						for (int i = 0; i < txtPaneMasterReport2.getText().length() - 1; i++) {
							sbMasterReport1.append(txtPaneMasterReport2.getText().charAt(i));

						}
						// The base para is the text between the first [[[ and the first ]]]; for
						// "ab[[[xy]]]c", start is 2+3=5 and end is 7, giving "xy". If a marker is
						// missing, indexOf gives -1 and substring throws, leaving the base pane
						// unchanged.
						txtPaneBasePara.setText(sbMasterReport1.substring(
								sbMasterReport1.indexOf("[[[", 0) + 3,
								sbMasterReport1.indexOf("]]]", 0)));

					}

				}
			}
		};
		btnShowBasePara.addActionListener(actionLstnrbtnShowBasePara);

		ActionListener actionLstnrbtnSaveBasePara = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					int baseParaCount = 0;
					if (source == btnSaveBasePara) {
						// An empty base pane makes the button do nothing.
						if (!txtPaneBasePara.getText().isEmpty()) {
							// the para's tags go where the report is marked, so it must be marked first
							if (txtPaneMasterReport2.getText().indexOf("[[[") < 0 || txtPaneMasterReport2.getText().indexOf("]]]") < 0) {
								JOptionPane.showMessageDialog(null, "Mark the base para in the report with [[[ and ]]]");
								return;
							}
							// Closing the dialog returns CLOSED_OPTION, which matches neither
							// branch, so nothing is saved.
							int result = JOptionPane.showConfirmDialog(txtPaneMasterReport2, "Save this Para?",
									"Save Para for quick use", JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
							if (result == JOptionPane.YES_OPTION) {
								// The first two selections are converted with toString, which
								// throws if either combo is empty; the third is passed as is and
								// becomes NULL when empty.
								String investigationID = retrieveValue(
										"SELECT investigationID " + "FROM investMaster WHERE investCategory=?"
												+ " AND investSubCategory=? AND investName=?",
										"LoadAbnormalPara-actionLstnrbtnSaveBasePara",
										cmbInvestCategory.getSelectedItem().toString(),
										cmbInvestSubCategory.getSelectedItem().toString(),
										cmbSelectInvest.getSelectedItem());

								// The new number is one more than the stored Base rows for this
								// investigation: with 2 rows it is 3, giving code pj3 and the tags
								// (pj3) and (/pj3).
								baseParaCount = countRows(
										"SELECT COUNT(*) FROM investSubHeading WHERE investigationID" + " = ?"
												+ " and paraType=\"Base\"", investigationID) + 1;
								// saveBasePara stores the investigation looked up just above.
								// The row is inserted before the pane text is rewritten with tags.
								saveBasePara(baseParaCount, investigationID);
								// Cleared so the copy below starts from an empty buffer.
								sbMasterReport1.setLength(0);
								// The report text goes back into the pane as it is: it never goes
								// into SQL, so its quotes are not escaped.
								for (int i = 0; i < txtPaneMasterReport2.getText().length(); i++) {
									sbMasterReport1.append(txtPaneMasterReport2.getText().charAt(i));

								}
								// Replace the [[[ and ]]] markers with numbered para tags
								sbMasterReport1.insert(sbMasterReport1.indexOf("[[[", 0) + 3,
										"(pj" + baseParaCount + ")");
								// Each index is searched again after the edit before it, because
								// every insert or removal shifts the text after it. With count 3,
								// "a[[[xy]]]b" becomes "a[[[(pj3)xy]]]b", then
								// "a[[[(pj3)xy(/pj3)]]]b", and after the two removals
								// "a(pj3)xy(/pj3)b". Only the first marker pair is converted;
								// later pairs stay for the next save.
								sbMasterReport1.insert(sbMasterReport1.indexOf("]]]", 0),
										"(/pj" + baseParaCount + ")");
								sbMasterReport1.replace(sbMasterReport1.indexOf("[[[", 0),
										sbMasterReport1.indexOf("[[[", 0) + 3, "");
								sbMasterReport1.replace(sbMasterReport1.indexOf("]]]", 0),
										sbMasterReport1.indexOf("]]]", 0) + 3, "");
								// The tagged text is set back as HTML, so the editor reparses it.
								txtPaneMasterReport2.setText(sbMasterReport1.toString());

							} else if (result == JOptionPane.NO_OPTION) {
								// Choosing No saves nothing and leaves the report and its markers
								// as they are.
								System.out.println("Save Base Para Cancelled");
							}
						}
					}

				}
			}
		};
		btnSaveBasePara.addActionListener(actionLstnrbtnSaveBasePara);

		ActionListener actionLstnrbtnSetItalics = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnSetItalics) {
						int startIndex = 0;

						// no selection leaves nothing to convert
						String newHighlightedText = txtPaneMasterReport2.getSelectedText();
						StringBuilder sbTempReport = new StringBuilder(txtPaneMasterReport2.getText());
						// The selection is plain text while the buffer holds HTML, so indexOf
						// finds the first run of the same characters in the markup, which need not
						// be the selected place; a selection that crosses formatting may not be
						// found at all.
						startIndex = newHighlightedText == null ? -1 : sbTempReport.indexOf(newHighlightedText);
						if (startIndex != -1) {
							// The current text is stored before it is edited.
							arraySaveVersion.add(txtPaneMasterReport2.getText());

							// Built from the snapshot just stored, so it holds the same text as
							// sbTempReport and startIndex5 equals startIndex.
							StringBuilder sbTempReport1 = new StringBuilder(
									arraySaveVersion.get(arraySaveVersion.size() - 1));

							int startIndex5 = sbTempReport1.indexOf(newHighlightedText);
							sbTempReport1.insert(startIndex5, "<i>");

							// The 3 is the length of the "<i>" just inserted: selecting "XYZ" in
							// "abcXYZ" puts "<i>" at 3 and "</i>" at 3+3+3=9, giving
							// "abc<i>XYZ</i>".
							sbTempReport1.insert(startIndex + newHighlightedText.length() + 3, "</i>");

							txtPaneMasterReport2.setText(sbTempReport1.toString());

						} else {
							// Shown when nothing is selected or the selected characters are not
							// found in the markup.
							JOptionPane.showMessageDialog(null, "Null convert to Italics");

						}

					}

				}
			}
		};
		btnSetItalics.addActionListener(actionLstnrbtnSetItalics);

		ActionListener actionLstnrbtnParagraph2 = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnParagraph) {
						int startIndex = 0;

						String newHighlightedText = txtPaneMasterReport2.getSelectedText();

						// Unlike the italics handler, the snapshot is stored before the selection
						// is checked, so a click with no selection still adds an entry.
						arraySaveVersion.add(txtPaneMasterReport2.getText());
						StringBuilder sbTempReport1 = new StringBuilder(
								(arraySaveVersion.get(arraySaveVersion.size() - 1)));
						startIndex = newHighlightedText == null ? -1 : sbTempReport1.indexOf(newHighlightedText);
						if (startIndex != -1) {

							int startIndex5 = sbTempReport1.indexOf(newHighlightedText);
							// Only an opening "<p>" is inserted, before the first occurrence of
							// the selected characters.
							sbTempReport1.insert(startIndex5, "<p>");

							txtPaneMasterReport2.setText(sbTempReport1.toString());

						} else {
							JOptionPane.showMessageDialog(null, "Null convert to Paragraph");

						}

					}

				}
			}
		};

		btnParagraph.addActionListener(actionLstnrbtnParagraph2);

		ActionListener actionLstnrbtnShowListOfBasePara = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();
				if (source instanceof JButton) {
					if (source == btnShowListOfBasePara) {
						// Each click queries again and appends the results to the rows the table
						// already holds.
						retrieveBasePara();

					}

				}
			}
		};
		btnShowListOfBasePara.addActionListener(actionLstnrbtnShowListOfBasePara);

		ActionListener actionLstnrbtnSaveAbnormalPara = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton) {
					int abnormalParaCount = 0;
					if (source == btnSaveAbnormalPara) {
						// An empty abnormal pane makes the button do nothing.
						if (!txtPaneAbnormalPara.getText().isEmpty()) {
							int result = JOptionPane.showConfirmDialog(txtPaneAbnormalPara, "Save Abnormal Para?",
									"Save Abnormal Para Selection", JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
							if (result == JOptionPane.YES_OPTION) {
								// As in the base save, the first two combos must have a selection
								// or toString throws.
								String investigationID = retrieveValue(
										"SELECT investigationID " + "FROM investMaster WHERE " + "investCategory=?"
												+ " AND investSubCategory=? AND investName=?",
										"LoadAbnormalPara-actionLstnrbtnSaveAbnormalPara",
										cmbInvestCategory.getSelectedItem().toString(),
										cmbInvestSubCategory.getSelectedItem().toString(),
										cmbSelectInvest.getSelectedItem());
								abnormalParaCount = countRows(
										"SELECT COUNT(*) FROM investSubHeading WHERE "
												+ "investigationID = ? and paraType=\"Abnormal\"", investigationID)
										+ 1;
								// Only the id is passed; saveAbnormalPara counts the Abnormal rows
								// again itself to build the code.
								saveAbnormalPara(investigationID);

							} else if (result == JOptionPane.NO_OPTION) {
								System.out.println("Save Cancelled");
							}

							// Runs after any dialog answer, including No and a closed dialog.
							txtPaneAbnormalPara.setText("");
						}

					}
				}
			}
		};
		btnSaveAbnormalPara.addActionListener(actionLstnrbtnSaveAbnormalPara);
		// Swing's own style actions, on the selection of the para pane that last had the focus
		btnAbnormalMakeBold.addActionListener(new StyledEditorKit.BoldAction());
		btnAbnormalMakeUnderLine.addActionListener(new StyledEditorKit.UnderlineAction());

	}

	/**
	 * Looks up the investigation id from the three combos, then appends one table row for each
	 * Base para stored for it.
	 */
	public void retrieveBasePara() {

		String investigationID = retrieveValue(
				"SELECT investigationID FROM " + "investMaster WHERE investCategory=?"
						+ " AND investSubCategory=? AND investName=?",
				"LoadAbnormalPara-retrieveBasePara",
				cmbInvestCategory.getSelectedItem().toString(),
				cmbInvestSubCategory.getSelectedItem().toString(),
				cmbSelectInvest.getSelectedItem());

		// The selected columns are read in the same order as the five table columns.
		String QUERY = "SELECT subHeadingSerialID,paraStart,paraEnd,para,paraType FROM investSubHeading WHERE "
				+ "investigationID=? AND paraType=\"Base\"";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(QUERY);) {
			// If the id lookup failed, the empty id matches no rows and the table is left as it
			// was.
			stmt.setString(1, investigationID);

			try (ResultSet rs = stmt.executeQuery();) {
				while (rs.next()) {

					String serialID = rs.getString("subHeadingSerialID");

					String thisParaStart = rs.getString("paraStart");
					String thisParaEnd = rs.getString("paraEnd");

					String thisPara = rs.getString("para");
					String thisParaType = rs.getString("paraType");
					// addRow appends to whatever rows the model already holds.
					modelTableListOfBasePara.addRow(new Object[] { serialID,  thisParaStart,
							thisParaEnd, thisPara, thisParaType });

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
			// Rows added before a failure stay in the table.
			thisErrorLog.saveErrorLogToRecords("LoadAbnormalPara- retrieveBasePara() " + e.toString());

		}

	}

	/**
	 * Runs the given SQL text as it is and returns the integer in the first column of the first
	 * row.
	 */
	public int getTableCount(String queryString) {
		String QUERY = queryString;
		int returnCount = 0;
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(QUERY);) {

			// The result of next is not checked; with no row, getInt throws SQLException, which is
			// caught, and 0 is returned.
			rs.next();
			returnCount = rs.getInt(1);

		} catch (SQLException e) {
			e.printStackTrace();

			thisErrorLog.saveErrorLogToRecords("LoadAbnormalPara- getTableCount() " + e.toString());

		}
		return returnCount;

	}

	/**
	 * Binds each parameter as a string at positions 1, 2 and so on, in the order given; a null
	 * parameter is bound as SQL NULL, and any other object through its toString. The caller must
	 * close the returned statement, which retrieveValue, fillCombo and countRows do in their try
	 * blocks.
	 */
	static PreparedStatement prepare(Connection conn, String query, Object... params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(query);
		for (int i = 0; i < params.length; i++) {
			stmt.setString(i + 1, params[i] == null ? null : params[i].toString());
		}
		return stmt;
	}

	/**
	 * Returns the first column of the first row, or "" when there is no row or the query fails; a
	 * SQL NULL in that column comes back as null from getString.
	 */
	private String retrieveValue(String query, String errorSource, Object... params) {
		String value = "";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = prepare(conn, query, params);
				ResultSet rs = stmt.executeQuery();) {
			if (rs.next()) {
				value = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(errorSource + " " + e.toString());
		}
		return value;
	}

	/**
	 * Appends one item per row from the named column without clearing the combo, so callers clear
	 * it first.
	 */
	private void fillCombo(JComboBox combo, String query, String column, String errorSource, Object... params) {
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = prepare(conn, query, params);
				ResultSet rs = stmt.executeQuery();) {
			while (rs.next()) {
				combo.addItem(rs.getString(column));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(errorSource + " " + e.toString());
		}
	}

	/**
	 * The parameterized form of getTableCount: returns the integer in the first column, or 0 if
	 * the query fails or returns no row. Its log entries carry the getTableCount() label.
	 */
	private int countRows(String query, Object... params) {
		int returnCount = 0;
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = prepare(conn, query, params);
				ResultSet rs = stmt.executeQuery();) {
			rs.next();
			returnCount = rs.getInt(1);
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("LoadAbnormalPara- getTableCount() " + e.toString());
		}
		return returnCount;
	}

	public void saveAbnormalPara(String invID) {

		// The count is taken for invID, under which the row is inserted. With 2 Abnormal rows the
		// new code is pjAb3.
		int abnormalParaCount = this.countRows(
				"SELECT COUNT(*) FROM investSubHeading WHERE " + "investigationID = ?"
						+ " and paraType=\"Abnormal\"", invID)
				+ 1;
		// The serial id is left to the database default; the six placeholders are id, code, start
		// tag, end tag, para text and para type.
		String QUERY1 = "INSERT INTO investSubHeading"
				+ "(subHeadingSerialID,investigationID,code,paraStart,paraEnd,para,paraType)"
				+ "VALUES (default,?,?,?,?,?,?)";

		Connection conn1;
		try {
			conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);

			PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);

			preparedStmt.setString(1, invID);
			preparedStmt.setString(2, "pjAb" + Integer.toString(abnormalParaCount));
			// The start and end tags come from the base para row clicked last, linking this
			// abnormal text to that base para.
			preparedStmt.setString(3, paraStartFromTable);
			preparedStmt.setString(4, paraEndFromTable);
			// The para column takes the abnormal pane's text as getText returns it.
			preparedStmt.setString(5, txtPaneAbnormalPara.getText());
			preparedStmt.setString(6, "Abnormal");

			preparedStmt.execute();

			conn1.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("LoadAbnormalPara- saveAbnormalPara() " + ex.toString());

		}

		System.out.println("out of abnormal para");

	}

	/**
	 * Stores one Base row whose code and tags are built from the number given: 3 gives code pj3,
	 * start "(pj3)" and end "(/pj3)", the same tags the save handler writes into the report.
	 */
	public void saveBasePara(final int baseParaCountNumber, String invID) {
		String QUERY1 = "INSERT INTO investSubHeading"
				+ "(subHeadingSerialID,investigationID,code,paraStart,paraEnd,para,paraType)"
				+ "VALUES (default,?,?,?,?,?,?)";

		Connection conn1;
		try {
			String thisParaStart = "(pj" + baseParaCountNumber + ")";
			String thisParaEnd = "(/pj" + baseParaCountNumber + ")";
			String thisCode = "pj" + baseParaCountNumber;
			conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);

			PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);

			preparedStmt.setString(1, invID);
			preparedStmt.setString(2, thisCode);
			preparedStmt.setString(3, thisParaStart);
			preparedStmt.setString(4, thisParaEnd);
			preparedStmt.setString(5, txtPaneBasePara.getText());
			preparedStmt.setString(6, "Base");
			preparedStmt.execute();

			conn1.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("LoadAbnormalPara- saveBasePara() " + ex.toString());

		}

	}

	/**
	 * Puts a backslash before each single or double quote, turning it's into it\'s; other
	 * characters are copied unchanged.
	 */
	public String addSlashes(String thisString) {

		StringBuilder sbNew = new StringBuilder();
		for (int j = 0; j < thisString.length(); j++) {
			if (thisString.charAt(j) == '\'' || thisString.charAt(j) == '\"') {
				sbNew.append("\\");

			}
			sbNew.append(thisString.charAt(j));

		}

		return sbNew.toString();
	}

	/**
	 * Marks each listed component visible; the constructor calls it before anything is added to
	 * the layout.
	 */
	public void panelDefaultState() {
		lblSelectCategory.setVisible(true);
		cmbInvestCategory.setVisible(true);
		btnShowSubCate.setVisible(true);
		lblSelectSubCategory.setVisible(true);
		cmbInvestSubCategory.setVisible(true);
		btnShowInvest.setVisible(true);
		lblSelectInvest.setVisible(true);
		cmbSelectInvest.setVisible(true);
		lblEnterInvestName.setVisible(true);
		txtEditEnterInvestName.setVisible(true);
		btnShowInvestReport.setVisible(true);
		scrollPanetxtPaneMasterReport.setVisible(true);
		scrollPanetxtPaneBasePara.setVisible(true);
		lblEnterInvestNotes.setVisible(true);
		txtPaneMasterReport.setVisible(true);
		btnShowBasePara.setVisible(true);
		btnSaveBasePara.setVisible(true);
		btnSaveAbnormalPara.setVisible(true);
		btnAbnormalMakeBold.setVisible(true);
		btnAbnormalMakeUnderLine.setVisible(true);
		cmbListOfBasePara.setVisible(true);
		txtPaneBasePara.setVisible(true);
		txtPaneAbnormalPara.setVisible(true);
		scrollPanetxtPaneAbnormalPara.setVisible(true);
		scrollPaneTableListOfBasePara.setVisible(true);
		btnSetBold.setVisible(true);
		btnSetUnderLine.setVisible(true);
		btnSetItalics.setVisible(true);
		btnParagraph.setVisible(true);
		btnSetTags.setVisible(true);

	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// Only clicks on the base para table are handled; the view column indexes 1 and 2 read the
		// hidden start and end tag columns.
		if (event.getSource() == tableListOfBasePara) {
			// Consumed so the click is not passed on to other listeners.
			event.consume();
			int row = tableListOfBasePara.getSelectedRow();
			this.paraStartFromTable = tableListOfBasePara.getValueAt(row, 1).toString();
			this.paraEndFromTable = tableListOfBasePara.getValueAt(row, 2).toString();
		}

	}

	/**
	 * Empty bodies are required by MouseListener; only clicks are used.
	 */
	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}
}
