/*
 * Lets a user pick a patient who has pending investigation reports, edit that investigation's
 * report text by swapping tagged paragraphs, and hand the result off to be written as a .docx
 * file, which is later mailed as a PDF with chosen images. Control runs through listener callbacks
 * in a fixed order. Choosing from the patient list fills the header and the investigation table.
 * Double-clicking an investigation loads its HTML template and paragraph codes, and the print and
 * mail buttons read what those steps left behind. State is shared through fields such as
 * selectedRegID, selectedAdmID, selectedInvestID, selectedInvestReportID,
 * originalStringForInvestReport and the two report paths, so each step depends on the earlier ones
 * having run.
 */
package ixdeNix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * The panel is itself the listener for its buttons, the patient list and three tables;
 * actionPerformed and the mouse handlers tell sources apart by comparing the event source with
 * these fields, so a component only reaches its branch if it is the same instance that was
 * registered.
 */
public class TaskReporting extends JPanel  implements ActionListener, ListSelectionListener,MouseListener
{
	/**
	 * One helper instance serves fonts, label colours, appointment loading, folder creation,
	 * template loading, PDF conversion, mail and the final report hand-off.
	 */
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();

	/**
	 * Root container: the header and the report tabs sit on layer 0 and the patient picker overlay
	 * on layer 1, so the overlay draws above the report tab when both are visible.
	 */
	JLayeredPane layeredPane = new JLayeredPane();

	/**
	 * Set from the patient list in valueChanged and read by every later query, folder path and
	 * file name, so it must be set before an investigation is double-clicked.
	 */
	String selectedRegID = "";
	/**
	 * Holds the last row's adm_id after the investigation list loads, then the double-clicked
	 * row's own admission; the report paths, image rows and image folder use it.
	 */
	String selectedAdmID = "";
	String selectedName = "";
	String gender = "";
	String  age = "";
	String emailID = "";
	String referredBy = "";
	String address = "";
	String mobileNo = "";

	String selectedEditPatientID = "";

	/**
	 * Built in fillPatientDetails as first, middle and last name joined by spaces, and passed on
	 * with the report data.
	 */
	String patientFullName = "";
	/**
	 * This and the next field come from the hidden columns 1 and 0 of the double-clicked
	 * investigation row, and they key the paragraph query, the path update and the image rows.
	 */
	String selectedInvestID = "";
	String selectedInvestReportID = "";
	/**
	 * This and pdfFilePath stay empty until the report step runs; the mail handler converts and
	 * attaches whatever they hold at that moment.
	 */
	String filePathOfDocxReport = "";
	String newPDfFileName = "";
	String pdfFilePath = "";

	String anyWordReportUnclosed = "";
	/**
	 * While the investigation list loads this ends up as the name on the last row; a double-click
	 * then sets it to the chosen row's name.
	 */
	String globalInvestName = "";

	/**
	 * Supplies DB_URL, USER and PASS for each connection opened here, and the server IP used in
	 * the report hand-off arrays.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog = new SaveErrorLog();

	//Patient details Panel
	JLayeredPane layeredPaneMain = new JLayeredPane();
	/**
	 * Only tab of tabbedPane; it uses absolute positioning, so every child needs setBounds to be
	 * seen.
	 */
	JPanel patientReportPanel = new JPanel();
	String sbSaveFinalReport = "";

	JPanel panelPatientPersonalDetails = new JPanel();

	/**
	 * Overlay holding the patient search and appointment tabs; btnNewPatient shows it, and the X
	 * button or a finished fillPatientDetails hides it.
	 */
	JPanel thisNewPatientPanel = new JPanel();

	JLabel  lblPatFirstName = new JLabel("First Name");
	JLabel  lblPatMiddleName = new JLabel("Middle Name");
	JLabel  lblPatLastName = new JLabel("Last Name");
	JLabel  lblPatAddress = new JLabel("Address");
	JLabel  lblShowPatFirstName = new JLabel("...");
	JLabel  lblShowPatMiddleName = new JLabel("...");
	JLabel  lblShowPatLastName = new JLabel("...");
	JLabel  lblShowPatAddress = new JLabel("...");

	JLabel  lblPatDob = new JLabel("Age");
	JLabel  lblShowDob = new JLabel("...");
	JLabel  lblPatGender = new JLabel("Gender");
	JLabel  lblShowPatGender = new JLabel("...");

	JLabel  lblCaseSheetMobile = new JLabel("Mobile");
	JLabel  lblCaseSheetEmail = new JLabel("Email");
	JLabel  lblCaseSheetNationality = new JLabel("Nationality");
	JLabel  lblCaseSheetReferredby = new JLabel("Referred by");

	JLabel  lblCaseSheetMobileTxt = new JLabel("..");
	JLabel  lblCaseSheetEmailTxt = new JLabel("..");
	JLabel  lblCaseSheetNationalityTxt = new JLabel("");
	JLabel  lblCaseSheetReferredbyTxt = new JLabel("..");


	/**
	 * Despite its caption it opens the patient picker overlay.
	 */
	JButton btnNewPatient = new JButton("Show Patient");
	JButton btnShowPatientList = new JButton("Show Patient List");
	JButton thisNewPatXLabel = new JButton("X");

	/**
	 * tabbedPane stays hidden until a patient has been loaded; tabbedPane2 lives inside the
	 * overlay.
	 */
	JTabbedPane tabbedPane = new JTabbedPane();
	JTabbedPane tabbedPane2 = new JTabbedPane();
	//Investigation Panel
	JLabel selectCategory = new JLabel("Select Category");
	JComboBox  cmbInvestCategory = new JComboBox();

	JTable  tableSelectInvestName = new JTable();
	DefaultTableModel modelSelectInvestName=new DefaultTableModel();
	/**
	 * Column 0 holds the report ID and column 1 the investigation ID, both hidden; column 2 holds
	 * the admission ID and column 3 the investigation name, in the order getThisPatientsInvestList
	 * adds them.
	 */
	String investNamesArrayHeading[] ={"","","Adm ID","Double click on Investigation Name For Reporting"};

	/**
	 * Its selected code is used twice: as the key for the replacement paragraphs and as the tag
	 * name that marks the section to replace in the report HTML.
	 */
	JComboBox  cmbSelectHeader = new JComboBox();




	JTable  tableSelectAbnormalPara = new JTable();
	DefaultTableModel modelSelectAbnormalPara=new DefaultTableModel();
	String investAbnormalPara[] ={".",".","CODE",".","","",""};
	JButton  btnShowAbnormalParas = new JButton("V");

	/**
	 * Holds the template HTML after a double-click, then the pane's own HTML after each
	 * replacement, and is cut down to body content just before the report hand-off.
	 */
	String originalStringForInvestReport = "";
	/**
	 * Shows HTML read-only; replacements read it back with getText, which returns the pane's own
	 * serialization rather than the text last passed to setText.
	 */
	JTextPane  txtPaneShowNormalReport = new JTextPane();



	JComboBox cmbConsName1 = new JComboBox();

	JButton  btnPrintReport = new JButton("Open in MS Word");
	JButton  btnSendReportByMail = new JButton("SEND MAIL");

	JComboBox cmbInvestCategory1 = new JComboBox();
	JComboBox cmbInvestName1 = new JComboBox();


	/**
	 * Each entry has the form fullName(regId); valueChanged recovers the ID from the last pair of
	 * parentheses, so this format must stay in step with that parsing.
	 */
	DefaultListModel<String> model = new DefaultListModel<>();

	JTextField  txtFldSearchPatient = new JTextField();
	JList<String> patList = new JList<>(model);



	Font investHeadingLblFont = new Font("lucida Sans Unicode",Font.BOLD,15);

	Color investHeadingLblColor = Color.RED;

	/**
	 * Patient records cached by getPatientNames5; showPatientListForSearch filters this list in
	 * memory instead of querying again.
	 */
	ArrayList<PatientDetailsClass> patListArray2 = new ArrayList<PatientDetailsClass>();
	/**
	 * Replaced by the dialog result on each mail click.
	 */
	ArrayList<String> getListOfImagesToBeSentWithMail = new ArrayList<String>();

	String centreNameAndDetails = "";
	/**
	 * Each report step prepends html and body tags to the current value and appends the save
	 * message to it.
	 */
	String textPaneMessageToUserToSaveDocxFile = "";


	//Appointment Panel Setting
	JTable tableDaysAppt = new JTable();
	/**
	 * Filled by the helper's getInvestAppts; the constructor gives it eight columns and hides the
	 * last three.
	 */
	DefaultTableModel modelDaysAppt=new DefaultTableModel();

