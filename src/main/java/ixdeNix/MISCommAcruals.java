/*
 * Shows referral-commission accruals for lab bills in a Swing panel and exports them to an Excel
 * workbook. Pressing Get Accruals copies the chosen search option into searchOptionFlag and calls
 * loadReferalCommissionDetails3. That method first reloads billingMainClassArray from the
 * investBilling table for the From–To dates. It then writes one table row per investigation of
 * each bill, plus a totals row whose paid amount is summed from investpatientpayment. Export To
 * Excel calls writeExcel2, which copies whatever tblModelBillingMain2 holds at that moment into a
 * workbook; the date pickers, searchOptionFlag, the loaded record lists and the table model are
 * fields shared by all these methods.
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The outer panel uses a null layout and holds only panelBillingTop, which is sized to the screen
 * in the constructor. The MouseListener methods are all empty, so registering the panel on the
 * table has no effect on clicks.
 */
public class MISCommAcruals<PageSetup> extends JPanel implements MouseListener {
	/**
	 * sqlConnect supplies DB_URL, USER and PASS to every database method below. Each of those
	 * methods opens and closes its own connection per call, so no connection is shared between
	 * calls.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	SaveErrorLog thisErrorLog = new SaveErrorLog();
	
	JPanel panelBillingMain = new JPanel();
	JPanel panelBillingTop = new JPanel();
	JTable tblBillingMain = new JTable();
	DefaultTableModel tblModelBillingMain = new DefaultTableModel();
	/**
	 * tblBillingMain is bound to this model. Every method that fills or reads the table writes its
	 * rows here, and setRowCount(0) on it clears the visible table.
	 */
	DefaultTableModel tblModelBillingMain2 = new DefaultTableModel();
	
	ArrayList<InvestReportClass> InvestReportClassArray = new ArrayList<InvestReportClass>();
	ArrayList<InvestReportClass> InvestReportClassForPJCode = new ArrayList<InvestReportClass>();
	ArrayList<ConsultantMasterClass> ConsultantMasterClassArray = new ArrayList<ConsultantMasterClass>();
	ArrayList<ReferalMasterClass> ReferalMasterClassArray = new ArrayList<ReferalMasterClass>();
	/**
	 * loadBillingMainIntoArray appends to this list without clearing it. loadBillingMainIntoArray3
	 * clears it first, so after a Get Accruals press it holds only the bills of the chosen date
	 * range.
	 */
	ArrayList<BillingMainClass> billingMainClassArray = new ArrayList<BillingMainClass>();
	/**
	 * Both payment loaders append to this list and neither clears it, so calling a loader twice
	 * adds each payment twice. loadPaymentDetailsInModel then lists each payment twice for a bill.
	 */
	ArrayList<PatientPaymentClass> patientPaymentClassArray = new ArrayList<PatientPaymentClass>();
	/**
	 * Filled by loadCommClassIntoArray with one CommissionClass per entry of the commission JSON
	 * file.
	 */
	ArrayList<CommissionClass> arrCommClass = new ArrayList<CommissionClass>();
	
	String selectdInvestBillingID="",selectedPatientID = "", selectedPatientName  = "",date = "",time = "",referredBy = "",referralID = "",consultantName  = "";
	String consultantID = "", listOfInvest  = "", investListWithCost  = "", grossAmount  = "", finalReduction  = "";
	String nettAmount = "",referralCommission = "",consultantAmount = "";
	String paymentDetailsList = "";
	JLabel lblSelectPatient = new JLabel("Choose Name");
	/**
	 * Despite its label, it holds the distinct referral doctor names loaded in the constructor.
	 * The Names filters compare a bill's referredBy text against the item selected here.
	 */
	JComboBox cmbSelectPatient = new JComboBox();
	JButton btnGetPymtDetails = new JButton("Get Accruals");
	JButton btnExportToExcel = new JButton("Export To Excel");
	/**
	 * Holds the From date as a java.sql.Date at the start of its day. Every loader refreshes it
	 * from datePicker before filtering; when the picker is empty, the loaders keep its previous
	 * value.
	 */
	Date selectedFromDate = new Date();
	/**
	 * Reused as scratch text: the loaders store the From date here in yyyy-MM-dd form, and
	 * writeExcel overwrites it with a yyyyMMdd stamp. Each reader formats it again before parsing,
	 * so neither use depends on the other.
	 */
	String currentDate = "";
	String toDate = "";
	Date valueOfFromDateFromArrayClass =  new Date();
	Date valueOfDateToFromArrayClass =  new Date();
	/**
	 * The To date, an inclusive upper bound in the BETWEEN queries of the two database loaders;
	 * only those loaders refresh it from datePicker3.
	 */
	Date selectedToDate = new Date();
	
	/**
	 * One Properties object is shared by both date panels; its text keys are filled in the
	 * constructor, after the field initialisers have built the panels.
	 */
	Properties p = new Properties();
	UtilDateModel model = new UtilDateModel();
	UtilDateModel model2 = new UtilDateModel();
	JDatePanelImpl datePanel = new JDatePanelImpl(model,p);
	/**
	 * datePicker is the From picker and uses the field model; datePicker3 below is the To picker
	 * and uses model2. Both show dates through DateLabelFormatter.
	 */
	JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
	
	JDatePanelImpl datePanel3 = new JDatePanelImpl(model2,p);
	JDatePickerImpl datePicker3 = new JDatePickerImpl(datePanel3, new DateLabelFormatter());
	/**
	 * Stays empty until the first button press. It is compared as exact text, so only "Dates" and
	 * "Names" match the branches of the load methods.
	 */
	String searchOptionFlag = "";//flag will be either names or dates
	/**
	 * Offers "Dates" and "Names"; the first item added becomes the initial selection, so a press
	 * without a change searches by dates.
	 */
	JComboBox cmbChooseSearchOption = new JComboBox();
	JLabel lblSearchOption = new JLabel("Select Option");
	
