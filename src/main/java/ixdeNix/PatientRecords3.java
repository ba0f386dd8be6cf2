package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * The class is its own listener for the New Patient, X and SUBMIT buttons, for presses on the two
 * billing tables, for key events from the bill table and the paid-amount field, and for selections
 * in the patient list; other controls get anonymous listeners inside the constructor.
 */
@SuppressWarnings("serial")
public class PatientRecords3 extends JPanel implements ActionListener, MouseListener, KeyListener, Printable, ListSelectionListener

{

	
	JLayeredPane layeredPaneMain = new JLayeredPane();
	
	JPanel panelPatientBilling = new JPanel();
	JPanel patientReportPanel = new JPanel();
	JPanel panelReportCode = new JPanel();
	JPanel panelBillPrint = new JPanel();
	
	SendMsgTwilioClass thisTwilioClass = new SendMsgTwilioClass();
	
	ArrayList<ConsultantMasterClass> ConsultantMasterClassArray = new ArrayList <ConsultantMasterClass>();
	ArrayList<ReferalMasterClass> ReferalMasterClassArray = new ArrayList <ReferalMasterClass>();
	/**
	 * Holds DB_URL, USER and PASS; every query in this class opens its own connection with these
	 * values rather than sharing one, so no connection outlives the method that opened it except
	 * where close is skipped on an error path.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	
    SaveErrorLog thisErrorLog = new SaveErrorLog();
    GlobalFunctions thisGlobalFunction = new GlobalFunctions();
    BillPrintClass thisBillPrintClass = new BillPrintClass();
    
	    
    String centreNameAndDetails = "";
	/**
	 * Set from the database just after a bill row is inserted and read by submitBillPayment for
	 * the payment row; emptyPatientDetails, submitBillPayment and resetPanelToDefaultSettings all
	 * put "1000" back into it instead of an empty string.
	 */
	String globalBillingID = "";//also known as bill id stored in investBilling table
	/**
	 * Registration id of the patient being worked on, cut from between the brackets of a
	 * "fullname(id)" list or combo item. The folder check, the bill, report and payment inserts
	 * and the edit save all read it, and emptyPatientDetails sets it back to empty.
	 */
	String selectedRegID = "";
	/**
	 * Admission id made by submitBillMain3 for each bill and reused by submitBillPayment, so a
	 * payment is filed against the last bill submitted from this panel.
	 */
	String currentAdmID = "";
	
	/**
	 * Working copies of the bill's columns, filled by submitBillMain3 just before its insert;
	 * being fields, they keep their values after that method returns.
	 */
	String patientType = "";
	String billDate = "";
	String billTime = "";
	String billingReferredBy = "";
	String billingReferredByName = "";	
	String billingConsID = "";
	String billingConsName = "";
	String billingListOfInvest = "";
	String billingListOfInvestWithCost = "";
	String billingGrossAmt = "";
	String billingFinalReduction = "";
	String billingNettAmt = "";
	String referralCommission = "";
    String consultantAmt = "";
    String selectedName ="";
    
    /**
     * Patient values copied by fillPatientDetails from the cache and then used to build
     * patientHTMLstring; age here is the computed age in years, not the stored birth year.
     */
    String patientFullName = "";
  	String gender = "";
  	String age = "";
  	String emailID = "";
  	String referredBy = "";
  	String address = "";
  	String mobileNo = "";

		String selectedEditPatientID = "";
		String patListSize = "";
		int listSize = 0;
		String submitBillString = "";
		/**
		 * HTML table describing the selected patient, rebuilt by fillPatientDetails each time a
		 * patient is chosen.
		 */
		String patientHTMLstring = "";
								
		//reporting panel
	    
		JComboBox cmbInvestName1 = new JComboBox();	
		JLayeredPane layeredPane = new JLayeredPane();
		
		JLabel selectCategory = new JLabel("Select Category");
		JComboBox cmbInvestCategory= new JComboBox();

		JTable tableSelectInvestName = new JTable();
		DefaultTableModel modelSelectInvestName = new DefaultTableModel();
		String[] investNamesArrayHeading = { "ID", "Name" ,"R"};
		
		JTable tableSelectOrganName = new JTable();
		DefaultTableModel modelSelectOrganName = new DefaultTableModel();
		
		JTable tableSelectAbnormalPara = new JTable();
		DefaultTableModel modelSelectAbnormalPara = new DefaultTableModel();
		String[] investAbnormalPara = { ".", ".", ".", ".", ".", ".", ".", "Notes" };
				
		JLabel lblSelectInvestName = new JLabel("Select Investigation");
		JLabel lblSelectPara = new JLabel("Select Notes");
		
		JLabel selectSubHeading = new JLabel("Select Addition Notes");
		JTextPane txtPaneShowNormalReport = new JTextPane();
		String sbForReplacePara = "";
		
		JButton btnShowSubCate = new JButton(">");
		JButton btnShowInvestNames = new JButton("V");
		JButton btnShowNormalReport = new JButton(">>");
		JComboBox cmbConsName1 = new JComboBox();
		JComboBox cmbConsName2 = new JComboBox();
		
		String investReport1 = "";
		StringBuilder sbForInvestNormalReport = new StringBuilder();
	//end of reporting panel
		
		
	JComboBox cmbInvestCategory1 = new JComboBox();
	JTable tableSelectInvestName2 = new JTable();
	DefaultTableModel modelSelectInvestName2 = new DefaultTableModel();
	JComboBox cmbInvestCategory2 = new JComboBox();
	JButton btnShowSubCate2 = new JButton(">");
	JButton btnShowInvestNames2 = new JButton("V");
	JButton btnShowNormalReport2 = new JButton(">>");
	
	JTable tableSelectAbnormalPara2 = new JTable();
		DefaultTableModel modelSelectAbnormalPara2 = new DefaultTableModel();
		String[] investAbnormalPara2 = { ".", ".", ".", ".", ".", ".", ".", "Notes" };
		
	
	JButton btnShowInvestNames3 = new JButton("|V|");
	JTextArea showNormalReportPara = new JTextArea();

	JTextArea saveAbnormalReportParaWithCode = new JTextArea();
	JTextField saveThisAbnormalParaCode = new JTextField();
	
	JButton btnEditNormalPara = new JButton("SAVE EDIT FOR THIS NORMAL PARA");
	JButton btnSaveAbnormalPar = new JButton("Save Abnormal Para under above CODE");

	String investIDForEditSaveNormalPara = "";
	String startStrForEditSaveNormalPara = "";
	String endStrForEditSaveNormalPara = "";

	String consIdForAbnormalPara = "";

	JPanel panelPatientPersonalDetails = new JPanel();
	JPanel thisNewPatientPanel = new JPanel();
		JLabel lblPatFirstName = new JLabel("First Name");
	  	JLabel lblPatMiddleName = new JLabel("Middle Name");
	  	JLabel lblPatLastName = new JLabel("Last Name");
	  	JLabel lblPatAddress = new JLabel("Address");
	  	
	  	JLabel lblShowPatFirstName = new JLabel("...");
	  	JLabel lblShowPatMiddleName = new JLabel("...");
	  	JLabel lblShowPatLastName = new JLabel("...");
	  	JLabel lblShowPatAddress = new JLabel("...");
	  	
	  	JLabel lblPatDob = new JLabel("Age");
	  	JLabel lblShowDob = new JLabel("...");
	  	
	  	
	  	JLabel lblPatGender = new JLabel("Gender");
	  	JLabel lblShowPatGender = new JLabel("...");
	  	
	  	
	  	JLabel lblCaseSheetMobile = new JLabel("Mobile");
		JLabel lblCaseSheetEmail = new JLabel("Email");
		JLabel lblCaseSheetNationality = new JLabel("Nationality");
		JLabel lblCaseSheetReferredby = new JLabel("Referred by");
		
		JLabel lblCaseSheetMobileTxt = new JLabel("..");
		JLabel lblCaseSheetEmailTxt = new JLabel("..");
		JLabel lblCaseSheetNationalityTxt = new JLabel("");
		JLabel lblCaseSheetReferredbyTxt = new JLabel("..");

	JButton btnNewPatient = new JButton("New Patient");
	JButton btnSubmitPatientDetails = new JButton("SUBMIT");
	JButton btnShowPatientList = new JButton("Show Patient List");
	JButton thisNewPatXLabel = new JButton("X");

	/**
	 * Holds the billing tab; it stays hidden until fillPatientDetails shows it and
	 * emptyPatientDetails hides it again, so no bill can be built without a chosen patient.
	 */
	JTabbedPane tabbedPane = new JTabbedPane();
	/**
	 * The patient card's tabs, added in the constructor in this order: new patient (0), select
	 * patient (1), edit patient (2), appointments (3).
	 */
	JTabbedPane tabbedPane2 = new JTabbedPane();
		//sub panels of tabbedpane2
			JLabel lblPatFirstName2 = new JLabel("First Name");
		  	JTextField txtFieldPatFirstName2 = new JTextField();
		  	JLabel lblPatMiddleName2 = new JLabel("Middle Name");
		  	JTextField txtFieldPatMiddleName2 = new JTextField();
		  	JLabel lblPatLastName2 = new JLabel("Last Name");
		  	JTextField txtFieldPatLastName2 = new JTextField();
		  	JLabel lblPatAddress2 = new JLabel("Address");
		  	JTextField txtFieldPatAddress2 = new JTextField();
		  	JLabel lblPatDob2 = new JLabel("DOB");
		  	JTextField txtFieldDob2 = new JTextField();
		  	JLabel lblPatGender2 = new JLabel("Gender");
		  	JComboBox txtFieldPatGender2 = new JComboBox();
		  	
		  	JLabel lblCaseSheetMobile2 = new JLabel("Mobile");
			JLabel lblCaseSheetEmail2 = new JLabel("Email");
			JLabel lblCaseSheetNationality2 = new JLabel("Nationality");
			JLabel lblCaseSheetReferredby2 = new JLabel("Referred by");
			
			JTextField lblCaseSheetMobileTxt2 = new JTextField();
			JTextField lblCaseSheetEmailTxt2 = new JTextField();
			JTextField lblCaseSheetNationalityTxt2 = new JTextField();
			JTextField lblCaseSheetReferredbyTxt2 = new JTextField();
			
