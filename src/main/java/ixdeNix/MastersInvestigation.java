/*
 * Lets a user create new investigations or edit existing ones. Each investigation is a row in the
 * investMaster table plus a tagged paragraph, <tag>…</tag>, in a shared master report text file.
 * Two radio buttons switch the visible controls between the new and edit modes. Cascading combo
 * boxes are filled from investMaster one level per button press: category, then sub-category, then
 * investigation. Editing depends on call order, because the show-report button caches the exact
 * paragraph read from the file in strParaFromMasterReport, and the save-edit button later finds
 * and replaces that same text. A floating panel appears when text is selected in the report pane;
 * it can wrap the selection in <p> tags or switch the pane between plain and HTML views.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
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
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.apache.commons.io.FileUtils;

/**
 * Panel for creating new investigations and editing existing ones,
 * including their cost and the report text stored in the master report file.
 */
public class MastersInvestigation extends JPanel implements MouseListener {
	
	/**
	 * Gives the database URL, user, password and server address that every query and file path in
	 * this panel uses.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog =new SaveErrorLog();
	GlobalFunctions thisGlobalFunction =new GlobalFunctions();
	
	JRadioButton radioSaveInvest = new JRadioButton("New Investigation");
	JRadioButton radioEditInvest = new JRadioButton("Edit Investigation");
		
	JLabel lblSelectCategory = new JLabel("Select Category");
	JComboBox cmbInvestCategory = new JComboBox();
	JButton btnShowSubCate = new JButton(">");
		
	JLabel lblSelectSubCategory = new JLabel("Select Sub Category");
	JComboBox cmbInvestSubCategory = new JComboBox();
	JButton btnShowInvest = new JButton("V");
	
	JLabel lblSelectInvest = new JLabel("Select Investigation");
	JComboBox cmbSelectInvest = new JComboBox();
	
	JLabel lblEnterInvestName = new JLabel("Enter Investigation Name");
	JTextField txtEditEnterInvestName = new JTextField();
	JButton btnShowInvestReport = new JButton("V");
	
	
	JLabel lblInvestCost = new JLabel("                                Enter Cost");
	JTextField txtFieldInvestCost = new JTextField("0");
	
	JLabel lblEnterInvestNotes = new JLabel("Enter Investigation Report Below ");       
	JTextPane txtPaneMasterReport2 = new JTextPane();
	JButton btnSaveInvest = new JButton("Save this Investigation");
	JButton btnSaveEdit = new JButton("Save Edit Changes");
	
	/**
	 * Set by the show-report button from the chosen category, sub-category and name, then used to
	 * fetch the cost. The save-edit listener looks up its own local copy instead of reading this
	 * field.
	 */
	String investigationID = "";
	StringBuilder sbMasterReport1 = new StringBuilder();
	ArrayList<String> arraySaveVersion =new ArrayList<String>();
	/**
	 * Stays "" until a radio button is clicked. The radio listeners assign the literals
	 * "SaveInvest" or "EditInvest", and the show-report listener acts only when it holds
	 * "EditInvest".
	 */
	String radioBtnSelected ="";
	
	/**
	 * Holds the paragraph text exactly as it was read from the master file, without its tags. Save
	 * Edit searches the file for tag + this text + end tag, so the text must not be changed
	 * between loading and saving. It is null until a report has been loaded.
	 */
	String strParaFromMasterReport =null;
	JScrollPane scrollPanetxtPaneMasterReport = new JScrollPane(txtPaneMasterReport2);
	
	/**
	 * Last non-null selection captured on mouse release in the report pane. The Make-Para button
	 * wraps this text, so it can be out of date if the pane's text has changed since.
	 */
	String selectedText ="";
	
	/**
	 * Holds a fixed list of organ names added in the constructor; nothing is loaded into it from
	 * the database.
	 */
	JComboBox cmbCodeList = new JComboBox();
	/**
	 * The hint text doubles as an "empty" marker. saveInvest2 rejects a save while the field still
	 * equals it, and mouseEntered swaps it in and out.
	 */
	JTextField txtEditEnterInvestNameCode = new JTextField("Enter Investigation Code here");
	JTextField txtFldEnterOtherParaTag = new JTextField("Enter Other ParaTag");
	/**
	 * Floating panel with absolute positions inside this null-layout panel. It starts hidden and
	 * is shown by a text selection or by choosing the PATHOLOGY category.
	 */
	JPanel panelInvestEditForHTMLcontent = new JPanel();
	