	Date selectedFromDate = new Date();
	String currentDate = "";
	String toDate = "";
	Date valueOfFromDateFromArrayClass = new Date();
	Date valueOfDateToFromArrayClass = new Date();
	Date selectedToDate = new Date();
	/**
	 * Label texts shared by both date panels; its entries are put in the constructor.
	 */
	Properties p = new Properties();
	UtilDateModel model3 = new UtilDateModel();
	UtilDateModel model2 = new UtilDateModel();
	JDatePanelImpl datePanel = new JDatePanelImpl(model3, p);
	/**
	 * Formats the picker's value with DateLabelFormatter, so the field shows year-month-day.
	 */
	JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
	JDatePanelImpl datePanel3 = new JDatePanelImpl(model2, p);
	JDatePickerImpl datePicker3 = new JDatePickerImpl(datePanel3, new DateLabelFormatter());

	/**
	 * Builds every component with absolute bounds, wires the listeners and seeds both date pickers
	 * with today; the header panel uses GridBagLayout while the other panels use no layout
	 * manager.
	 */
	TaskReporting()
	{
		// The full screen width becomes the width of the report tabbed pane.
		Dimension screenSize2 = Toolkit.getDefaultToolkit().getScreenSize();
		int newWidth2 = screenSize2.width;

		// The identifiers create the model's four columns; they must exist before setModel and the
		// width calls below, which fetch columns 0 to 3 by index.
		modelSelectInvestName.setColumnIdentifiers(investNamesArrayHeading);

		//PATIENT PERSONAL DETAILS PANEL
		panelPatientPersonalDetails.setBounds(5,10,1520,55);
		panelPatientPersonalDetails.setBackground(Color.decode("#00008B"));
		// One constraints object is reused for every add, so gridwidth and fill carry over until a
		// later line changes them.
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		panelPatientPersonalDetails.setLayout(gbLayout);

		gc.insets = new Insets(2,2,2,2);

		// The first label gets gridwidth 1 and no fill by default; from the next line on fill
		// stays HORIZONTAL, so later labels such as the one at gridx 7 also stretch.
		gc.gridx=0;gc.gridy=0;panelPatientPersonalDetails.add(lblPatFirstName,gc);
		gc.gridx=1;gc.gridy=0;gc.gridwidth=1;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblShowPatFirstName,gc);