			/**
			 * Filled with Integer years, not strings, so code that selects a year must pass an
			 * Integer for setSelectedItem to find a match; the age-to-year listener relies on
			 * this.
			 */
			JComboBox cmbSubmitPatBirthYear = new JComboBox();
			
			
			String[] arrSubmitPatBirthdayMonths = new String[] { "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY",
					"JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };
			/**
			 * Shown beside the year, but submitNewPatient2 stores only the year combo's value in
			 * the DOB column.
			 */
			JComboBox cmbSubmitPatBirthMonth = new JComboBox(arrSubmitPatBirthdayMonths);	
			
			JLabel lblSubmitPatAgeYrs = new JLabel("Age");
		  	
		  	
			JLabel lblPatFirstName3 = new JLabel("First Name");
		  	JTextField txtFieldPatFirstName3 = new JTextField();
		  	JLabel lblPatMiddleName3 = new JLabel("Middle Name");
		  	JTextField txtFieldPatMiddleName3 = new JTextField();
		  	JLabel lblPatLastName3 = new JLabel("Last Name");
		  	JTextField txtFieldPatLastName3 = new JTextField();
		  	JLabel lblPatAddress3 = new JLabel("Address");
		  	JTextField txtFieldPatAddress3 = new JTextField();
		  	JLabel lblPatDob3 = new JLabel("DOB");
		  	JTextField txtFieldDob3 = new JTextField();
		  	JLabel lblPatGender3 = new JLabel("Gender");
		  	JTextField txtFieldPatGender3 = new JTextField();
		  	
		  	JLabel lblCaseSheetMobile3 = new JLabel("Mobile");
			JLabel lblCaseSheetEmail3 = new JLabel("Email");
			JLabel lblCaseSheetNationality3 = new JLabel("Nationality");
			JLabel lblCaseSheetReferredby3 = new JLabel("Referred by");
			
			JTextField lblCaseSheetMobileTxt3 = new JTextField();
			JTextField lblCaseSheetEmailTxt3 = new JTextField();
			JTextField lblCaseSheetNationalityTxt3 = new JTextField();
			JTextField lblCaseSheetReferredbyTxt3 = new JTextField();
		  	
			
			JButton btnSubmitEditPatientDetails = new JButton("Save Changes");
			JComboBox cmbEditPatientDetails = new JComboBox();
			
		
	/**
	 * Model behind patList. getPatientNames5 and the search both fill it with entries of the form
	 * "fullname(id)", and valueChanged reads the id back from between the brackets.
	 */
	DefaultListModel<String> model = new DefaultListModel<String>();
	
	
	JTextField txtFldSearchPatient = new JTextField();
	
	 JList<String> patList = new JList<String>(model);
	 Font patDetailLblFont = new Font("lucida Sans Unicode", Font.PLAIN, 15);
	 Font patDetailTxtFont = new Font("lucida Sans Unicode", Font.PLAIN, 15);
	 Font presentIllnessFont = new Font("lucida Sans Unicode", Font.PLAIN, 14);
	 Color patDetailLblColor = Color.white;
	 Color colorFromFunction = Color.white;
	 Color patDetailTxtColor = Color.white;
	 Font investHeadingLblFont = new Font("lucida Sans Unicode", Font.BOLD, 15);
	 Color investHeadingLblColor =Color.RED;
	 
	 Font newFontRoboto = new Font("Roboto", Font.PLAIN, 13);
	 Font newFontLato = new Font("Roboto", Font.PLAIN, 13);
	 Font newFontMontserrat = new Font("Montserrat", Font.PLAIN, 13);
	 Font newFontRaleway = new Font("Raleway", Font.PLAIN, 13);
	 Font newFontOpenSans = new Font("Open Sans", Font.PLAIN, 13);
	 Font newFontSourceSansPro = new Font("Source Sans Pro", Font.PLAIN, 13);
	 Font newFontPoppins = new Font("Poppins", Font.PLAIN, 13);
	 Font newFontMunito = new Font("Nunito", Font.PLAIN, 13);
	 Font newFontQuicksand = new Font("Quicksand", Font.PLAIN, 13);
	 Font newFontMuli = new Font("Muli", Font.PLAIN, 13);
	 Font newFontWorksans = new Font("Work Sans", Font.PLAIN, 13);
	 Font newFontExo = new Font("Exo", Font.PLAIN, 13);
	 
	 /**
	  * Cache of every patientmaster row from the last getPatientNames5. fillPatientDetails and
	  * fillPatientDetailsForEdit search it instead of querying, so a patient is found only after a
	  * reload, and checkPatientDBForNewPatients compares its size with the table's row count.
	  */
	 ArrayList<PatientDetailsClass> patListArray2 = new ArrayList <PatientDetailsClass>();
							
	JLabel lblSelectInvestCategory= new JLabel("Select Category");		
	JLabel lblSelectInvest= new JLabel("Select Investigation");		
						
	JComboBox cmbInvestDate= new JComboBox();
		    
	/**
	 * A text field despite the name; it holds the current time as text and is refreshed by several
	 * billing buttons.
	 */
	JTextField cmbInvestTime = new JTextField();
	JComboBox cmbPatientType= new JComboBox();
		    
	JComboBox cmbConsultantList = new JComboBox();
	JTable tblInvestNames = new JTable();
	DefaultTableModel modelInvestNames = new DefaultTableModel();
	/**
	 * Six headings for the investigation list: name, cost and four more that are squeezed to zero
	 * width. The "V" button later swaps in a model with named columns in the same order.
	 */
	String[] arrModelInvestNames = { "Investigation Name", "Cost", ".", ".",".",".", };
	    	
	JComboBox cmbSelectCategory = new JComboBox();
	JComboBox cmbReferralDrList = new JComboBox();
		    
	JTable tblInvestBillingMain = new JTable();
	DefaultTableModel modelInvestBillingMain = new DefaultTableModel();
	/**
	 * Column layout of the bill table used throughout: 0 name, 1 original cost, 2 percentage taken
	 * off, 3 amount taken off, 4 investigation id (hidden), 5 nett for the row.
	 */
	String[] arrModelInvestBilling = { "Investigation Name", "Cost", "Perc", "Reduction","","Nett Amount"};
	    	
	JLabel lblNettAmountText = new JLabel("");
	JTextField txtEdReductionAmount = new JTextField();
	/**
	 * Sum of column 1 of the bill table, set by mousePressed.
	 */
	JLabel lblGrossAmountText = new JLabel("");//to display the sum total cost of the investigations
	/**
	 * Read once in the constructor from the billing date picker before any date is chosen.
	 */
	Date selectedInvestApptDate =new Date();
	
	JButton saveFinalBill = new JButton("Submit Bill");
	
	int billingMainRowSelected=0;
	int billingMainColSelected=0;
			
	/**
	 * Pop-up over the bill table for taking a percentage or an amount off one billed row.
	 */
	JPanel panelItemReductionBox = new JPanel();			
	JLabel lblItemInvCharges = new JLabel("Inv. Charges");
		    
	/**
	 * Filled with the original cost of the double-clicked row; the submit handler parses it as a
	 * whole number.
	 */
	JTextField txtEdItemReductionCost = new JTextField("0");
	JLabel lblItemReductionPerc = new JLabel(" %");
	/**
	 * Holds either a percentage or an amount, depending on which radio button was pressed last;
	 * the label next to it changes to say which.
	 */
	JTextField txtEdItemReductionPerc = new JTextField("0");
	JLabel lblItemReductionAmt = new JLabel(" Amount");
	JTextField txtEdItemReductionAmount = new JTextField();
	JRadioButton radioBtnItemReductionPerc = new JRadioButton("Set Perc");
	JRadioButton radioBtnItemReductionAmt = new JRadioButton("Deduct Amount");
	JButton btnItemReductionSubmit = new JButton("Submit");
	JButton btnItemReductionClose = new JButton("Close");
	
	/**
	 * Row of the bill table the reduction box is editing. 1000 means no row: submit and close both
	 * set it, and the submit handler applies nothing while it holds 1000.
	 */
	int billingMainSelectedRow = 0;
	/**
	 * State of the reduction box as text: "" at start, "ItemReductionBoxOpen" after a double click
	 * on a billed row, "Perc" or "Amount" after a radio choice, and "ItemReductionBoxClosed" after
	 * submit or close. Submit Bill refuses only in the open state.
	 */
	String reductionType = "";
	
	/**
	 * Pop-up shown after a bill is saved, where the paid amount and mode are entered and the
	 * balance is worked out.
	 */
	JPanel panelBillPaymentBox = new JPanel();			
	JLabel lblBillPaymentAmount = new JLabel("Bill Amount");
	/**
	 * Bill amount, set to the bill's nett by submitBillMain3; keyReleased subtracts the paid
	 * amount from it.
	 */
	JTextField txtFieldBillPaymentAmount = new JTextField("0");
	JLabel lblBillPaymentMode = new JLabel("Mode");
	JComboBox cmbBillPaymentMode = new JComboBox();
	JLabel lblBillPaymentPaidAmount = new JLabel("Payment Amount");
	JTextField txtFieldBillPaymentPaidAmount = new JTextField("0");
	JLabel lblBillPaymentBalance = new JLabel("Balance");
	JTextField txtFieldBillPaymentBalance = new JTextField("0");
	JButton btnBillPaymentSubmit = new JButton("Submit");
	/**
	 * HTML pane of the print panel; submitBillPayment sets its content type to text/html and
	 * resetPanelToDefaultSettings empties it.
	 */
	JTextPane txtPaneBillPrint = new JTextPane();
	JScrollPane scrlPaneBillPrint = new JScrollPane(txtPaneBillPrint);
	JButton btnBillPrint = new JButton("Print");
	JButton btnBillPrintClose = new JButton("Close");
	
/**
 * Number of the last bill submitted; submitBillMain3 sets it to the admission id and
 * submitBillPayment passes it to the print class.
 */
String billNo = "";	
/**
 * Appointment table on the card's last tab, filled by getInvestAppts through modelDaysAppt.
 */
JTable tableDaysAppt = new JTable();
DefaultTableModel modelDaysAppt = new DefaultTableModel();
Date selectedFromDate = new Date();
String currentDate = "";
String toDate = "";
Date valueOfFromDateFromArrayClass = new Date();	
	Date valueOfDateToFromArrayClass = new Date();	
	Date selectedToDate = new Date();
		Properties p = new Properties();	
	    UtilDateModel model3 = new UtilDateModel();
	    UtilDateModel model2 = new UtilDateModel(); 
	    /**
	     * From and to pickers of the appointments tab; both use DateLabelFormatter, so their text
	     * reads as yyyy-MM-dd.
	     */
	    JDatePanelImpl datePanel1 = new JDatePanelImpl(model3, p);	
	    org.jdatepicker.impl.JDatePickerImpl datePicker11 = new org.jdatepicker.impl.JDatePickerImpl(datePanel1,
	    				new DateLabelFormatter());	
	    JDatePanelImpl datePanel33 = new JDatePanelImpl(model2, p);	
	    org.jdatepicker.impl.JDatePickerImpl datePicker33 = new org.jdatepicker.impl.JDatePickerImpl(datePanel33,
	    		new DateLabelFormatter());
	   
							
/**
 * Builds the whole screen once. Combos are filled first, table headings are set before any code
 * reads a column, then each panel is laid out and its listeners attached. The pop-up boxes and the
 * patient card start hidden, so at first only the header strip with its New Patient button is in
 * use.
 */
PatientRecords3() 
	    {			    		
		// The three combos are filled from distinct values in the master tables; submitBillMain3
		// later calls toString on the selected item of the referral and consultant combos, so it
		// expects each to hold a selection.
		thisGlobalFunction.loadCombo(cmbSelectCategory,
					"SELECT DISTINCT investCategory FROM investMaster ORDER BY investCategory", "investCategory", "PatientRecords3-load Category");		    	
		thisGlobalFunction.loadCombo(cmbReferralDrList,
					"SELECT DISTINCT referralDrName FROM investReferralMaster ORDER BY referralDrName", "referralDrName", "PatientRecords3-load Referral list");		    	
		thisGlobalFunction.loadCombo(cmbConsultantList,
					"SELECT DISTINCT consName FROM investconsultantmaster ORDER BY consName", "consName", "PatientRecords3-load consultant list");
		// Headings must be set here, before the width code below asks for columns by index, or
		// getColumn would fail on a model with no columns.
		modelSelectInvestName.setColumnIdentifiers(investNamesArrayHeading);	
		modelInvestNames.setColumnIdentifiers(arrModelInvestNames);
		modelInvestBillingMain.setColumnIdentifiers(arrModelInvestBilling);

		//screen size is used to size the components, it can be different on different machines
		Dimension screenSize2 = Toolkit.getDefaultToolkit().getScreenSize();
			
		// The header strip, billing tab and layered pane all take the full screen width, so the
		// layout follows the machine's screen.
		int newWidth2= screenSize2.width;
		        				
		    //patient details header panel
		    panelPatientPersonalDetails.setBounds(5, 10, newWidth2, 55);
		    // Header strip showing the chosen patient. gc is reused for every cell, so each add
		    // sets gridx, gridy and gridwidth again, and once fill is HORIZONTAL it stays that way
		    // for every later cell.
		    panelPatientPersonalDetails.setBackground(Color.decode("#00008B"));
		    GridBagLayout gbLayout = new GridBagLayout();
	    	GridBagConstraints gc = new GridBagConstraints();
	    	panelPatientPersonalDetails.setLayout(gbLayout);
	    	gc.insets = new Insets(2, 2, 2, 2);//used only for pads in between cells
	    	
	    	gc.gridx=0;
			gc.gridy=0;		
	    	panelPatientPersonalDetails.add(lblPatFirstName, gc);
	    	
	    	gc.gridx=1;
			gc.gridy=0;
			gc.gridwidth=1;
			gc.fill=GridBagConstraints.HORIZONTAL;
			panelPatientPersonalDetails.add(lblShowPatFirstName, gc);

	    	gc.gridwidth=1;
			gc.gridx=7;
			gc.gridy=0;		
	    	panelPatientPersonalDetails.add(lblPatDob, gc);
	    	
	    	gc.gridx=8;
			gc.gridy=0;
			// Value labels span five grid columns, which is why the next caption starts five
			// columns on, at 13, then 19.
			gc.gridwidth=5;
			gc.fill=GridBagConstraints.HORIZONTAL;
			panelPatientPersonalDetails.add(lblShowDob, gc);

			
			
			gc.gridwidth=1;
			gc.gridx=13;
			gc.gridy=0;		
	    	panelPatientPersonalDetails.add(lblPatGender, gc);
	    	
	    	gc.gridx=14;
			gc.gridy=0;
			gc.gridwidth=5;
			gc.fill=GridBagConstraints.HORIZONTAL;
			panelPatientPersonalDetails.add(lblShowPatGender, gc);

	    	
			gc.gridwidth=1;
			gc.gridx=19;
			gc.gridy=0;		
	    	panelPatientPersonalDetails.add(lblCaseSheetEmail, gc);
	    	
	    	gc.gridx=20;
			gc.gridy=0;
			gc.gridwidth=5;
			gc.fill=GridBagConstraints.HORIZONTAL;
			panelPatientPersonalDetails.add(lblCaseSheetEmailTxt, gc);
	    	
			
			
			gc.gridx=0;
			gc.gridy=1;	
			gc.gridwidth=1;
	    	panelPatientPersonalDetails.add(lblPatAddress, gc);
	    	
	    	gc.gridx=1;
			gc.gridy=1;
			gc.gridwidth=6;
			gc.fill=GridBagConstraints.HORIZONTAL;
			panelPatientPersonalDetails.add(lblShowPatAddress, gc);
			
			
			
			// The mobile caption sits at column 9 and its value at column 14, so the cells between
			// them stay empty in the second row.
			gc.gridx=9;
			gc.gridy=1;	
			gc.gridwidth=1;
	    	panelPatientPersonalDetails.add(lblCaseSheetMobile, gc);
	    	
	    	gc.gridx=14;
			gc.gridy=1;	
			gc.gridwidth=5;
			gc.fill=GridBagConstraints.HORIZONTAL;
	    	panelPatientPersonalDetails.add(lblCaseSheetMobileTxt, gc);
	    	
	    	gc.gridx=20;
			gc.gridy=1;	
			gc.gridwidth=5;
			gc.fill=GridBagConstraints.HORIZONTAL;
			// New Patient lives in the header strip, so it stays reachable whatever is showing
			// below it.
			panelPatientPersonalDetails.add(btnNewPatient, gc);
	    	btnNewPatient.addActionListener(this);
	    	
	        // Thin red rules above and below the work area, placed by absolute bounds on the
	        // layered pane.
	        JPanel panelRedLine = new JPanel();
	    	panelRedLine.setBounds(5,70,1500, 1);
	    	panelRedLine.setBackground(Color.RED);
	    	
	    	JPanel panelRedLine2 = new JPanel();
	    	panelRedLine2.setBounds(5,758,newWidth2, 1);
	    	panelRedLine2.setBackground(Color.RED);
	    	
		    panelPatientBilling.setBackground(Color.decode("#00008B"));
		    
		    // Layer numbers decide stacking: header strip and billing tab at 0, patient card at 1,
		    // and the payment, reduction and print boxes at 2, so a visible pop-up draws over
		    // both. An Integer is passed because JLayeredPane reads an Integer constraint as the
		    // layer.
		    layeredPane.add(panelPatientPersonalDetails ,new Integer(0));
		    layeredPane.add(tabbedPane, new Integer(0));
		    // Hidden until fillPatientDetails shows it, so billing starts only after a patient is
		    // chosen.
		    tabbedPane.setVisible(false);
		    tabbedPane.setBounds(10, 75, newWidth2, 600);
		    tabbedPane.add("Billing & Accounts",panelPatientBilling);
		    
		    layeredPane.add(panelRedLine);
		    layeredPane.add(panelRedLine2);
		    layeredPane.add(thisNewPatientPanel, new Integer(1));
		    layeredPane.add(panelBillPaymentBox, new Integer(2));
		    layeredPane.add(panelItemReductionBox, new Integer(2));
		    layeredPane.add(panelBillPrint, new Integer(2));
		    // The layered pane sits at the top left of this panel, which has a null layout, so
		    // these bounds are final.
		    layeredPane.setBounds(0, 0, newWidth2, 740);
		    layeredPane.setVisible(true);
		    
		    
		    
		    thisGlobalFunction.setFontForAllLabels(panelPatientPersonalDetails, newFontLato, newFontLato);
		    GlobalFunctions.setLabelForegroundColor(panelPatientPersonalDetails, colorFromFunction);
		    //********************************************************************************************************************
			  		    
			
			//billing panel layout
		   
		    cmbInvestTime.setText(getCurrentTime()); 
		   
		    JLabel lblInvestDate = new JLabel(" Date");
		    JLabel lblInvestTime = new JLabel(" Time");
		    JLabel lblInvestCons = new JLabel(" Consultant");
		    JLabel lblInvestRefBy = new JLabel("Referred by");
		
		    JLabel lblSelectInvestCategoryPrivateCorporate= new JLabel("Patient Type");	
		    
		    // These bounds end up overridden, because panelPatientBilling gets a GridBagLayout
		    // below and that layout places its children itself.
		    lblInvestDate.setBounds(285,2,80,25);
		    lblInvestTime.setBounds(555,2,80,25);
		    cmbInvestTime.setBounds(590,5,71,18);
		    
		    lblSelectInvestCategoryPrivateCorporate.setBounds(5,2,150,25);	
			cmbPatientType.setBounds(85,5,200,18);
			// Four patient types; the chosen text is stored as the patient type in both the bill
			// and the payment row.
			cmbPatientType.addItem("Private");
			cmbPatientType.addItem("Insurance");
			cmbPatientType.addItem("Corporate");
			cmbPatientType.addItem("Free");
		    
		    lblInvestRefBy.setBounds(5,22,150,25);
		    cmbReferralDrList.setBounds(85,28,200,18);
		    lblInvestCons.setBounds(285,22,150,25);
		    cmbConsultantList.setBounds(355,28,305,18);

		    JLabel lblSelectInvestCategory = new JLabel("Category");		
		    lblSelectInvestCategory.setBounds(5,50,150,25);		
			cmbSelectCategory.setBounds(85,50,200,25);
			
			// Local to the constructor, so only the listeners created here can reach it.
			JButton btnBillShowSubCate= new JButton( ">");//clicking will show all subcategories of the above category
		    btnBillShowSubCate.setBounds(287,50,50,25);
		    
		    // Filled by the ">" button with the sub categories of the chosen category; the "V"
		    // button reads its selection.
		    JComboBox cmbBillSelectInvestSubCategory = new JComboBox();
		    JLabel lblBillSelectInvestSubCategory= new JLabel("Sub Category");		
		    lblBillSelectInvestSubCategory.setBounds(355,50,150,25);			
			cmbBillSelectInvestSubCategory.setBounds(435,50,170,25);
		    
			JLabel lblSelectInvest= new JLabel("Select Investigation");		
		    lblSelectInvest.setBounds(5,73,150,25);		
		    // Loads the investigations of the chosen category and sub category into the left
		    // table.
		    JButton showInvestNames = new JButton("V");//clicking will show all investigations of the selected sub category
				showInvestNames.setBounds(615,50,45,25);		
			   
				 // Totals row: gross, an editable total reduction and the nett, then Submit Bill.
				 JLabel lblGrossAmount = new JLabel("Gross Amount");//to display the sum total cost of the investigations
				 lblGrossAmount.setBounds(500,400,150,25);
				lblGrossAmountText.setBounds(590,400,150,25);
				JLabel lblTotalReduction = new JLabel("Total Reduction");
				 lblTotalReduction.setBounds(620,400,150,25);
				  txtEdReductionAmount.setBounds(715,400,50,20);
				  JLabel lblNettAmount = new JLabel("Nett Amount");
					 lblNettAmount.setBounds(770,400,150,25);
					 lblNettAmountText.setBounds(843,400,150,25);
					 saveFinalBill.setBounds(880,400,100,20);		
						    
			//******************************************************************************
					 // for displaying list of investigations by category
		    tblInvestNames.setModel(modelInvestNames);
		    JScrollPane scrlPaneTblInvestNames = new JScrollPane(tblInvestNames);
		    scrlPaneTblInvestNames.setPreferredSize(new Dimension(1600,1400));
		    scrlPaneTblInvestNames.setBounds(5,95,480,300);
		    // Double clicks here reach mousePressed, which copies the clicked investigation into
		    // the bill table.
		    tblInvestNames.addMouseListener(this);
		    //**************************************************************************
		    
		    
		    //for showing the investigations being billed
		    tblInvestBillingMain.setModel(modelInvestBillingMain);
		    JScrollPane scrlPaneTblInvestBillMain = new JScrollPane(tblInvestBillingMain);
		    scrlPaneTblInvestBillMain.setPreferredSize(new Dimension(1600,1400));
		    scrlPaneTblInvestBillMain.setBounds(500,95,480,300);
		    // A double click on a billed row opens the item reduction box through mousePressed.
		    tblInvestBillingMain.addMouseListener(this);
		    // keyPressed and keyReleased act only on the reduction and paid-amount fields, so key
		    // events from this table fall through both handlers.
		    tblInvestBillingMain.addKeyListener(this);
		    //**************************************************************************
		    //date panel to select date for investigation
		    UtilDateModel model = new UtilDateModel();
		    Properties p = new Properties();
		    // Captions the jdatepicker panel shows for its today, month and year controls.
		    p.put("text.today", "Today");
		    p.put("text.month", "Month");
		    p.put("text.year", "Year");
		    JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
		    org.jdatepicker.impl.JDatePickerImpl datePicker = new org.jdatepicker.impl.JDatePickerImpl(datePanel,
		    		new DateLabelFormatter());
		    datePicker.setBackground(Color.decode("#2B3555"));
		    datePicker.setBounds(5, 5, 300, 20);
		    JPanel datePanel2 = new JPanel();
		    datePanel2.setBounds(355, 0, 200, 25);
		    datePanel2.setBackground(Color.decode("#2B3555"));
		    datePanel2.add(datePicker);
		    // Read once here, before anyone picks a date; a new UtilDateModel with nothing
		    // selected gives null.
		    selectedInvestApptDate = (Date) datePicker.getModel().getValue();
		    String datePattern = "yyyy-MM-dd";
		    new SimpleDateFormat(datePattern);
			   
				//panel that gets popped up for charges of an investigation from the billing panel(which will have its reduction)
		    
				 
			    lblItemInvCharges.setBounds(5,5,100,20);
			    // The reduction box uses a null layout (set below), so these are final positions
			    // inside its 305 by 80 area.
			    txtEdItemReductionCost.setBounds(83,5,60,20);
			    lblItemReductionPerc.setBounds(5,28,100,20);
			    txtEdItemReductionPerc.setBounds(83,28,60,20);
			    radioBtnItemReductionPerc.setBounds(160,5,100,20);
			    radioBtnItemReductionAmt.setBounds(160,28,130,20);
			    btnItemReductionSubmit.setBounds(10,51,133,25);
			    btnItemReductionClose.setBounds(159,51,138,25);
			    // A 3-pixel red border marks the reduction box as a pop-up over the tables.
			    Border panelIemRedBoxBorderRedLine = BorderFactory.createLineBorder(Color.red, 3);
			    panelItemReductionBox.setBorder(panelIemRedBoxBorderRedLine);
			    panelItemReductionBox.setLayout(null);
			    panelItemReductionBox.setBounds(550,160,305,80);
			    panelItemReductionBox.add(lblItemInvCharges);
				panelItemReductionBox.add(txtEdItemReductionCost);
				panelItemReductionBox.add(lblItemReductionPerc);
				panelItemReductionBox.add(txtEdItemReductionPerc);
				panelItemReductionBox.add(radioBtnItemReductionPerc);
				panelItemReductionBox.add(radioBtnItemReductionAmt);
				panelItemReductionBox.add(btnItemReductionSubmit);
				panelItemReductionBox.add(btnItemReductionClose);
				panelItemReductionBox.setBackground(Color.decode("#00008B"));
			
				thisGlobalFunction.setFontForAllLabels(panelItemReductionBox, newFontLato, newFontLato);
			    GlobalFunctions.setLabelForegroundColor(panelItemReductionBox, colorFromFunction);
			    
			    
			    // The payment box also uses a null layout, so these bounds are final within its
			    // 350 by 130 area.
			    lblBillPaymentAmount.setBounds(10,10,100,20);
			    txtFieldBillPaymentAmount.setBounds(80,10,70,20);
			    lblBillPaymentMode.setBounds(10,50,100,20);
			    cmbBillPaymentMode.setBounds(80,50,70,20);
			    lblBillPaymentPaidAmount.setBounds(174,10,100,20);
			    txtFieldBillPaymentPaidAmount.setBounds(275,10,70,20);
			    lblBillPaymentBalance.setBounds(174,50,100,20);
			    txtFieldBillPaymentBalance.setBounds(275,50,70,20);
			    btnBillPaymentSubmit.setBounds(100,100,150,20);
			    
			    // Payment modes stored as text in the mode column of the payment row.
			    cmbBillPaymentMode.removeAllItems();
			    cmbBillPaymentMode.addItem("Cash");
			    cmbBillPaymentMode.addItem("Cheque");
			    cmbBillPaymentMode.addItem("Card");
			    cmbBillPaymentMode.addItem("GPay");
			    cmbBillPaymentMode.addItem("PayTM");
			    
			    // A 5-pixel yellow border sets the payment box apart from the red-bordered
			    // reduction box.
			    Border panelIemRedBoxBorderRedLine2 = BorderFactory.createLineBorder(Color.YELLOW, 5);
			    panelBillPaymentBox.setBorder(panelIemRedBoxBorderRedLine2);
			    panelBillPaymentBox.setLayout(null);
			    panelBillPaymentBox.setBounds(550,100,350,130);
			    panelBillPaymentBox.add(lblBillPaymentAmount);
				panelBillPaymentBox.add(txtFieldBillPaymentAmount);
				panelBillPaymentBox.add(lblBillPaymentMode);
				panelBillPaymentBox.add(cmbBillPaymentMode);
				panelBillPaymentBox.add(lblBillPaymentPaidAmount);
				panelBillPaymentBox.add(txtFieldBillPaymentPaidAmount);
				panelBillPaymentBox.add(lblBillPaymentBalance);
				panelBillPaymentBox.add(txtFieldBillPaymentBalance);
				panelBillPaymentBox.add(btnBillPaymentSubmit);
				panelBillPaymentBox.setBackground(Color.decode("#00008B"));			   	
				thisGlobalFunction.setFontForAllLabels(panelBillPaymentBox, newFontLato, newFontLato);
			    GlobalFunctions.setLabelForegroundColor(panelBillPaymentBox, colorFromFunction);
			    
			    
			    // keyReleased recomputes the balance from this field after each key.
			    txtFieldBillPaymentPaidAmount.addKeyListener(this);
			    //*************************************************************************
			    
			    tblInvestNames.getColumnModel().getColumn(0).setPreferredWidth(1200);//name
				// Columns 2 to 5 (id, category, sub category, consultant) are squeezed to zero
				// width instead of removed, so their values stay in the model and mousePressed can
				// still read the id from column 2.
				tblInvestNames.getColumnModel().getColumn(1).setPreferredWidth(300);//cost	
				tblInvestNames.getColumnModel().getColumn(2).setMaxWidth(0);//ID-size will be 0
				tblInvestNames.getColumnModel().getColumn(2).setWidth(0);
				tblInvestNames.getColumnModel().getColumn(2).setMinWidth(0);
				tblInvestNames.getColumnModel().getColumn(3).setWidth(0);//CATEGORY-size will be 0
				tblInvestNames.getColumnModel().getColumn(3).setMaxWidth(0);
				tblInvestNames.getColumnModel().getColumn(3).setMinWidth(0);
				tblInvestNames.getColumnModel().getColumn(4).setWidth(0);//SUBCATEGORY-size will be 0		
				tblInvestNames.getColumnModel().getColumn(4).setMaxWidth(0);
				tblInvestNames.getColumnModel().getColumn(4).setMinWidth(0);
				tblInvestNames.getColumnModel().getColumn(5).setWidth(0);//consultant-size will be 0	
				tblInvestNames.getColumnModel().getColumn(5).setMaxWidth(0);
				tblInvestNames.getColumnModel().getColumn(5).setMinWidth(0);
				
		    // Name wide, numbers narrow; column 4, the investigation id, is hidden but kept for
		    // the invest lists and report rows built in submitBillMain3.
		    tblInvestBillingMain.getColumnModel().getColumn(0).setPreferredWidth(250);
			tblInvestBillingMain.getColumnModel().getColumn(1).setPreferredWidth(40);
			tblInvestBillingMain.getColumnModel().getColumn(2).setPreferredWidth(40);
			tblInvestBillingMain.getColumnModel().getColumn(3).setPreferredWidth(40);
			tblInvestBillingMain.getColumnModel().getColumn(4).setWidth(0);//ID-size will be 0
			tblInvestBillingMain.getColumnModel().getColumn(4).setMaxWidth(0);
			tblInvestBillingMain.getColumnModel().getColumn(4).setMinWidth(0);
			tblInvestBillingMain.getColumnModel().getColumn(5).setPreferredWidth(40);
			
			
			// The billing tab is a GridBag grid of seven columns: three rows of selectors, a label
			// row, the two tables side by side, then the totals row.
			GridBagLayout gbLayout2 = new GridBagLayout();
	    	GridBagConstraints gc2 = new GridBagConstraints();
	    	panelPatientBilling.setLayout(gbLayout2);
	    	// One pixel above, five below and two to the right of every cell.
	    	gc2.insets = new Insets(1, 0, 5, 2);//used only for pads in between cells
	    	
	    	// Added to the grid several times below; a component has one parent and one position,
	    	// so the constraints of its last add are the ones in force.
	    	JLabel lblInvestBlank = new JLabel("         ");
	    	
			gc2.gridx=0;
			gc2.gridy=0;
			// ipady and gridwidth are set once here and carried by gc2 into every later cell until
			// reset.
			gc2.ipady=1;
			gc2.gridwidth=1;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblSelectInvestCategoryPrivateCorporate,gc2);	
			
			gc2.gridx=1;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbPatientType,gc2);
			