	MastersInvestigation()
	{
		// Called before any layout, so that only the two radio buttons show until a mode is
		// chosen.
		panelDefaultState();
		JLayeredPane panelMain = new JLayeredPane();
		// The inner layered pane is kept 50 pixels smaller than the screen in each direction, and
		// is then placed at offset 5,5.
		Dimension  screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int newWidth = screenSize.width - 50;
		int newHeight = screenSize.height - 50;
		this.setPreferredSize(screenSize);
		this.setFocusable(true);
		// With a null layout the panel places its two children, the main grid and the floating
		// panel, only by their setBounds rectangles.
		this.setLayout(null);
		this.setOpaque(true);
		this.setBackground(Color.decode("#00008B"));
		this.setBorder(BorderFactory.createRaisedBevelBorder());
		this.setVisible(true);
		
		//layered pane
		panelMain.setBounds(5, 5, newWidth, newHeight);
		panelMain.setVisible(true);
		this.setVisible(true);
		
		scrollPanetxtPaneMasterReport.setPreferredSize(new Dimension(1600, 1400));
		// Inside the GridBagLayout of panelMain, the layout manager decides these bounds; the
		// pane's size comes from the ipady of 350 and the gridwidth of 5 set below.
		scrollPanetxtPaneMasterReport.setBounds(5, 130, 710, 400);
		 
		GridBagLayout gbLayout2 =new GridBagLayout();

		GridBagConstraints gc2 = new GridBagConstraints();
		panelMain.setLayout(gbLayout2);
		// A single constraints object is reused for every add. Any field not reset before an add
		// carries over from the previous component, which is why each line sets gridx, gridy,
		// ipady, gridwidth and fill again.
		gc2.insets = new Insets(1, 0, 5, 2);
		// invisible placeholders that keep the grid columns spaced out
		JButton lblInvestBlank = new JButton("              ");
		JButton lblInvestBlank1 = new JButton("              ");
		JButton lblInvestBlank2= new JButton("              ");
		JButton lblInvestBlank3 = new JButton("              ");
		JButton lblInvestBlank4 = new JButton("              ");
		JButton lblInvestBlank5 = new JButton("              ");
		JButton lblInvestBlank6= new JButton("              ");
		JButton lblInvestBlank7 = new JButton("              ");
		JButton lblInvestBlank8= new JButton("              ");
		lblInvestBlank.setVisible(false);
		lblInvestBlank1.setVisible(false);
		lblInvestBlank2.setVisible(false);
		lblInvestBlank3.setVisible(false);
		lblInvestBlank4.setVisible(false);
		lblInvestBlank5.setVisible(false);
		lblInvestBlank6.setVisible(false);
		lblInvestBlank7.setVisible(false);
		lblInvestBlank8.setVisible(false);
		
		gc2.ipadx=100;
		gc2.gridx=0;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(radioSaveInvest, gc2);
		
		gc2.gridx=1;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(radioEditInvest, gc2);
		
		gc2.gridx=2;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.gridx=3;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;
		
		gc2.gridx=4;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;
		panelMain.add(lblInvestBlank, gc2);
		
		gc2.gridx=5;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;
		panelMain.add(lblInvestBlank1, gc2);
		
		// ipadx alternates between 70 for labels, 100 for inputs and 30 for buttons, widening each
		// cell by that many pixels beyond the component's minimum width.
		gc2.ipadx=70;
		gc2.gridx=0;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblSelectCategory, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=1;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(cmbInvestCategory, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=2;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(btnShowSubCate, gc2);
				
		gc2.ipadx=70;
		gc2.gridx=3;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblSelectSubCategory, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=4;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(cmbInvestSubCategory, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=5;gc2.gridy=1;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(btnShowInvest, gc2);
		
		gc2.ipadx=70;
		gc2.gridx=0;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblSelectInvest, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=1;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=2;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(cmbSelectInvest, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=4;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(btnShowInvestReport, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=3;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank2, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=4;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank3, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=5;gc2.gridy=2;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank4, gc2);
		
		gc2.ipadx=70;
		gc2.gridx=0;gc2.gridy=3;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblEnterInvestName, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=1;gc2.gridy=3;gc2.ipady=1;gc2.gridwidth=2;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(txtEditEnterInvestName, gc2);
				
		gc2.ipadx=30;
		gc2.gridx=2;gc2.gridy=3;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank5, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=3;gc2.gridy=3;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank6, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=4;gc2.gridy=3;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestBlank7, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=1;gc2.gridy=4;gc2.ipady=1;gc2.gridwidth=4;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblEnterInvestNotes, gc2);
		
		gc2.ipadx=100;
		// The large ipady makes the report row about 350 pixels taller than the text pane's
		// minimum, and gridwidth 5 stretches it across columns 0 to 4.
		gc2.gridx=0;gc2.gridy=5;gc2.ipady=350;gc2.gridwidth=5;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(scrollPanetxtPaneMasterReport, gc2);
		
		gc2.ipadx=100;
		gc2.gridx=0;gc2.gridy=5;gc2.ipady=100;gc2.gridwidth=3;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		
		gc2.ipadx=30;
		gc2.gridx=0;gc2.gridy=6;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=1;gc2.gridy=6;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=3;gc2.gridy=6;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(lblInvestCost, gc2);
		
		
        gc2.ipadx=30;
		gc2.gridx=4;gc2.gridy=6;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(txtFieldInvestCost, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=0;gc2.gridy=7;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=1;gc2.gridy=7;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=2;gc2.gridy=7;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=3;gc2.gridy=7;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		
		gc2.ipadx=30;
		gc2.gridx=0;gc2.gridy=8;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(btnSaveInvest, gc2);
		
		gc2.ipadx=30;
		gc2.gridx=1;gc2.gridy=8;gc2.ipady=1;gc2.gridwidth=1;gc2.fill=GridBagConstraints.HORIZONTAL;
		panelMain.add(btnSaveEdit, gc2);
		
		// floating panel shown when text is selected in the report pane
		panelInvestEditForHTMLcontent.setBounds(2, 280, 180, 270);
		panelInvestEditForHTMLcontent.setVisible(false);
		panelInvestEditForHTMLcontent.setLayout(null);
		JButton btnCloseEditPanel =new JButton("X");
		
		// Each control in the floating panel is 170 wide and 25 high; they are stacked every 30
		// pixels down from y=2, with the close button at the top right.
		int compWidth = 170;
		int compX =3;
		int compY =2;
		int compHeight=25;
		
		// The code field starts grey to look like a hint. mouseEntered turns it black when the
		// hint is cleared.
		txtEditEnterInvestNameCode.setFont(new Font("Lato",Font.PLAIN,10));
		txtEditEnterInvestNameCode.setForeground(Color.gray);
		btnCloseEditPanel.setBounds(120, compY, 50, 30);
		txtEditEnterInvestNameCode.setBounds(compX, compY+40, compWidth, compHeight);
		JButton btnEditMakePara=new JButton("Make this a Para");
		btnEditMakePara.setBounds(compX, compY+70, compWidth, compHeight);
		JButton btnEditShowAsTextFile=new JButton("Show as Simple Text");
		btnEditShowAsTextFile.setBounds(compX, compY+100, compWidth, compHeight);
		JButton btnEditShowHTML =new JButton("Show in HTML format");
		btnEditShowHTML.setBounds(compX, compY+130, compWidth, compHeight);
		
		cmbCodeList.setBounds(compX, compY+160, compWidth, compHeight);
		JButton btnAddParaTag =new JButton("Add Para Tag");
		
		txtFldEnterOtherParaTag.setForeground(Color.gray);
		txtFldEnterOtherParaTag.setBounds(compX, compY+190, compWidth, 30);
		btnAddParaTag.setBounds(compX, compY+220, compWidth, compHeight);
		
		// Hovering over the code field goes to this panel's mouseEntered, which clears the hint
		// text or puts it back.
		txtEditEnterInvestNameCode.addMouseListener(this);
		
		panelInvestEditForHTMLcontent.add(btnCloseEditPanel);
		panelInvestEditForHTMLcontent.add(txtEditEnterInvestNameCode);
		panelInvestEditForHTMLcontent.add(btnEditMakePara);
		panelInvestEditForHTMLcontent.add(btnEditShowHTML);
		panelInvestEditForHTMLcontent.add(btnEditShowAsTextFile);
		panelInvestEditForHTMLcontent.add(cmbCodeList);
		panelInvestEditForHTMLcontent.add(btnAddParaTag);
		panelInvestEditForHTMLcontent.add(txtFldEnterOtherParaTag);
				
		// Clears the combo box first so that the fixed list below is the only content.
		cmbCodeList.removeAllItems();
		cmbCodeList.addItem("Liver");
		cmbCodeList.addItem("Spleen");
		cmbCodeList.addItem("Pancreas");
		cmbCodeList.addItem("Kidneys");
		cmbCodeList.addItem("Left Kidney");
		cmbCodeList.addItem("Right Kidney");
		
		cmbCodeList.addItem("Prostate");
		cmbCodeList.addItem("Gall Bladder");
		cmbCodeList.addItem("Uterus");
		cmbCodeList.addItem("Ovaries");
		
		ActionListener actionLstnrbtnCloseEditPanel = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 // Only hides the floating panel; the selection and the pane's text are left as
				 // they are.
				 if(source==btnCloseEditPanel) {
					 panelInvestEditForHTMLcontent.setVisible(false);
				 }
				}
			}
		};
		btnCloseEditPanel.addActionListener(actionLstnrbtnCloseEditPanel);
		
		
		// wraps the first occurrence of the selected text in <p> tags
		ActionListener actionLstnrbtnMakePara = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnEditMakePara) {
					String textPaneStr = txtPaneMasterReport2.getText();
					System.out.println(selectedText);
					// nothing selected, or a selection that the markup does not hold as it is: nothing to wrap
					if(selectedText == null || textPaneStr.indexOf(selectedText) < 0) return;
					// Wraps only the first match. For example, in "abc Liver normal xyz" with
					// "Liver normal" selected, firstIndex is 4 and secondIndex is 4+12=16, so the
					// result is "abc <p>Liver normal</p> xyz".
					int firstIndex = textPaneStr.indexOf(selectedText);
					int secondIndex = firstIndex + selectedText.length();
					String firstPart = textPaneStr.substring(0, firstIndex);
					// The end index is the current full length, so secondPart runs to the end of
					// the text.
					String secondPart = textPaneStr.substring(secondIndex, txtPaneMasterReport2.getText().length());
					textPaneStr =  firstPart+"<p>"+selectedText+"</p>" + secondPart;
					
					txtPaneMasterReport2.setText(textPaneStr);
				 }
				}
			}
		};
		btnEditMakePara.addActionListener(actionLstnrbtnMakePara);
		
		ActionListener actionLstnrbtnShowAsHTML = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnEditShowHTML) {
					 System.out.println("show html");
					 String textPaneOriginalContents = txtPaneMasterReport2.getText();
					 // Wraps whatever the pane holds now in an html element. setContentType then
					 // switches the editor kit to HTML, and setText parses the markup, so tags
					 // such as <p> display as formatting.
					 String htmlContent = "<html>"+textPaneOriginalContents +"</html>";
					 txtPaneMasterReport2.setContentType("text/html");
					 txtPaneMasterReport2.setText(htmlContent);
				 }
				}
			}
		};
		btnEditShowHTML.addActionListener(actionLstnrbtnShowAsHTML);
		
		ActionListener actionLstnrbtnShowAsText = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnEditShowAsTextFile) {
					 System.out.println("show text");
					 // While the pane is in HTML mode, getText returns the whole HTML document
					 // markup, so the plain view shows that markup source rather than only the
					 // visible words.
					 String textPaneOriginalContents = txtPaneMasterReport2.getText();
					 txtPaneMasterReport2.setContentType("text/plain");
					 txtPaneMasterReport2.setText(textPaneOriginalContents);
				 }
				}
			}
		};
		btnEditShowAsTextFile.addActionListener(actionLstnrbtnShowAsText);
		
		// Only panelMain is passed, so fonts and colours from the shared helpers reach its labels
		// and not the floating panel's controls.
		thisGlobalFunction.setFontForAllLabels(panelMain,thisGlobalFunction.newFontLato,thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(panelMain, thisGlobalFunction.colorFromFunction);
		
		this.add(panelMain);
		this.add(panelInvestEditForHTMLcontent);
		
		// Categories are loaded once, at construction. A category added later appears only in a
		// new instance of this panel.
		loadCombo(cmbInvestCategory,"SELECT DISTINCT investCategory FROM investMaster", "investCategory");
		
		ActionListener actionLstnrbtnShowSubCate = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {

				Object source = e1.getSource();
				if(source instanceof JButton) {
				 // The sub-category list is emptied before loading, because loadCombo appends and
				 // would otherwise repeat entries on every press.
				 cmbInvestSubCategory.removeAllItems();
				 if(source==btnShowSubCate) {
					 // The chosen category fills the single ? mark. An empty category combo gives
					 // a null item, which is passed as the parameter.
					 loadCombo(cmbInvestSubCategory,"SELECT DISTINCT investSubCategory FROM investMaster WHERE investCategory=? ORDER BY investSubCategory", "investSubCategory", cmbInvestCategory.getSelectedItem());
				     // pathology investigations have no report text, so the code field shows without a selection in it
				     if(cmbInvestCategory.getSelectedItem().toString().equals("PATHOLOGY"))
				     {
				    	lblEnterInvestNotes.setVisible(false);
				    	scrollPanetxtPaneMasterReport.setVisible(false);
				    	panelInvestEditForHTMLcontent.setVisible(true);
				     }  
				     // For any other category, the report label and pane are shown again; the
				     // floating panel keeps whatever visibility it already had.
				     if(!cmbInvestCategory.getSelectedItem().toString().equals("PATHOLOGY"))
				     {
				    	lblEnterInvestNotes.setVisible(true);
				    	scrollPanetxtPaneMasterReport.setVisible(true);
				     }  
				 }
				}
			}
		};
		btnShowSubCate.addActionListener(actionLstnrbtnShowSubCate);
		
		
		
		ActionListener actionLstnrbtnShowInvest = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnShowInvest) {
					 
					 // Cleared first for the same reason as the sub-category list: loadCombo only
					 // appends.
					 cmbSelectInvest.removeAllItems();
					 // Category and sub-category fill the two ? marks in that order, and the names
					 // come back sorted.
					 loadCombo(cmbSelectInvest,"SELECT DISTINCT investName FROM investMaster WHERE investCategory=?"
							 +" AND investSubCategory=? ORDER BY investName", "investName", cmbInvestCategory.getSelectedItem(), cmbInvestSubCategory.getSelectedItem());
				 }
				}
			}
		};
		btnShowInvest.addActionListener(actionLstnrbtnShowInvest);
		
		// loads the report paragraph enclosed by the investigation's tag from the master report file
		ActionListener actionLstnrbtnShowInvestReport = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnShowInvestReport) 
				 {
					 // The report is loaded only in edit mode; in new mode this button is hidden
					 // and a press does nothing.
					 if(radioBtnSelected =="EditInvest")
					 {
						 // Selects investigationID by category, sub-category and name. When no row
						 // matches, retrieveData yields "0".
						 investigationID = retrieveData("SELECT investigationID FROM investMaster WHERE investCategory=? AND investSubCategory=? AND investName=?", cmbInvestCategory.getSelectedItem(), cmbInvestSubCategory.getSelectedItem(), cmbSelectInvest.getSelectedItem().toString());
						 // The looked-up ID is matched against investSerialID to find the tag
						 // name, and it is joined straight into the query text.
						 String reportTag = thisGlobalFunction.retrieveData("SELECT investReportTag FROM investMaster WHERE investSerialID='"+investigationID+"'", "Edit Investigation");
						 String strMasterReport =null;
						 // The file path is the server address, a backslash, then a fixed Windows
						 // path, all joined as one string.
						 String filePathForMasterReport =  sqlConnect.getServerIP()+"\\"+"C:\\ClinicSuite\\investMasterReportCopy2.txt";
						 System.out.println(reportTag);
						 try {
							 strMasterReport = FileUtils.readFileToString(new File(filePathForMasterReport), "UTF-8");
						 }
						 catch(IOException e)
						 {
							e.printStackTrace(); 
							JOptionPane.showMessageDialog(null, "Master report file not read: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
							return;
						 }
						 // A tag value such as "LFT" becomes the pair "<LFT>" and "</LFT>".
						 String reportEndTag= "</"+reportTag+">";
						 reportTag = "<"+reportTag+">";
						 // without its tagged paragraph in the file the investigation has no report
						 int reportStart = strMasterReport.indexOf(reportTag);
						 int reportEnd = strMasterReport.indexOf(reportEndTag);
						 // For example, with the file holding "...<LFT>Normal study</LFT>..." the
						 // result is "Normal study". If the start tag is missing, or the first end
						 // tag comes before the start tag, the result is "" and the empty-report
						 // message below is shown.
						 strParaFromMasterReport = reportStart < 0 || reportEnd < reportStart ? "" : strMasterReport.substring(reportStart+reportTag.length(), reportEnd);  
						 
						 if(radioBtnSelected=="EditInvest")
						 {
						   // The cost is matched on the investigationID column, unlike the tag
						   // lookup above, which uses investSerialID.
						   txtFieldInvestCost.setText(retrieveData("SELECT investCost FROM investMaster WHERE investigationID='"+investigationID+"'"));
						 }
						 if(!strParaFromMasterReport.isEmpty())
						 {
							 // The pane keeps its previous text when the paragraph is empty,
							 // because only the message is shown in that case.
							 txtPaneMasterReport2.setText(strParaFromMasterReport);	    
						 }
						 else
						 {
							JOptionPane.showMessageDialog(null, "Report NOT created for selected Investigation");
						 }
					 }
				 }
				}
			}
		};
		btnShowInvestReport.addActionListener(actionLstnrbtnShowInvestReport);
		
		ActionListener actionLstnrbtnSaveInvest = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnSaveInvest) 
				 {
					 saveInvest2();
				 }
				}
			}
		};
		btnSaveInvest.addActionListener(actionLstnrbtnSaveInvest);
		
		// saves the cost and replaces the tagged report paragraph in the master report file
		ActionListener actionLstnrbtnEditInvest = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JButton) {
				 if(source==btnSaveEdit) 
				 {
					 String thisQuery="SELECT investigationID FROM investMaster WHERE investCategory=? AND investSubCategory=? AND investName=?";
					 // A local variable shadows the investigationID field, so this lookup does not
					 // depend on the show-report button having run.
					 String investigationID = retrieveData(thisQuery, cmbInvestCategory.getSelectedItem().toString(), cmbInvestSubCategory.getSelectedItem().toString(), cmbSelectInvest.getSelectedItem());
					 // The cost is written before the file is touched, so a failure while writing
					 // the file below still leaves the new cost saved.
					 updateInvestCost(txtFieldInvestCost.getText(), investigationID);
					 
					 // The same tag lookup as in the show-report listener, keyed on
					 // investSerialID.
					 String reportTag = thisGlobalFunction.retrieveData("SELECT investReportTag FROM investMaster WHERE investSerialID='"+investigationID+"'", "Edit Investigation");	  
			         String reportEndTag = "</"+reportTag+">";		  
					 reportTag = "<"+reportTag+">";	  
					 String filePath =  sqlConnect.getServerIP()+"\\"+"C:\\ClinicSuite\\investMasterReportCopy2.txt";
					 RandomAccessFile  randomAccessFile;
					 String content;
					 try {
						// Mode "rw" creates the file if it is missing. FileNotFoundException is
						// raised when the path cannot be opened or created.
						randomAccessFile = new RandomAccessFile(filePath, "rw");
						try {
							randomAccessFile.seek(0);
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							// The whole file is read into memory as bytes and decoded as UTF-8
							// before searching.
							final byte contents[] = new byte[(int) randomAccessFile.length()];
							randomAccessFile.readFully(contents);
							content = new String(contents, StandardCharsets.UTF_8);
							// The paragraph is found only if the file still holds exactly tag +
							// last loaded paragraph + end tag. Every such occurrence is replaced.
							// With no match, the content is written back unchanged.
							content = content.replace(reportTag+strParaFromMasterReport+reportEndTag, reportTag+txtPaneMasterReport2.getText()+reportEndTag);
							final byte utf8Content[] = content.getBytes(StandardCharsets.UTF_8);
							randomAccessFile.seek(0); 
							randomAccessFile.write(utf8Content); 
							// Trims bytes left from the old content when the new text is shorter.
							// For example, an old file of 120 bytes rewritten with 100 bytes would
							// otherwise keep 20 stale bytes at its end.
							randomAccessFile.setLength(utf8Content.length);
							randomAccessFile.close();
						}
						catch (IOException e) {
							e.printStackTrace();
							// the editor keeps the changes, to be saved again
							JOptionPane.showMessageDialog(null, "Report not saved: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}  
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "Report not saved: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					// The form is reset only after the file was rewritten without an exception.
					txtPaneMasterReport2.setText("");
					txtFieldInvestCost.setText("0");
				 }
				}
			}
		};
		btnSaveEdit.addActionListener(actionLstnrbtnEditInvest);
		
		ActionListener actionLstnrRadioSaveInvest = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JRadioButton) {
				 if(source==radioSaveInvest) 
				 {
					   // The radio buttons share no ButtonGroup, so each listener clears the other
					   // button itself.
					   radioBtnSelected ="SaveInvest";
					   radioEditInvest.setSelected(false);
					   lblSelectCategory.setVisible(true);
					   cmbInvestCategory.setVisible(true);
					   btnShowSubCate.setVisible(true);
					   lblSelectInvest.setVisible(false);
					   cmbSelectInvest.setVisible(false);
					   lblSelectSubCategory.setVisible(true);
					   cmbInvestSubCategory.setVisible(true);
					   btnShowInvest.setVisible(false);
					   // In new mode the lookup-by-name controls are hidden, and the typed name
					   // field with its save button is shown instead.
					   btnShowInvestReport.setVisible(false);
					   lblEnterInvestName.setVisible(true);
					   txtEditEnterInvestName.setVisible(true);
					   lblEnterInvestNotes.setVisible(true);
					   lblInvestCost.setVisible(true);
					   txtFieldInvestCost.setVisible(true);
					   btnSaveInvest.setVisible(true);
					   btnSaveEdit.setVisible(false);
					   scrollPanetxtPaneMasterReport.setVisible(true);
				 }
				}
			}
		};
		radioSaveInvest.addActionListener(actionLstnrRadioSaveInvest);
		
		ActionListener actionLstnrRadioSaveEdit = new ActionListener() {		
			public void actionPerformed(ActionEvent e1) {
				Object source = e1.getSource();
				if(source instanceof JRadioButton) {
				 if(source==radioEditInvest) 
				 {
					 // Setting this flag is what lets the show-report button load text and cost.
					 radioBtnSelected = "EditInvest"; 
					 radioSaveInvest.setSelected(false);
					 lblSelectCategory.setVisible(true);
					 cmbInvestCategory.setVisible(true);
					 btnShowSubCate.setVisible(true);
					 lblSelectInvest.setVisible(true);
					 cmbSelectInvest.setVisible(true);
					 lblSelectSubCategory.setVisible(true);
					 cmbInvestSubCategory.setVisible(true);
					 btnShowInvest.setVisible(true);
					 btnShowInvestReport.setVisible(true);
					 lblEnterInvestName.setVisible(false);
					 txtEditEnterInvestName.setVisible(false);
					 lblEnterInvestNotes.setVisible(true);
					 lblInvestCost.setVisible(true);
					 txtFieldInvestCost.setVisible(true);
					 btnSaveInvest.setVisible(false);
					 btnSaveEdit.setVisible(true);
					 scrollPanetxtPaneMasterReport.setVisible(true);
				 }
				}
			}
		};
		radioEditInvest.addActionListener(actionLstnrRadioSaveEdit);
		
		// Registers this panel so that mouseReleased can capture selections made in the report
		// pane.
		txtPaneMasterReport2.addMouseListener(this);
	}
	
	// the values of params fill the query's ? marks in order
	public String retrieveData(String queryString, Object... params)  
    {
	// Reads only the first column of the first row. If the query fails, including when there is no
	// row and getString throws, returnData keeps its initial "" and the method returns "0". A SQL
	// NULL value comes back as null.
	String QUERY = queryString;
	String returnData = "" ;
	
	try (Connection conn =  DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
 			PreparedStatement stmt = LoadAbnormalPara.prepare(conn, QUERY, params);
 	        ResultSet rs = stmt.executeQuery()){
	     rs.next(); 
	     returnData = rs.getString(1);
	      
	  }
		 catch (SQLException e) {
		        e.printStackTrace();
		        thisErrorLog.saveErrorLogToRecords("MastersInvestigation- retrieveData()" +e.toString());
	  }  
		
    if(returnData=="")
	{
		return "0";
	}
	else
		return returnData;
    }
	/**
	 * Requires a typed name and a selected category and sub-category; otherwise only the
	 * fill-all-fields message is shown. The code field must also differ from its hint text, and
	 * the cost must not be blank.
	 */
	public void saveInvest2()
	{
		 if(!txtEditEnterInvestName.getText().equals("")&& cmbInvestCategory.getSelectedIndex()!=-1 && cmbInvestSubCategory.getSelectedIndex()!=-1)
		  {
			 if(txtEditEnterInvestNameCode.getText().equals("Enter Investigation Code here"))
			 {
				JOptionPane.showMessageDialog(null, "Investigation Code cannot be null");
				return;
			 }
			 if(txtFieldInvestCost.getText().equals(""))
			 {
				JOptionPane.showMessageDialog(null, "Investigation Cost cannot be null");
				return;
			 }
			 String reportTag = txtEditEnterInvestNameCode.getText();
			 String reportEndTag= "</"+reportTag+">";
			 reportTag = "<"+reportTag+">";
			 
			 // The new ID is the current maximum investSerialID plus one. For example, a maximum
			 // of 41 gives 42. On an empty table, MAX returns NULL, getInt reads 0, and the ID
			 // becomes 1.
			 int investID = getTableCount("SELECT MAX(investSerialID) AS max FROM investMaster")+1;
			 // investSerialID takes its default value, while the computed ID is written both as
			 // investigationID and as HIPAAID.
			 String QUERY1 = "INSERT INTO investMaster(investSerialID,investigationID,HIPAAID,investName,investCost,investCategory,investSubCategory,investReportTag)"+"VALUES (default,?,?,?,?,?,?,?)";
		     try {
				 Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				 PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);
				 preparedStmt.setString(1,Integer.toString(investID));
				 preparedStmt.setString(2,Integer.toString(investID));
				 preparedStmt.setString(3,txtEditEnterInvestName.getText());
				 preparedStmt.setString(4,txtFieldInvestCost.getText());
				 preparedStmt.setString(5,cmbInvestCategory.getSelectedItem().toString());
				 preparedStmt.setString(6,cmbInvestSubCategory.getSelectedItem().toString());
				 // The typed code is stored as investReportTag without angle brackets; the file
				 // lookups add them.
				 preparedStmt.setString(7,txtEditEnterInvestNameCode.getText());
				 preparedStmt.execute();
				 conn1.close();
		     }
		         
		     catch (SQLException e) {
		          e.printStackTrace();
		          thisErrorLog.saveErrorLogToRecords("MastersInvestigation- saveInvest2()" +e.toString());
		          // without its row the report text is not written either; the form keeps what was typed
		          JOptionPane.showMessageDialog(null, "Investigation not saved: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		          return;
		     }
		     // For code "LFT" and text "Normal", this builds "<LFT><p>Normal</LFT></p>", which is
		     // appended to the master file as one piece.
		     String thisContent=reportTag+"<p>"+ txtPaneMasterReport2.getText()+reportEndTag+"</p>";
		    
		     thisGlobalFunction.appendToFile(sqlConnect.getServerIP()+"\\"+"C:\\ClinicSuite\\investMasterReportCopy2.txt", thisContent);
		     // The same text is also inserted into investNormalReportMaster under the new ID, with
		     // consultant "1".
		     saveInvReport(Integer.toString(investID), txtPaneMasterReport2.getText());
		     
		     // Resets every field, including the code field, which goes back to its hint text so
		     // that the next save's check applies again.
		     txtFieldInvestCost.setText("0");
			 txtPaneMasterReport2.setText("");
			 txtEditEnterInvestNameCode.setText("Enter Investigation Code here");
			 txtEditEnterInvestName.setText("");
			  txtEditEnterInvestName.setCursor(null);
		     
		  }
		  else
		  {
			  JOptionPane.showMessageDialog(null, "Kindly fill all required fields");
		  }
	}
	
	public void updateInvest(String thisQuery)
	{
		// Runs the given statement text as it stands, with no parameters bound. Errors are logged
		// and otherwise ignored.
		String QUERY = thisQuery;
	     try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
	    		               				PreparedStatement preparedStmt = conn.prepareStatement(QUERY);
	    		   ){
	
	    		   preparedStmt.executeUpdate();
	    		   
	  }
		 catch (SQLException e) {
		        e.printStackTrace();
		        thisErrorLog.saveErrorLogToRecords("MastersInvestigation- updateInvest()" +e.toString());
	  }  

	}
	private void updateInvestCost(String thisCost, String thisInvestigationID)
	{
		// Both values are bound as strings. An ID that matches no row updates nothing and raises
		// no error.
		String QUERY = "UPDATE investMaster SET investCost=? WHERE investigationID=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				PreparedStatement preparedStmt = conn.prepareStatement(QUERY)) {
			preparedStmt.setString(1, thisCost);
			preparedStmt.setString(2, thisInvestigationID);
			preparedStmt.executeUpdate();
		}
		catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MastersInvestigation- updateInvest()" +e.toString());
		}
	}
	/**
	 * Uses a plain Statement, so the query must be complete text with no ? marks. It returns the
	 * integer in the first column of the first row, or 0 on any SQL error.
	 */
	public int getTableCount(String queryString) {
		 String QUERY = queryString;
		 int returnCount = 0;
		 try (Connection conn =  DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
	 			Statement stmt = conn.createStatement();
	 	        ResultSet rs = stmt.executeQuery(QUERY);){
		          rs.next(); 
		          returnCount =  rs.getInt(1);
		  }
			 catch (SQLException e) {
			        e.printStackTrace();
			        thisErrorLog.saveErrorLogToRecords("MastersInvestigation- getTableCount()" +e.toString());
		  }
		 return returnCount;
	 }
	
	  /**
	   * Reads the named column from every row and appends each value to the combo box without
	   * clearing it first, so callers that reload must empty the combo box before calling.
	   */
	  public void loadCombo(JComboBox thisCombo, String thisQuery, String thisColumn, Object... params)
	   {
		  String QUERY = thisQuery;
		  try (Connection conn =  DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
			 		PreparedStatement stmt = LoadAbnormalPara.prepare(conn, QUERY, params);
			 	    ResultSet rs = stmt.executeQuery()){
		         while (rs.next()) {
		             String first = rs.getString(thisColumn);
		             thisCombo.addItem(first); 
		         }
		    }
			catch (SQLException e) {
			       e.printStackTrace();
			      thisErrorLog.saveErrorLogToRecords("MastersInvestigation- loadCombo()" +e.toString());
		    }
		  
	   }

	@Override
	public void mouseClicked(MouseEvent e) {
		 if(e.getSource()==txtPaneMasterReport2)
	    {
			e.consume();
			 
	    }
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only prints a trace line; pressing the mouse changes no state.
		System.out.println("mouse pressed ");
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		 
		 // After a drag or click ends in the report pane, the current selection is stored.
		 // getSelectedText returns null when nothing is selected, and the inner check then leaves
		 // the floating panel as it is.
		 if(e.getSource()==txtPaneMasterReport2 && txtPaneMasterReport2.getSelectedText()!="")
		 {
			  
			  selectedText = txtPaneMasterReport2.getSelectedText();
			  if(selectedText != null && !selectedText.isEmpty()) 
			  {
				  panelInvestEditForHTMLcontent.setVisible(true);
			  }
		 }
	        
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		 // Acts as a placeholder on hover: the hint clears to an empty black field, and an empty
		 // field gets the grey hint back.
		 if(e.getSource()==txtEditEnterInvestNameCode)
		 {
		      if("Enter Investigation Code here".equals(txtEditEnterInvestNameCode.getText()))
		      {
			       txtEditEnterInvestNameCode.setText("");
			      txtEditEnterInvestNameCode.setForeground(Color.black);
		      }
		      else if(txtEditEnterInvestNameCode.getText().equals(""))
		      {
		        	txtEditEnterInvestNameCode.setText("Enter Investigation Code here");
				    txtEditEnterInvestNameCode.setForeground(Color.gray);
		      }
		 }
		 if(e.getSource()==txtFldEnterOtherParaTag)
		 {
			 if("Enter Other ParaTag".equals(txtFldEnterOtherParaTag.getText()))
		       {
			        txtFldEnterOtherParaTag.setText("");
			        txtFldEnterOtherParaTag.setForeground(Color.black);
		       }
		       else if(txtFldEnterOtherParaTag.getText().equals(""))
		       {
		        	txtFldEnterOtherParaTag.setText("Enter Other ParaTag");
		        	txtFldEnterOtherParaTag.setForeground(Color.gray);
		       }
		 }
	}
	
	/**
	 * Puts a backslash before each single or double quote. For example, it's becomes it\'s and "x"
	 * becomes \"x\".
	 */
	public String addSlashes(String thisString)
	{
		StringBuilder sbNew =new StringBuilder();
	    for(int j=0;j<thisString.length();j++)
	    {
		    if(thisString.charAt(j)=='\'' ||thisString.charAt(j)=='"')
		    {
		    	sbNew.append("\\");
		    }
			sbNew.append(thisString.charAt(j));
	    }
		return sbNew.toString();
	}
	/**
	 * Hides every mode-specific control, leaving only the radio buttons, which stay visible.
	 */
	public void panelDefaultState()
	{
		lblSelectCategory.setVisible(false);
		cmbInvestCategory.setVisible(false);
		btnShowSubCate.setVisible(false);
		
		lblSelectSubCategory.setVisible(false);
		cmbInvestSubCategory.setVisible(false);
		btnShowInvest.setVisible(false);
		
		lblSelectInvest.setVisible(false);
		cmbSelectInvest.setVisible(false);
		lblEnterInvestName.setVisible(false);
		txtEditEnterInvestName.setVisible(false);
		btnShowInvestReport.setVisible(false);
		scrollPanetxtPaneMasterReport.setVisible(false);
		lblInvestCost.setVisible(false);
		txtFieldInvestCost.setVisible(false);
		lblEnterInvestNotes.setVisible(false);
		btnSaveInvest.setVisible(false);
		btnSaveEdit.setVisible(false);
	}
	
	// copies each investigation's normal report from investMaster into investNormalReportMaster
	public void insertIntoInvestNormalReportMasterTable()
	{
		// The report text is carried in the second constructor slot and read back through
		// objInvestName when it is saved.
		ArrayList<ClassInvestComponents> thisArrayClassInvest= new ArrayList<ClassInvestComponents>();
		 String QUERY = "SELECT * FROM investMaster";
		  try (Connection conn =  DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
			 		Statement stmt = conn.createStatement();
			 		ResultSet rs = stmt.executeQuery(QUERY)){
		         while (rs.next()) {
		             String invID = rs.getString("investigationID");
		             String investReport = rs.getString("investNormalReport");
		             ClassInvestComponents thisNewClass = new ClassInvestComponents(invID,investReport,"","","","","");
		             thisArrayClassInvest.add(thisNewClass);
		         }
		    }
			catch (SQLException e) {
			       e.printStackTrace();
			      thisErrorLog.saveErrorLogToRecords("MastersInvestigation- insertIntoInvestNormalReportMasterTable()" +e.toString());
		    }
		// The loop runs after the reading connection has closed, and each saveInvReport call opens
		// its own connection. The key column takes its default value, so running this method twice
		// copies every report twice.
		for(int x=0;x<thisArrayClassInvest.size();x++)
		{
			saveInvReport(thisArrayClassInvest.get(x).objInvestID, thisArrayClassInvest.get(x).objInvestName);
		}
	}
	
	/**
	 * Inserts one row with the given ID, the fixed consultant "1" and the given text. On failure
	 * the error is only logged and nothing is shown to the user.
	 */
	public void saveInvReport(String thisID,String thisName)
	{
		String QUERY2 = "INSERT INTO investNormalReportMaster(investNormalReportMasterID,investigationID,consultantID,investNormalReport)"+"VALUES (default,?,?,?)";
	     try {
			 Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
			 PreparedStatement preparedStmt = conn1.prepareStatement(QUERY2);
			 preparedStmt.setString(1,thisID);
			 preparedStmt.setString(2,"1");
			 preparedStmt.setString(3,thisName);
			 preparedStmt.execute();
			 conn1.close();
	     }
	         
	     catch (SQLException e) {
	          e.printStackTrace();
	          thisErrorLog.saveErrorLogToRecords("MastersInvestigation- saveInvestReport()" +e.toString());
	     }	
	}
	 /**
	  * Left empty; it exists only because MouseListener requires all five callbacks.
	  */
	 @Override
	public void mouseExited(MouseEvent e) {
               
    }
 }