		gc.gridx=7;gc.gridy=0;gc.gridwidth=1;panelPatientPersonalDetails.add(lblPatDob,gc);
		gc.gridx=8;gc.gridy=0;gc.gridwidth=5;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblShowDob,gc);
		gc.gridx=13;gc.gridy=0;gc.gridwidth=1;panelPatientPersonalDetails.add(lblPatGender,gc);
		gc.gridx=14;gc.gridy=0;gc.gridwidth=5;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblShowPatGender,gc);
		gc.gridx=19;gc.gridy=0;gc.gridwidth=1;panelPatientPersonalDetails.add(lblCaseSheetEmail,gc);

		gc.gridx=20;gc.gridy=0;gc.gridwidth=5;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblCaseSheetEmailTxt,gc);
		gc.gridx=0;gc.gridy=1;gc.gridwidth=1;panelPatientPersonalDetails.add(lblPatAddress,gc);
		gc.gridx=1;gc.gridy=1;gc.gridwidth=6;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblShowPatAddress,gc);

		gc.gridx=9;gc.gridy=1;gc.gridwidth=1;panelPatientPersonalDetails.add(lblCaseSheetMobile,gc);
		gc.gridx=14;gc.gridy=1;gc.gridwidth=5;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(lblCaseSheetMobileTxt,gc);

		// The button spans columns 20 to 24 of the second row.
		gc.gridx=20;gc.gridy=1;gc.gridwidth=5;gc.fill = GridBagConstraints.HORIZONTAL;panelPatientPersonalDetails.add(btnNewPatient,gc);

		btnNewPatient.addActionListener(this);

		//RED LINE PANEL INDICATING THERE IS A PATIENT MAIN PANEL BELOW
		JPanel panelRedLine =new JPanel();
		// Two one-pixel red strips frame the area below the header, at y 70 and y 758.
		panelRedLine.setBounds(5, 70,1500,1);
		panelRedLine.setBackground(Color.RED);

		JPanel panelRedLine2 =new JPanel();
		panelRedLine2.setBounds(5,758,1500,1);
		panelRedLine2.setBackground(Color.RED);


		// Layer 0 for the header and the report tabs; the overlay added below goes on layer 1 so
		// it is drawn on top.
		layeredPane.add(panelPatientPersonalDetails, new Integer(0));
		layeredPane.add(tabbedPane, new Integer(0));
		layeredPane.setBackground(Color.decode("#00008B"));
		// Hidden until fillPatientDetails has loaded a patient.
		tabbedPane.setVisible(false);

		tabbedPane.setBounds(10,75,newWidth2,600);
		tabbedPane.setBackground(Color.decode("#00008B"));

		tabbedPane.add("Create Patient Report",patientReportPanel);
		layeredPane.add(panelRedLine);
		layeredPane.add(panelRedLine2);
		layeredPane.add(thisNewPatientPanel, new Integer(1));

		layeredPane.setBounds(0, 0, 1620, 740);
		// Fonts and colours are applied to the labels present at this point; panels built later in
		// the constructor are styled by their own calls further down.
		thisGlobalFunction.setFontForAllLabels(layeredPane, thisGlobalFunction.newFontLato, thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(layeredPane, thisGlobalFunction.colorFromFunction);
		layeredPane.setVisible(true);
		add(layeredPane);


		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int newWidth = screenSize.width-50;
		int newHeight = screenSize.height-50;
		new Dimension(newWidth, newHeight);
		this.setPreferredSize(screenSize);
		setFocusable(true);
		// With no layout manager, layeredPane keeps the bounds given above and is not resized by
		// this panel.
		setLayout(null);
		setOpaque(true);
		setBackground(Color.decode("#9397CE"));
		setBorder(BorderFactory.createRaisedBevelBorder());
		setVisible(true);

		thisNewPatientPanel.setBackground(Color.decode("#00008B"));
		// Overlay box at x 450, y 90, 610 by 515 pixels; the X button and tabbedPane2 inside it
		// are placed by their own bounds.
		thisNewPatientPanel.setBounds(450,90,610,515);

		Font xFont = new Font("Roboto",Font.PLAIN,40);
		thisNewPatXLabel.setFont(xFont);
		// The X button sits at the overlay's top right and only hides the overlay.
		thisNewPatXLabel.setBounds(530,2,70,40);
		thisNewPatXLabel.addActionListener(this);
		thisNewPatientPanel.add(thisNewPatXLabel);
		thisNewPatientPanel.setLayout(null);
		// The overlay starts hidden and is shown only by btnNewPatient.
		thisNewPatientPanel.setVisible(false);


		JLabel lblSelectPatientHeader = new JLabel("Search Patient Name");
		int setPatLblWidth  = 300;
		int setPatLblHeight  = 20;






		// Pressing Enter in the search field filters the patient list; the filter does not run
		// while the user types.
		ActionListener searchForThisPatientName = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				Object eventSource = event.getSource();
				if (eventSource instanceof JTextField)
				{
					if(eventSource ==txtFldSearchPatient)
						showPatientListForSearch();
				}
			}
		};
		txtFldSearchPatient.addActionListener(searchForThisPatientName);




		JScrollPane scrollSelectInvestName = new JScrollPane(tableSelectInvestName);
		scrollSelectInvestName.setPreferredSize(new Dimension(1600,1400));

		JLabel  lblConsName1 = new JLabel("Select Consultant");
		lblConsName1.setBounds(5,5,150,20);
		cmbConsName1.setBounds(5,30,500,20);

		JLabel  lblInvestName1 = new JLabel("Select Investigation Name");
		lblInvestName1.setBounds(5,60,250,20);
		// Double-clicks on this table are handled in mousePressed, which loads the template for
		// that row.
		tableSelectInvestName.addMouseListener(this);
		scrollSelectInvestName.setBounds(5,80,500,120);


		JLabel lblMessage1 = new JLabel("Select Paragraph header from list below to display sub paragraph on the right");
		lblMessage1.setBounds(5,200,500,20);
		JLabel lblMessage2 = new JLabel("Double click on the relevant subparagaph to replace and insert into report");
		lblMessage2.setBounds(5,220,500,20);

		JLabel  lblSelectParaHeader = new JLabel("Select Paragraph Header here");
		lblSelectParaHeader.setBounds(5,240,500,20);
		cmbSelectHeader.setBounds(5,260,430,20);
		// The V button loads the replacement paragraphs for the code chosen in the combo next to
		// it.
		btnShowAbnormalParas.setBounds(445,257,60,25);

		JLabel  lblSelectAbnormalParaHeading = new JLabel("Select Code for Abnormal Para to insert into Report");
		lblSelectAbnormalParaHeading.setBounds(5,280,400,20);



		JScrollPane scrollTableSelectAbnormalPara = new JScrollPane(tableSelectAbnormalPara);
		scrollTableSelectAbnormalPara.setPreferredSize(new Dimension(1600,1400));
		scrollTableSelectAbnormalPara.setBounds(5,300,500,200);

		// the first two columns hold the report ID and investigation ID and are hidden
		tableSelectInvestName.setModel(modelSelectInvestName);
		// The values in hidden columns 0 and 1 stay in the model and are read by getValueAt when a
		// row is double-clicked.
		tableSelectInvestName.getColumnModel().getColumn(0).setPreferredWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(0).setMaxWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(0).setMinWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(1).setPreferredWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(1).setMaxWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(1).setMinWidth(0);
		tableSelectInvestName.getColumnModel().getColumn(2).setPreferredWidth(120);
		tableSelectInvestName.getColumnModel().getColumn(3).setPreferredWidth(300);

		// The report preview fills the right side of the tab, with the mail and print buttons
		// below it.
		JScrollPane scrollPaneTxtPaneShowNormalReport = new JScrollPane(txtPaneShowNormalReport);
		scrollPaneTxtPaneShowNormalReport.setBounds(550,5,500,540);

		btnPrintReport.setBounds(820,547,230,20);
		btnPrintReport.addActionListener(this);
		btnSendReportByMail.setBounds(550,547,230,20);
		btnSendReportByMail.addActionListener(this);

		JLabel lblSelectInvestName =new JLabel("Select Investigation");



		//REPORTING TAB
		patientReportPanel.setLayout(null);
		selectCategory.setBounds(5,5,120,20);
		cmbInvestCategory.setBounds(130,5,350,20);
		lblSelectInvestName.setBounds(5,30,150,20);


		ActionListener actionLstnrbtnShowAbnormalPara = new ActionListener()
		{
			public void actionPerformed(ActionEvent eventSelectedPatientDetails)
			{
				Object eventSource = eventSelectedPatientDetails.getSource();
				if (eventSource instanceof JButton)
				{
					if(eventSource ==btnShowAbnormalParas)
					{
						// A fresh model is made on each click and set on the table, which drops
						// the old rows; the column width is set only after setModel because the
						// table rebuilds its columns from the new model.
						modelSelectAbnormalPara=new DefaultTableModel();
						modelSelectAbnormalPara.addColumn("Select Replacement Paragraph by double clicking");
						tableSelectAbnormalPara.setModel(modelSelectAbnormalPara);
						tableSelectAbnormalPara.getColumnModel().getColumn(0).setPreferredWidth(500);

						// Matches the last double-clicked investigation and the code selected in
						// the combo; before any double-click selectedInvestID is the empty string.
						String QUERY = "SELECT para FROM investsubheading WHERE investigationID=? and code=?";

						try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
								PreparedStatement stmt = conn.prepareStatement(QUERY))
						{
							stmt.setString(1, selectedInvestID);
							// String.valueOf turns a missing selection into the text "null", so an
							// empty combo queries for the code "null".
							stmt.setString(2, String.valueOf(cmbSelectHeader.getSelectedItem()));
							// Each para becomes a single-cell row; double-clicking one later puts
							// it into the tagged section of the report.
							try(ResultSet rs = stmt.executeQuery())
							{
								while(rs.next())
								{
									String strPara = rs.getString("para");
									modelSelectAbnormalPara.addRow(new Object[]{strPara});
								}
							}
						}
						catch(SQLException e)
						{
							// Failures are printed and logged, and the table keeps its header and
							// whatever rows were read before the error.
							e.printStackTrace();
							thisErrorLog.saveErrorLogToRecords("TaskReporting-load Abnormal Para " +e.toString());
						}

						modelSelectAbnormalPara.fireTableDataChanged();
					}
				}
			}
		};
		btnShowAbnormalParas.addActionListener(actionLstnrbtnShowAbnormalPara);

		tableSelectAbnormalPara.addMouseListener(this);


		patientReportPanel.add(lblInvestName1);
		patientReportPanel.add(lblConsName1);
		patientReportPanel.add(cmbConsName1);
		patientReportPanel.add(scrollSelectInvestName);


		patientReportPanel.add(lblMessage1);
		patientReportPanel.add(lblMessage2);
		patientReportPanel.add(lblSelectParaHeader);
		patientReportPanel.add(cmbSelectHeader);

		patientReportPanel.add(btnShowAbnormalParas);
		patientReportPanel.add(lblSelectAbnormalParaHeading);
		patientReportPanel.add(scrollTableSelectAbnormalPara);


		patientReportPanel.add(scrollPaneTxtPaneShowNormalReport);
		patientReportPanel.add(btnPrintReport);
		patientReportPanel.add(btnSendReportByMail);



		patientReportPanel.setBackground(Color.decode("#00008B"));
		thisGlobalFunction.setFontForAllLabels(patientReportPanel, thisGlobalFunction.newFontLato, thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(patientReportPanel, thisGlobalFunction.colorFromFunction);


		// First tab of the overlay: search field, pending patient list and a button, all placed by
		// absolute bounds.
		JPanel patientSelectPanel = new JPanel();


		patientSelectPanel.setBounds(5, 5, 60, 40);
		lblSelectPatientHeader.setBounds(20, 1, setPatLblWidth, setPatLblHeight);
		txtFldSearchPatient.setBounds(150, 1, setPatLblWidth-30, setPatLblHeight);

		patientSelectPanel.setLayout(null);

		btnShowPatientList.setBounds(200,410,200,30);

		// The list is shown through the scroll pane, whose bounds match the list's; selections go
		// to valueChanged.
		patList.setBounds(5,30,560,370);
		patList.setBackground(Color.decode("#00008B"));
		JScrollPane patListScrollPane = new JScrollPane(patList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		patListScrollPane.setPreferredSize(new Dimension(500,500));
		patListScrollPane.setBounds(5,30,560,370);
		patientSelectPanel.add(btnShowPatientList);
		patientSelectPanel.add(lblSelectPatientHeader);
		patientSelectPanel.add(txtFldSearchPatient);

		patientSelectPanel.add(patListScrollPane);

		// Eight identifiers give the appointment table its columns; columns 5 to 7 are hidden
		// further down.
		String[] arrDaysAppt = {"Date","Time","Name","Ref.By","","","",""};
		modelDaysAppt.setColumnIdentifiers(arrDaysAppt);

		tableDaysAppt.setModel(modelDaysAppt);

		// Second overlay tab: two date pickers and a button that loads appointments between the
		// chosen dates.
		JPanel panelShowDailyAppts = new JPanel();
		panelShowDailyAppts.setBounds(5,5,500,400);
		panelShowDailyAppts.setBackground(Color.decode("#B4C3CE"));
		JButton btnGetInvestAppts = new JButton("Show Appts");
		btnGetInvestAppts.setBounds(30,40,100,25);

		JScrollPane PatientAppointmentDetailsClass = new JScrollPane(tableDaysAppt, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		PatientAppointmentDetailsClass.setPreferredSize(new Dimension(500,500));
		PatientAppointmentDetailsClass.setBounds(5,70,550,370);

		panelShowDailyAppts.add(PatientAppointmentDetailsClass);
		panelShowDailyAppts.add(btnGetInvestAppts);

		panelShowDailyAppts.setLayout(null);

		// This local model3 hides the field of the same name and only carries today's date, whose
		// year, month and day are copied into both pickers below.
		UtilDateModel model3 = new UtilDateModel();



		// Like the local model3, this local model2 hides the field and is given today's date.
		UtilDateModel model2 = new UtilDateModel();


		Date currentDate1 = new Date();
		model3.setValue(currentDate1);
		model2.setValue(currentDate1);

		// Keys read by the date panels for their labels; p is the same object both panels were
		// built with.
		p.put("text.today", "Today");
		p.put("text.month", "Month");
		p.put("text.year", "Year");

		// Today's date as year-month-day text, parsed back to a LocalDate below.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		currentDate = formatter.format(date);



		// Parsing the text and converting with java.sql.Date.valueOf drops the time of day, so the
		// result is today at local midnight.
		LocalDate oneDate = LocalDate.parse(currentDate);
		// use java.sql.Date
		selectedFromDate = java.sql.Date.valueOf(oneDate); // converts

		JLabel lblFromDate  = new JLabel("From Date");
		lblFromDate.setBounds(5,10,80,20);

		JLabel lblToDate  = new JLabel("To Date");
		lblToDate.setBounds(290,10,200,20);

		JPanel datePanel2 = new JPanel();
		datePanel2.setBounds(80,5,200,30);

		// The text is cleared, the date set to today from model3, and setSelected(true) marks it
		// chosen so the model reports a value instead of null.
		datePicker.getJFormattedTextField().setText("");
		datePicker.getModel().setDate(model3.getYear(), (model3.getMonth()), model3.getDay());
		datePicker.getModel().setSelected(true);

		datePanel2.add(datePicker);

		selectedFromDate = (Date) datePicker.getModel().getValue();
		// Falls back to today at midnight if the picker still reports no value.
		selectedFromDate = (selectedFromDate == null)?java.sql.Date.valueOf(oneDate): (Date) datePicker.getModel().getValue();


		selectedToDate = java.sql.Date.valueOf(oneDate); // converts


		datePicker3.setBounds(5,5,300,300);
		JPanel datePanel4 = new JPanel();
		datePanel4.setBounds(350,5,200,30);
		datePicker3.getJFormattedTextField().setText("");
		// The to-date picker is seeded from model3 too, so both pickers start on the same day.
		datePicker3.getModel().setDate(model3.getYear(), (model3.getMonth()), model3.getDay());
		datePicker3.getModel().setSelected(true);

		datePanel4.add(datePicker3);

		selectedToDate = (Date) datePicker3.getModel().getValue();
		// Same fallback as for the from-date.
		selectedToDate = (selectedToDate == null)?java.sql.Date.valueOf(oneDate): (Date) datePicker3.getModel().getValue();


		// Each click reads both pickers again; a picker with a value is cut to midnight through
		// the format and parse round trip, while an empty picker leaves the local default of new
		// Date(), which keeps the current time of day.
		ActionListener actionLstnrbtnShowInvestAppts = new ActionListener()
		{
			public void actionPerformed(ActionEvent eventSelectedPatientDetails)
			{
				Object eventSource = eventSelectedPatientDetails.getSource();
				if (eventSource instanceof JButton)
				{
					if(eventSource ==btnGetInvestAppts)
					{
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						// These locals hide the fields of the same names, so the dates set in the
						// constructor are not read here.
						Date selectedFromDate = new Date();
						Date selectedToDate = new Date();

						if(datePicker.getModel().getValue() != null) {
							String fromDate = formatter.format(datePicker.getModel().getValue());


							LocalDate oneDate = LocalDate.parse(fromDate);
							selectedFromDate = java.sql.Date.valueOf(oneDate); // converts

						}


						if(datePicker3.getModel().getValue() != null) {
							// Unlike the from-date, the to-date text is also stored in the toDate
							// field.
							toDate = formatter.format(datePicker3.getModel().getValue());
							LocalDate oneDate = LocalDate.parse(toDate);
							selectedToDate = java.sql.Date.valueOf(oneDate); // converts
						}

						// The helper fills modelDaysAppt for the two dates.
						thisGlobalFunction.getInvestAppts(selectedFromDate,selectedToDate,modelDaysAppt);
					}
				}

			}
		};

		btnGetInvestAppts.addActionListener(actionLstnrbtnShowInvestAppts);
		//END ACTION LIST FOR SHOW PATIENT APPOINTMENTS

		// columns 5 to 7 are hidden
		tableDaysAppt.getColumnModel().getColumn(0).setPreferredWidth(90);
		// Columns 0 to 4 get fixed widths; column 4 has an empty heading.
		tableDaysAppt.getColumnModel().getColumn(1).setPreferredWidth(90);
		tableDaysAppt.getColumnModel().getColumn(2).setPreferredWidth(150);
		tableDaysAppt.getColumnModel().getColumn(3).setPreferredWidth(150);
		tableDaysAppt.getColumnModel().getColumn(4).setPreferredWidth(200);
		tableDaysAppt.getColumnModel().getColumn(5).setPreferredWidth(0);
		tableDaysAppt.getColumnModel().getColumn(5).setMaxWidth(0);
		tableDaysAppt.getColumnModel().getColumn(5).setMinWidth(0);
		tableDaysAppt.getColumnModel().getColumn(6).setPreferredWidth(0);
		tableDaysAppt.getColumnModel().getColumn(6).setMaxWidth(0);
		tableDaysAppt.getColumnModel().getColumn(6).setMinWidth(0);
		tableDaysAppt.getColumnModel().getColumn(7).setPreferredWidth(0);
		tableDaysAppt.getColumnModel().getColumn(7).setMaxWidth(0);
		tableDaysAppt.getColumnModel().getColumn(7).setMinWidth(0);

		// Hovering over this table sets a tooltip in mouseEntered.
		tableDaysAppt.addMouseListener(this);

		panelShowDailyAppts.add(lblFromDate);
		panelShowDailyAppts.add(datePanel2);
		panelShowDailyAppts.add(lblToDate);
		panelShowDailyAppts.add(datePanel4);

		// The overlay shows patient search as its first tab and appointments as its second.
		tabbedPane2.setVisible(true);
		tabbedPane2.setBounds(5,30,600,480);
		tabbedPane2.addTab("Select Patient", patientSelectPanel);
		tabbedPane2.addTab("Todays Appts", panelShowDailyAppts);
		thisNewPatientPanel.add(tabbedPane2);

		thisNewPatientPanel.setBackground(Color.decode("#00008B"));
		thisGlobalFunction.setFontForAllLabels(thisNewPatientPanel, thisGlobalFunction.newFontLato, thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(thisNewPatientPanel, thisGlobalFunction.colorFromFunction);

		patientSelectPanel.setBackground(Color.decode("#00008B"));
		thisGlobalFunction.setFontForAllLabels(patientSelectPanel, thisGlobalFunction.newFontLato, thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(patientSelectPanel, thisGlobalFunction.colorFromFunction);

		panelShowDailyAppts.setBackground(Color.decode("#00008B"));
		thisGlobalFunction.setFontForAllLabels(panelShowDailyAppts, thisGlobalFunction.newFontLato, thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(panelShowDailyAppts, thisGlobalFunction.colorFromFunction);

		btnNewPatient.addActionListener(this);
		btnShowPatientList.addActionListener(this);
		// Choosing a list entry calls valueChanged, which loads the patient and their pending
		// investigations.
		patList.addListSelectionListener(this);

	}
	/**
	 * Handles the picker button, the overlay's X button, the print button and the mail button,
	 * told apart by event source.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == btnNewPatient)
		{

			// Clears the header labels, hides the report tabs and reloads patients with pending
			// reports before showing the picker.
			emptyPatientDetails();
			tabbedPane.setVisible(false);
			getPatientNames5();

			thisNewPatientPanel.setVisible(true);

		}

		else if(e.getSource() == thisNewPatXLabel)
		{
			thisNewPatientPanel.setVisible(false);
		}
		else if(e.getSource() == btnPrintReport)
		{

			// selectedAdmID is that of the double-clicked investigation row.
			setUpParametersBeforeOpeningReportInWord(selectedRegID,selectedAdmID);

		}
		else if(e.getSource() == btnSendReportByMail)
		{
			// Clears the old list object before the dialog's new list replaces the field.
			getListOfImagesToBeSentWithMail.clear();
			// The returned list holds the images selected in the dialog.
			getListOfImagesToBeSentWithMail = showImgFileListDialogBox();
			// The helper takes the chosen image paths as an array; Cancel or an empty selection
			// gives an empty array.
			String[] arrImageArray = getListOfImagesToBeSentWithMail.toArray(new String[getListOfImagesToBeSentWithMail.size()]);

			// A true result is treated as the report file still being open: the user is asked to
			// close it, and nothing is converted or mailed.
			if(thisGlobalFunction.callIsFileChecker(filePathOfDocxReport))
			{
				JOptionPane.showMessageDialog(tableSelectInvestName, "Kindly close WORD report for this investigation", "Error", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// Converts the .docx at filePathOfDocxReport to pdfFilePath; both come from the
				// last print step, and the PDF is what gets attached.
				thisGlobalFunction.convertDocxFileToPDF2(filePathOfDocxReport,pdfFilePath);

				try
				{
					// The address and investigation name are read fresh from the database. A mail
					// not sent is reported to the user.
					thisGlobalFunction.sendEmailTLS4(pdfFilePath,retrieveSingleValue("Select email FROM patientmaster WHERE reg_id=?", selectedRegID, "SendMail"),retrieveSingleValue("SELECT investName FROM investMaster WHERE investigationID=?", selectedInvestID, "SendMail"),arrImageArray);

				}
				catch (IOException ae)
				{
					ae.printStackTrace();
					JOptionPane.showMessageDialog(tableSelectInvestName, "Mail not sent: " + ae.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}

	}
	/**
	 * Blanks every header label; used when opening the picker and when restoring the panel.
	 */
	public void emptyPatientDetails()
	{
			lblShowPatFirstName.setText("");
			lblShowPatMiddleName.setText("");
			lblShowPatLastName.setText("");
			lblShowPatAddress.setText("");
			lblShowDob.setText("");
			lblShowPatGender.setText("");
			lblCaseSheetMobileTxt.setText("");
			lblCaseSheetEmailTxt.setText("");
			lblCaseSheetNationalityTxt.setText("");
			lblCaseSheetReferredbyTxt.setText("");

			String selectedRegID = "";

	}
	/**
	 * Filters the cached patients by a case-insensitive prefix on the shown text fullName(regId),
	 * so a search of "ab" matches "Abc(7)" but not "Xabc(7)"; an empty search reloads the full
	 * list from the database.
	 */
	public void showPatientListForSearch()
	{
		// If the list had a selection, clearing it fires valueChanged with a null selection, which
		// that method skips.
		model.removeAllElements();
		String searchStr = txtFldSearchPatient.getText();
		String arrayStr = "";

		if(!searchStr.equals(""))
		{
			for(int searchPatientNameCounter = 0;searchPatientNameCounter < patListArray2.size(); searchPatientNameCounter ++)
			{
				arrayStr = patListArray2.get(searchPatientNameCounter).fullName + "(" + patListArray2.get(searchPatientNameCounter).ID + ")";

				if(!arrayStr.equals("") && arrayStr.toLowerCase().startsWith(searchStr.toLowerCase()))
				{
					// Entries already in the model are skipped, so each patient appears once.
					if(model.contains(arrayStr))
					{

					}
					else
					{
						model.addElement(arrayStr);
					}
				}
			}
		}
		if(searchStr.equals(""))
		{
			// Rebuilds both the list model and the cache from the database.
			getPatientNames5();
		}
	}
	/**
	 * Reads a patient row for each report row through the billing join, with no date or
	 * pending-report filter, adding rows to modelDaysAppt and printing each full name.
	 */
	public void getDaysAppts()
	{
		String fullname = "";
		String id = "";

		String QUERY = "SELECT patientmaster.* FROM investpatientreport2 LEFT JOIN investBilling ON investPatientReport2.investBillingID=investBilling.investBillingID LEFT JOIN patientMaster ON investBilling.registration_id = patientMaster.reg_id";
		try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(QUERY)) {

			while(rs.next()) {
				id = rs.getString("reg_id");
				String firstName = rs.getString("firstName");
				String middleName = rs.getString("middleName");
				String lastName = rs.getString("lastName");
				String DOB = rs.getString("DOB");
				String gender = rs.getString("gender");
				String address = rs.getString("address");
				fullname = rs.getString("fullName");
				String Mobile = rs.getString("Mobile");
				String Email = rs.getString("Email");
				String Nationality = rs.getString("Nationality");
				System.out.println(fullname);
				modelDaysAppt.addRow(new Object[]{"some value"});
				modelDaysAppt.addRow(new Object[]{fullname});
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - getDaysAppts() " + e.toString() );
		}

	}
	/**
	 * Loads every patient with at least one report whose docxFilePath is still null, one list
	 * entry per patient; once the report step sets that path the report drops out of this list.
	 */
	public void getPatientNames5()
	{
		// Both the model and the cache are cleared first, so a reload does not duplicate entries.
		model.removeAllElements();
		patListArray2.clear();
		String id = "";
		String fullname = "";
		String QUERY = "SELECT patientmaster.* FROM investpatientreport2 LEFT JOIN investBilling ON investPatientReport2.investBillingID=investBilling.investBillingID LEFT JOIN patientMaster ON investBilling.registration_id = patientMaster.reg_id WHERE investpatientreport2.docxFilePath IS NULL";
		try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(QUERY))
		{

			while(rs.next()) {
				id = rs.getString("reg_id");
				String firstName = rs.getString("firstName");
				String middleName = rs.getString("middleName");
				String lastName = rs.getString("lastName");
				String DOB = rs.getString("DOB");
				String gender = rs.getString("gender");
				String address = rs.getString("address");
				fullname = rs.getString("fullName");
				String Mobile = rs.getString("Mobile");
				String Email = rs.getString("Email");
				String Nationality = rs.getString("Nationality");

					// A patient with several pending reports comes back once per report, and this
					// string check keeps the first. The left joins can give null columns, which
					// concatenate as "null(null)".
					if (model.contains(fullname + "(" + id + ")")) {

						// do nothing
						//prevent duplicate items
					} else {
						model.addElement(fullname + "(" + id + ")");
						// The cache entry is added only together with the model entry, so both
						// hold one record per patient in the same order.
						patListArray2.add(new PatientDetailsClass(id, firstName, middleName, lastName, DOB, gender, address, fullname, Mobile, Email, Nationality));
					}

			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - getPatientNames5() " + e.toString());
		}

	}
	/**
	 * Loads one patient by reg_id into the header labels and fields, then swaps the picker overlay
	 * for the report tabs.
	 */
	public void fillPatientDetails(String patID)
	{
		String QUERY = "SELECT * FROM patientMaster WHERE reg_id=?";
		try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(QUERY))
		{
			stmt.setString(1, patID);
			try(ResultSet rs = stmt.executeQuery())
			{
				// If several rows share the reg_id the last one wins; if none match, the labels
				// stay as emptyPatientDetails left them.
				while (rs.next()) {
					 selectedRegID = patID;
					 lblShowPatFirstName.setText(rs.getString("firstName"));
					address = rs.getString("address");
					lblShowPatAddress.setText(address);
					gender = rs.getString("gender");
					// Age comes from the helper using the registration ID, not from this row's DOB
					// column, and is shown with a "yrs" suffix.
					age = thisGlobalFunction.getAgeFromDOB(selectedRegID) +"yrs ";
					lblShowDob.setText(age.toString());
					lblShowPatGender.setText(gender);
					mobileNo = rs.getString("Mobile");
					lblCaseSheetMobileTxt.setText(mobileNo);
					emailID = rs.getString("Email");
					lblCaseSheetEmailTxt.setText(emailID);
					// A null middle name is joined as the text "null", giving "first null last".
					patientFullName = rs.getString("firstName") + " " + rs.getString("middleName") + " " + rs.getString("lastName");

				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - fillPatientDetails() " + e.toString());
		}
		// Runs after the query whether it failed or not, so the report tab is shown even when no
		// details were loaded.
		thisNewPatientPanel.setVisible(false);
		tabbedPane.setVisible(true);

	}
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection gesture is handled, so a drag over several entries
		// loads one patient.
		if (!e.getValueIsAdjusting())
		{
			selectedName = patList.getSelectedValue();

			if(selectedName != null)
			{

				// Takes the text between the last "(" and the last ")", so "Abc (x)(15)" yields
				// "15" even when the name holds parentheses.
				selectedRegID = selectedName.substring(selectedName.lastIndexOf("(")+1,selectedName.lastIndexOf(")"));
			    // Details load before the investigation list, and that list reads the
			    // selectedRegID field set just above.
			    fillPatientDetails(selectedRegID);
			    getThisPatientsInvestList(selectedRegID);

			}

		}


	}
	/**
	 * Clears the header and the investigation table and hides the report tabs.
	 */
	public void restorePanelDefaultSetting()
	{
		selectedName = patList.getSelectedValue();

		emptyPatientDetails();
		tabbedPane.setVisible(false);
		modelSelectInvestName.setRowCount(0);

	}
	/**
	 * Lists the selected patient's pending reports, those with a null docxFilePath, in the
	 * investigation table, showing each admission ID only on its first row.
	 */
	public void getThisPatientsInvestList(String patID)
	{
		// The query uses the selectedRegID field; the argument is replaced by it.
		patID = selectedRegID;
		modelSelectInvestName.setRowCount(0);

		// Reports join investMaster through investSerialID and billing through investBillingID;
		// the billing row's registration_id picks the patient.
		String QUERY = "SELECT investMaster.investName,investMaster.investSerialID,investPatientReport2.investPatientReportID,investPatientReport2.adm_id  FROM investpatientreport2 LEFT JOIN investMaster ON investpatientreport2.investigationID=investMaster.investSerialID LEFT JOIN investBilling ON investPatientReport2.investBillingID=investBilling.investBillingID WHERE investBilling.registration_id=? AND investpatientreport2.docxFilePath IS NULL";
		try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(QUERY)) {

			stmt.setString(1, selectedRegID);
			try(ResultSet rs = stmt.executeQuery())
			{
				while (rs.next())
				{
					int id = rs.getInt("investPatientReportID");
					String invName = rs.getString("investName");
					globalInvestName = invName;
					String investID = rs.getString("investSerialID");
					// Overwritten on every row; the double-click on a row sets that row's own adm_id.
					selectedAdmID = rs.getString("adm_id");

					// Scans column 2 of all rows added so far, and adm_id must be non-null because
					// equals is called on it. For reports with admissions A, B, A the column shows
					// A, B and then blank.
					Boolean admIdExists = false;
					for (int i = 0; i < modelSelectInvestName.getRowCount(); i++) {
						if (selectedAdmID.equals(modelSelectInvestName.getValueAt(i,2))) {
							System.out.println("found " + selectedAdmID);
							admIdExists = true;
						}
					}

					if (admIdExists == false) {

						// The integer report ID and the investigation ID go into the hidden
						// columns 0 and 1 for the double-click handler.
						modelSelectInvestName.addRow(new Object[] {id, investID, selectedAdmID, invName});
					} else {
						//don't repeat adm id
						modelSelectInvestName.addRow(new Object[] {id, investID, "", invName});
					}
				}
			}
		}

		catch(SQLException e)
		{
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - getThisPatientsInvestList() " + e.toString());
		}
	}

	public void mouseClicked(MouseEvent arg0)
	{

	}
	/**
	 * Double-clicks are detected on press by a click count of 2; on the investigation table they
	 * load a template, on the paragraph table they replace a section.
	 */
	public void mousePressed(MouseEvent me)
	{


		if(me.getSource() == tableSelectInvestName)
		{
			if(me.getClickCount() == 2 && !me.isConsumed())
			{
				// The mail button is off while the new template loads and comes back on once it is
				// shown.
				btnSendReportByMail.setEnabled(false);

				// rowAtPoint gives -1 for a click below the last row, and getValueAt then throws,
				// so this relies on the click landing on a row.
				int row = tableSelectInvestName.rowAtPoint(me.getPoint());

				// Reads the hidden report and investigation IDs and the visible name from the
				// clicked row.
				selectedInvestReportID = tableSelectInvestName.getValueAt(row,0).toString();
				selectedInvestID = tableSelectInvestName.getValueAt(row,1).toString();
				globalInvestName = tableSelectInvestName.getValueAt(row,3).toString();
				// Column 2 names each admission on its first row only, so the row's own admission and
				// referrer are read through its report ID.
				selectedAdmID = retrieveSingleValue("SELECT adm_id FROM investPatientReport2 WHERE investPatientReportID=?", selectedInvestReportID, "admission of the row");
				referredBy = retrieveSingleValue("SELECT investBilling.referredBy FROM investPatientReport2 LEFT JOIN investBilling ON investPatientReport2.investBillingID=investBilling.investBillingID WHERE investPatientReportID=?", selectedInvestReportID, "referrer of the row");
				// Called with the same three IDs that getImgFileList later joins into the image
				// folder path.
				thisGlobalFunction.createInvDir(selectedRegID, selectedAdmID,selectedInvestID);

				// The template is looked up by investigation ID and becomes the starting text that
				// replacements edit.
				originalStringForInvestReport = thisGlobalFunction.loadInvestReportFromInvestMasterTextFileIntoTextPane(selectedInvestID);

				txtPaneShowNormalReport.setText("");
				// The content type is set before the text, so the template is parsed and shown as
				// HTML.
				txtPaneShowNormalReport.setContentType("text/html");
				txtPaneShowNormalReport.setEditable(false);

				txtPaneShowNormalReport.setText(originalStringForInvestReport);

				// After the button is re-enabled, the header combo is filled with the
				// investigation's distinct codes in sorted order, which the V button and the
				// replacement step read.
				btnSendReportByMail.setEnabled(true);
				//load combo with para heads
				thisGlobalFunction.loadCombo(cmbSelectHeader,"SELECT DISTINCT code FROM investsubheading WHERE investigationID='" +selectedInvestID + "' ORDER BY code", "code","Load Abnormal Para");



			}
		}
		if(me.getSource() == tableSelectAbnormalPara)
		{
			// Asks for confirmation first; Yes replaces the section, while No or closing the
			// dialog only shows a message.
			if(me.getClickCount() == 2 && !me.isConsumed())
			{
				// Show a simple confirmation dialog
				int result = JOptionPane.showOptionDialog(
						this,
						"Do you want to replace para in report with selected para?",
						"Confirmation",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,    // Use default icon
						new Object[] { "Yes", "No" },
						"Yes"    // Set default button
				);

				// Handle user response
				if (result == JOptionPane.YES_OPTION) {

					// The table has one column, so the clicked cell is the paragraph text.
					int row = tableSelectAbnormalPara.rowAtPoint(me.getPoint());
					int col = tableSelectAbnormalPara.columnAtPoint(me.getPoint());

					// The selected header code doubles as an HTML tag name, and the pane writes tag
					// names in lower case, so code "A" gives the tags "<a>" and "</a>" in the report text.
					String startTag = "<" + cmbSelectHeader.getSelectedItem().toString().toLowerCase() +">";
					String endTag = "</" + cmbSelectHeader.getSelectedItem().toString().toLowerCase() +">";

					String replaceString = tableSelectAbnormalPara.getValueAt(row,col).toString();

					// Reads back the pane's current HTML so earlier replacements are kept, and
					// stores it so the report step sends the edited text.
					originalStringForInvestReport = txtPaneShowNormalReport.getText();
					// Both tags must be present with the opening tag first; the first occurrence
					// of each is used, and a missing closing tag makes substring throw.
					int firstIndex = originalStringForInvestReport.indexOf(startTag);
					int lastIndex = originalStringForInvestReport.indexOf(endTag);
					// The section runs from the end of the opening tag up to, but not including,
					// the closing tag. Both tags stay, so the para can be replaced again.
					// With "x<a>old</a>y" and replacement "new" the result is "x<a>new</a>y".
					// Only this section is swapped, by its place in the text.
					originalStringForInvestReport = originalStringForInvestReport.substring(0, firstIndex + startTag.length()) + replaceString + originalStringForInvestReport.substring(lastIndex);
					txtPaneShowNormalReport.setText("");
					System.out.println(originalStringForInvestReport);
					// Reloading the pane shows the edit; the next getText returns the pane's
					// re-serialized form of this text.
					txtPaneShowNormalReport.setText(originalStringForInvestReport);

				} else if (result == JOptionPane.NO_OPTION) {
					JOptionPane.showMessageDialog(this, "You clicked No!");
				} else {
					JOptionPane.showMessageDialog(this, "Dialog closed without making a choice.");
				}

				}
		}


	}

	public void mouseReleased(MouseEvent arg0)
	{

	}
	/**
	 * Sets a tooltip once, when the pointer enters a table, from the row under the entry point;
	 * moving across rows afterwards does not change it.
	 */
	public void mouseEntered(MouseEvent me)
	{
		if(me.getSource() == tableDaysAppt)
		{
			Point p = me.getPoint();
			int row = tableDaysAppt.rowAtPoint(p);

			if(row >= 0)
			{
				// Cells 2, 3 and 0 are cast to String, so those cells must hold strings or null.
				tableDaysAppt.setToolTipText((String) tableDaysAppt.getValueAt(row,2) + " Ref.by" + (String) tableDaysAppt.getValueAt(row,3) +  " Date" + (String) tableDaysAppt.getValueAt(row,0));
			}
		}
		if(me.getSource() == tableSelectAbnormalPara)
		{
			// get the mouse coordinates
			Point p = me.getPoint();
			// locate the row under the mouse
			int row = tableSelectAbnormalPara.rowAtPoint(p);
			// rowAtPoint and columnAtPoint give -1 outside the rows, and the check below then
			// skips the tooltip.
			int col = tableSelectAbnormalPara.columnAtPoint(p);
			// stop if not found


			if(row >= 0 && col >=0)
			{
				// The html wrapper lets the tooltip show one line per column, each as column name,
				// colon, value.
				String tooltipText = "<html>"; // Start HTML formatting for multi-line tooltip

				// Loop through each column and append column name and value
				for (int i = 0; i < tableSelectAbnormalPara.getColumnCount(); i++) {
					tooltipText += tableSelectAbnormalPara.getColumnName(i) + ": " + tableSelectAbnormalPara.getValueAt(row, i) + "<br>";
				}

				tooltipText += "</html>"; // Close HTML tags
				tableSelectAbnormalPara.setToolTipText(tooltipText);

				}

		}
	}
	public void mouseExited(MouseEvent arg0)
	{
		// Runs for every component this panel listens to, but only the paragraph table's tooltip
		// is cleared.
		tableSelectAbnormalPara.setToolTipText(null);

	}
	/**
	 * Offers three choices before the report opens; only the first does work, asking repeatedly
	 * for image files and saving each chosen path against the current patient, admission and
	 * report.
	 */
	public void showRadioButtonDialogBox()
	{
		// Create panel for the dialog
		JPanel showRadioButtonDialogPanel = new JPanel();
		showRadioButtonDialogPanel.setLayout(new BoxLayout(showRadioButtonDialogPanel, BoxLayout.Y_AXIS)); // Arrange vertically

		JRadioButton radioButton1 = new JRadioButton("Save Report Images to Patient Records now?");
		JRadioButton radioButton2 = new JRadioButton("Only Create file path to store images and open WORD file now");
		JRadioButton doNothingRadioButton = new JRadioButton("There are no images to be saved to Patient Records. Open WORD file");

		// Add radio buttons to the panel
		showRadioButtonDialogPanel.add(radioButton1);
		showRadioButtonDialogPanel.add(radioButton2);
		showRadioButtonDialogPanel.add(doNothingRadioButton);

		// Group the radio buttons to make them mutually exclusive
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(radioButton1);
		buttonGroup.add(radioButton2);
		buttonGroup.add(doNothingRadioButton);

		// Show the dialog with radio buttons
		int result = JOptionPane.showConfirmDialog(patientReportPanel, showRadioButtonDialogPanel, "Select an Option", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);



		if (result == JOptionPane.OK_OPTION) {
			if (radioButton1.isSelected()) {
				boolean condition = true;

				// The loop ends only on No; Yes followed by a cancelled chooser asks again, and
				// Cancel or closing the question also asks again since neither equals No.
				while (condition) {
					int option = JOptionPane.showConfirmDialog(null, "Do you want to add images?");

					// Check the user's response
					if (option == JOptionPane.YES_OPTION) {
						// Show the file chooser only if the user clicks "Yes"
						JFileChooser fileChooser = new JFileChooser();
						int returnValue = fileChooser.showOpenDialog(null);

						if (returnValue == JFileChooser.APPROVE_OPTION) {
							File selectedFile = fileChooser.getSelectedFile();

							String filePath = selectedFile.getAbsolutePath();
							// The root of the chosen path is removed, so "C:\dir\img.png" with
							// root "C:\" becomes "dir\img.png"; a backslash is put back in front
							// when the path is saved.
							String driveSpecifier = selectedFile.toPath().getRoot().toString();

							String filePathWithoutDrive = filePath.replace(driveSpecifier, "");

							System.out.println("Selected file: path" + filePathWithoutDrive);
							//insert path into db
							String QUERY = "INSERT INTO investPatientReportImages (investPatientReportImagesID,reg_id,adm_id,investPatientReportID,imgPath,sendThisImageMail)VALUES (default,?,?,?,?,?)";
							// Each chosen image adds one row keyed by selectedRegID, selectedAdmID
							// and selectedInvestReportID, so these must already be set by the
							// double-click.
							try {
								Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
								PreparedStatement preparedStmt = conn.prepareStatement(QUERY);
								preparedStmt.setString(1, selectedRegID);
								preparedStmt.setString(2, selectedAdmID);
								preparedStmt.setString(3, selectedInvestReportID);
								preparedStmt.setString(4, "\\" + filePathWithoutDrive);
								// Every saved image is marked "Send".
								preparedStmt.setString(5, "Send");

								preparedStmt.executeUpdate();
							} catch (SQLException e2) {
								e2.printStackTrace();
								thisErrorLog.saveErrorLogToRecords("TaskReporting - showRadioButtonDialogBox() " + e2.toString());
							}

						} else {
							System.out.println("No file selected.");
						}

					} else if (option == JOptionPane.NO_OPTION) {
						// Exit the loop and terminate the dialog
						condition = false;
					}
				}


			} else if (radioButton2.isSelected()) {
				// The second and third options only show a message.
				JOptionPane.showMessageDialog(patientReportPanel, "You selected Option 2");
			} else if (doNothingRadioButton.isSelected()) {
				JOptionPane.showMessageDialog(patientReportPanel, "You selected Option 3");
			} else {
				JOptionPane.showMessageDialog(patientReportPanel, "No option selected");
			}
		}

	}

	/**
	 * Shows the images found for the current registration, admission and investigation in a
	 * multi-select list. The images selected are returned on OK, none on Cancel.
	 */
	public ArrayList<String> showImgFileListDialogBox()
	{
		// Image paths come from the folder for the current registration, admission and
		// investigation, not from the image rows saved to the database.
		ArrayList<String> arrFileList = new ArrayList<String>();
		arrFileList = getImgFileList(selectedRegID , selectedAdmID,selectedInvestID);


		DefaultListModel thisListModel = new DefaultListModel();

		// Add items to the list model
		for (String item : arrFileList) {
			thisListModel.addElement(item);
		}

		// Create a JList with a DefaultListModel
		JList<String> thisFileList = new JList<>(thisListModel);
		// Several files can be chosen at once.
		thisFileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Create a JScrollPane to contain the list
		JScrollPane listBxScrollPane = new JScrollPane(thisFileList);
		listBxScrollPane.setPreferredSize(new Dimension(200, 150));

		// Create a panel to hold the list using a BorderLayout
		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(listBxScrollPane, BorderLayout.CENTER);

		// Show the dialog
		int result = JOptionPane.showConfirmDialog(
				patientReportPanel, contentPane,
				"Select Images to be attached to Mail",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		if (result == JOptionPane.OK_OPTION)
		{
			// Selected values come back in list order.
			String[] selectedFiles = thisFileList.getSelectedValuesList().toArray(new String[0]);


			for (String selectedItem : selectedFiles)
			{
				System.out.println(selectedItem);
			}
			return  new ArrayList<String>(Arrays.asList(selectedFiles));
		}
		else
		{
			System.out.println("No files to show");
			// Cancel or closing returns an empty list, and the mail then goes without images.
			return new ArrayList<String>();
		}


	}
	/**
	 * Returns full paths of the plain files in PATIENT_RECORDS + regid\admid\invid\Images\; with
	 * regid 12, admid 3 and invid 5, a file img.png gives PATIENT_RECORDS +
	 * "12\3\5\Images\img.png". A missing folder gives an empty list, and subfolders are skipped.
	 */
	public ArrayList<String> getImgFileList(String regid, String admid, String invid)
	{
		// Specify the directory you want to list files from
		ArrayList<String> thisImgFileList = new ArrayList<String>();

		File folder = new File(GlobalFunctions.PATIENT_RECORDS + regid + "\\" +  admid + "\\" +  invid  + "\\"  + "Images" + "\\");
		String filePathToAppend = GlobalFunctions.PATIENT_RECORDS + regid + "\\" +  admid + "\\" +  invid  + "\\"  + "Images" + "\\";
		// Check if the directory exists and is indeed a directory
		if (folder.exists() && folder.isDirectory())
		{
			// Get a list of all files and directories
			File[] files = folder.listFiles();

			// listFiles returns null if the folder cannot be read, and this check turns that into
			// an empty result.
			if (files != null) {
				// Collect the full paths of the files
				for (File file : files) {
					if (file.isFile()) {
						thisImgFileList.add(filePathToAppend + file.getName());
					}
				}
			}
		}
		return thisImgFileList;

	}
	/**
	 * Uses the same file naming, path update and message as
	 * setUpParametersBeforeOpeningReportInWord, but passes the report HTML unstripped, with the
	 * investigation's report tag, to ConvertInXHTMLFile2.
	 */
	public void openWORDwithTextPaneData(String thisRegid,String thisAdmid)
	{
		showRadioButtonDialogBox();
		// Names carry hour and minute only, so admission 3, investigation 5 at 14:07 gives
		// "3_5_1407.docx", and two reports for the same admission and investigation in one minute
		// get the same name.
		SimpleDateFormat formatter2 = new SimpleDateFormat("HHmm");

		Date date2 = new Date();
		String investReportingTime = formatter2.format(date2);
		String docxFileName = thisAdmid + "_"  + selectedInvestID + "_" + investReportingTime + ".docx";
		String docxFilePath = "\\Applehealth\\patientRecords\\" + thisRegid + "\\" + thisAdmid + "\\" + selectedInvestID + "\\" + "Reports" + "\\" + docxFileName ;

		filePathOfDocxReport = docxFilePath;

		newPDfFileName =  thisAdmid + "_"  + selectedInvestID + "_" + investReportingTime + ".pdf";
		pdfFilePath = "\\Applehealth\\patientRecords\\" + thisRegid + "\\" + thisAdmid + "\\" + selectedInvestID + "\\" + "Reports" + "\\" + newPDfFileName ;

		// The same update as in the print path, keyed by investigation ID and report ID.
		String QUERY = "UPDATE investPatientReport2 SET docxFilePath = ?,pdfFilePath = ? WHERE investigationID = ?  AND investPatientReportID = ?" ;

		try
		{
			Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
			PreparedStatement preparedStmt = conn.prepareStatement(QUERY);
			preparedStmt.setString(1, docxFilePath);
			preparedStmt.setString(2, pdfFilePath);
			preparedStmt.setString(3, selectedInvestID);
			preparedStmt.setString(4, selectedInvestReportID);
			preparedStmt.executeUpdate();
		}
		catch(SQLException sql)
		{
			sql.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - openWORDwithTextPaneData() " + sql.toString());

		}
		//change display to show message

		txtPaneShowNormalReport.setText("");
		txtPaneShowNormalReport.setContentType("text/html");
		textPaneMessageToUserToSaveDocxFile = "<html><body>" + textPaneMessageToUserToSaveDocxFile;
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br> report file saved to <br>" + docxFilePath;
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br>.The \"Send Mail\" button will be activated";
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br>only when the" + "<br>";
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + " WORD document has been closed</body></html>";

		txtPaneShowNormalReport.setText(textPaneMessageToUserToSaveDocxFile);

		// Eleven values in a fixed order that the helper reads by position: an html file path on
		// the server, the .docx path, the report HTML, the report tag, investigation ID,
		// registration ID, patient name, age text, gender, referrer and investigation name.
		String[] thisArray = {sqlConnect.getServerIP() + "\\Applehealth\\usgReport1.html", docxFilePath, originalStringForInvestReport,retrieveSingleValue("SELECT investReportTag FROM investMaster WHERE investSerialID=?", selectedInvestID, "convertHTML2"),selectedInvestID,thisRegid,patientFullName,lblShowDob.getText(),this.lblShowPatGender.getText(),referredBy,globalInvestName};
		thisGlobalFunction.ConvertInXHTMLFile2(thisArray);

	}

	/**
	 * Returns the first column of the first row for a one-parameter query; no row or an SQL error
	 * gives "", and a null column gives null. The context string tags the log entry.
	 */
	private String retrieveSingleValue(String query, String value, String context)
	{
		String result = "";
		try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(query))
		{
			stmt.setString(1, value);
			try(ResultSet rs = stmt.executeQuery())
			{
				if(rs.next())
				{
					result = rs.getString(1);
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - " + context + " " + e.toString());
		}
		return result;
	}

	/**
	 * Converts between the picker's text and its value with a year-month-day pattern;
	 * valueToString expects a Calendar, and a null value gives an empty field.
	 */
	public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

		private String datePattern = "yyyy-MM-dd";
		private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

		@Override
		public Object stringToValue(String text) throws ParseException {
			// Text that does not match the pattern throws ParseException; a match returns a Date.
			return dateFormatter.parseObject(text);
		}

		@Override
		public String valueToString(Object value) {
			if (value != null) {
				// A value that is not a Calendar would throw ClassCastException here.
				Calendar cal = (Calendar) value;
				return dateFormatter.format(cal.getTime());
			}

			return "";
		}

	}
	/**
	 * Runs the print-button path: asks about images, names the .docx and PDF after admission,
	 * investigation and time, records both paths on the report row, replaces the preview with a
	 * save message, strips the report HTML to its body and hands everything to the helper to open.
	 */
	public void setUpParametersBeforeOpeningReportInWord(String thisRegid,String thisAdmid)
	{
		// The image dialog is modal, so naming and saving wait until it is closed; with the first
		// option, image rows are saved before the report row is updated.
		showRadioButtonDialogBox();
		SimpleDateFormat formatter2 = new SimpleDateFormat("HHmm");

		Date date2 = new Date();
		String investReportingTime = formatter2.format(date2);
		String docxFileName = thisAdmid + "_"  + selectedInvestID + "_" + investReportingTime + ".docx";
		String docxFilePath = "\\Applehealth\\patientRecords\\" + thisRegid + "\\" + thisAdmid + "\\" + selectedInvestID + "\\" + "Reports" + "\\" + docxFileName ;

		// Kept so the mail button converts this file; pdfFilePath gets the same folder with a .pdf
		// name.
		filePathOfDocxReport = docxFilePath;

		newPDfFileName =  thisAdmid + "_"  + selectedInvestID + "_" + investReportingTime + ".pdf";
		pdfFilePath = "\\Applehealth\\patientRecords\\" + thisRegid + "\\" + thisAdmid + "\\" + selectedInvestID + "\\" + "Reports" + "\\" + newPDfFileName ;

		// Keyed by both IDs; once docxFilePath is set, getPatientNames5 and
		// getThisPatientsInvestList no longer list this report, so it cannot be picked again from
		// this panel.
		String QUERY = "UPDATE investPatientReport2 SET docxFilePath = ?,pdfFilePath = ? WHERE investigationID = ?  AND investPatientReportID = ?" ;

		try
		{
			Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
			PreparedStatement preparedStmt = conn.prepareStatement(QUERY);
			preparedStmt.setString(1, docxFilePath);
			preparedStmt.setString(2, pdfFilePath);
			preparedStmt.setString(3, selectedInvestID);
			preparedStmt.setString(4, selectedInvestReportID);
			preparedStmt.executeUpdate();
		}
		catch(SQLException sql)
		{
			sql.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("TaskReporting - setUpParametersBeforeOpeningReportInWord() " + sql.toString() );

		}
		//change display to show message

		txtPaneShowNormalReport.setText("");
		txtPaneShowNormalReport.setContentType("text/html");
		textPaneMessageToUserToSaveDocxFile = "<html><body>" + textPaneMessageToUserToSaveDocxFile;
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br> report file saved to <br>" + docxFilePath;
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br>.The \"Send Mail\" button will be activated";
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + "<br>only when the" + "<br>";
		textPaneMessageToUserToSaveDocxFile = textPaneMessageToUserToSaveDocxFile + " WORD document has been closed</body></html>";

		txtPaneShowNormalReport.setText(textPaneMessageToUserToSaveDocxFile);

		// strip everything before <body>, then the body and html tags
		originalStringForInvestReport = originalStringForInvestReport.replace(originalStringForInvestReport.subSequence(0, originalStringForInvestReport.indexOf("<body>")), "");
		// replaceAll takes a regex, and these tags hold no special characters, so they match
		// literally.
		originalStringForInvestReport = originalStringForInvestReport.replaceAll("<body>","");
		originalStringForInvestReport = originalStringForInvestReport.replaceAll("</body>","");
		originalStringForInvestReport = originalStringForInvestReport.replaceAll("</html>","");


		// The first value starts with two backslashes and the server IP, a network path; the
		// report tag slot is left empty here.
		String[] thisArray = {"\\\\" + sqlConnect.getServerIP() + "\\" + "Applehealth\\usgReport1.html", docxFilePath, originalStringForInvestReport,"",selectedInvestID,thisRegid,patientFullName,lblShowDob.getText(),this.lblShowPatGender.getText(),referredBy,globalInvestName};

		// The helper receives the values by position, in the same order as in
		// openWORDwithTextPaneData.
		thisGlobalFunction.openInvestReportInWord(thisArray);

	}


}