			gc2.gridx=2;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,gc2);
			
			gc2.gridx=3;
			gc2.gridy=0;	
			gc2.gridwidth=1;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestDate,gc2);
			
			gc2.gridx=4;
			gc2.gridy=0;	
			gc2.gridwidth=1;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(datePicker, gc2);
			
			gc2.gridx=5;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestTime,	gc2);
			
			gc2.gridx=6;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbInvestTime,gc2);
						
			
			// Second row: referral doctor on the left, consultant on the right.
			gc2.gridx=0;
			gc2.gridy=1;	
			panelPatientBilling.add(lblInvestRefBy,gc2);
			
			gc2.gridx=1;
			gc2.gridy=1;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbReferralDrList,gc2);//combo with referral dr names
			
			gc2.gridx=2;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,	gc2);

			gc2.gridx=3;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,	gc2);
			
			gc2.gridx=4;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,	gc2);
			
			gc2.gridx=5;
			gc2.gridy=1;	
			panelPatientBilling.add(lblInvestCons,gc2);
			
			gc2.gridx=6;
			gc2.gridy=1;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbConsultantList,gc2);//combo with consultants names
			
			// Third row: category combo, ">" for sub categories, sub category combo and "V" to
			// load investigations, in the order they are used.
			gc2.gridx=0;
			gc2.gridy=2;
			
			panelPatientBilling.add(lblSelectInvestCategory,gc2);	
			
			gc2.gridx=1;
			gc2.gridy=2;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbSelectCategory,gc2);
			
			gc2.gridx=2;
			gc2.gridy=2;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(btnBillShowSubCate,gc2);
			
			gc2.gridx=3;
			gc2.gridy=2;
			panelPatientBilling.add(lblBillSelectInvestSubCategory,gc2);	
			
			gc2.gridx=4;
			gc2.gridy=2;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(cmbBillSelectInvestSubCategory,gc2);
			
			gc2.gridx=5;
			gc2.gridy=2;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(showInvestNames,gc2);
			
			gc2.gridx=6;
			gc2.gridy=0;
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,	gc2);
			
			gc2.gridx=0;
			gc2.gridy=3;
			gc2.gridwidth=1;
			
			panelPatientBilling.add(lblSelectInvest,gc2);
			
			// The two tables share row 4, each spanning three columns with 300 pixels of internal
			// padding both ways; the investigation list starts at column 0 and the bill at column
			// 4.
			gc2.gridx=0;
			gc2.gridy=4;
			gc2.gridwidth=3;
			gc2.gridheight=1;
			gc2.ipadx=300;
			gc2.ipady=300;
			gc2.fill=GridBagConstraints.BOTH;
			panelPatientBilling.add(scrlPaneTblInvestNames,gc2);
			
			gc2.gridx=2;
			gc2.gridy=4;	
			gc2.fill=GridBagConstraints.HORIZONTAL;
			panelPatientBilling.add(lblInvestBlank,	gc2);
			
			gc2.gridx=4;
			gc2.gridy=4;
			gc2.gridwidth=3;
			gc2.gridheight=1;
			gc2.ipadx=300;
			gc2.ipady=300;
			gc2.fill=GridBagConstraints.BOTH;
			panelPatientBilling.add(scrlPaneTblInvestBillMain,gc2);

			// Padding and span go back to 1 because gc2 carries over, and the totals row must not
			// inherit the tables' padding.
			gc2.ipadx=1;
			gc2.ipady=1;
			gc2.gridwidth=1;
			gc2.gridx=0;
			gc2.gridy=5;	
			// Totals row: gross label, total reduction field, nett label and Submit Bill from left
			// to right.
			panelPatientBilling.add(lblGrossAmount,gc2);
			
			gc2.gridx=1;
			gc2.gridy=5;	
			panelPatientBilling.add(lblGrossAmountText,gc2);
			
			gc2.gridx=2;
			gc2.gridy=5;	
			panelPatientBilling.add(lblTotalReduction,gc2);
			
			gc2.gridx=3;
			gc2.gridy=5;	
			panelPatientBilling.add(txtEdReductionAmount,gc2);

			gc2.gridx=4;
			gc2.gridy=5;	
			panelPatientBilling.add(lblNettAmount,gc2);
			
			gc2.gridx=5;
			gc2.gridy=5;	
			panelPatientBilling.add(lblNettAmountText,gc2);
			
			gc2.gridx=6;
			gc2.gridy=5;	
			panelPatientBilling.add(saveFinalBill,gc2);
			
			thisGlobalFunction.setFontForAllLabels(panelPatientBilling, newFontLato, newFontLato);
			GlobalFunctions.setLabelForegroundColor(panelPatientBilling, colorFromFunction);
			
			//ACTION LISTENERS
			
			
			//sub category button clicked in billing
			ActionListener actionLstnrbtnBillShowSubCate = new ActionListener() {
				// Clears the investigation list first, so rows from the old category cannot be
				// added once the sub categories change. The category is bound as a parameter;
				// String.valueOf turns a missing selection into the text "null", which matches no
				// category and leaves the sub category combo empty.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JButton) {
						if (source == btnBillShowSubCate) {
							modelInvestNames.setRowCount(0);
							
							cmbBillSelectInvestSubCategory.removeAllItems();
							final String SUBCAT_QUERY = "SELECT DISTINCT investSubCategory FROM investMaster WHERE investCategory=?";
							try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER,
									sqlConnect.PASS); PreparedStatement stmt = conn.prepareStatement(SUBCAT_QUERY)) {
								stmt.setString(1, String.valueOf(cmbSelectCategory.getSelectedItem()));
								try (ResultSet rs = stmt.executeQuery()) {
									while (rs.next()) {
										cmbBillSelectInvestSubCategory.addItem(rs.getString("investSubCategory"));
									}
								}
							} catch (SQLException sqlEx) {
								sqlEx.printStackTrace();
								thisErrorLog.saveErrorLogToRecords("PatientRecords3-actionLstnrbtnBillShowSubCate "+sqlEx.toString());
							}

						}
						// The time field is refreshed on each press, so it shows the time of the
						// last action.
						cmbInvestTime.setText(getCurrentTime());

					}
				}
			};
			btnBillShowSubCate.addActionListener(actionLstnrbtnBillShowSubCate);
			
			
			ActionListener actionLstnrbtnBillShowInvestName = new ActionListener() {
				// Swaps modelInvestNames for a new six-column model instead of clearing it. The
				// table gets a new model, so its column model is rebuilt and the zero widths must
				// be set again, which is why the width block repeats here. Later code that uses
				// the field, such as setRowCount, reaches the new model.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JButton) {
						if (source == showInvestNames) {
														
							modelInvestNames = new DefaultTableModel();
							modelInvestNames.addColumn("Name");
							modelInvestNames.addColumn("Cost");
							modelInvestNames.addColumn("ID");
							modelInvestNames.addColumn("Category");
							modelInvestNames.addColumn("SubCategory");
							modelInvestNames.addColumn("Consultant");
							tblInvestNames.setModel(modelInvestNames);

							tblInvestNames.getColumnModel().getColumn(0).setPreferredWidth(1200);//name
							tblInvestNames.getColumnModel().getColumn(1).setPreferredWidth(300);//cost	
							tblInvestNames.getColumnModel().getColumn(2).setMaxWidth(0);//ID-size will be 0
							tblInvestNames.getColumnModel().getColumn(2).setWidth(0);
							tblInvestNames.getColumnModel().getColumn(2).setMinWidth(0);
							tblInvestNames.getColumnModel().getColumn(3).setWidth(0);//CATEGORY-size will be 0
							tblInvestNames.getColumnModel().getColumn(3).setMaxWidth(0);
							tblInvestNames.getColumnModel().getColumn(3).setMinWidth(0);
							tblInvestNames.getColumnModel().getColumn(4).setWidth(0);//SUBCATEGORY-size will be 0		
							tblInvestNames.getColumnModel().getColumn(4).setMaxWidth(0);
							tblInvestNames.getColumnModel().getColumn(4).setMinWidth(0);
							tblInvestNames.getColumnModel().getColumn(5).setWidth(0);//consultant-size will be 0	
							tblInvestNames.getColumnModel().getColumn(5).setMaxWidth(0);
							tblInvestNames.getColumnModel().getColumn(5).setMinWidth(0);
						
							tblInvestBillingMain.getColumnModel().getColumn(0).setPreferredWidth(250);
							tblInvestBillingMain.getColumnModel().getColumn(1).setPreferredWidth(40);
							tblInvestBillingMain.getColumnModel().getColumn(2).setPreferredWidth(40);
							tblInvestBillingMain.getColumnModel().getColumn(3).setPreferredWidth(40);
							tblInvestBillingMain.getColumnModel().getColumn(4).setWidth(0);//ID-size will be 0
							tblInvestBillingMain.getColumnModel().getColumn(4).setMaxWidth(0);
							tblInvestBillingMain.getColumnModel().getColumn(4).setMinWidth(0);
							tblInvestBillingMain.getColumnModel().getColumn(5).setPreferredWidth(40);
							
							
							

							//investigations of the selected category and sub category
							final String QUERY = "SELECT investMaster.* FROM investMaster WHERE investCategory=? AND investSubCategory=?";
							// Open a connection
							try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER,
									sqlConnect.PASS); PreparedStatement stmt = conn.prepareStatement(QUERY)) {
								// Both category and sub category are bound, so only investigations
								// matching the pair appear; the query has no ORDER BY, so the rows
								// come in the database's order.
								stmt.setString(1, String.valueOf(cmbSelectCategory.getSelectedItem()));
								stmt.setString(2, String.valueOf(cmbBillSelectInvestSubCategory.getSelectedItem()));
								try (ResultSet rs = stmt.executeQuery()) {
									// Extract data from result set
									while (rs.next()) {
										// Values are added in the new model's column order: name,
										// cost, id, category, sub category, consultant. Consultant
										// is always empty here, and cost keeps the database text,
										// which mousePressed later parses as a whole number.
										String id = rs.getString("investSerialID");		
										String name = rs.getString("investName");
										String cost = rs.getString("investCost");
										String cat=rs.getString("investCategory");
										String subCat=rs.getString("investSubCategory");
										String cons=""; 
															
										modelInvestNames.addRow(new Object[] {name, cost, id,cat,subCat,cons});
									}
								}

							} catch (SQLException sqlEx) {
								sqlEx.printStackTrace();
								thisErrorLog.saveErrorLogToRecords("PatientRecords3-actionLstnrbtnBillShowInvestName() "+sqlEx.toString());
							}
							cmbInvestTime.setText(getCurrentTime());
							// Tells the table that the rows changed.
							modelInvestNames.fireTableDataChanged();
							
						}
					}
				}
			};
			
			//reduction perc radio button
			ActionListener actionLstnrRadioBtnItemPerc = new ActionListener() {
				// Choosing percentage unticks the amount button by hand, because the two are not
				// in a ButtonGroup here; it also resets the value to 0 and sets reductionType to
				// "Perc" for the submit handler.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JRadioButton) {
						if (source == radioBtnItemReductionPerc) {
							radioBtnItemReductionAmt.setSelected(false);
							lblItemReductionPerc.setText("%");
							txtEdItemReductionPerc.setText("0");
							reductionType = "Perc";
						}						
					}
				}
			};
			radioBtnItemReductionPerc.addActionListener(actionLstnrRadioBtnItemPerc);
			//reduction amount radio button
			ActionListener actionLstnrRadioBtnItemAmount = new ActionListener() {
				// Choosing amount unticks the percentage button, relabels the shared field "Enter
				// Amount", resets it to 0 and sets reductionType to "Amount".
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JRadioButton) {
						if (source == radioBtnItemReductionAmt) {
							radioBtnItemReductionPerc.setSelected(false);
							lblItemReductionPerc.setText("Enter Amount");
							txtEdItemReductionPerc.setText("0");
							reductionType = "Amount";
						}						
					}
				}
			};
			radioBtnItemReductionAmt.addActionListener(actionLstnrRadioBtnItemAmount);
			//item reduction submit
			ActionListener actionLstnrItemReductionSubmit = new ActionListener() {
				// Applies one row's reduction only when a radio choice was made and a row is
				// recorded, then always hides the box and marks it closed. Without a radio choice,
				// Submit just closes the box and the row stays as it was.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					//applies only when a reduction type is chosen and a billed row is selected
					if (source instanceof JButton && source == btnItemReductionSubmit
							&& (reductionType == "Perc" || reductionType == "Amount")
							&& billingMainSelectedRow != 1000) {
						// The cost shown is the row's original column 1 value; a blank or decimal
						// text throws here, before the box can be hidden.
						int grossAmount = Integer.parseInt(txtEdItemReductionCost.getText());
						int perc = 0;
						int reduction = 0;
						int nett = 0;
						// Percentage example: cost 500 at 10 gives 500 - 5000/100 = 450. Integer
						// division drops fractions, so 333 at 10 gives 333 - 33 = 300.
						if(reductionType == "Perc") {
							perc = Integer.parseInt(txtEdItemReductionPerc.getText());
							nett = grossAmount - (grossAmount*perc/100);
						}								
						// Amount example: cost 500 with 75 typed gives 425; an amount larger than
						// the cost gives a negative nett.
						if(reductionType == "Amount") {
							reduction = Integer.parseInt(txtEdItemReductionPerc.getText());
							nett = grossAmount - reduction;
						}
						
						// The other of perc and reduction stays 0, so a row shows only the kind of
						// reduction last applied. Cost and id are left alone, so applying a new
						// reduction starts again from the original cost.
						tblInvestBillingMain.setValueAt(String.valueOf(perc),billingMainSelectedRow,2);
						tblInvestBillingMain.setValueAt(String.valueOf(reduction),billingMainSelectedRow,3);
						tblInvestBillingMain.setValueAt(String.valueOf(nett),billingMainSelectedRow,5);
						// The nett label is recomputed from column 5 of every row, skipping empty
						// cells: rows with 450 and 300 give 750. The gross label is left as it
						// was.
						int nettAmount = 0;
						for (int i = 0; i < tblInvestBillingMain.getRowCount(); i++) {
							if(tblInvestBillingMain.getValueAt(i, 5).toString().equals("")){
								continue; 
							}			
						
							 nettAmount =nettAmount+ Integer.parseInt(tblInvestBillingMain.getValueAt(i, 5).toString());
						}
						lblNettAmountText.setText(String.valueOf(nettAmount));
						//finally empty the text fields and reset radio buttons
						txtEdItemReductionPerc.setText("0");
						radioBtnItemReductionPerc.setSelected(false);
						radioBtnItemReductionAmt.setSelected(false);
						// Back to the "no row" value, so a second Submit without a new double
						// click changes nothing.
						billingMainSelectedRow = 1000;								
					}
					// Runs whether or not a reduction was applied, so the Submit Bill check sees
					// the box as closed.
					reductionType = "ItemReductionBoxClosed";
					panelItemReductionBox.setVisible(false);
					cmbInvestTime.setText(getCurrentTime());
				}
			};
			btnItemReductionSubmit.addActionListener(actionLstnrItemReductionSubmit);
			
			//item reduction close
			ActionListener actionLstnritemReductionClose  = new ActionListener() {
				// Closing discards the choice: the value goes back to 0, both radios are cleared,
				// no row is recorded and the state becomes closed, so Submit Bill is allowed
				// again.
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof JButton) {
						if(source == btnItemReductionClose) {
							//closes the panel and resets the reduction options
							txtEdItemReductionPerc.setText("0");
							reductionType = "";
							radioBtnItemReductionPerc.setSelected(false);
							radioBtnItemReductionAmt.setSelected(false);
							billingMainSelectedRow = 1000;
							reductionType = "ItemReductionBoxClosed";
							panelItemReductionBox.setVisible(false);
						}
					}
				}
			};
			btnItemReductionClose.addActionListener(actionLstnritemReductionClose);
			showInvestNames.addActionListener(actionLstnrbtnBillShowInvestName);
			
			
			//actionlistener for submit bill button
			ActionListener actionLstnrbtnSubmitBillMain = new ActionListener() {
				// Refreshes the time field and submits the bill unless the reduction box is still
				// open after a double click.
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof JButton) {
						if(source == saveFinalBill) {
							cmbInvestTime.setText(getCurrentTime());
							
							if(reductionType == "ItemReductionBoxOpen" && reductionType != "") {
								JOptionPane.showMessageDialog(null, "Please close the item reduction box", "ERROR", JOptionPane.CLOSED_OPTION);
							}else {
								submitBillMain3();
							}
							
						}
					}
				}
			};
			
			saveFinalBill.addActionListener(actionLstnrbtnSubmitBillMain);
			
			
			//SUBMIT BILL PAYMENT
			ActionListener actionLstnrbtnSubmitBillPayment = new ActionListener() {
				// Stores the payment shown in the payment box; its Submit button sends every press
				// here.
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof JButton) {
						if(source == btnBillPaymentSubmit) {
							submitBillPayment();
						}
					}
				}
			};
			
			btnBillPaymentSubmit.addActionListener(actionLstnrbtnSubmitBillPayment);
			
			//total reduction textbox subtracts its amount from the nett amount
			ActionListener actionLstnrTxtFieldReduction = new ActionListener() {
				// Pressing Enter in the total reduction field subtracts the typed amount from the
				// nett shown, e.g. 750 - 50 = 700; pressing Enter again subtracts it once more.
				// The gross label is untouched, and a blank nett label or non-number amount throws
				// NumberFormatException.
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof JTextField) {
						if(source == txtEdReductionAmount) {
							lblNettAmountText.setText(Integer.toString(Integer.parseInt(lblNettAmountText.getText().toString()) - Integer.parseInt(txtEdReductionAmount.getText())));
						}
					}
				}
			};
			
			txtEdReductionAmount.addActionListener(actionLstnrTxtFieldReduction);
			
			// All three pop-ups start hidden; mousePressed, submitBillMain3 and
			// resetPanelToDefaultSettings show them when needed.
			panelBillPaymentBox.setVisible(false);
			panelItemReductionBox.setVisible(false);
			panelBillPrint.setVisible(false);
			    
		//this is the main jpanel of the instance
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int newWidth = screenSize.width-50;
        int newHeight = screenSize.height-50;

        
        // Preferred size is the full screen, while the null layout set next means the layered
        // pane's own bounds place the content.
        setPreferredSize(screenSize);
        
        setFocusable(true);
	    setLayout(null);
	 
	    setOpaque(true);
	    this.setBackground(Color.decode("#9397CE"));
	    setBorder(BorderFactory.createRaisedBevelBorder());
	    // The layered pane is this panel's only child; everything else lives inside it.
	    this.add(layeredPane);//main panel
	    this.setVisible(true);
		    	    

	 // Card for New Patient details Entry starts here
		    thisNewPatientPanel.setBackground(Color.decode("#00008B"));
		    // The patient card floats at 450,90 on layer 1, above the billing tab.
		    thisNewPatientPanel.setBounds(450, 90, 600, 500);
		    thisGlobalFunction.setFontForAllLabels(thisNewPatientPanel, newFontLato, newFontLato);
		    GlobalFunctions.setLabelForegroundColor(thisNewPatientPanel, colorFromFunction);
		    // The X button is large and sits at the card's top right; actionPerformed hides the
		    // card when it is pressed.
		    Font xFont = new Font("lucida Sans Unicode", Font.PLAIN, 40);
		    thisNewPatXLabel.setFont(xFont);
		    thisNewPatXLabel.setBounds(530, 2, 70, 40);
		    thisNewPatXLabel.addActionListener(this);
		    thisNewPatientPanel.add(thisNewPatXLabel);
		    thisNewPatientPanel.setLayout(null);
		    thisNewPatientPanel.setVisible(false);
		    
		    JLabel lblAddPatientHeader = new JLabel("PATIENT DETAILS ");
		    JLabel lblSelectPatientHeader = new JLabel("Search Patient Name");
		    // Shared geometry for both patient forms: captions at x 10, inputs at x 160, rows 25
		    // pixels apart starting 50 pixels from the top.
		    int setPatLblWidth = 300;
		    int setPatLblHeight = 20;
		    int setLblLeft = 10;
		    int setTextLeft = 160;
		    int setLblTop =50;
		    
		    // Serif 18 point for the field captions of the new and edit forms.
		    Font f = new Font("serif", Font.PLAIN, 18);
		    JPanel patientAddNewPanel= new JPanel();
		    JPanel patientSelectPanel= new JPanel();
		    JPanel patientEditPanel= new JPanel();
		    // Both scroll bars are always shown; the inner panel asks for 800 by 550, so it
		    // scrolls inside the 600-wide card.
		    JScrollPane scrollPaneAddNewPatient=new JScrollPane(patientAddNewPanel,
					  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
		    scrollPaneAddNewPatient.setPreferredSize(new Dimension(800,1000));
		    patientAddNewPanel.setPreferredSize(new Dimension(800,550));
		    
		    patientAddNewPanel.setBackground(Color.decode("#00008B"));
		    patientAddNewPanel.setLayout(null);
		    
		    //Panel for patient details
			lblAddPatientHeader.setBounds(setTextLeft, 5, setPatLblWidth, setPatLblHeight);
			// Heading of the new-patient form, centred over the inputs at x 160.
			lblAddPatientHeader.setFont(new Font("Roboto",Font.PLAIN,24));
			lblAddPatientHeader.setForeground(Color.white);
			
		  	lblPatFirstName2.setFont(f);
		  	lblPatFirstName2.setBounds(setLblLeft, setLblTop+5, setPatLblWidth, setPatLblHeight);		  	
		  	txtFieldPatFirstName2.setBounds(setTextLeft, setLblTop+5, setPatLblWidth, setPatLblHeight);

		  	lblPatMiddleName2.setFont(f);
		  	lblPatMiddleName2.setBounds(setLblLeft, setLblTop+30, setPatLblWidth, setPatLblHeight);	
		  	txtFieldPatMiddleName2.setBounds(setTextLeft, setLblTop+30, setPatLblWidth, setPatLblHeight);
		  
		  	lblPatLastName2.setFont(f);
		  	lblPatLastName2.setBounds(setLblLeft, setLblTop+55, setPatLblWidth, setPatLblHeight);	
		  	txtFieldPatLastName2.setBounds(setTextLeft, setLblTop+55, setPatLblWidth, setPatLblHeight);
		  	
		  	lblPatDob2.setFont(f);
		  	lblPatDob2.setBounds(setLblLeft, setLblTop+80, setPatLblWidth, setPatLblHeight);
		  	//birth year combo holds the years from 1900 up to the current year
		  	int year = java.time.Year.now().getValue();
		  	// Years run from 1900 through the current year inclusive, as Integer items; year is
		  	// kept for the age listener below.
		  	for(int yearofbirthinround =1900; yearofbirthinround<=year; yearofbirthinround++) {
		  		cmbSubmitPatBirthYear.addItem(yearofbirthinround);
		  	}
			//selecting a birth year fills in the age
			ActionListener actionLstnrGetAgeFromBirthYear = new ActionListener(){
				// Age is the current year minus the chosen year, ignoring the month, so a year 30
				// below the current one gives 30. The result goes into txtFieldDob2, which,
				// despite its name, holds the age.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JComboBox) {						
						if (source == cmbSubmitPatBirthYear) {	
							int ageInYears = (year-Integer.parseInt(cmbSubmitPatBirthYear.getSelectedItem().toString()));				
							txtFieldDob2.setText(Integer.toString(ageInYears));
						}							
					}
				}
			};
			cmbSubmitPatBirthYear.addActionListener(actionLstnrGetAgeFromBirthYear);
			
			//here birth year is set automatically if age is entered
			ActionListener actionLstnrGetBirthYearFromAge = new ActionListener(){
				// On Enter, a whole-number age selects the current year minus that age. An age
				// that points before 1900 or after the current year matches no item, and a
				// non-editable combo then keeps its selection; a non-number throws
				// NumberFormatException.
				public void actionPerformed(ActionEvent event) {

					Object source = event.getSource();
					if (source instanceof JTextField) {						
						if (source == txtFieldDob2) {	
							if(!txtFieldDob2.getText().isEmpty()) {
								int ageEnteredByUser = Integer.parseInt(txtFieldDob2.getText());									
								//year of birth is current year minus age entered
								int year = java.time.Year.now().getValue();
								int birthYearShouldBe = year - ageEnteredByUser;
								cmbSubmitPatBirthYear.setSelectedItem(birthYearShouldBe);
							}
						}							
					}
				}
			};
			txtFieldDob2.addActionListener(actionLstnrGetBirthYearFromAge);
			
			
			// Year and month combos share the DOB row, followed by the age caption and the age
			// field at the right.
			cmbSubmitPatBirthYear.setBounds(setTextLeft , setLblTop+80, 100, setPatLblHeight);
			cmbSubmitPatBirthMonth.setBounds(setTextLeft + 102 , setLblTop+80, 100, setPatLblHeight);
		  	
		  	lblSubmitPatAgeYrs.setBounds(setTextLeft + 220 , setLblTop+80, 60,setPatLblHeight);
		  	txtFieldDob2.setBounds(setTextLeft + 243, setLblTop+80, 55, setPatLblHeight);
		  	
		  	lblPatGender2.setFont(f);
		  	lblPatGender2.setBounds(setLblLeft, setLblTop+105, setPatLblWidth, setPatLblHeight);		  	
		  	// Only Male and Female are offered, so the gender check in actionPerformed always
		  	// finds a selection.
		  	txtFieldPatGender2.setBounds(setTextLeft, setLblTop+105, setPatLblWidth, setPatLblHeight);
		  	txtFieldPatGender2.addItem("Male");
		  	txtFieldPatGender2.addItem("Female");
		  	
		  	lblPatAddress2.setFont(f);
		  	lblPatAddress2.setBounds(setLblLeft, setLblTop+130, setPatLblWidth, setPatLblHeight);		  	
		  	txtFieldPatAddress2.setBounds(setTextLeft, setLblTop+130, setPatLblWidth, setPatLblHeight);
		  	
		  	lblCaseSheetMobile2.setFont(f);
		  	lblCaseSheetMobile2.setBounds(setLblLeft, setLblTop+155, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetMobileTxt2.setBounds(setTextLeft, setLblTop+155, setPatLblWidth, setPatLblHeight);
			
		  	lblCaseSheetEmail2.setFont(f);
		  	lblCaseSheetEmail2.setBounds(setLblLeft, setLblTop+180, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetEmailTxt2.setBounds(setTextLeft, setLblTop+180, setPatLblWidth, setPatLblHeight);
			
		  	
		  	lblCaseSheetNationality2.setFont(f);
		  	lblCaseSheetNationality2.setBounds(setLblLeft, setLblTop+205, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetNationalityTxt2.setBounds(setTextLeft, setLblTop+205, setPatLblWidth, setPatLblHeight);
		    
			// SUBMIT is handled by actionPerformed, which insists on first and last name before
			// calling submitNewPatient2.
			btnSubmitPatientDetails.setBounds(setTextLeft, setLblTop+235, 300, 30);
			    
			patientAddNewPanel.add(lblPatFirstName2);
			patientAddNewPanel.add(lblPatMiddleName2);
			patientAddNewPanel.add(lblPatLastName2);
			patientAddNewPanel.add(lblPatAddress2);
			patientAddNewPanel.add(txtFieldPatFirstName2);
			patientAddNewPanel.add(txtFieldPatMiddleName2);
			patientAddNewPanel.add(txtFieldPatLastName2);
			patientAddNewPanel.add(txtFieldPatAddress2);
			patientAddNewPanel.add(lblPatDob2); 
			patientAddNewPanel.add(cmbSubmitPatBirthYear);
			patientAddNewPanel.add(cmbSubmitPatBirthMonth);
		  	
			patientAddNewPanel.add(lblSubmitPatAgeYrs);
			patientAddNewPanel.add(txtFieldDob2);
		  	
			patientAddNewPanel.add(lblPatGender2);
			patientAddNewPanel.add(txtFieldPatGender2);
			
			patientAddNewPanel.add(lblCaseSheetMobile2);
			patientAddNewPanel.add(lblCaseSheetMobileTxt2);
			patientAddNewPanel.add(lblCaseSheetEmail2);
			patientAddNewPanel.add(lblCaseSheetEmailTxt2);
			patientAddNewPanel.add(lblCaseSheetNationality2);
			patientAddNewPanel.add(lblCaseSheetNationalityTxt2);
			patientAddNewPanel.add(btnSubmitPatientDetails);
			patientAddNewPanel.add(lblAddPatientHeader);
			  
			//add panel for patient select
			patientSelectPanel.setBounds(5,5,60,40);
			// Typing a name here and pressing Enter runs showPatientListForSearch2; an empty
			// search reloads every patient.
			lblSelectPatientHeader.setBounds(20,1,setPatLblWidth, setPatLblHeight);
			txtFldSearchPatient.setBounds(150,1,setPatLblWidth-30, setPatLblHeight);
			patientSelectPanel.setBackground(Color.decode("#00008B"));
		    thisGlobalFunction.setFontForAllLabels(patientSelectPanel, newFontLato, newFontLato);
		    GlobalFunctions.setLabelForegroundColor(patientSelectPanel, colorFromFunction);
			patientSelectPanel.setLayout(null);
			btnShowPatientList.setBounds(200, 410, 200, 30);
			//search when Enter is pressed in the patient name search field
			ActionListener searchForThisPatientName = new ActionListener() {
				// Runs the search only for Enter in the search field; the list then holds prefix
				// matches in the same "fullname(id)" form.
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof JTextField) {
						if(source == txtFldSearchPatient) {
							showPatientListForSearch2();
						}
					}
				}
			};
			txtFldSearchPatient.addActionListener(searchForThisPatientName);

			patList.setBounds(5, 30, 560, 370);
			patList.setBackground(Color.decode("#00008B"));
			// Vertical bar always shown and no horizontal bar, so long names are cut at the list's
			// width.
			JScrollPane patListScrollPane = new JScrollPane(patList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			patListScrollPane.setPreferredSize(new Dimension(500, 500));
			patListScrollPane.setBounds(5, 30, 560, 370);
			patientSelectPanel.add(btnShowPatientList);
			patientSelectPanel.add(lblSelectPatientHeader);
			patientSelectPanel.add(txtFldSearchPatient);
			patientSelectPanel.add(patListScrollPane);
		
			// Same scroll setup as the new-patient form, except the horizontal bar appears only
			// when needed.
			JScrollPane scrollPaneEditPatient=new JScrollPane(patientEditPanel,
					  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		    scrollPaneEditPatient.setPreferredSize(new Dimension(800,1000));
		    patientEditPanel.setPreferredSize(new Dimension(800,550));
		    patientEditPanel.setBackground(Color.decode("#00008B"));		  
		    patientEditPanel.setLayout(null);
		 	
		    // Choosing a patient here fills the edit fields below from the cache.
		    JLabel lblEditPatientDetails = new JLabel("Select Patient Name");
		    lblEditPatientDetails.setBounds(2,2,200,25);
		    cmbEditPatientDetails.setBounds(130,2,400,25);
		    patientEditPanel.add(lblEditPatientDetails);
		    patientEditPanel.add(cmbEditPatientDetails);
		    // The edit form uses plain text fields for DOB and gender, so whatever is typed is
		    // saved as it is.
		    lblPatFirstName3.setFont(f);
		  	lblPatFirstName3.setBounds(setLblLeft, setLblTop+5, setPatLblWidth, setPatLblHeight);
		  	txtFieldPatFirstName3.setBounds(setTextLeft, setLblTop+5, setPatLblWidth, setPatLblHeight);
		
		  	lblPatMiddleName3.setFont(f);
		  	lblPatMiddleName3.setBounds(setLblLeft, setLblTop+30, setPatLblWidth, setPatLblHeight);	
		  	txtFieldPatMiddleName3.setBounds(setTextLeft, setLblTop+30, setPatLblWidth, setPatLblHeight);
		  
		  	lblPatLastName3.setFont(f);
		  	lblPatLastName3.setBounds(setLblLeft, setLblTop+55, setPatLblWidth, setPatLblHeight);	
		  	txtFieldPatLastName3.setBounds(setTextLeft, setLblTop+55, setPatLblWidth, setPatLblHeight);
		  		  	
		  	lblPatDob3.setFont(f);
		  	lblPatDob3.setBounds(setLblLeft, setLblTop+80, setPatLblWidth, setPatLblHeight);		  	
		  	txtFieldDob3.setBounds(setTextLeft, setLblTop+80, setPatLblWidth, setPatLblHeight);
		  	
		  	lblPatGender3.setFont(f);
		  	lblPatGender3.setBounds(setLblLeft, setLblTop+105, setPatLblWidth, setPatLblHeight);		  	
		  	txtFieldPatGender3.setBounds(setTextLeft, setLblTop+105, setPatLblWidth, setPatLblHeight);
		  	  	
		  	lblPatAddress3.setFont(f);
		  	lblPatAddress3.setBounds(setLblLeft, setLblTop+130, setPatLblWidth, setPatLblHeight);		  	
		  	txtFieldPatAddress3.setBounds(setTextLeft, setLblTop+130, setPatLblWidth, setPatLblHeight);
		  	
		  	lblCaseSheetMobile3.setFont(f);
		  	lblCaseSheetMobile3.setBounds(setLblLeft, setLblTop+180, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetMobileTxt3.setBounds(setTextLeft, setLblTop+180, setPatLblWidth, setPatLblHeight);
			
		  	lblCaseSheetEmail3.setFont(f);
		  	lblCaseSheetEmail3.setBounds(setLblLeft, setLblTop+205, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetEmailTxt3.setBounds(setTextLeft, setLblTop+205, setPatLblWidth, setPatLblHeight);
			
		  	
		  	lblCaseSheetNationality3.setFont(f);
		  	lblCaseSheetNationality3.setBounds(setLblLeft, setLblTop+255, setPatLblWidth, setPatLblHeight);
		  	lblCaseSheetNationalityTxt3.setBounds(setTextLeft, setLblTop+255, setPatLblWidth, setPatLblHeight);
		    
		  	// Save Changes sits below the nationality row, which is lower here than on the new
		  	// form because the edit rows are spaced unevenly.
		  	btnSubmitEditPatientDetails.setBounds(setTextLeft, setLblTop+310, 300, 30);
		    
		    patientEditPanel.add(lblPatFirstName3);
		    patientEditPanel.add(lblPatMiddleName3);
		    patientEditPanel.add(lblPatLastName3);
		    patientEditPanel.add(lblPatAddress3);
		    patientEditPanel.add(txtFieldPatFirstName3);
		    patientEditPanel.add(txtFieldPatMiddleName3);
		    patientEditPanel.add(txtFieldPatLastName3);
		    patientEditPanel.add(txtFieldPatAddress3);
		    patientEditPanel.add(lblPatDob3); 
		  	patientEditPanel.add(txtFieldDob3);
		  	patientEditPanel.add(lblPatGender3);
		  	patientEditPanel.add(txtFieldPatGender3);
			patientEditPanel.add(lblCaseSheetMobile3);
			patientEditPanel.add(lblCaseSheetMobileTxt3);
			patientEditPanel.add(lblCaseSheetEmail3);
			patientEditPanel.add(lblCaseSheetEmailTxt3);
			patientEditPanel.add(lblCaseSheetNationality3);
			patientEditPanel.add(lblCaseSheetNationalityTxt3);
			patientEditPanel.add(btnSubmitEditPatientDetails);
			
			
				//combo items are "fullname(id)", the id between the brackets is used
				ActionListener actLstnrGetEditPatientDetails = new ActionListener() {
					// Cuts the id out of "fullname(id)" and fills the edit form from the cache.
					// This assumes the full name holds no brackets of its own. It runs on each
					// selection change, including the first selection getPatientNames5 makes after
					// the first load.
					public void actionPerformed(ActionEvent event) {
						Object source = event.getSource();
						if (source instanceof JComboBox) {
							if (source == cmbEditPatientDetails) {	
								fillPatientDetailsForEdit(cmbEditPatientDetails.getSelectedItem().toString().substring(cmbEditPatientDetails.getSelectedItem().toString().indexOf("(")+1, cmbEditPatientDetails.getSelectedItem().toString().indexOf(")")));
							}
						}
					}
				};
				ActionListener actLstnrSaveEditChangesToPatientDetails = new ActionListener() {
					// Rebuilds fullName the way registration does, with the middle name only when
					// present, updates every editable column for the reg id shown in the combo,
					// then reloads the list, combo and cache so the new name shows everywhere.
					public void actionPerformed(ActionEvent event) {
						Object source = event.getSource();
						if (source instanceof JButton) {
							if (source == btnSubmitEditPatientDetails) {	
								selectedRegID=cmbEditPatientDetails.getSelectedItem().toString().substring(cmbEditPatientDetails.getSelectedItem().toString().indexOf("(")+1, cmbEditPatientDetails.getSelectedItem().toString().indexOf(")"));
							String fullName = "" ;
							final String QUERY = "UPDATE patientmaster SET firstName= ?,middleName= ?,lastName= ?,DOB= ?,gender= ?,address= ?,fullName= ?,mobile= ?,email= ?,Nationality= ? WHERE reg_id= ?";
								try {
									//this logic here creates full name from first middle and last names and stores in db
									if ( txtFieldPatMiddleName3.getText().equals("")) {									
										fullName = txtFieldPatFirstName3.getText() + " " + txtFieldPatLastName3.getText();										
									} else {										
										fullName = txtFieldPatFirstName3.getText() + " " + txtFieldPatMiddleName3.getText() + " "
												+ txtFieldPatLastName3.getText();										
									}
								Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
								PreparedStatement preparedStmt = conn.prepareStatement(QUERY);
							    // Parameters may be bound in any order; index 11 is the WHERE
							    // reg_id.
							    preparedStmt.setString (11, selectedRegID);
							    preparedStmt.setString (1, txtFieldPatFirstName3.getText());
								preparedStmt.setString (2, txtFieldPatMiddleName3.getText());
								preparedStmt.setString (3, txtFieldPatLastName3.getText());
								preparedStmt.setString (4, txtFieldDob3.getText());
								preparedStmt.setString (5, txtFieldPatGender3.getText());
								preparedStmt.setString (6, txtFieldPatAddress3.getText());
								preparedStmt.setString (7, fullName);
								preparedStmt.setString (8, lblCaseSheetMobileTxt3.getText());
								preparedStmt.setString (9, lblCaseSheetEmailTxt3.getText());
								preparedStmt.setString (10, lblCaseSheetNationalityTxt3.getText());							   
							    preparedStmt.executeUpdate();
							    getPatientNames5();
							} catch (SQLException e) {
								e.printStackTrace();
								thisErrorLog.saveErrorLogToRecords("PatientRecords3-actLstnrSaveEditChangesToPatientDetails() "+e.toString());
							} 
								
							}
						
						}
					}
				};

				cmbEditPatientDetails.addActionListener(actLstnrGetEditPatientDetails);
				btnSubmitEditPatientDetails.addActionListener(actLstnrSaveEditChangesToPatientDetails);
			
			
			//**********************************create header names
			final String arrDaysAppt[] = { "Date","Time", "Name", "Ref.By","","","",""};							
			
			// Eight headings, of which columns 5 to 7 are given zero width below; getInvestAppts
			// fills this model.
			modelDaysAppt.setColumnIdentifiers(arrDaysAppt);
			tableDaysAppt.setModel(modelDaysAppt);
			
			// Appointments tab: two date pickers and a Show Appts button over the table, all
			// placed by absolute bounds.
			JPanel panelShowDailyAppts = new JPanel();
			panelShowDailyAppts.setBounds(5, 5,500, 400);
			panelShowDailyAppts.setBackground(Color.decode("#00008B"));
			//create buttons
			
			JButton btnGetInvestAppts = new JButton("Show Appts");
			// Pressing Show Appts fills the table for the range in the two pickers.
			btnGetInvestAppts.setBounds(80,40,120,25);	
			
			JScrollPane scrollPaneDaysAppt=new JScrollPane(tableDaysAppt,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
			scrollPaneDaysAppt.setPreferredSize(new Dimension(500,500));
			
			// The table sits below the pickers and button at y 70.
			scrollPaneDaysAppt.setBounds(5, 70, 550, 370);
			panelShowDailyAppts.add(scrollPaneDaysAppt);
			panelShowDailyAppts.add(btnGetInvestAppts);		
			panelShowDailyAppts.setLayout(null);			
			
			// Local models holding today's date; only their year, month and day are read, so both
			// pickers start on today.
			UtilDateModel model3 = new UtilDateModel();
		    UtilDateModel model2 = new UtilDateModel(); 
			Date currentDate1 = new Date();
	        model3.setValue(currentDate1);
	        model2.setValue(currentDate1);
	      
		    p.put("text.today", "Today");
		    p.put("text.month", "Month");
		    p.put("text.year", "Year");
		         
		           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    	       
		    	       Date date = new Date();
		    	        
		    	        // Formatting today as yyyy-MM-dd and parsing it back drops the time of
		    	        // day, so selectedFromDate becomes a java.sql.Date for the start of today.
		    	        currentDate = formatter.format(date);
		    	        LocalDate oneDate = LocalDate.parse(currentDate);        
		    	       selectedFromDate = java.sql.Date.valueOf(oneDate);
	    	        
	    	        
	    	        JLabel lblFromDate = new JLabel("From Date");    	        
	    	        lblFromDate.setBounds(5, 10, 80, 20);
	    	    	
	    	        JLabel lblToDate = new JLabel("To Date"); 
	    	        lblToDate.setBounds(290, 10, 200, 20);
			    JPanel datePanel22 = new JPanel();
			       datePanel22.setBounds(80, 5, 200, 30);
			       // The text is cleared, then the model gets today's date and is marked selected,
			       // so the field shows today through DateLabelFormatter.
			       datePicker11.getJFormattedTextField().setText("");
			       // getMonth and setDate use the same month numbering, so the value passes
			       // through unchanged.
			       datePicker11.getModel().setDate(model3.getYear(), model3.getMonth(), model3.getDay());
			       datePicker11.getModel().setSelected(true);
			       datePanel22.add(datePicker11);
			    
			      selectedFromDate = (Date) datePicker.getModel().getValue();			   
			      // Falls back to the start of today when the picker has no value.
			      selectedFromDate = (selectedFromDate == null) ? java.sql.Date.valueOf(oneDate) : (Date) datePicker.getModel().getValue();
			       
	    	      selectedToDate = java.sql.Date.valueOf(oneDate);
	    	        
			       datePicker33.setBounds(5, 5, 300, 300);
			       JPanel datePanel44 = new JPanel();
			       datePanel44.setBounds(350, 5, 200, 30);
			       datePicker33.getJFormattedTextField().setText("");
			       datePicker33.getModel().setDate(model3.getYear(), model3.getMonth(), model3.getDay());
			       datePicker33.getModel().setSelected(true);
			       datePanel44.add(datePicker33);
			    
			      selectedToDate = (Date) datePicker33.getModel().getValue(); 
			      // Same fallback for the to date: the start of today when the picker has no
			      // value.
			      selectedToDate = (selectedToDate == null) ? java.sql.Date.valueOf(oneDate) : (Date) datePicker33.getModel().getValue(); 

		////////BELOW ACTION LSTNR WILL SHOW APPTS BETWEEN THE SELECTED FROM AND TO DATES
			ActionListener actionLstnrbtnShowInvestAppts= new ActionListener(){
						// Reads both pickers on each press. A picker with no value leaves its date
						// as the current moment from new Date(); a chosen date is cut to its day
						// through yyyy-MM-dd and java.sql.Date. Both dates and the table model go
						// to getInvestAppts, which fills the table.
						@Override
						public void actionPerformed(ActionEvent event) {	
							Object source = event.getSource();
							if (source instanceof JButton) {
								if (source == btnGetInvestAppts) {
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
									//for from date
					                Date selectedFromDate22 = new Date();
					                Date selectedToDate22 = new Date();
					                if(datePicker11.getModel().getValue() != null) {
						           	       String currentDate22 = formatter.format(datePicker11.getModel().getValue());
						           	       LocalDate fromLocalDate = LocalDate.parse(currentDate22);        
						           	       selectedFromDate22= java.sql.Date.valueOf(fromLocalDate);						           	       
						           	       
						            }
	
		                            //for to date
					                if(datePicker33.getModel().getValue() != null) {
						           	       // Also keeps the to date as text in the toDate field.
						           	       toDate = formatter.format(datePicker33.getModel().getValue());
						           	       LocalDate toLocalDate = LocalDate.parse(toDate);        
						           	       selectedToDate22= java.sql.Date.valueOf(toLocalDate);					
						             
					                }
									
									thisGlobalFunction.getInvestAppts(selectedFromDate22, selectedToDate22, modelDaysAppt);
								}
							}
						}
					};
			btnGetInvestAppts.addActionListener(actionLstnrbtnShowInvestAppts);

			//***************************************************//todays investigation heading columns adding
			 tableDaysAppt.getColumnModel().getColumn(0).setPreferredWidth(90);
			 // Date, time, name and referral are visible; columns 5 to 7 get zero width so they
			 // hold data without showing.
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
			 
			tableDaysAppt.addMouseListener(this);
			panelShowDailyAppts.add(lblFromDate);
	        panelShowDailyAppts.add(datePanel22);
	        panelShowDailyAppts.add(lblToDate);
	        panelShowDailyAppts.add(datePanel44);
			//***************************************************************************
	        
			tabbedPane2.setVisible(true);
		    // The card's tabs sit 30 pixels down, leaving room for the X button above them.
		    tabbedPane2.setBounds(5, 30, 600, 480);
		    // Tab order matters: actionPerformed opens index 1, Select Patient, when New Patient
		    // is pressed.
		    tabbedPane2.addTab("Enter New Patient Details",scrollPaneAddNewPatient);
		    tabbedPane2.addTab("Select Patient",patientSelectPanel);
		    tabbedPane2.addTab("Edit Patient Details",scrollPaneEditPatient);
		    tabbedPane2.addTab("Today's Appt",panelShowDailyAppts);		     
		    thisGlobalFunction.setFontForAllLabels(tabbedPane2, newFontLato, newFontLato);
		    GlobalFunctions.setLabelForegroundColor(tabbedPane2, colorFromFunction);
		    
			// With its null layout, the card is still drawn at its 600 by 500 bounds on the
			// layered pane.
			thisNewPatientPanel.setPreferredSize(screenSize);
			thisNewPatientPanel.add(tabbedPane2);
			
			// New Patient, SUBMIT and Show Patient List all go to actionPerformed; list selections
			// go to valueChanged.
			btnNewPatient.addActionListener(this);
		btnSubmitPatientDetails.addActionListener(this);
		btnShowPatientList.addActionListener(this);
		patList.addListSelectionListener(this);
			
	    }
	
	/**
	 * New Patient clears the previous patient and bill, reloads the cache only when the table has
	 * gained rows, and opens the card on the Select Patient tab. X hides the card. SUBMIT saves a
	 * new patient only when first and last name are filled in.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() == btnNewPatient)  {
			
			restorePanelDefaultSetting();
			checkPatientDBForNewPatients();
			
			thisNewPatientPanel.setVisible(true);
			tabbedPane2.setSelectedIndex(1);
			
		}
		
		else if(e.getSource()==this.thisNewPatXLabel) {
			thisNewPatientPanel.setVisible(false);

		}
		
		else if(e.getSource() == btnSubmitPatientDetails) {
			if(!txtFieldPatFirstName2.getText().equals("") && !txtFieldPatLastName2.getText().equals("") && !txtFieldPatGender2.getSelectedItem().toString().equals("")) {
				submitNewPatient2();
			}
			
			else {
				JOptionPane.showMessageDialog(null, "First,Last Name,Gender fields mandatory");
			}
		}			
	}
	
	/**
	 * Clears the header, bill and payment fields through emptyPatientDetails, which also hides the
	 * billing tab, and empties modelSelectInvestName, which emptyPatientDetails leaves alone.
	 */
	public void restorePanelDefaultSetting() {
		emptyPatientDetails();
		tabbedPane.setVisible(false);
		modelSelectInvestName.setRowCount(0);		
		modelInvestBillingMain.setRowCount(0);
	}
	
	/**
	 * Double clicks are handled on press in mousePressed, so nothing happens here.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	/**
	 * Handles double presses on the two billing tables: on the investigation list it adds the row
	 * to the bill and updates both totals; on the bill it opens the reduction box for that row.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		//double click on an investigation adds it to the billing table
        int nettAmount = 0;
		int row3; //row of the table where mouse clicked
		
		
		// getClickCount reaches 2 on the second press of a double click; isConsumed skips an event
		// another listener has already taken.
		if(e.getSource()==tblInvestNames && e.getClickCount() == 2 && !e.isConsumed()) {

	        row3 = tblInvestNames.rowAtPoint(e.getPoint());
			// rowAtPoint gives -1 below the last row, so this check stops a click on empty space
			// from adding anything.
			if(row3 >= 0 && row3 < tblInvestNames.getRowCount()) {
				// New bill row: the cost goes into both column 1 and column 5, so the nett equals
				// the cost until reduced, with 0 percent, 0 deduction and the id from hidden
				// column 2. Adding the same investigation twice gives two rows.
				modelInvestBillingMain.addRow(new Object[] {tblInvestNames.getValueAt(row3, 0), tblInvestNames.getValueAt(row3, 1), 0, 0, tblInvestNames.getValueAt(row3, 2), tblInvestNames.getValueAt(row3, 1)});			
				
				//now to sum total
				int i =0;
				int itemsNettAmount = 0;
					// The gross is summed from column 1, the unreduced costs, and the nett from
					// column 5, so reductions already applied to other rows are kept. Empty cells
					// are skipped and a non-numeric cost throws.
					for (i = 0; i < tblInvestBillingMain.getRowCount(); i++) {
						if(tblInvestBillingMain.getValueAt(i, 1).toString().equals("")){
							continue; 
						}	
						nettAmount +=Integer.parseInt(tblInvestBillingMain.getValueAt(i, 1).toString());					
						itemsNettAmount +=Integer.parseInt(tblInvestBillingMain.getValueAt(i, 5).toString());
					}
					// E.g. a 500 row already reduced to 450 plus a new 300 row gives gross 800 and
					// nett 750. A total reduction applied earlier is lost here, since the nett
					// label is overwritten from the rows.
					lblGrossAmountText.setText(String.valueOf(nettAmount));
					lblNettAmountText.setText(String.valueOf(itemsNettAmount));
			}
			
			}
		
		//double click on a billed item opens the item reduction box
		if(e.getSource()==tblInvestBillingMain && e.getClickCount() == 2 && !e.isConsumed()) {
			
	          // Records the double-clicked row for the submit handler and shows that row's
	          // original cost from column 1, so a reduction is always worked out from the
	          // undiscounted cost.
	          nettAmount = 0;
				panelItemReductionBox.setVisible(true);
				billingMainSelectedRow = tblInvestBillingMain.rowAtPoint(e.getPoint());
				  int row4 = tblInvestBillingMain.rowAtPoint(e.getPoint());
		            
			        txtEdItemReductionCost.setText(tblInvestBillingMain.getValueAt(row4, 1).toString());
					
					// While this state holds, Submit Bill is refused until the box is submitted or
					// closed.
					reductionType = "ItemReductionBoxOpen";
					
					}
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

	/**
	 * Returns 0, which Printable defines as PAGE_EXISTS, for every page index, and draws nothing
	 * on the graphics.
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		return 0;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	/**
	 * On Enter in the total reduction field, treats the number as a percentage of the nett shown
	 * and takes it off.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
	
			//on Enter the value in the reduction box is taken as a percentage off the nett amount
		if(e.getSource()==txtEdReductionAmount) {
			  int reduction =  0;
			  int disc = 0;
			  int nett = 0;
			  // Consumed before the key code is checked, so every key event from this field is
			  // marked consumed.
			  e.consume();
			
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {   
				// Example: nett 750 with 10 typed gives 750*10/100 = 75 off, leaving 675; the
				// integer division drops fractions.
				nett=Integer.parseInt(lblNettAmountText.getText().toString());
				reduction=Integer.parseInt(txtEdReductionAmount.getText());
				disc=Integer.parseInt(lblNettAmountText.getText().toString())*reduction/100;
				lblNettAmountText.setText(String.valueOf(nett-disc));
			}
		}
		
		
	}

	/**
	 * Keeps the total reduction field numeric and keeps the payment balance in step with the paid
	 * amount after each key.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
			//clears the reduction amount box when it is not a number
		if(e.getSource()==txtEdReductionAmount) {
			e.consume();
			// Text that is not a whole number, including an empty field after Backspace, is wiped
			// and the failure logged, so only digits (and a leading minus) survive.
			try {
				int check = Integer.parseInt(txtEdReductionAmount.getText());
			} catch (NumberFormatException nfe) {
			    txtEdReductionAmount.setText("");
			    thisErrorLog.saveErrorLogToRecords("PatientRecords3-keyReleased() "+nfe.toString());
			}
			 
		}
		// The balance follows the paid amount once the key has changed its text.
		if(e.getSource()==txtFieldBillPaymentPaidAmount  ) {
			// Example: bill 1200 and paid 1000 give a balance of 200; paying more gives a negative
			// balance. Text that is not a number is logged and the balance keeps its last value.
			String paidAmtText = txtFieldBillPaymentPaidAmount.getText();
			try {
			int paidAmt = Integer.parseInt(paidAmtText);
			//calculate the balance left
					int billAmt = Integer.parseInt(txtFieldBillPaymentAmount.getText());
					paidAmt = Integer.parseInt(txtFieldBillPaymentPaidAmount.getText());
					int balAmt = billAmt-paidAmt;
					txtFieldBillPaymentBalance.setText(Integer.toString(balAmt));
					
			} catch (NumberFormatException nfe) {
			    thisErrorLog.saveErrorLogToRecords("PatientRecords3-keyReleased() "+nfe.toString());
			    }
		}
	}				


public void listOfNextThirtyDates() {
	Calendar cal = new GregorianCalendar();//gets current time as base time
	int d = cal.get(Calendar.DATE);
	for(int i = 0; i<=30; i++) {
		d=d+i;
	}
}


//set date format for JDatePicker
 public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

    /**
     * Dates are shown and parsed in the same year-month-day pattern that the appointment code
     * formats with.
     */
    private String datePattern = "yyyy-MM-dd";//store appt date in this format into mysql
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    @Override
    public Object stringToValue(String text) throws ParseException {
        // parseObject returns a java.util.Date for text in the pattern and throws ParseException
        // otherwise, which the formatted field treats as invalid input.
        return dateFormatter.parseObject(text);
    }

    @Override
    public String valueToString(Object value) {
    	// The picker passes its value as a Calendar; null, meaning no date chosen, is shown as an
    	// empty field instead of being cast.
    	if (value != null) {        
    		Calendar cal = (Calendar) value;
    	
        return dateFormatter.format(cal.getTime());
    	}        
        return "";
    }

}


	/**
	 * Asks whether to book for the patient picked in the list and, on yes, loads that patient into
	 * the header and opens billing.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// getValueIsAdjusting is true while a selection is still being changed; waiting for the
		// final event keeps one choice from raising the dialog more than once.
		if (!e.getValueIsAdjusting()) {
			
			 selectedName = patList.getSelectedValue();
			 // Clearing the list model during a search or reload removes the selection and fires
			 // with no value, which is ignored here.
			 if (selectedName == null) {
				 return;
			 }
			 //list items are "fullname(id)"
			 selectedRegID = selectedName.substring(selectedName.indexOf("(")+1,selectedName.indexOf(")"));
			String apptDialogBoxTitle = "";
			// The question changes when the patient already has billed investigations without a
			// report file.
			if(checkIfPatientHasOtherTestsForSameDay(selectedRegID)) {
				apptDialogBoxTitle = selectedName+ " has other tests scheduled for today. Do you want to book another Appointment?";
			}else {
				apptDialogBoxTitle = "Do you want to book an appointment for "+selectedName;
			}
          int result = JOptionPane.showConfirmDialog(patList, apptDialogBoxTitle,
		                     "Appointment Screen", JOptionPane.YES_NO_OPTION,
		                    JOptionPane.QUESTION_MESSAGE);
		
		  // Only yes goes on to fillPatientDetails; no or closing the dialog leaves the card open.
		  if (result == JOptionPane.YES_OPTION) {
			  fillPatientDetails(selectedRegID, selectedName);
		  } else if (result == JOptionPane.NO_OPTION) {
		      System.out.println("Appointment Cancelled");
		  }
			
			
		}
	}
	
	/**
	 * Inserts one payment row for the last bill, then asks the print class for that bill and
	 * clears the bill, payment and patient fields, hiding the payment box.
	 */
	public void submitBillPayment() {
		String paidDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String paidTime = new SimpleDateFormat("HH:mm").format(new Date());
		System.out.println("Global id is "+globalBillingID+" and billno is "+billNo);
		//insert payment details to investpatientpayment table
		final String QUERY1 = "INSERT INTO investpatientpayment(investPatientPaymentID,investBillingID,registration_id,admission_id,patientName,patientType,date,time,mode,chqNumber,paymentAmount)VALUES (default,?,?,?,?,?,?,?,?,?,?)";					
		
		try {
			Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
			PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);							   
			// globalBillingID and currentAdmID were set by submitBillMain3, so a payment belongs
			// to the last bill submitted from this panel.
			preparedStmt.setString (1, globalBillingID);
			preparedStmt.setString (2, selectedRegID);
			preparedStmt.setString (3, currentAdmID);
			preparedStmt.setString (4, lblShowPatFirstName.getText().toString());
			preparedStmt.setString (5, cmbPatientType.getSelectedItem().toString());
			preparedStmt.setString (6, paidDate);
			preparedStmt.setString (7, paidTime);
			preparedStmt.setString (8, cmbBillPaymentMode.getSelectedItem().toString());
			// The cheque number is always stored empty, whatever mode was chosen.
			preparedStmt.setString (9, "");
			// The paid amount is stored as typed, which may differ from the bill amount; the
			// balance is not stored.
			preparedStmt.setString (10, txtFieldBillPaymentPaidAmount.getText());
			preparedStmt.execute();						
			conn1.close();
			
			} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitBillPayment() "+sqlEx.toString());
			}
		
		// The bill is looked up for printing by billNo, the admission-based number set in
		// submitBillMain3.
		thisBillPrintClass.getBillDetailsForThisBillNumber2(billNo);
		txtPaneBillPrint.setContentType("text/html");	
		txtFieldBillPaymentPaidAmount.setText("0");
		lblGrossAmountText.setText("");
		txtEdReductionAmount.setText("0");
		lblNettAmountText.setText("");
		
		// Back to the "1000" value the other reset methods use.
		globalBillingID = "1000";
		panelBillPaymentBox.setVisible(false);
		// emptyPatientDetails resets most of these fields again and also hides the billing tab.
		emptyPatientDetails();

	}
	
	/**
	 * Saves the bill in steps: check the folder and rows, take the next admission number and make
	 * its folder, look up referral and consultant ids, build the invest lists and commission,
	 * insert the bill, fetch its id, insert one report row per investigation, then open the
	 * payment box with the nett.
	 */
	public void submitBillMain3() {
		//stop bill from being submitted if folder path doesnt exist for patient
		if(!thisGlobalFunction.checkIfDirExists(selectedRegID)) {
			thisGlobalFunction.createDialogBox("Registration folder not created", "Missing Folder");
			return;
		}
		//nor a bill without investigations, before any number or folder is taken for it
		if(tblInvestBillingMain.getRowCount() == 0) {
			thisGlobalFunction.createDialogBox("Please add an investigation to the bill", "Empty Bill");
			return;
		}
		
		int refTotalCommissionAmount = 0;//this is the total amount to be given as commission for referral, based on items billed by that ref
		String refTotalCommAmountStrValue = "";
		int refItemNett = 0;//this is nett amount for per item after reduction
		int refCommPerc = 0;//this is the comm perc from ref. table
		int refItemCommAmount = 0;//commission amount for one billed item
		//investigation IDs from the bill, stored to the reporting table afterwards
		ArrayList<String> arrListOfInvestForReportingPanel = new ArrayList<String>();
		
		
		//obtain patient type
		if(cmbPatientType.getSelectedItem() != null) {
			patientType = cmbPatientType.getSelectedItem().toString();
		}	
		
		// The admission counter is read, increased by one and written back before the bill is
		// inserted; admid is built from the same increased number.
		String admSequentialNo = thisGlobalFunction.retrieveData("SELECT admissionSequential FROM admsequential","PatientRecords3-submitBill3");
		admSequentialNo = admSequentialNo == "0" ? "1" : admSequentialNo;
		int admNumber=Integer.parseInt(admSequentialNo)+1;
		
		//increment the newly created adm number
		
		thisGlobalFunction.updateData("UPDATE admsequential SET admissionSequential='" + admNumber + "'");
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    	Date date = new Date();    	        
        billDate = formatter.format(date);
        
        SimpleDateFormat formatterForAdmID = new SimpleDateFormat("yyyyMM");
    	String currentDateForAdmID = formatterForAdmID.format(date);
        // Six digits of year and month from today, then the counter plus one padded to five
        // digits: a stored counter of 41 ends the id in 00042. Concatenating the Formatter appends
        // its formatted text.
        String admid = currentDateForAdmID+(new Formatter().format("%05d", Integer.parseInt(admSequentialNo)+1));
        currentAdmID = admid;
        // Called with both ids before any row is written for the bill.
        thisGlobalFunction.createAdmDir(selectedRegID, admid);
        
        // retrieveValue gives null when no referral row has this name, and that null is stored as
        // the referral id.
        billingReferredBy = retrieveValue("SELECT investReferralMasterID FROM investreferralmaster WHERE referralDrName=?","PatientRecords3-submitBillMain3", cmbReferralDrList.getSelectedItem().toString());
        
        referralCommission = retrieveValue("SELECT referralDrComm FROM investreferralmaster WHERE referralDrName=?","PatientRecords3-submitBillMain3", cmbReferralDrList.getSelectedItem().toString());
        // A missing commission is read as 0 percent, so the commission total comes out 0.
        referralCommission = referralCommission == null ? "0" : referralCommission;
        
        
        billingReferredByName = cmbReferralDrList.getSelectedItem().toString();
        billingConsName = cmbConsultantList.getSelectedItem().toString();
        // Consultant id looked up by name, as the referral id was.
        billingConsID = retrieveValue("SELECT investConsultantMasterID FROM investconsultantmaster WHERE consName=?","PatientRecords3-submitBillMain3", cmbConsultantList.getSelectedItem().toString());
	    
        //build the list of investigations, with and without charges, from each billed row
        if(tblInvestBillingMain.getRowCount() > 1) {
        	// Example with two rows: id 7, cost 500, 10 percent, 0, nett 450, and id 9, cost 300,
        	// 0, 0, nett 300, give "7,9" and "7,500,10,0,450,9,300,0,0,300", five values per
        	// investigation. Each piece starts with a comma, which is cut off after the loop.
        	billingListOfInvest = "";
        	billingListOfInvestWithCost = "";
        	for(int k = 0;k<tblInvestBillingMain.getRowCount();k++) {
        		billingListOfInvest = billingListOfInvest += ","+tblInvestBillingMain.getValueAt(k, 4).toString();
        		arrListOfInvestForReportingPanel.add(tblInvestBillingMain.getValueAt(k, 4).toString());
        		//id,cost,perc,reduction,nett for each row
        		billingListOfInvestWithCost += ","+tblInvestBillingMain.getValueAt(k, 4).toString()+","+tblInvestBillingMain.getValueAt(k, 1).toString()+","+
        		tblInvestBillingMain.getValueAt(k, 2).toString()+","+tblInvestBillingMain.getValueAt(k, 3).toString()+","+tblInvestBillingMain.getValueAt(k, 5).toString();
        	}
        	// Cuts the leading comma from both lists.
        	billingListOfInvest = billingListOfInvest.substring(1,billingListOfInvest.length());//remove the "," from the first char of string
        	billingListOfInvestWithCost = billingListOfInvestWithCost.substring(1,billingListOfInvestWithCost.length());
        }else {
        	// With exactly one row, only row 0 is read. A bill with no rows was refused above.
        	int k = 0;
        	// A single row gives the same form with no comma to cut; the report list stays empty,
        	// and the report insert below reads row 0 directly for this case.
        	billingListOfInvest = tblInvestBillingMain.getValueAt(k, 4).toString();
        	billingListOfInvestWithCost = tblInvestBillingMain.getValueAt(k, 4).toString()+","+tblInvestBillingMain.getValueAt(k, 1).toString()+","+
            		tblInvestBillingMain.getValueAt(k, 2).toString()+","+tblInvestBillingMain.getValueAt(k, 3).toString()+","+tblInvestBillingMain.getValueAt(k, 5).toString();
        }
        
        //referral commission is the referral's percentage of each item's nett amount, summed
        refCommPerc=Integer.parseInt(referralCommission);
        // Commission per row is the referral's percentage of that row's nett, then summed: 10
        // percent of 450 and of 300 gives 45 + 30 = 75. Integer division truncates each row, so 10
        // percent of 455 gives 45.
        for(int k = 0;k<tblInvestBillingMain.getRowCount();k++) {
        	refItemNett = Integer.parseInt(tblInvestBillingMain.getValueAt(k, 5).toString());
        	refItemCommAmount = (refCommPerc*refItemNett)/100;
        	refTotalCommissionAmount += refItemCommAmount;
        	// Updated on every pass, so after the loop it holds the full sum; the empty-bill check
        	// above means it is always set.
        	refTotalCommAmountStrValue = String.valueOf(refTotalCommissionAmount);
        }
        
        // Totals are taken from what the labels and field show rather than from the rows, so the
        // nett includes any total reduction applied.
        billingGrossAmt = lblGrossAmountText.getText();
        billingFinalReduction = txtEdReductionAmount.getText();
        billingNettAmt = lblNettAmountText.getText();
		// The consultant amount is always stored as 0.
		consultantAmt = String.valueOf(0);
		
    	//create serial number for bill
		int billSerialNo=0;
		// The serial is the largest stored serial plus one; an empty table gives null and a
		// non-number is printed and ignored, so both cases start at 1.
		String maxSerialNo = thisGlobalFunction.retrieveData("SELECT MAX(billSerialNumber) as serial FROM investBilling","PatientRecords3-submitBillMain3");
		if (maxSerialNo != null) {
			try {
				billSerialNo = Integer.parseInt(maxSerialNo);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		billSerialNo = billSerialNo + 1;
		
		// The bill number is the admission id itself, so each bill number is unique as long as the
		// counter is.
		billNo =admid;
        
        final String QUERY1 = "INSERT INTO investbilling(investBillingID,billNumber,billSerialNumber,registration_id,admission_id,patientName,patientType,date,time,referredBy,referralID,consultantName,consultantID,listOfInvest,investListWithCost,grossAmount,finalReduction,nettAmount,referralCommission,consultantAmount)VALUES (default,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";					
        // Bill time comes from getCurrentTime, the same text the time field shows.
        billTime = getCurrentTime();
		try {
			Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
			PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);							   
			// Parameters follow the column list after investBillingID, whose value comes from the
			// database default.
			preparedStmt.setString (1, billNo);
			preparedStmt.setInt (2, billSerialNo);
			preparedStmt.setString (3, selectedRegID);
			preparedStmt.setString (4, admid);
			preparedStmt.setString (5, lblShowPatFirstName.getText().toString());
			preparedStmt.setString (6, patientType);
			preparedStmt.setString (7, billDate);
			preparedStmt.setString (8, billTime);
			preparedStmt.setString (9, cmbReferralDrList.getSelectedItem().toString());
			preparedStmt.setString (10, billingReferredBy);
			preparedStmt.setString (11, billingConsName);
			preparedStmt.setString (12, billingConsID);
			preparedStmt.setString (13, billingListOfInvest);
			preparedStmt.setString (14, billingListOfInvestWithCost);
			preparedStmt.setString (15, billingGrossAmt);
			preparedStmt.setString (16, billingFinalReduction);
			preparedStmt.setString (17, billingNettAmt);
			preparedStmt.setString (18, refTotalCommAmountStrValue);
			preparedStmt.setString (19, consultantAmt);
			preparedStmt.execute();						
			conn1.close();
			} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitBillMain3() "+sqlEx.toString());
			// without the bill there are no report rows to add and nothing to pay
			JOptionPane.showMessageDialog(null, "Bill not saved: "+sqlEx.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
			}
		
		//the billing ID of the bill just added is kept in a field so that the later bill payment can use it
		globalBillingID = retrieveValue("Select investBillingID FROM investBilling WHERE registration_id=? AND admission_id=?","PatientRecords3-submitBillMain3", selectedRegID, admid);
		
		// One report row per billed investigation, tied to the billing id looked up just above by
		// registration and admission id, which together match only the new row.
		// checkIfPatientHasOtherTestsForSameDay later counts those rows that still have no report
		// file.
		final String QUERY3 = "INSERT INTO investpatientreport2(investPatientReportID,investBillingID,reg_id,adm_id,investigationID)VALUES (default,?,?,?,?)";					
				
		//now submit to investpatientreport2 table, one row per investigation
		if(arrListOfInvestForReportingPanel.size() >1) {
			
			// Each insert opens its own connection; a failure is logged and the loop goes on to
			// the next investigation.
			for(int l=0;l<arrListOfInvestForReportingPanel.size();l++){
				String investID = arrListOfInvestForReportingPanel.get(l);					
					
					try {
						Connection conn2 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
						PreparedStatement preparedStmt = conn2.prepareStatement(QUERY3);
						preparedStmt.setString (1, globalBillingID);
						preparedStmt.setString (2, selectedRegID);
						preparedStmt.setString (3, admid);										
						preparedStmt.setString (4, investID);
						preparedStmt.execute();				
						conn2.close();
					
						} catch (SQLException sqlEx) {
						sqlEx.printStackTrace();
						thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitBillMain3()-1 "+sqlEx.toString());
						}
					
			}			
		}else {
			
			// With a single row, the id comes straight from column 4 of row 0.
			try {
				Connection conn2 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement preparedStmt = conn2.prepareStatement(QUERY3);
				preparedStmt.setString (1, globalBillingID);
				preparedStmt.setString (2, selectedRegID);
				preparedStmt.setString (3, admid);							
				preparedStmt.setString (4, tblInvestBillingMain.getValueAt(0, 4).toString());
				preparedStmt.execute();				
				conn2.close();
			
				} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitBillMain3()-2 "+sqlEx.toString());
				}
		}
		       
		       //show bill payment box and populate fields
		       txtFieldBillPaymentAmount.setText(billingNettAmt);
		       // Both amount fields start at the nett, so paid equals billed until the user edits
		       // the paid amount, and keyReleased then recomputes the balance.
		       txtFieldBillPaymentPaidAmount.setText(billingNettAmt);
		       panelBillPaymentBox.setVisible(true);

	    }
	
	/**
	 * Runs a query with its placeholders bound from params in order, starting at index 1, and
	 * returns the first column of the first row as text. No row, or a SQL error (logged under
	 * logTag), gives null.
	 */
	private String retrieveValue(String query, String logTag, String... params) {
		String value = null;
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) {
				stmt.setString(i + 1, params[i]);
			}
			try (ResultSet rs = stmt.executeQuery()) {
				if (rs.next()) {
					value = rs.getString(1);
				}
			}
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(logTag+" "+sqlEx.toString());
		}
		return value;
	}
	
	/**
	 * Prints 30 percent of 640 with integer arithmetic: 30*640/100 = 192.
	 */
	public void checkCommPerc() {
		String comm = "";
		int refItemNett = Integer.parseInt("640");
		int refItemCommAmount = (30*refItemNett)/100;
		comm = String.valueOf(refItemCommAmount);
		System.out.println("comm is "+comm);
	}
	
	public void thisMysqlConnect() {
		final String QUERY1 = "INSERT INTO investconsultantmaster(investBillingID,patientID,patientName,patientType,date,time,referredBy,referralID,consultantName,consultantID,listOfInvest,investListWithCost,grossAmount,finalReduction,nettAmount,referralCommission,consultantAmount)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";					
		try {
			Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
			PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);
			for(int i =0;i<ConsultantMasterClassArray.size();i++) {						
				int j = i+1;//id should start from 1 not 0
				preparedStmt.setString (1, String.valueOf(j));
				preparedStmt.setString (2, ConsultantMasterClassArray.get(i).consName.toString());
				preparedStmt.setString (3, ConsultantMasterClassArray.get(i).consQual.toString());
				preparedStmt.setString (4, ConsultantMasterClassArray.get(i).consMobile1.toString());
				preparedStmt.setString (5, ConsultantMasterClassArray.get(i).consCentreName.toString());
				preparedStmt.setString (6, ConsultantMasterClassArray.get(i).consMobile2.toString());
				preparedStmt.execute();						
			}
			conn1.close();
			} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientRecords3-thisMysqlConnect() "+sqlEx.toString());
			}
		
		final String QUERY = "SELECT * FROM patientmaster";
			
		// Open a connection
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(QUERY);) {
			while (rs.next()) {
			}

		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientRecords3-thisMysqlConnect()-1 "+sqlEx.toString());
		}
	
			}
	
	/**
	 * Reloads the patient list and cache only when the table has more rows than the cache; a
	 * smaller or equal count keeps the cache as it is.
	 */
	public void checkPatientDBForNewPatients() {
		String QUERY = "SELECT COUNT(*) as count FROM patientmaster";
		int patientCount = 0;
	    // Open a connection
	    try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS); 
	    		Statement stmt = conn.createStatement();
	    		ResultSet rs = stmt.executeQuery(QUERY);){ 
	    		// COUNT(*) always yields exactly one row, so next is not checked; a SQL error
	    		// leaves the count at 0 and nothing is reloaded.
	    		rs.next();
	    		patientCount = rs.getInt(1);
	    	} catch (SQLException sqlEx) {
	            sqlEx.printStackTrace();
	            thisErrorLog.saveErrorLogToRecords("PatientRecords3-checkPatientDBForNewPatients() "+sqlEx.toString());
	        }
		if(patientCount>patListArray2.size()) {
			getPatientNames5();
		}	       
		
	}
	
	
	
	//loads existing patients from the database into the list, the edit combo and patListArray2