	/**
	 * Fills the referral combo from the database, sets both pickers to today, and sets up the
	 * table columns and the two button listeners. It then lays out the top panel with
	 * GridBagLayout.
	 */
	MISCommAcruals(){
		//Query to choose distinct referral drs. who has got the consultancy
		loadCombo(cmbSelectPatient, "SELECT DISTINCT referralDrName FROM investreferralmaster", "referralDrName");
		
		// Because this panel uses a null layout, panelBillingTop only shows if it is given
		// explicit bounds; here it takes the full screen size.
		Dimension screenSize2 = Toolkit.getDefaultToolkit().getScreenSize();
		int newWidth2 = 0;
	    int newHeight2 = 0;
	    newWidth2 = screenSize2.width;
	    newHeight2 = screenSize2.height;
		panelBillingTop.setBounds(0, 0, newWidth2, newHeight2);
		
		cmbChooseSearchOption.addItem("Dates");
		cmbChooseSearchOption.addItem("Names");
		
		// These locals hide the model and model2 fields; they only supply today's year, month and
		// day to the pickers below.
		UtilDateModel model = new UtilDateModel();
		UtilDateModel model2 = new UtilDateModel();
	    Date currentDate1 = new Date();//get current date
	    model.setValue(currentDate1);
	    model2.setValue(currentDate1);
	    
	    //To convert stringdate to java.sql.date
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so
	    // selectedFromDate starts at midnight. Comparisons with bill dates, which parse to
	    // midnight too, are then by day.
	    Date date = new Date();  // date is java.util.Date
	    currentDate = formatter.format(date);//currentDate is a string
		LocalDate oneDate = LocalDate.parse(currentDate);
		selectedFromDate = java.sql.Date.valueOf(oneDate);//selectedFromDate is java.sql.Date
		
		// set properties for date panel
		p.put("text.today", "Today");
		p.put("text.month", "Month");
		p.put("text.year", "Year");
		datePicker.setBounds(5, 5, 300, 300);
				
		JLabel lblFromDate = new JLabel("From");
		JLabel lblToDate = new JLabel("To");
		
		JPanel datePanel2 = new JPanel();

		// setting default date
		datePicker.getJFormattedTextField().setText("");
		// Copies today's year, month and day into the picker's own model. setSelected(true) makes
		// getValue return that date instead of null, so the loaders read a From date even before
		// the user picks one.
		datePicker.getModel().setDate(model.getYear(),model.getMonth(),model.getDay());
		datePicker.getModel().setSelected(true);
		datePanel2.add(datePicker);

		// Date picked by user
		selectedFromDate = (Date) datePicker.getModel().getValue();
		selectedFromDate = selectedFromDate==null ? java.sql.Date.valueOf(oneDate) : (Date) datePicker.getModel().getValue();//If user has not specified any from date, taking today's date.
		
		//To date
		// set properties for date panel
		datePicker3.setBounds(5, 5, 300, 300);		
			
		JPanel datePanel4 = new JPanel();
		datePanel4.setBounds(560,1,200, 300);
			
		// setting default date
		datePicker3.getJFormattedTextField().setText("");
		// Same as for the From picker: the To picker starts on today and is marked selected so its
		// value is not null.
		datePicker3.getModel().setDate(model2.getYear(),model2.getMonth(),model2.getDay());
		datePicker3.getModel().setSelected(true);
		datePanel4.add(datePicker3);
			
		// Date picked by user
		selectedToDate = (Date) datePicker3.getModel().getValue();
		selectedToDate = selectedToDate==null ? java.sql.Date.valueOf(oneDate) : (Date) datePicker3.getModel().getValue();//If user has not specified any to date, taking today's date.
		
		tblBillingMain.setModel(tblModelBillingMain2);
		// Fifteen columns. Columns 0 and 1 have blank headings and carry the bill ID and patient
		// ID that loadPaymentDetailsInModel matches on; they are hidden below.
		String[] tblModelBillingMainHeadings = {"","","Ref.By","Date","Patient Name","Investigations","Cost","Redn","Item.Net","Bill Gross","Fin.Redn","Nett","Total Paid","Bal","Total Comm"};
		tblModelBillingMain2.setColumnIdentifiers(tblModelBillingMainHeadings);
		// With automatic resizing off, the preferred widths below are kept, and the scroll pane
		// shows a horizontal bar when the columns are wider than the view.
		tblBillingMain.setAutoResizeMode(tblBillingMain.AUTO_RESIZE_OFF);
		tblModelBillingMain2.setRowCount(0);
		JScrollPane scrPaneTblBillingMain = new JScrollPane(tblBillingMain,  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scrPaneTblBillingMain.setPreferredSize(new Dimension(800,1400));
		//Making 1st column hidden
		tblBillingMain.getColumnModel().getColumn(0).setPreferredWidth(0);
		tblBillingMain.getColumnModel().getColumn(0).setMaxWidth(0);
		tblBillingMain.getColumnModel().getColumn(0).setWidth(0);
		
		//Making 2nd column hidden
		tblBillingMain.getColumnModel().getColumn(1).setPreferredWidth(0);
		tblBillingMain.getColumnModel().getColumn(1).setMaxWidth(0);
		tblBillingMain.getColumnModel().getColumn(1).setWidth(0);
		
		// Widths are given for columns 2 to 13; column 14, Total Comm, keeps the default width.
		tblBillingMain.getColumnModel().getColumn(2).setPreferredWidth(160);
		tblBillingMain.getColumnModel().getColumn(3).setPreferredWidth(70);
		tblBillingMain.getColumnModel().getColumn(4).setPreferredWidth(250);
		tblBillingMain.getColumnModel().getColumn(5).setPreferredWidth(160);
		tblBillingMain.getColumnModel().getColumn(6).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(7).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(8).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(9).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(10).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(11).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(12).setPreferredWidth(60);
		tblBillingMain.getColumnModel().getColumn(13).setPreferredWidth(60);
		tblBillingMain.addMouseListener(this);
		
		//Event listener for btnGetPymtDetails
		ActionListener actLstnrGetPymtDetails = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e8) {
			Object source = e8.getSource();
			if (source instanceof JButton) {
				
				if (source == btnGetPymtDetails) {
					// Copies the option into searchOptionFlag before loading, because the load
					// method reads the flag rather than the combo. If the selection matched
					// neither text, the previous flag would stay.
					if(cmbChooseSearchOption.getSelectedItem().equals("Dates"))
						searchOptionFlag = "Dates";
					else if(cmbChooseSearchOption.getSelectedItem().equals("Names"))
						searchOptionFlag = "Names";
					
					loadReferalCommissionDetails3();
		    	}
			}
		}
		};
		btnGetPymtDetails.addActionListener(actLstnrGetPymtDetails);
		