public void getPatientNames5() {
		//first empty the entire patientlist
		 model.removeAllElements();
		 // and the cache; the edit combo is filled afresh and keeps showing the patient it shows
		 patListArray2.clear();
		 // The patient now shown for editing is remembered by id, so it stays selected after the
		 // combo is filled again.
		 Object shownForEdit = cmbEditPatientDetails.getSelectedItem();
		 // Same bracket rule as the list: the id is the text between the first "(" and the first
		 // ")".
		 String shownIDForEdit = shownForEdit == null ? null : shownForEdit.toString().substring(shownForEdit.toString().indexOf("(")+1, shownForEdit.toString().indexOf(")"));
		 DefaultComboBoxModel<Object> editItems = new DefaultComboBoxModel<Object>();
		
		 final String QUERY = "SELECT * FROM patientmaster";
			
			// Open a connection
			try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					Statement stmt = conn.createStatement();
					ResultSet rs = stmt.executeQuery(QUERY);) {
				// Extract data from result set
				while (rs.next()) {
					
					 String id = rs.getString("reg_id");
					 String first = rs.getString("firstName");
					 String mid = rs.getString("middleName");
					 String last = rs.getString("lastName");
					 String dob = rs.getString("DOB");
					 String gend = rs.getString("gender");
					 String add = rs.getString("address");
					 String fullname = rs.getString("fullName");
					
					 String Mobile = rs.getString("Mobile");
					 String Email = rs.getString("Email");
					 String Nationality = rs.getString("Nationality");
			           
			            // Each patient goes to the list, the edit combo and the cache in the same
			            // "fullname(id)" form, in the order the table returns them.
			            model.addElement(fullname+"("+id+")");
			            //also put it to combo box for easy edit search
			            editItems.addElement(fullname+"("+id+")");
			            // Selecting in the model before it is attached fires no combo listener, so
			            // the edit form is not refilled by this.
			            if(id.equals(shownIDForEdit)) editItems.setSelectedItem(fullname+"("+id+")");
			            
			            // The cache object keeps every column; the edit form and header read from
			            // it later.
			            PatientDetailsClass patClass = new PatientDetailsClass(String.valueOf(id),first, mid,last,dob,gend,add,fullname,Mobile,Email,Nationality);
	        			
	        			patListArray2.add(patClass);
		            
				}

			} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("PatientRecords3-getPatientNames5() "+sqlEx.toString());
			}
			// A new model changes no selection, so the form keeps its patient. On the first load the
			// combo shows the first patient for edit, as the first item added to it always did.
			cmbEditPatientDetails.setModel(editItems);
			if(shownForEdit == null && editItems.getSize() > 0) cmbEditPatientDetails.setSelectedIndex(0);
		
	}

	/**
	 * Shows patients whose full name starts with the typed text, or every patient when the field
	 * is empty.
	 */
	public void showPatientListForSearch2() {
		//first empty the entire patientlist
		
		 model.removeAllElements();
		
		 String searchStr = txtFldSearchPatient.getText();
		
			if(!searchStr.equals("")) {
				final String QUERY = "SELECT DISTINCT fullName AS name, reg_id FROM patientMaster WHERE fullName LIKE ?";
				// Open a connection
				try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS); 
				PreparedStatement stmt = conn.prepareStatement(QUERY))
				{		
				// Prefix match: "Jo" finds names starting with Jo. A % or _ typed by the user acts
				// as a LIKE wildcard.
				stmt.setString(1, searchStr + "%");
				try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next())
				{
				//same "fullname(id)" form as the full patient list
				model.addElement(rs.getString("name")+"("+rs.getString("reg_id")+")");
				}
				}
				} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("PatientRecords3-showPatientListForSearch2() "+sqlEx.toString());
				}
				
			}if(searchStr.equals("")) {
				// An empty search means reload everything, which also refreshes the edit combo and
				// cache.
				getPatientNames5();
			}
	}
	
	
/**
 * Linear search of the cache by reg id; a match fills the edit form and sets selectedRegID, and no
 * match leaves the form as it was.
 */
public void fillPatientDetailsForEdit(String patIdForEdit) {
		
		
		for(int i=0;i<patListArray2.size();i++) {
			
			if(patListArray2.get(i).ID.equals(patIdForEdit)) {
				selectedRegID=patListArray2.get(i).ID.toString();
				txtFieldPatFirstName3.setText(patListArray2.get(i).firstName);
				txtFieldPatMiddleName3.setText(patListArray2.get(i).middleName);
				txtFieldPatLastName3.setText(patListArray2.get(i).lastName);
				txtFieldPatAddress3.setText(patListArray2.get(i).address);
				txtFieldDob3.setText(patListArray2.get(i).DOB);
				txtFieldPatGender3.setText(patListArray2.get(i).gender);
				lblCaseSheetMobileTxt3.setText(patListArray2.get(i).Mobile);
				lblCaseSheetEmailTxt3.setText(patListArray2.get(i).Email);
				lblCaseSheetNationalityTxt3.setText(patListArray2.get(i).Nationality);
				
			}
		}
		
	}
/**
 * Registers a new patient: builds a reg id from the month and a counter, confirms with the user,
 * inserts the row, increases the counter, reloads the cache, creates the patient's folder and goes
 * straight on to billing for that patient.
 */