		//Event listener for btnExportToExcel
		ActionListener actLstenerExportToExcel = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e8) {

				Object source = e8.getSource();
				if (source instanceof JButton) {
					if (source == btnExportToExcel) {
						writeExcel2();
		    		}
				}
			}
		};
		btnExportToExcel.addActionListener(actLstenerExportToExcel);
		
		// Grid: rows 0 and 1 hold the option and name labels and combos plus the From and To
		// pickers, row 2 the two buttons, and row 3 the table spanning eight columns.
		GridBagLayout gbLayout2 = new GridBagLayout();
		GridBagConstraints gc2 = new GridBagConstraints();
		panelBillingTop.setLayout(gbLayout2);
		gc2.insets = new Insets(1, 0, 5, 2);
		
		int lblWidth = 30;
		int cmbWidth = 170;
		int dateWidth = 170;
		int btnWidth = 70;
		
		//Row1
		gc2.gridx=0;gc2.gridy=0;gc2.ipady=1;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=lblWidth;
		panelBillingTop.add(lblSearchOption,gc2);
		
		gc2.gridx=1;gc2.gridy=0;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=cmbWidth;
		panelBillingTop.add(cmbChooseSearchOption,gc2);
		
		gc2.gridx=2;gc2.gridy=0;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=lblWidth;
		panelBillingTop.add(lblFromDate,gc2);
		
		gc2.gridx=3;gc2.gridy=0;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=dateWidth;
		panelBillingTop.add(datePanel2,gc2);
		
		//Row2
		gc2.gridx=0;gc2.gridy=1;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=lblWidth;
		panelBillingTop.add(lblSelectPatient,gc2);
		
		gc2.gridx=1;gc2.gridy=1;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=cmbWidth;
		panelBillingTop.add(cmbSelectPatient,gc2);
		
		gc2.gridx=2;gc2.gridy=1;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=lblWidth;
		panelBillingTop.add(lblToDate,gc2);
		
		gc2.gridx=3;gc2.gridy=1;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=dateWidth;
		panelBillingTop.add(datePanel4,gc2);
		
		//Row3
		gc2.gridx=1;gc2.gridy=2;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=btnWidth;
		panelBillingTop.add(btnGetPymtDetails,gc2);
		
		gc2.gridx=3;gc2.gridy=2;gc2.gridwidth=1;gc2.fill = GridBagConstraints.HORIZONTAL;gc2.ipadx=btnWidth;
		panelBillingTop.add(btnExportToExcel,gc2);
		
		//Row4
		gc2.gridx=0;gc2.gridy=3;gc2.gridwidth=8;gc2.ipady=450;gc2.ipadx=1200;gc2.fill = GridBagConstraints.HORIZONTAL;
		// The large ipadx and ipady give the table's scroll pane most of the panel, since
		// GridBagLayout adds them to its minimum size.
		panelBillingTop.add(scrPaneTblBillingMain,gc2);
		
		panelBillingTop.setBackground(Color.decode("#00008B"));
		// Outer layout is null; panelBillingTop is placed only by the bounds set at the top of the
		// constructor.
		setLayout(null);

		thisGlobalFunction.setFontForAllLabels(panelBillingTop,thisGlobalFunction.newFontLato,thisGlobalFunction.newFontLato);
		thisGlobalFunction.setLabelForegroundColor(panelBillingTop,thisGlobalFunction.colorFromFunction);
		
		add(panelBillingTop);
		setVisible(true);
	}
	
	/**
	 * Reads investBillingMain.txt as JSON and appends one BillingMainClass per entry to
	 * billingMainClassArray. The file must hold the opening of an object whose
	 * investBillingMainMaster array is left unclosed; the "]}" appended below closes it.
	 */
	public void loadBillingMainIntoArray() {
		File dataFile = new File("investBillingMain.txt");
		StringBuilder sb = new StringBuilder();
		String line;
		Scanner inFile1;
		try {
			inFile1 = new Scanner(dataFile);
			while (inFile1.hasNext()) {
					line = inFile1.nextLine();
					// Lines are joined with no separator, so text split across two lines is read
					// as if written on one.
					sb.append(line);
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadBillingMainIntoArray()-1 "+e1.toString());
			}
		
		// If the file is missing, sb holds only "]}". Parsing then fails, entryList stays the
		// empty array made below, and no bills are added.
		sb.append("]}");
		String newSb = sb.toString();
		
		JSONArray jsonArray = new JSONArray();
		JSONArray entryList = new JSONArray();
		JSONParser jsonParser = new JSONParser();
		try {
			JSONObject jsonObject = (JSONObject) jsonParser.parse(newSb);
			// If the key is absent, get returns null and the iterator call below throws.
			entryList = (JSONArray) jsonObject.get("investBillingMainMaster");
		} catch (ParseException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadBillingMainIntoArray() "+e.toString());
		}
		
        Iterator<JSONObject> iterator = entryList.iterator();
        while (iterator.hasNext()) {
        	jsonArray.add(iterator.next());
        }
        
        if(!jsonArray.isEmpty()) {
        	for (int j = 0; j < jsonArray.size(); j++) { 
        		JSONObject obj3 = (JSONObject) jsonArray.get(j);
        		// Each field is cast to String, so every value in the file must be stored as a
        		// JSON string; a bare number would fail the cast.
        		String investBillID = (String) obj3.get("investBillingID");
        		String bilNo = (String) obj3.get("billNumber");
        		String patID = (String) obj3.get("patientID");
        		String patName = (String) obj3.get("patientName");
        		String patType = (String) obj3.get("patientType");
        		String investDate = (String) obj3.get("date");
        		String investTime = (String) obj3.get("time");
        		String refBy = (String) obj3.get("referredBy");
        		String refID = (String) obj3.get("referralID");
        		String consName = (String) obj3.get("consultantName");
        		String consID = (String) obj3.get("consultantID");
        		String listOfInv = (String) obj3.get("listOfInvest");
        		String listOfInvWithCost = (String) obj3.get("investListWithCost");
        		String investGrossAmt = (String) obj3.get("grossAmount");
        		String investFinalReduc = (String) obj3.get("finalReduction");
        		String investNettAmt = (String) obj3.get("nettAmount");
        		String refComm = (String) obj3.get("referralCommission");
        		String consAmt = (String) obj3.get("consultantAmount");
        
        		BillingMainClass newBillingClass = new BillingMainClass(investBillID, bilNo, patID, patName, patType, 
        				investDate, investTime, refBy, refID, consName, consID, listOfInv, listOfInvWithCost, investGrossAmt, 
        				investFinalReduc, investNettAmt, refComm, consAmt);
        		billingMainClassArray.add(newBillingClass);
        	}	
        }
  	}
	
	/**
	 * Same read, close and parse pattern as loadBillingMainIntoArray, for CommissionPerc.txt under
	 * the key commissionPercMaster; each entry becomes a CommissionClass appended to arrCommClass.
	 */
	public void loadCommClassIntoArray() {
		File dataFile = new File("CommissionPerc.txt");
		StringBuilder sb = new StringBuilder();
		String line;
		Scanner inFile1;
		try {
			inFile1 = new Scanner(dataFile);
			while (inFile1.hasNext()) {
					line = inFile1.nextLine();
					sb.append(line);
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadCommClassIntoArray() "+e1.toString());
			}
		
		sb.append("]}");
		String newSb = sb.toString();
		
		JSONArray jsonArray = new JSONArray();
		JSONArray entryList = new JSONArray();
		JSONParser jsonParser = new JSONParser();
		try {
			JSONObject jsonObject = (JSONObject) jsonParser.parse(newSb);
			entryList = (JSONArray) jsonObject.get("commissionPercMaster");
		} catch (ParseException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadCommClassIntoArray()-1 "+e.toString());
		}
		
        Iterator<JSONObject> iterator = entryList.iterator();
        while (iterator.hasNext()) {
        	jsonArray.add(iterator.next());
        }
        
        if(!jsonArray.isEmpty()) {
        	for (int j = 0; j < jsonArray.size(); j++) { 
        		JSONObject obj3 = (JSONObject) jsonArray.get(j);
        		String commID = (String) obj3.get("commSerialID");
        		String invCategory = (String) obj3.get("investCategory");
        		String invSubCategory = (String) obj3.get("investSubCategory");
        		String comPerc = (String) obj3.get("commPerc");
        		
        		CommissionClass newCommClass = new CommissionClass(commID, invCategory, invSubCategory, comPerc);
        		arrCommClass.add(newCommClass);
        	}	
        }
  	}
	
	/**
	 * Same pattern for patientPayments.txt under the key investPatientPaymentMaster; each entry
	 * becomes a PatientPaymentClass appended to patientPaymentClassArray.
	 */
	public void loadPaymentDetailsIntoArray() {
		File dataFile = new File("patientPayments.txt");
		StringBuilder sb = new StringBuilder();
		String line;
		Scanner inFile1;
		try {
			inFile1 = new Scanner(dataFile);
			while (inFile1.hasNext()) {
					line = inFile1.nextLine();
					sb.append(line);
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadPaymentDetailsIntoArray() "+e1.toString());
			}
		
		sb.append("]}");
		String newSb = sb.toString();
		
		JSONArray jsonArray = new JSONArray();
		JSONArray entryList = new JSONArray();
		JSONParser jsonParser = new JSONParser();
		try {
			JSONObject jsonObject = (JSONObject) jsonParser.parse(newSb);
			entryList = (JSONArray) jsonObject.get("investPatientPaymentMaster");
		} catch (ParseException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadPaymentDetailsIntoArray()-1 "+e.toString());
		}
		
        Iterator<JSONObject> iterator = entryList.iterator();
        while (iterator.hasNext()) {
        	jsonArray.add(iterator.next());
        }
        
        if(!jsonArray.isEmpty()) {
        	for (int j = 0; j < jsonArray.size(); j++) { 
        		JSONObject obj3 = (JSONObject) jsonArray.get(j);
        		String investPatientPaymentID = (String) obj3.get("investPatientPaymentID");
        		String investBillID = (String) obj3.get("investBillingID");
        		String patID = (String) obj3.get("patientID");
        		String patName = (String) obj3.get("patientName");
        		String patType = (String) obj3.get("patientType");
        		String investDate = (String) obj3.get("date");
        		String investTime = (String) obj3.get("time");
        		String mode = (String) obj3.get("mode");
        		String paymentAmount = (String) obj3.get("paymentAmount");
        		
        		PatientPaymentClass newPatientClass = new PatientPaymentClass(investPatientPaymentID, investBillID, patID, 
        					patName, patType, investDate, investTime, mode, paymentAmount);
        			
        		patientPaymentClassArray.add(newPatientClass);
        	}	
        }
  	}
	
	public void loadPaymentDetailsInModel() {
		/*
		* Collects the payment amounts of patientPaymentClassArray for the billing ID of each table row
		* and puts them, comma separated, into that row of tblBillingMain.
		*/
		
		for(int i = 0; i < tblBillingMain.getRowCount(); i++) {
			String totalPaymentDetails = "";//To accumulate valueto be shown in same column with different rows
			
			for(int j = 0; j < patientPaymentClassArray.size(); j++) {
				// Column 0 holds the hidden bill ID. Example: payments 100 and 250 for the row's
				// bill build ",100,250", and the leading comma is cut below to give "100,250".
				if(patientPaymentClassArray.get(j).investBillingID.toString().equals(tblBillingMain.getValueAt(i, 0))) {
					totalPaymentDetails = totalPaymentDetails+","+patientPaymentClassArray.get(j).paymentAmount.toString();
				}
			}
			if(!totalPaymentDetails.equals(""))
				totalPaymentDetails = totalPaymentDetails.substring(1,totalPaymentDetails.length());
			// In the nine-value rows of loadValuesAsPerSearchCriteria, columns 0 to 8 run from
			// bill ID to nett, so column 9 is the first free one; the table headings describe the
			// layout of loadReferalCommissionDetails3 instead.
			tblModelBillingMain2.setValueAt(totalPaymentDetails, i, 9);//Ths "9" is for column 10.
		}
	}
	
	/**
	 * Splits the payment text in column 9 of each row into its comma-separated amounts. It sums
	 * them, then writes the total to column 10 and the balance to column 11.
	 */
	public void calculateTotalPaid() {
		String paymentList  = "";
		String paymentListAsString = "";
		
		String[] listOfPayments;
		String[] strArrayOfEachPayment;
		ArrayList<String> listedPayments;
		String paymentRow = "";
		
		int totalPaymentReceived = 0;
		int bal = 0;
	    
		for(int i = 0; i < tblBillingMain.getRowCount(); i++) {
			// loadPaymentDetailsInModel must run first: it sets column 9 on every row, while a row
			// added with nine values leaves that cell null and toString would throw.
			paymentList  = tblBillingMain.getValueAt(i, 9).toString();
			
			if(paymentList != "") {//Ensuring there are payments
				// loadPaymentDetailsInModel leaves the amounts alone, comma separated, with no
				// leading separator.
				listOfPayments = paymentList.split(",");
				listedPayments = new ArrayList<String>();
				paymentRow = "";
				
				/*
				 * This loop will convert the string of all payments into ArrayList 
				 * with one amount each
				 */
				for(int j = 0;j < listOfPayments.length;j++)
				{
					paymentRow = "";
					// Example: "100,250" gives the rows "100" and "250".
					paymentRow = listOfPayments[j].toString();
					listedPayments.add(paymentRow);
				}
				
				paymentListAsString = "";
				totalPaymentReceived = 0;
				for(int k = 0; k < listedPayments.size(); k++) {
					strArrayOfEachPayment = listedPayments.get(k).toString().split(",");
					paymentListAsString = paymentListAsString+listedPayments.get(k).toString()+"<br>";
					// Each piece holds no comma after the first split, so element 0 is the whole
					// amount. Amounts must be whole numbers, since a text such as "100.50" makes
					// parseInt throw.
					totalPaymentReceived = totalPaymentReceived+Integer.parseInt(strArrayOfEachPayment[0].toString());
				}
				
				// The row's own nett amount, column 8, as loadValuesAsPerSearchCriteria puts it. A
				// nett of 1000 with 350 paid gives a balance of 650.
				bal = Integer.parseInt(tblBillingMain.getValueAt(i, 8).toString()) - totalPaymentReceived;
	    		
				tblModelBillingMain2.setValueAt(totalPaymentReceived, i, 10);
				tblModelBillingMain2.setValueAt(bal, i, 11);
			}
		}
	}
	
	/**
	 * Rebuilds the table in the nine-column layout from billingMainClassArray, filtered by
	 * searchOptionFlag. It then fills payments and totals; unlike the database loaders, this path
	 * has no upper date bound.
	 */
	public void loadValuesAsPerSearchCriteria() {
		tblModelBillingMain2.setRowCount(0);
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// When the picker has no value, the previous selectedFromDate is used unchanged.
		if(datePicker.getModel().getValue() != null) {
		    currentDate = formatter.format((Date) datePicker.getModel().getValue());
		    LocalDate fromLocalDate = LocalDate.parse(currentDate);
		    selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
		}
		
		String investBillID;
		String patID;
		String patName;
		String patType;
		String investDate;
		String investTime;
		String refBy;
		String refID;
		String consName;
		String consID;
		String listOfInv;
		String listOfInvWithCost;
		String investGrossAmt;
		String investFinalReduc;
		String investNettAmt;
		String refComm;
		String consAmt;
		
		for(int i=0;i < billingMainClassArray.size(); i++) {
			// Every field of each bill is read with toString, so a bill with any null field stops
			// the whole loop with an exception.
			investBillID = billingMainClassArray.get(i).investBillingID.toString();
			patID = billingMainClassArray.get(i).patientID.toString();
			patName = billingMainClassArray.get(i).patientName.toString();
			patType = billingMainClassArray.get(i).patientType.toString();
			investDate = billingMainClassArray.get(i).date.toString();
			investTime = billingMainClassArray.get(i).time.toString();
			refBy = billingMainClassArray.get(i).referredBy.toString();
			refID = billingMainClassArray.get(i).referralID.toString();
			consName = billingMainClassArray.get(i).consultantName.toString();
			consID = billingMainClassArray.get(i).consultantID.toString();
			listOfInv = billingMainClassArray.get(i).listOfInvest.toString();
			listOfInvWithCost = billingMainClassArray.get(i).investListWithCost.toString();
			investGrossAmt = billingMainClassArray.get(i).grossAmount.toString();
			investFinalReduc = billingMainClassArray.get(i).finalReduction.toString();
			investNettAmt = billingMainClassArray.get(i).nettAmount.toString();
			refComm = billingMainClassArray.get(i).referralCommission.toString();
			consAmt = billingMainClassArray.get(i).consultantAmount.toString();
			
			if(searchOptionFlag.equals("Dates")) {
	    		String stringDateFromArray = investDate;
					// Bills with an empty date are skipped; any other text must be ISO yyyy-MM-dd
					// or LocalDate.parse throws.
					if(!stringDateFromArray.equals("")) {
						LocalDate localFromDateArray = LocalDate.parse(stringDateFromArray);
						Date newFromDateFromArray = java.sql.Date.valueOf(localFromDateArray);
					    // compareTo returns 0 for the same midnight and 1 for a later one, so a
					    // bill dated on the From day itself is kept.
					    if(newFromDateFromArray.compareTo(selectedFromDate) > -1) {//Meaning bill date is equal or greater than selected Date
					    	tblModelBillingMain2.addRow(new Object[] {investBillID, patID, patName
					            		, investDate, investTime, refBy, investGrossAmt,investFinalReduc,investNettAmt});
					    }
				}
			}
			else if(searchOptionFlag.equals("Names")) {
				// The combo lists the referral doctors: keeps a bill only when its referrer equals the
				// combo text exactly, including case.
				if(refBy.equals(cmbSelectPatient.getSelectedItem().toString())) {
					tblModelBillingMain2.addRow(new Object[] {investBillID, patID, patName
				            		, investDate, investTime, refBy, investGrossAmt,investFinalReduc,investNettAmt});
				}
			}
			else if(searchOptionFlag.equals("")) {
				// An empty flag adds every loaded bill unfiltered.
				tblModelBillingMain2.addRow(new Object[] {investBillID, patID, patName
			            		, investDate, investTime, refBy, investGrossAmt,investFinalReduc,investNettAmt});
			}
		}
	    
		// Order matters: payments must be in column 9 before calculateTotalPaid reads that column
		// and the nett in column 8.
		loadPaymentDetailsInModel();
		calculateTotalPaid();
	}
	
	/**
	 * Converts between the date pickers' text field and their value using the yyyy-MM-dd pattern.
	 */
	public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

	    private String datePattern = "yyyy-MM-dd";
	    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

	    @Override
	    public Object stringToValue(String text) throws java.text.ParseException {
	        // Text that does not match the pattern makes parseObject throw a ParseException, which
	        // the formatted field treats as invalid input.
	        return dateFormatter.parseObject(text);
	    }

	    @Override
	    public String valueToString(Object value) {
	        if (value != null) {
	            // The value must be a Calendar, as the picker passes it; any other type would fail
	            // this cast. A null value shows an empty field.
	            Calendar cal = (Calendar) value;
	            return dateFormatter.format(cal.getTime());
	        }

	        return "";
	    }

	}
	
	/**
	 * These handlers are empty; the table's listener registration in the constructor relies on
	 * them only to satisfy MouseListener.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	
	/**
	 * Opens a workbook at a fixed path and prints each row of its first sheet to standard output,
	 * one tab after each cell. Only numeric, string and boolean cells print; other cell types
	 * print nothing but still end in the row's newline.
	 */
	public void readExcel() {
		
		File myFile = new File("C:\\JavaFiles\\employee.xlsx");
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(myFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-readExcel() "+e.toString());
		}
		XSSFWorkbook myWorkBook = null;
		try {
			myWorkBook = new XSSFWorkbook(fis);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-readExcel()-1 "+e.toString());
		}
		XSSFSheet mySheet = myWorkBook.getSheetAt(0);
		
		for(Iterator<Row> rowIterator = mySheet.iterator();rowIterator.hasNext();) {
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.cellIterator();
			for(;cellIterator.hasNext();){
				Cell cell = cellIterator.next();
				switch(cell.getCellType())
				{
				case NUMERIC:
					System.out.print(cell.getNumericCellValue()+"\t");
					break;
				case STRING:
					System.out.print(cell.getStringCellValue()+"\t");
					break;
				case BOOLEAN:
					System.out.print(cell.getBooleanCellValue()+"\t");
					break;
				}
			}
			System.out.println("");
		}
	}
	
	/**
	 * Copies columns 2 to 13 of the table, each row prefixed by its index, after the rows of the
	 * first sheet of today's workbook file and writes the file back.
	 */
	public void writeExcel() {
	    Date date = new Date();  // date is java.util.Date
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	    // Overwrites the shared currentDate field with the yyyyMMdd stamp, so a same-day export
	    // targets the same file name.
	    currentDate = formatter.format(date);
	    String fileName = "accruals"+currentDate+".xlsx";
		File addnewFile = new File("C:\\JavaFiles\\"+fileName);
		
		try {
			// createNewFile leaves an existing file untouched, so a second export on the same day
			// reads and extends the earlier workbook.
			addnewFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel() "+e1.toString());
		}
		File myFile = addnewFile;
		FileInputStream fis3 = null;
		try {
			fis3 = new FileInputStream(myFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel()-1 "+e1.toString());
		}
		XSSFWorkbook myWorkBook = null;
		try {
			// a file just made is empty and gets a new workbook; one of today's exports is added to
			myWorkBook = addnewFile.length() == 0 ? new XSSFWorkbook() : new XSSFWorkbook(fis3);
		} catch (IOException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel()-2 "+e1.toString());
		}
		
		CreationHelper createHelper = myWorkBook.getCreationHelper();
		createHelper.createRichTextString("Take Print Preview to View Headers");
		// Writes into the first sheet, creating one when the workbook is new.
		XSSFSheet mySheet = myWorkBook.getNumberOfSheets() > 0 ? myWorkBook.getSheetAt(0) : myWorkBook.createSheet();
		
		// in insertion order: the heading, then the rows
		Map <String, Object[]> data = new LinkedHashMap<>();
		// The heading uses key "" and table rows use their index as text, so no key repeats. The
		// LinkedHashMap then writes the heading first and the rows in table order.
		data.put( "", new Object[] {"","Referred by","Date","Name","Investigations","Cost","Perc"
				,"Amount","Gross","Reduction","Nett","Total Paid","Balance","Comm"});
		
		for(int i = 0; i < tblBillingMain.getRowCount();i++) {
	    	// Cells get a value only for String, Boolean or Double objects. An Integer, such as
	    	// the index i here or the computed amounts, leaves its created cell blank.
	    	data.put( String.valueOf(i), new Object[] {i,tblBillingMain.getValueAt(i, 2), tblBillingMain.getValueAt(i, 3), tblBillingMain.getValueAt(i, 4)
					, tblBillingMain.getValueAt(i, 5), tblBillingMain.getValueAt(i, 6), tblBillingMain.getValueAt(i, 7)
					, tblBillingMain.getValueAt(i, 8), tblBillingMain.getValueAt(i, 9), tblBillingMain.getValueAt(i, 10), tblBillingMain.getValueAt(i, 11)
					, tblBillingMain.getValueAt(i, 12), tblBillingMain.getValueAt(i, 13)});
		}

	    Set <String> newRows = data.keySet();
	    // after the last row written, which is -1 in an empty sheet
	    int rownum = mySheet.getLastRowNum() + 1;

	    for (String key : newRows)
	       {
	           // rownum rises by one per map entry, so the heading and the rows land directly
	           // after the existing content.
	           Row row = mySheet.createRow(rownum++);
	           Object [] objArr = data.get(key);
	           int cellnum = 0;
	           for (Object obj : objArr)
	              {
	                   Cell cell = row.createCell(cellnum++);
	                   if (obj instanceof String)
	                        cell.setCellValue((String)obj);
	                   else if (obj instanceof Boolean)
	                       cell.setCellValue((Boolean)obj);
	                   else if (obj instanceof Double)
	                       cell.setCellValue((Double)obj);
	               }
	       }
	    
	    FileOutputStream os = null;
		try {
			// Opening the output stream truncates the file. The workbook was already read into
			// memory from fis3, so writing it back keeps the old rows together with the new ones.
			os = new FileOutputStream(myFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel()-3 "+e.toString());
		}
	    try {
			myWorkBook.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel()-4 "+e.toString());
		}
	    System.out.println("Writing on XLSX file Finished ...");
	}
	
	/**
	 * Main load path behind Get Accruals. It reloads the bills of the date range, then for each
	 * bill that passes the option filter writes one row per investigation. After those rows comes
	 * a totals row with gross, final reduction, nett, amount paid, balance and referral
	 * commission.
	 */
	public void loadReferalCommissionDetails3() {
		// Clears and reloads billingMainClassArray from the database for the picked From and To
		// dates, so the loop below sees only bills inside that range.
		loadBillingMainIntoArray3();//Loaded investBillingMain into array
		
		// Reused for every bill; it is cleared before each bill's items are collected.
		ArrayList<ClassInvestComponents> arrInvestComponents = new ArrayList<ClassInvestComponents>();
		String investList = "";
		String investListWithCost = "";
		String investBillID = "";
		String patID = "";
		
		String patName = "";
		String patType = "";
		String investDate = "";
		String investTime = "";
		String refBy = "";
		String refID = "";
		
		String investGrossAmt = "";
		String investFinalReduc = "";
		String investNettAmt = "";
		String refComm = "";
		
		for(int i = 0; i < cmbSelectPatient.getItemCount(); i++) {
		}
		
		// Clears previous results so repeated presses do not stack rows.
		tblModelBillingMain2.setRowCount(0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		if(datePicker.getModel().getValue() != null) {
		    currentDate = formatter.format((Date) datePicker.getModel().getValue());
		    LocalDate fromLocalDate = LocalDate.parse(currentDate);
		    selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
		}
		
		for(int i=0;i < billingMainClassArray.size(); i++) {
			// With Dates, every loaded bill qualifies. With Names, only bills whose referredBy
			// equals the selected combo text, including case, qualify.
			if(searchOptionFlag.equals("Dates") || (searchOptionFlag.equals("Names") && billingMainClassArray.get(i).referredBy.toString().equals(String.valueOf(cmbSelectPatient.getSelectedItem())))) {
	    		String stringDateFromArray = billingMainClassArray.get(i).date.toString();
					if(!stringDateFromArray.equals("")) {
						LocalDate localFromDateArray = LocalDate.parse(stringDateFromArray);
						Date newFromDateFromArray = java.sql.Date.valueOf(localFromDateArray);
					    if(newFromDateFromArray.compareTo(selectedFromDate) > -1) {//Meaning bill date is equal or greater than selected Date
							investBillID = billingMainClassArray.get(i).investBillingID.toString();
							patID = billingMainClassArray.get(i).patientID.toString();
							refBy = billingMainClassArray.get(i).referredBy.toString();
							investDate = billingMainClassArray.get(i).date.toString();
							patName = billingMainClassArray.get(i).patientName.toString();
							investGrossAmt = billingMainClassArray.get(i).grossAmount.toString();
							investFinalReduc = billingMainClassArray.get(i).finalReduction.toString();
							investNettAmt = billingMainClassArray.get(i).nettAmount.toString();
							refComm = billingMainClassArray.get(i).referralCommission.toString();
							
							String objInvestID = "";
							String objInvestName = "";
							String objInvestCategory = "";
							String objInvestSubCategory = "";
							String objInvestCost = "";
							String objInvestPerc = "";
							String objInvestReduction = "";
							
							int objPerc = 0;
							
							// One database query per bill: the sum of all its payments, or 0 when
							// there are none or the query fails.
							int getTotalPaidByPatientTowardThisBill = getTotalPaidByPatient(investBillID);
							
							// nettAmount must be whole-number text. Example: nett 1200 with 500
							// paid gives a balance of 700.
							int balanceToBePaidByPatientForThisBill = Integer.valueOf(investNettAmt) - getTotalPaidByPatientTowardThisBill;
							
							investList = billingMainClassArray.get(i).listOfInvest.toString();
							investListWithCost = billingMainClassArray.get(i).investListWithCost.toString();
							// The list holds five fields per investigation: the ID at j, the cost
							// at j+1 and the reduction text at j+3; j+2 and j+4 are not read here.
							// A list ending before j+3 of its last group makes the loop throw, and
							// an empty list gives a single empty element that fails the same way.
							String[] investListArr = investListWithCost.split(",");
							arrInvestComponents.clear();
							
							int totalComm = 0;
							for(int j= 0; j < investListArr.length; j = j+5) {//Calculating in increment of five because it has five components
								objInvestID = investListArr[j].toString();
								// Each investigation costs three separate queries on investMaster,
								// each with its own connection. An ID with no match gives empty
								// name, category and subcategory.
								objInvestName = retrieveInvestMasterValue("investName", investListArr[j].toString());
								objInvestCategory = retrieveInvestMasterValue("investCategory", investListArr[j].toString());
								objInvestSubCategory = retrieveInvestMasterValue("investSubCategory", investListArr[j].toString());
								objInvestCost = investListArr[j+1].toString();
								objInvestReduction = investListArr[j+3].toString();
								
								Integer.valueOf(refComm);//Throws if refComm is not numeric
								
								//Adding to an array for different investigations to get added to generate individual item wise payment
								ClassInvestComponents newClassInvestComponents = new ClassInvestComponents(objInvestID,objInvestName,objInvestCategory
										,objInvestSubCategory,objInvestCost,objInvestReduction,refComm);
								
								arrInvestComponents.add(newClassInvestComponents);
							}
							
							//Loading first item of each bill with bill Gross, Final Reduction and nett details.
							int itemNettCost = Integer.parseInt(arrInvestComponents.get(0).objInvestCost.toString()) - Integer.parseInt(arrInvestComponents.get(0).objInvestPerc.toString());
							// Only the first item row carries the bill ID, patient ID, referrer,
							// date and patient name. The hidden column 0 is therefore non-empty
							// just on a bill's first row.
							tblModelBillingMain2.addRow(new Object[] {investBillID, patID, refBy, investDate, patName, arrInvestComponents.get(0).objInvestName.toString()
									, arrInvestComponents.get(0).objInvestCost.toString(), arrInvestComponents.get(0).objInvestPerc.toString(), itemNettCost, "", "", "", "", "", ""});
							
							//Now loading other investigations of that bill for that patient
							for(int p = 1; p < arrInvestComponents.size(); p++) {
								itemNettCost = 0;
								itemNettCost = Integer.parseInt(arrInvestComponents.get(p).objInvestCost.toString()) - Integer.parseInt(arrInvestComponents.get(p).objInvestPerc.toString());
								
								// Later items leave columns 0 to 4 empty. The totals row that
								// follows is empty in columns 0 to 8 and fills columns 9 to 14.
								// Example: two items costing 500 and 300 are followed by gross,
								// final reduction, nett, paid, balance and refComm on one row.
								tblModelBillingMain2.addRow(new Object[] {"", "", "", "", "", arrInvestComponents.get(p).objInvestName.toString()
										, arrInvestComponents.get(p).objInvestCost.toString(), arrInvestComponents.get(p).objInvestPerc.toString(), itemNettCost, "", "", "", "", "", ""});
							}
							
							//Adding last total row
							tblModelBillingMain2.addRow(new Object[] {"", "", "", "", "", "", "", "", "", investGrossAmt,investFinalReduc,investNettAmt,getTotalPaidByPatientTowardThisBill,balanceToBePaidByPatientForThisBill,refComm});
					    }
					}
			}
			else if(searchOptionFlag.equals("Names")) {
				if(patName.equals(cmbSelectPatient.getSelectedItem().toString())) {
					tblModelBillingMain2.addRow(new Object[] {investBillID, patID, patName
				            		, investDate, investTime, refBy, investGrossAmt,investFinalReduc,investNettAmt});
				}
			}
			else if(searchOptionFlag.equals("")) {
				tblModelBillingMain2.addRow(new Object[] {investBillID, patID, patName
			            		, investDate, investTime, refBy, investGrossAmt,investFinalReduc,investNettAmt});
			}
		}
	}
	
	public int getTotalPaidByPatient(String investBillingMainID) {
		/*
		* Returns the sum of all payments recorded against the given bill.
		*/
		
		int totalPaid = 0;
		String paymentList  = "";
		
		// The bill ID is bound as a parameter. SUM returns one row, and for a bill with no
		// payments it is SQL NULL, which getInt reads as 0.
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement pstmt = conn.prepareStatement("SELECT SUM(paymentAmount) AS total FROM investpatientpayment WHERE investBillingID=?")) {
			pstmt.setString(1, investBillingMainID);
			try (ResultSet rs = pstmt.executeQuery()) {
				if (rs.next())
					totalPaid = rs.getInt("total");
			}
		}
		catch(SQLException e) {
			// On a database error the failure is logged and 0 is returned, so the bill shows as
			// unpaid.
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAccrual-getTotalPaidByPatient "+e.toString());
		}
		
		return totalPaid;
	}
	
	/**
	 * Returns the requested column of the matching investMaster row as text. It returns "" when no
	 * row matches or the query fails, and null when the stored value is SQL NULL.
	 */
	private String retrieveInvestMasterValue(String column, String investigationID) {
		String value = "";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement pstmt = conn.prepareStatement("SELECT " + column + " FROM investMaster WHERE investigationID=?")) {
			pstmt.setString(1, investigationID);
			try (ResultSet rs = pstmt.executeQuery()) {
				if (rs.next())
					value = rs.getString(1);
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcrual-loadReferalCommissionDetails3 "+e.toString());
		}
		return value;
	}
	
	/**
	 * Writes every table row, hidden ID columns included, into a new workbook named by the day in
	 * ddMMMyyyy form under a fixed folder. No heading row is written, and an export earlier the
	 * same day is replaced rather than extended.
	 */
	public void writeExcel2() {
		SimpleDateFormat formatter = new SimpleDateFormat("ddMMMyyyy");
	    Date date = new Date();  // date is java.util.Date
	    String currentDate3 = formatter.format(date);
	    String fileName = "accruals"+currentDate3+".xlsx";
	    
		File myFile = new File("C:\\LabSuite\\Comm\\"+fileName);
		try {
			// If the folder does not exist, createNewFile throws and is logged, and the streams
			// opened below then fail in turn.
			myFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel2() "+e1.toString());
		}

		if (!myFile.exists()) {
			System.out.println("File does not exist: " + myFile.getAbsolutePath());
		}
		FileInputStream fis3 = null;
		try {
			fis3 = new FileInputStream(myFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel2()-1 "+e1.toString());
		}
		// A fresh workbook is built rather than one read from fis3, so anything already in the
		// file is lost when it is written back.
		XSSFWorkbook myWorkBook = new XSSFWorkbook();
		XSSFSheet mySheet = null;
		if(myWorkBook.getNumberOfSheets() > 0) {
		    mySheet = myWorkBook.getSheetAt(0);
		}
		else
		    mySheet = myWorkBook.createSheet();
		
		// The new workbook has exactly the one sheet created above, so index 0 is that sheet.
		mySheet = myWorkBook.getSheetAt(0); // write In sheetAt 0
		
		Map < String, Object[] > data = new LinkedHashMap < > ();
		for (int i = 0; i < tblBillingMain.getRowCount(); i++) {
			Object[] rowValues = new Object[tblBillingMain.getColumnCount()];
			for (int c = 0; c < rowValues.length; c++)
				rowValues[c] = String.valueOf(tblBillingMain.getValueAt(i, c));
			data.put(String.valueOf(i), rowValues);
		}

		Set < String > newRows = data.keySet();
		// Data starts at row 0, since this export has no heading row.
		int rownum = 0;
		for (String key: newRows) {
			//Create a row and put some cells in it.
			//Rows are 0 based.
			Row row = mySheet.createRow(rownum++);
			
			Object[] objArr = data.get(key);
			int cellnum = 0;
			for (Object obj: objArr) {
				Cell cell = row.createCell(cellnum++);
				if (obj instanceof String)
					cell.setCellValue((String) obj);
				else if (obj instanceof Boolean)
					cell.setCellValue((Boolean) obj);
				else if (obj instanceof Double)
					cell.setCellValue((Double) obj);
			}
		}

		FileOutputStream os = null;
		try {
			// Opening the output stream empties the file before the workbook is written.
			os = new FileOutputStream(myFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel2()-3 "+e.toString());
		}
		// the streams and the workbook are closed once written
		try (FileInputStream in = fis3; FileOutputStream out = os; XSSFWorkbook book = myWorkBook) {
			myWorkBook.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-writeExcel2()-4 "+e.toString());
		}

		System.out.println("Writing on XLSX file Finished ...");
	}
	
	/**
	 * Replaces billingMainClassArray with the bills dated from the From day to the To day
	 * inclusive, ordered by date. It refreshes selectedFromDate and selectedToDate from the
	 * pickers first.
	 */
	public void loadBillingMainIntoArray3() {
		String QUERY = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		billingMainClassArray.clear();
		
		if(datePicker.getModel().getValue() != null) {
		    currentDate = formatter.format((Date) datePicker.getModel().getValue());
		    LocalDate fromLocalDate = LocalDate.parse(currentDate);
		    selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
		}
		
		if(datePicker3.getModel().getValue() != null) {
			toDate = formatter.format((Date) datePicker3.getModel().getValue());
		    LocalDate toLocalDate = LocalDate.parse(toDate);
		    selectedToDate = java.sql.Date.valueOf(toLocalDate);
		}
				
		// A java.sql.Date prints as yyyy-MM-dd, so both bounds enter the SQL as quoted date text.
		// BETWEEN includes both ends: equal From and To dates load that single day, and a From
		// date after the To date loads nothing.
		QUERY = "SELECT * FROM investBilling WHERE date BETWEEN '"+selectedFromDate+"' AND '"+selectedToDate+"' ORDER BY date";
			    
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		    	Statement stmt = conn.createStatement();
		    	ResultSet rs = stmt.executeQuery(QUERY);){
		        
		    while (rs.next()) 
		    {
		    	String investBillID = rs.getString("investBillingID");
        		String bilNo = rs.getString("billNumber");
        		// The bill's patient ID comes from the registration_id column.
        		String patID = rs.getString("registration_id");
        		String patName = rs.getString("patientName");
        		String patType = rs.getString("patientType");
        		String investDate = rs.getString("date");
        		String investTime = rs.getString("time");
        		String refBy = rs.getString("referredBy");
        		String refID = rs.getString("referralID");
        		String consName = rs.getString("consultantName");
        		String consID = rs.getString("consultantID");
        		String listOfInv = rs.getString("listOfInvest");
        		String listOfInvWithCost = rs.getString("investListWithCost");
        		String investGrossAmt = rs.getString("grossAmount");
        		String investFinalReduc = rs.getString("finalReduction");
        		String investNettAmt = rs.getString("nettAmount");
        		String refComm = rs.getString("referralCommission");
        		String consAmt = rs.getString("consultantAmount");
        		
        		BillingMainClass newBillingClass = new BillingMainClass(investBillID, bilNo, patID, patName, patType, 
        				investDate, investTime, refBy, refID, consName, consID, listOfInv, listOfInvWithCost, investGrossAmt, 
        				investFinalReduc, investNettAmt, refComm, consAmt);
        		billingMainClassArray.add(newBillingClass);
		    }
		   }
		catch(SQLException e) {
				 // If the query fails midway, bills read before the error stay in the list.
				 e.printStackTrace();
				 thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadBillingMainIntoArray3() "+e.toString());
		}
	}
	
	/**
	 * Loads the payments dated within the From–To range and appends them to
	 * patientPaymentClassArray, refreshing both date fields first the same way as
	 * loadBillingMainIntoArray3.
	 */
	public void loadPaymentDetailsIntoArray2() {
		String QUERY = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		//Adding here from and to date properly
		if(datePicker.getModel().getValue() != null) {
		    currentDate = formatter.format((Date) datePicker.getModel().getValue());
		    LocalDate fromLocalDate = LocalDate.parse(currentDate);
		    selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
		}
		
		if(datePicker3.getModel().getValue() != null) {
			toDate = formatter.format((Date) datePicker3.getModel().getValue());
		    LocalDate toLocalDate = LocalDate.parse(toDate);
		    selectedToDate = java.sql.Date.valueOf(toLocalDate);
		}
		
		QUERY = "SELECT * FROM investPatientPayment WHERE date BETWEEN '"+selectedFromDate+"' AND '"+selectedToDate+"'";
			    
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		    	Statement stmt = conn.createStatement();
		    	ResultSet rs = stmt.executeQuery(QUERY);){
		        
		    while (rs.next())
		    {
		    	// The payment ID is read as an int and turned into text, so a SQL NULL ID becomes
		    	// "0".
		    	String investPatientPaymentID = Integer.toString(rs.getInt("investPatientPaymentID"));
        		String investBillID = rs.getString("investBillingID");
        		String patID = rs.getString("patientID");
        		String patName = rs.getString("patientName");
        		String patType = rs.getString("patientType");
        		String investDate = rs.getString("date");
        		String investTime = rs.getString("time");
        		String mode = rs.getString("mode");
        		String paymentAmount = rs.getString("paymentAmount");
        		
        		PatientPaymentClass newPatientClass = new PatientPaymentClass(investPatientPaymentID, investBillID, patID, 
    					patName, patType, investDate, investTime, mode, paymentAmount);
    			
        		patientPaymentClassArray.add(newPatientClass);
		    }
		   }
		catch(SQLException e) {
				 e.printStackTrace();
				 thisErrorLog.saveErrorLogToRecords("MISCommAcruals - loadPaymentDetailsIntoArray2() - "+e.toString());
		}
	}
	
	/**
	 * Replaces the combo's items with the given column of every row the query returns, in result
	 * order. On a database error the combo keeps whatever rows were added before the failure.
	 */
	public void loadCombo(JComboBox thisCombo, String thisQuery, String thisColumn) {
		String QUERY = thisQuery;
		thisCombo.removeAllItems();
		
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(QUERY);){
	     
            while (rs.next()) {
            	String first = rs.getString(thisColumn);
            	thisCombo.addItem(first); 
            }
		}
		catch(SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("MISCommAcruals-loadCombo() "+e.toString());
		}
	}
	
}