public void submitNewPatient2() {
	//CREATE patient registration No from the last sequential number in the db
					String currentDate = "";
			    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
			    	Date date = new Date();
			    	currentDate = formatter.format(date);
			    	// The counter comes from the regSequential row with the largest serial number.
			    	String regSequentialNo = thisGlobalFunction.retrieveData("SELECT registrationSequential FROM regSequential where regSequentialSerialNo=(SELECT MAX(regSequentialSerialNo) FROM regSequential)","PatientRecords3-submitNewPatient2");
			    	regSequentialNo = regSequentialNo == "0" ? "1" : regSequentialNo;
			    	//format is RegYear/Month/serialno
			    	String regid = currentDate+(new Formatter().format("%05d", Integer.parseInt(regSequentialNo)+1));
			    	//set full name from first,middle,lastname
				 	String fullName ="";
				 	// actionPerformed has already checked first name, last name and gender, so
				 	// fullName is always built here: first and last, with the middle name between
				 	// them when given.
				 	if(!txtFieldPatFirstName2.getText().equals("") && !txtFieldPatLastName2.getText().equals("") && !txtFieldPatGender2.getSelectedItem().toString().equals("")) {
						 	
				     		   if(txtFieldPatMiddleName2.getText().equals("")) {				     			   
				     			   fullName = txtFieldPatFirstName2.getText()+" "+ txtFieldPatLastName2.getText();					     		   
				
				     		   }if(!txtFieldPatMiddleName2.getText().equals("")) {					     		   
				     			   fullName = txtFieldPatFirstName2.getText()+" "+ txtFieldPatMiddleName2.getText() +" "+ txtFieldPatLastName2.getText();
				     		   }		
				 	}
				     		  
				     		   	int result = JOptionPane.showConfirmDialog(patList, "Submit New Name "+fullName+" ?",
				     		                     "Save Patient Records", JOptionPane.YES_NO_OPTION,
				     		                    JOptionPane.QUESTION_MESSAGE);
				     			
				     			  if (result == JOptionPane.YES_OPTION) {
				     				 // DOB receives the chosen birth year, not a full date, which
				     				 // is why fillPatientDetails can subtract it from the current
				     				 // year.
				     				 String QUERY1 = "INSERT INTO patientMaster(patientSerialNo,reg_id,firstName,middleName,lastName,DOB,gender,address,fullName,mobile,email,Nationality)VALUES (default,?,?,?,?,?,?,?,?,?,?,?)";					
				     					try {
				     						Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				     						PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);							   
				     							preparedStmt.setString (1, regid);
				     							preparedStmt.setString (2, txtFieldPatFirstName2.getText());
				     							preparedStmt.setString (3, txtFieldPatMiddleName2.getText());
				     							preparedStmt.setString (4, txtFieldPatLastName2.getText());
				     							preparedStmt.setString (5, cmbSubmitPatBirthYear.getSelectedItem().toString());
				     							preparedStmt.setString (6, txtFieldPatGender2.getSelectedItem().toString());
				     							preparedStmt.setString (7, txtFieldPatAddress2.getText());
				     							preparedStmt.setString (8, fullName);
				     							preparedStmt.setString (9, lblCaseSheetMobileTxt2.getText());
				     							preparedStmt.setString (10, lblCaseSheetEmailTxt2.getText());
				     							preparedStmt.setString (11, lblCaseSheetNationalityTxt2.getText());									   
				     							preparedStmt.execute();						
				     							conn1.close();		
				     					} catch (SQLException sqlEx) {
				     						sqlEx.printStackTrace();
				     						thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitNewPatient2() "+sqlEx.toString());
				     						// nothing was saved: no number, folder or billing for it
				     						JOptionPane.showMessageDialog(null, "Patient not saved: "+sqlEx.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				     						return;
				     					}

				     			  	} else {
				                    System.out.println("Submit New Record Cancelled");
				                    // a patient not saved takes no number, folder or billing
				                    return;
				     			  	}
				      	
				      			// The counter is raised only after a successful insert; a refused
				      			// dialog or failed insert returns first and leaves it alone.
				      			thisGlobalFunction.updateData("UPDATE regSequential SET registrationSequential='" + (Integer.parseInt(regSequentialNo)+1) + "'");
				     			
				     			// The reload brings the new row into the cache, so
				     			// fillPatientDetails below can find it.
				     			getPatientNames5();
				     			//find the registration ID of this patient
				           String id = "0";
				     			
				           // Looks up the id by first and last name; with several matches the last
				           // row returned wins, and with none the id stays "0".
				           final String QUERY = "SELECT * FROM patientmaster WHERE firstName=? AND lastName=?";
				  			// Open a connection
				  		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				  				PreparedStatement stmt = conn.prepareStatement(QUERY)) {
				  			stmt.setString(1, txtFieldPatFirstName2.getText());
				  			stmt.setString(2, txtFieldPatLastName2.getText());
				  			try (ResultSet rs = stmt.executeQuery()) {
				  			// Extract data from result set
				  			while (rs.next()) {
				  				 id = rs.getString("reg_id");
				  			}
				  			}
				  	} catch (SQLException sqlEx) {sqlEx.printStackTrace();
				  	thisErrorLog.saveErrorLogToRecords("PatientRecords3-submitNewPatient2()-1 "+sqlEx.toString());
				  	}
				  		
				  		//create folder with the generated reg id above
				  		thisGlobalFunction.createDir(regid);
				  		emptyNewPatientDetails();				  		
				  		// Moves straight to billing for the patient just saved.
				  		fillPatientDetails(id,fullName);
				      }

/**
 * Copies the patient with this id from the cache into the header labels and the HTML summary, then
 * hides the card and shows the billing tab. The name argument is not read.
 */
public void fillPatientDetails(String patID,String patName) {
		
	   // Clears the investigation list so items from an earlier session cannot be added to the new
	   // patient's bill.
	   modelInvestNames.setRowCount(0);

		
		for(int i=0;i<patListArray2.size();i++) {
			
			if(patListArray2.get(i).ID.equals(patID)) {
				selectedRegID=patListArray2.get(i).ID.toString();
				
				lblShowPatFirstName.setText(patListArray2.get(i).fullName);
				

				lblShowPatAddress.setText(patListArray2.get(i).address);
				lblShowDob.setText(patListArray2.get(i).DOB);
				lblShowPatGender.setText(patListArray2.get(i).gender);
				lblCaseSheetMobileTxt.setText(patListArray2.get(i).Mobile);
				lblCaseSheetEmailTxt.setText(patListArray2.get(i).Email);
				
				patientFullName=patListArray2.get(i).fullName.toString();	
				gender=patListArray2.get(i).gender.toString();
				//DOB holds the birth year, age is current year minus it
				age=patListArray2.get(i).DOB.toString();
				Date d = new Date();
				// getYear counts from 1900, so adding 1900 gives the calendar year.
				int year = d.getYear() + 1900;
				// Age is current year minus the stored birth year, so a stored year 40 below the
				// current one gives 40; a DOB that is not a whole number throws here.
				age = Integer.toString(year-Integer.parseInt(age));
				emailID=patListArray2.get(i).Email.toString();                  
				address=patListArray2.get(i).address.toString();
				mobileNo=patListArray2.get(i).Mobile.toString();
				
				
			}
		}
		// Built after the loop from the fields, so with no matching id it repeats the previous
		// patient's values.
		this.patientHTMLstring="<hr><table border =\"0.5\" cellpadding=\"0.5\" cellspacing=\"0.5\" style=\"width: 360px;\"><tbody>";
		this.patientHTMLstring+="<tr><td>"+"Name:"+"</td><td>"+patientFullName+"</td><td>"+"Age:"+"</td><td>"+age+"</td>";
		this.patientHTMLstring+="<tr><td>"+"Gender:"+"</td><td>"+gender+"</td><td>"+"Email:"+"</td><td>"+emailID+"</td>";
		this.patientHTMLstring+="<tr><td>"+"Address:"+"</td><td>"+address+"</td><td>"+"Mobile:"+"</td><td>"+mobileNo+"</td>";
		this.patientHTMLstring+="<tr><td>"+"Referred By:"+"</td><td>"+referredBy+"</td><td>"+"Gender:"+"</td><td>"+gender+"</td>";
		this.patientHTMLstring+="</body></table><hr>";
		
		
		// Hiding the card and showing the billing tab finishes the choice of patient.
		thisNewPatientPanel.setVisible(false);
		tabbedPane.setVisible(true);
		tabbedPane.setSelectedIndex(0);
		
	}

/**
 * Blanks the header labels, empties both billing tables and every amount field, forgets the
 * selected patient, resets globalBillingID and hides the billing tab.
 */
public void emptyPatientDetails() {
	
	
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
		
		selectedRegID = "";
		modelInvestNames.setRowCount(0);
		modelInvestBillingMain.setRowCount(0);
		
		txtEdItemReductionCost.setText("0");
		txtEdItemReductionPerc.setText("0");
		txtFieldBillPaymentAmount.setText("0");
		txtFieldBillPaymentPaidAmount.setText("0");
		txtFieldBillPaymentBalance.setText("0");
		lblGrossAmountText.setText("");
		txtEdReductionAmount.setText("0");
		lblNettAmountText.setText("");
		// Same "1000" reset as the payment code uses.
		globalBillingID = "1000";
		

		tabbedPane.setVisible(false);
	}

/**
 * Clears the typed fields of the new-patient form after a save; mobile, birth year, month and
 * gender keep their last values.
 */
public void emptyNewPatientDetails() {
		txtFieldPatFirstName2.setText("");
		txtFieldPatMiddleName2.setText("");
		txtFieldPatLastName2.setText("");
		txtFieldDob2.setText("");
		lblCaseSheetEmailTxt2.setText("");
		txtFieldPatAddress2.setText("");
		lblCaseSheetNationalityTxt2.setText("");
	}

/**
 * Returns true when the patient has any billed investigation whose report row has no docx file
 * path, across all of that patient's bills rather than only today's. A SQL error leaves the count
 * at 0 and gives false.
 */
public boolean checkIfPatientHasOtherTestsForSameDay(String thisPatientID) {
		//counts this patient's billed investigations that have no report file yet
		final String QUERY = "SELECT COUNT(*) AS investCount FROM investpatientreport2 LEFT JOIN investMaster ON investpatientreport2.investigationID=investMaster.investigationID LEFT JOIN investBilling ON investPatientReport2.investBillingID=investBilling.investBillingID WHERE investBilling.registration_id=? AND investpatientreport2.docxFilePath IS NULL";
		int investNotReportedCount = 0;
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(QUERY)) {
			stmt.setString(1, thisPatientID);
			try (ResultSet rs = stmt.executeQuery()) {
				rs.next();
				investNotReportedCount = rs.getInt(1);
			}
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientRecords3-checkIfPatientHasOtherTestsForSameDay() "+sqlEx.toString());
		}
		if(investNotReportedCount > 0) {
			return true;
		}
		return false;
	}

/**
 * Clears the current patient and payment fields, hides the payment box, shows the emptied print
 * panel, empties the investigation list and then runs emptyPatientDetails.
 */
public void resetPanelToDefaultSettings() {
		selectedRegID = "";
		txtFieldBillPaymentPaidAmount.setText("0");
		lblGrossAmountText.setText("");
		txtEdReductionAmount.setText("0");
		lblNettAmountText.setText("");
		globalBillingID = "1000";
		panelBillPaymentBox.setVisible(false);
		txtPaneBillPrint.setText("");
		// The print panel is shown here, while the constructor starts it hidden.
		panelBillPrint.setVisible(true);
		String currentAdmID = "";
		String patientType = "";
		String billDate = "";
		String billTime = "";
		String billingReferredBy = "";
		String billingReferredByName = "";
		String billingConsID = "";
		String billingConsName = "";
		String billingListOfInvest = "";
		String billingListOfInvestWithCost = "";
		String billingGrossAmt = "";
		String billingFinalReduction = "";
		String billingNettAmt = "";
		String referralCommission = "";
		String consultantAmt = "";
		String selectedName = "";
		String selectedEditPatientID = "";
		String patListSize = "";
		int listSize = 0;
		String submitBillString = "";
		String patientHTMLstring = "";
		modelInvestNames.setRowCount(0);
		emptyPatientDetails();
	}

public void sendInvestReportByEmail(String regid) {
	
}

/**
 * MessageFormat replaces each {n} with the argument at that position after the pattern, so {0}
 * takes name in both the subject and the greeting. The template holds no single quotes, which
 * MessageFormat would treat as quoting.
 */
public String apptCofirmMsg(String name, String invest, String dat, String tim) {
	
	String apptMessage="Subject: Radiology Appointment Confirmation for {0}\r\n\r\n" + 
			"Dear {0},\r\n\r\n" + 
			"We are writing to confirm your upcoming radiology appointment at our facility. Here are the details:\r\n\r\n" + 
			"Date: {1}\r\n" + 
			"Time: {2}\r\n" + 
			"Test: {3}\r\n" + 
			"Location: Riverside Scan Clinic\r\n\r\n" + 
			"Please remember the following:\r\n\r\n" + 
			"Arrive 15 minutes prior to your scheduled appointment.\r\n" + 
			"Bring any relevant medical documents or referrals, if applicable.\r\n" + 
			"Wear comfortable clothing with no metal accessories.\r\n" + 
			"Be prepared for a brief consultation before the procedure.\r\n" + 
			"In case you need to reschedule or have any questions, please contact our office at [Insert Phone Number] at your earliest convenience.\r\n\r\n" + 
			"We look forward to providing you with quality care and a seamless experience during your visit.\r\n\r\n" + 
			"Best regards,\r\n\r\n" + 
			"[Your Clinic/Facility Name]\r\n" + 
			"[Contact Information]\r\n\r\n" + 
			"\r\n\r\n" + 
			"";
	apptMessage = MessageFormat.format(apptMessage,name,invest,dat,tim);
	   return apptMessage;
}
/**
 * Returns the current time from the "HH:mm a" pattern, 24-hour hours then the AM/PM marker, such
 * as 09:30 AM; callers show it in the time field and store it as the bill time.
 */
public String getCurrentTime() {
	SimpleDateFormat formatter2 = new SimpleDateFormat ("HH:mm");
	Date date2 = new Date();
	TimeZone indiaTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
	formatter2.setTimeZone(indiaTimeZone);
	SimpleDateFormat timeFormat = new SimpleDateFormat ("HH:mm a");
	String formattedTime = timeFormat.format(date2);
	return formattedTime;
   
}

}
