/*
 * A Swing panel that lists bills from the investBilling table dated within a chosen From/To range,
 * shows what has been paid on each bill and what is still due, and records further payments. The
 * Get Balance Details button runs loadBillingMainIntoArray4, which fills the table with bill rows,
 * then paid totals, then balances, and finally has addPaymentRows insert one row per stored
 * payment below each bill. Double-clicking a bill row in mousePressed opens a payment popup and
 * stores that bill's ID, patient ID and name in fields. The Submit Payment listener passes those
 * fields to submitBalancePayment2 and then reloads the table. Export To Excel writes the table's
 * shown columns to a workbook file on disk through Apache POI.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * Implements MouseListener so presses on the billing table reach this panel; only mousePressed
 * does any work.
 */
public class ReceivablePanel extends JPanel implements MouseListener {
	/**
	 * Supplies retrieveData, which loadBillingMainIntoArray4 uses to fetch each bill's summed
	 * payments as a single string.
	 */
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();

	JPanel panelBillingMain = new JPanel();
	JPanel panelBillingTop = new JPanel();

	JTable tblBillingMain = new JTable();
	DefaultTableModel tblModelBillingMain = new DefaultTableModel();

	/**
	 * This is the model installed on tblBillingMain; every reload empties it and rebuilds the bill
	 * and payment rows from the database.
	 */
	DefaultTableModel tblModelBillingMain2 = new DefaultTableModel();

	ArrayList<InvestReportClass> InvestReportClassArray = new ArrayList<>();
	ArrayList<InvestReportClass> InvestReportClassForPJCode = new ArrayList<>();

	ArrayList<ConsultantMasterClass> ConsultantMasterClassArray = new ArrayList<>();
	ArrayList<ReferalMasterClass> ReferalMasterClassArray = new ArrayList<>();

	ArrayList<BillingMainClass> billingMainClassArray = new ArrayList<>();
	ArrayList<PatientPaymentClass> patientPaymentClassArray = new ArrayList<>();

	/**
	 * Holds the DB_URL, USER and PASS used for every connection opened here; each query opens a
	 * connection of its own.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog = new SaveErrorLog();

	/**
	 * Set by a double-click on a bill row in mousePressed and read by the Submit Payment listener;
	 * they keep the last chosen bill until another row is chosen.
	 */
	String selectdInvestBillingID = "", selectedPatientID = "", selectedPatientName = "";

	String date = "";
	String time = "";
	String referredBy = "";
	String referralID = "";
	String consultantName = "";
	String consultantID = "";
	String listOfInvest = "";
	String investListWithCost = "";
	String grossAmount = "";
	String finalReduction = "";
	String nettAmount = "";
	String referralCommission = "";
	String consultantAmount = "";
	String paymentDetailsList = "";

	JLabel lblSelectPatient = new JLabel("Choose Name");
	JComboBox cmbSelectPatient = new JComboBox();

	JButton btnGetPymtDetails = new JButton("Get Balance Details");

	JLabel lblNettAmount = new JLabel("Nett Amount");
	JLabel lblNettAmountText = new JLabel("0");
	JLabel lblPaidAmount = new JLabel("Paid Amount");
	JLabel lblPaidAmountText = new JLabel("0");
	JLabel lblBalanceAmount = new JLabel("Balance Payable");
	JLabel lblBalanceAmountText = new JLabel("0");
	JLabel lblEnterBalAmount = new JLabel("Enter Amount");
	/**
	 * Read as raw text on submit and stored unchanged as paymentAmount; only the X button clears
	 * it.
	 */
	JTextField txtEdEnterPayment = new JTextField();
	JLabel lblModeOfPayment = new JLabel("Payment Mode");
	JComboBox cmbModeOfPayment = new JComboBox();
	JButton btnCloseSubmitPayment = new JButton("X");
	JButton btnSubmitBalancePymt = new JButton("Submit Payment");

	JButton btnExportToExcel = new JButton("Export To Excel");

	/**
	 * End of the search range as yyyy-MM-dd text, set from the To picker on each load.
	 */
	String toDate = "";

	/**
	 * From and To bounds of the bill search; the constructor sets them to today and each load
	 * replaces them with the pickers' values, keeping the old value when a picker is empty.
	 */
	Date selectedFromDate = new Date();
	String currentDate = "";
	Date valueOfFromDateFromArrayClass = new Date();
	Date valueOfDateToFromArrayClass = new Date();
	Date selectedToDate = new Date();

	/**
	 * Label texts for the calendar panels; both date panels share this one object.
	 */
	Properties p = new Properties();
	UtilDateModel model = new UtilDateModel();
	UtilDateModel model2 = new UtilDateModel();

	/**
	 * Each picker pairs a calendar panel with DateLabelFormatter, so its text field shows the
	 * chosen day as yyyy-MM-dd.
	 */
	JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
	JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new ReceivablePanel.DateLabelFormatter());

	JDatePanelImpl datePanel3 = new JDatePanelImpl(model2, p);
	JDatePickerImpl datePicker3 = new JDatePickerImpl(datePanel3, new ReceivablePanel.DateLabelFormatter());

	String searchOptionFlag = "";
	JComboBox cmbChooseSearchOption = new JComboBox();

	JLabel lblSearchOption = new JLabel("Select Option");
	Color patDetailLblColor = Color.white;

	JPanel panelForGridBag = new JPanel();
	JPanel panelForSubmitPayment = new JPanel();

	/**
	 * Builds the search controls, the billing table and a hidden payment popup, then wires the
	 * four button listeners and the table's mouse listener; no data loads until Get Balance
	 * Details is pressed.
	 */
	ReceivablePanel() {
		lblSelectPatient.setForeground(patDetailLblColor);
		lblSearchOption.setForeground(patDetailLblColor);

		// The payment modes offered; the chosen text is stored as the payment's mode.
		cmbModeOfPayment.removeAllItems();
		cmbModeOfPayment.addItem("Cash");
		cmbModeOfPayment.addItem("Cheque");
		cmbModeOfPayment.addItem("Card");
		cmbModeOfPayment.addItem("GPay");
		cmbModeOfPayment.addItem("PayTM");
		cmbModeOfPayment.addItem("Online");

		cmbChooseSearchOption.addItem("Dates");
		cmbChooseSearchOption.addItem("Names");

		// ***************starts here dtpickerfrom
		UtilDateModel model = new UtilDateModel();
		UtilDateModel model2 = new UtilDateModel();

		// Both pickers start on today: these local models take the current date, and their year,
		// month and day are copied into each picker's own model below.
		Date currentDate1 = new Date();

		model.setValue(currentDate1);
		model2.setValue(currentDate1);

		// Today's date goes through yyyy-MM-dd text and LocalDate to a java.sql.Date, whose
		// toString gives the same yyyy-MM-dd form that the search query embeds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		currentDate = formatter.format(date);

		LocalDate oneDate = LocalDate.parse(currentDate);
		selectedFromDate = java.sql.Date.valueOf(oneDate);

		p.put("text.today", "Today");
		p.put("text.month", "Month");
		p.put("text.year", "Year");

		datePicker.setBounds(5, 5, 300, 300);

		JLabel lblFromDate = new JLabel("From");
		lblFromDate.setForeground(patDetailLblColor);

		JLabel lblToDate = new JLabel("To");
		lblToDate.setForeground(patDetailLblColor);

		JPanel datePanel2 = new JPanel();
		datePanel2.setBounds(280, 1, 200, 300);

		// The field text is emptied, then setDate and setSelected(true) make the picker show and
		// report today's date.
		datePicker.getJFormattedTextField().setText("");
		datePicker.getModel().setDate(model.getYear(), model.getMonth(), model.getDay());
		datePicker.getModel().setSelected(true);

		datePanel2.add(datePicker);

		selectedFromDate = (Date) datePicker.getModel().getValue();

		// If the picker reports no value, the search still starts at today.
		selectedFromDate = (selectedFromDate == null ? java.sql.Date.valueOf(oneDate)
				: (Date) datePicker.getModel().getValue());

		// ***************ends here dtpickerfrom

		// ************starts here dtpickerTo
		datePicker3.setBounds(5, 5, 300, 300);

		// Same setup as the From picker, for the end of the search range.
		JPanel datePanel4 = new JPanel();
		datePanel4.setBounds(560, 1, 200, 300);

		datePicker3.getJFormattedTextField().setText("");
		datePicker3.getModel().setDate(model2.getYear(), model2.getMonth(), model2.getDay());
		datePicker3.getModel().setSelected(true);

		datePanel4.add(datePicker3);

		selectedToDate = (Date) datePicker3.getModel().getValue();

		selectedToDate = (selectedToDate == null ? java.sql.Date.valueOf(oneDate)
				: (Date) datePicker3.getModel().getValue());

		// ************ends here dtpickerTo

		panelBillingTop.setBackground(Color.decode("#CCCCFF"));
		panelBillingTop.add(panelForGridBag);

		tblBillingMain.setModel(tblModelBillingMain2);

		// The twelve headings fix the column indexes used throughout: 0 billing ID, 1 patient ID,
		// 2 name, 8 nett, 9 payment text, 10 total paid, 11 balance.
		String tblModelBillingMainHeadings[] = { "", "", "Patient Name", "Date", "Time", "Ref.By", "Gross", "Reduction",
				"Nett", "Payment Details", "Total Paid", "Bal" };
		tblModelBillingMain2.setColumnIdentifiers(tblModelBillingMainHeadings);
		// With auto resize off, the preferred widths below are kept and the scroll pane shows a
		// horizontal bar when the columns exceed its width.
		tblBillingMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tblModelBillingMain2.setRowCount(0);

		JScrollPane scrPaneTblBillingMain = new JScrollPane(tblBillingMain, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrPaneTblBillingMain.setPreferredSize(new Dimension(800, 1400));
		scrPaneTblBillingMain.setBounds(5, 120, 800, 500);
		// the first two columns (billing ID and bill number) are hidden
		tblBillingMain.getColumnModel().getColumn(0).setPreferredWidth(0);
		tblBillingMain.getColumnModel().getColumn(0).setMaxWidth(0);
		tblBillingMain.getColumnModel().getColumn(0).setWidth(0);

		tblBillingMain.getColumnModel().getColumn(1).setPreferredWidth(0);
		tblBillingMain.getColumnModel().getColumn(1).setMaxWidth(0);
		tblBillingMain.getColumnModel().getColumn(1).setWidth(0);

		tblBillingMain.getColumnModel().getColumn(2).setPreferredWidth(160);
		tblBillingMain.getColumnModel().getColumn(3).setPreferredWidth(70);
		tblBillingMain.getColumnModel().getColumn(4).setPreferredWidth(40);
		tblBillingMain.getColumnModel().getColumn(5).setPreferredWidth(160);
		tblBillingMain.getColumnModel().getColumn(6).setPreferredWidth(40);
		tblBillingMain.getColumnModel().getColumn(7).setPreferredWidth(40);
		tblBillingMain.getColumnModel().getColumn(8).setPreferredWidth(40);
		tblBillingMain.getColumnModel().getColumn(9).setPreferredWidth(150);

		// Registers this panel for the table's mouse events, so a double-click reaches
		// mousePressed.
		tblBillingMain.addMouseListener(this);

		Toolkit kit2 = Toolkit.getDefaultToolkit();
		Dimension screenSize2 = kit2.getScreenSize();

		int newWidth2 = screenSize2.width;
		int newHeight2 = screenSize2.height;

		// panelBillingTop is sized to the full screen, and panelForGridBag sits inside it at
		// 30,40.
		panelBillingTop.setBounds(0, 0, newWidth2, newHeight2);

		panelForGridBag.setBounds(30, 40, 1200, 600);

		// The search controls sit in a four-column grid: row 0 holds the search option and From
		// date, row 1 the patient choice and To date, row 2 the two buttons, and row 3 the table
		// spanning all four columns. The same constraints object is reused, so each field set for
		// one component carries over to the next until it is changed.
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gc2 = new GridBagConstraints();
		gc2.insets = new Insets(2, 2, 2, 2);

		panelForGridBag.setLayout(gbLayout);

		// grid bag layout width height for comp
		int lblWidth = 70, cmbWidth = 120, dateWidth = 150, btnWidth = 70, tableWidth = 878, tableHeight = 450;

		gc2.gridx = 0; // Column
		gc2.gridy = 0; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = lblWidth; // Width
		gc2.anchor = GridBagConstraints.WEST;
		panelForGridBag.add(lblSearchOption, gc2);

		gc2.gridx = 1; // Column
		gc2.gridy = 0; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = cmbWidth; // Width
		gc2.anchor = GridBagConstraints.EAST;
		panelForGridBag.add(cmbChooseSearchOption, gc2);

		gc2.gridx = 2; // Column
		gc2.gridy = 0; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = lblWidth; // Width
		gc2.anchor = GridBagConstraints.EAST;
		panelForGridBag.add(lblFromDate, gc2);

		gc2.gridx = 3; // Column
		gc2.gridy = 0; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = dateWidth; // Width
		gc2.anchor = GridBagConstraints.WEST;
		panelForGridBag.add(datePanel2, gc2);

		gc2.gridx = 0; // Column
		gc2.gridy = 1; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = lblWidth; // Width
		gc2.anchor = GridBagConstraints.WEST;
		panelForGridBag.add(lblSelectPatient, gc2);

		gc2.gridx = 1; // Column
		gc2.gridy = 1; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = lblWidth; // Width
		gc2.anchor = GridBagConstraints.EAST;
		panelForGridBag.add(cmbSelectPatient, gc2);

		gc2.gridx = 2; // Column
		gc2.gridy = 1; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = lblWidth; // Width
		gc2.anchor = GridBagConstraints.EAST;
		panelForGridBag.add(lblToDate, gc2);

		gc2.gridx = 3; // Column
		gc2.gridy = 1; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = dateWidth; // Width
		gc2.anchor = GridBagConstraints.WEST;
		panelForGridBag.add(datePanel4, gc2);

		gc2.gridx = 2; // Column
		gc2.gridy = 2; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = btnWidth; // Width
		panelForGridBag.add(btnGetPymtDetails, gc2);

		gc2.gridx = 3; // Column
		gc2.gridy = 2; // Row

		gc2.ipady = 1; // Fill Length

		gc2.gridwidth = 1; // Width
		gc2.ipadx = btnWidth; // Width
		panelForGridBag.add(btnExportToExcel, gc2);

		gc2.gridx = 0; // Column
		gc2.gridy = 3; // Row

		// ipadx and ipady add internal padding, so the table's cell is about 878 by 450 pixels
		// larger than the scroll pane's minimum size.
		gc2.ipady = tableHeight; // Fill Length

		gc2.gridwidth = 4; // Width
		gc2.ipadx = tableWidth; // Width
		panelForGridBag.add(scrPaneTblBillingMain, gc2);

		// The popup places its labels, field, combo and buttons by absolute bounds and stays
		// hidden until a bill row is double-clicked.
		panelForSubmitPayment.setLayout(null);
		panelForSubmitPayment.setBackground(Color.decode("#7e93e0"));
		Border panelIemRedBoxBorderRedLine = BorderFactory.createLineBorder(Color.blue, 3);
		panelForSubmitPayment.setBorder(panelIemRedBoxBorderRedLine);

		panelForSubmitPayment.setBounds(450, 200, 350, 180);

		panelForSubmitPayment.add(lblNettAmount);
		panelForSubmitPayment.add(lblNettAmountText);
		panelForSubmitPayment.add(lblPaidAmount);
		panelForSubmitPayment.add(lblPaidAmountText);
		panelForSubmitPayment.add(lblBalanceAmount);
		panelForSubmitPayment.add(lblBalanceAmountText);
		panelForSubmitPayment.add(lblEnterBalAmount);
		panelForSubmitPayment.add(txtEdEnterPayment);
		panelForSubmitPayment.add(lblModeOfPayment);
		panelForSubmitPayment.add(cmbModeOfPayment);
		panelForSubmitPayment.add(btnSubmitBalancePymt);
		panelForSubmitPayment.add(btnCloseSubmitPayment);

		lblNettAmount.setBounds(35, 8, 150, 20);
		lblNettAmount.setForeground(Color.white);
		lblNettAmountText.setBounds(150, 8, 150, 20);
		lblNettAmountText.setForeground(Color.white);

		lblPaidAmount.setBounds(35, 28, 150, 20);
		lblPaidAmount.setForeground(Color.white);
		lblPaidAmountText.setBounds(150, 28, 150, 20);
		lblPaidAmountText.setForeground(Color.white);

		lblBalanceAmount.setBounds(35, 48, 150, 20);
		lblBalanceAmount.setForeground(Color.red);
		lblBalanceAmountText.setBounds(150, 48, 150, 20);
		lblBalanceAmountText.setForeground(Color.red);

		lblEnterBalAmount.setBounds(35, 68, 130, 20);
		btnCloseSubmitPayment.setBounds(275, 8, 50, 20);
		txtEdEnterPayment.setBounds(150, 68, 145, 20);

		lblModeOfPayment.setBounds(35, 91, 150, 20);
		cmbModeOfPayment.setBounds(150, 91, 145, 20);

		btnSubmitBalancePymt.setBounds(150, 126, 145, 20);

		panelForSubmitPayment.setVisible(false);

		// ******************event listeners starts here*************************
		ActionListener actLstnrGetPymtDetails = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();

				if ((source instanceof JButton) && (source == btnGetPymtDetails)) {

					if (cmbChooseSearchOption.getSelectedItem().equals("Dates")) {
						searchOptionFlag = "Dates";
					} else if (cmbChooseSearchOption.getSelectedItem().equals("Names")) {
						searchOptionFlag = "Names";
					}

					// Reloads the table from the current From and To picker values.
					loadBillingMainIntoArray4();
				}
			}
		};
		btnGetPymtDetails.addActionListener(actLstnrGetPymtDetails);

		ActionListener actLstnrSubmitPayment = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();

				if ((source instanceof JButton) && (source == btnSubmitBalancePymt)) {

					// The only check is for empty text; anything else is sent as typed, with
					// patientType fixed to Private and the mode shown in the combo.
					if (!txtEdEnterPayment.getText().equals("")) {

						submitBalancePayment2(selectdInvestBillingID, selectedPatientID, selectedPatientName, "Private",
								cmbModeOfPayment.getSelectedItem().toString(), txtEdEnterPayment.getText());

					} else if (txtEdEnterPayment.getText().equals("")) {
						JOptionPane.showMessageDialog(null, "Amount cannot be null");
					}

					// The popup is hidden and the table reloaded whether or not a payment was
					// stored, so the new total and balance show at once; a payment not stored
					// has said so.
					panelForSubmitPayment.setVisible(false);

					loadBillingMainIntoArray4();

				}
			}

		};
		btnSubmitBalancePymt.addActionListener(actLstnrSubmitPayment);

		ActionListener actLstnrbtnCloseSubmitPayment = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();

				if ((source instanceof JButton) && (source == btnCloseSubmitPayment)) {

					// The labels and the typed amount are cleared so a later opening starts blank;
					// the submit path does not clear the amount field.
					lblNettAmountText.setText("");
					lblPaidAmountText.setText("");
					lblBalanceAmountText.setText("");
					txtEdEnterPayment.setText("");

					panelForSubmitPayment.setVisible(false);

				}

			}
		};
		btnCloseSubmitPayment.addActionListener(actLstnrbtnCloseSubmitPayment);

		ActionListener actLstenerExportToExcel = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();

				if ((source instanceof JButton) && (source == btnExportToExcel)) {
					// Exports whatever rows the table holds at this moment, including the inserted
					// payment rows.
					writeExcel();
				}
			}

		};

		btnExportToExcel.addActionListener(actLstenerExportToExcel);

		// ***************background colours
		panelBillingTop.setBackground(Color.decode("#00008B"));
		panelForGridBag.setBackground(Color.decode("#00008B"));
		tblBillingMain.setBackground(Color.decode("#a7b8d4"));
		scrPaneTblBillingMain.setBackground(Color.decode("#7e93e0"));

		panelBillingTop.setLayout(null);

		// The popup is added before panelBillingTop, so it has the lower index; Swing paints
		// lower-index children on top, which keeps the popup above the table where the two
		// overlap.
		add(panelForSubmitPayment, Integer.valueOf(1));

		// With a null layout, the children keep the bounds set above: the popup at 450,200 and
		// panelBillingTop filling the screen size.
		setLayout(null);
		add(panelBillingTop);

		setVisible(true);
	}

	/**
	 * Rebuilds the table in four passes that must run in this order: bill rows for the date range,
	 * each bill's total paid, each bill's balance, then the payment rows below each bill. The
	 * balance pass parses columns 8 and 10 of every row, so it has to finish before addPaymentRows
	 * inserts rows whose cells are empty strings.
	 */
	public void loadBillingMainIntoArray4() {

		// Clearing first makes a reload, such as the one after a payment, replace the rows rather
		// than add to them.
		tblModelBillingMain2.setRowCount(0);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		// An empty picker leaves the previous bound in place; a set one is cut down to its day
		// through yyyy-MM-dd text.
		if (datePicker.getModel().getValue() != null) {
			currentDate = formatter.format(datePicker.getModel().getValue());

			LocalDate fromLocalDate = LocalDate.parse(currentDate);
			selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
		}

		if (datePicker3.getModel().getValue() != null) {
			toDate = formatter.format(datePicker3.getModel().getValue());

			LocalDate toLocalDate = LocalDate.parse(toDate);
			selectedToDate = java.sql.Date.valueOf(toLocalDate);
		}

		// BETWEEN includes both ends, so a From and To on the same day lists that day's bills;
		// java.sql.Date prints as yyyy-MM-dd inside the quotes.
		String QUERY = "SELECT * FROM investBilling WHERE date BETWEEN '" + selectedFromDate + "' AND '"
				+ selectedToDate + "'";

		// try-with-resources closes the result set, statement and connection after the loop,
		// including when a read fails.
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement();

				ResultSet rs = stmt.executeQuery(QUERY);) {

			// Each bill becomes one row; of the columns read, only the ID, registration ID, name,
			// date, time, referrer and the three amounts are shown, and columns 9 to 11 start
			// empty for the passes below.
			while (rs.next()) {

				String investBillID = rs.getString("investBillingID");
				String bilNo = rs.getString("billNumber");
				String patRegNo = rs.getString("registration_id");
				String patName = rs.getString("patientName");
				String patType = rs.getString("patientType");
				String investDate = rs.getString("date");
				String investTime = rs.getString("time");
				String refBy = rs.getString("referredBy");
				String refID = rs.getString("referralID");
				String consultantName = rs.getString("consultantName");
				String consultantID = rs.getString("consultantID");
				String listOfInvest = rs.getString("listOfInvest");
				String investListWithCost = rs.getString("investListWithCost");
				String investGrossAmt = rs.getString("grossAmount");
				String investFinalReduc = rs.getString("finalReduction");
				String investNettAmt = rs.getString("nettAmount");
				String referralCommission = rs.getString("referralCommission");
				String consultantAmount = rs.getString("consultantAmount");

				tblModelBillingMain2.addRow(new Object[] { investBillID, patRegNo, patName, investDate, investTime, refBy,
						investGrossAmt, investFinalReduc, investNettAmt, "", "", "" });
			}

		} catch (SQLException e) {
			// A failed query is logged and the method goes on with whatever rows were added, so
			// the later passes still run.
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -loadBillingMainIntoArray4() " + e.toString());
		}

		// add totPaid
		for (int j = 0; j < tblBillingMain.getRowCount(); j++) {
			// At this point every row is a bill row, so column 0 holds its investBillingID. The
			// sum comes back as text; when retrieveData gives null, as SUM does for a bill with no
			// payments, 0.0 is shown.
			String QUERY3 = "SELECT SUM(paymentAmount) AS totalPaid FROM investPatientPayment WHERE investBillingID='"
					+ tblBillingMain.getValueAt(j, 0) + "'";
			String strTotPaid = thisGlobalFunction.retrieveData(QUERY3, "ReceivablePanel");

			if (strTotPaid == null) {
				strTotPaid = "0.0";
			}

			tblModelBillingMain2.setValueAt(strTotPaid, j, 10);

		}

		// add Bal
		for (int k = 0; k < tblBillingMain.getRowCount(); k++) {
			// Total paid is parsed as a double and truncated, while nett must be whole-number text
			// for Integer.parseInt. For nett 2000 and total paid 1500.75, intTotPaid is 1500 and
			// the balance is 500, stored as an Integer unlike the other cells.
			Double dblTotPaid = Double.parseDouble((String) tblBillingMain.getValueAt(k, 10));
			int intTotPaid = dblTotPaid.intValue();

			int intNet = Integer.parseInt((String) tblBillingMain.getValueAt(k, 8));
			int bal2 = 0;

			bal2 = intNet - intTotPaid;

			tblModelBillingMain2.setValueAt(bal2, k, 11);

		}

		// add rows of payment info
		addPaymentRows();

	}

	/**
	 * Inserts one row per stored payment directly below its bill, with only column 9 filled, as
	 * date, mode and amount joined by hyphens, such as <date>-Cash-500.
	 */
	public void addPaymentRows() {
		String strPymtMode = "";
		String strPymtAmount = "";
		String strPymtDate = "";

		// getRowCount is read on every pass, so the loop also visits the rows it has just
		// inserted. For bills A and B where A has two payments, l=0 inserts them at rows 1 and 2,
		// l=1 and l=2 are payment rows whose empty column 0 makes the query look for
		// investBillingID '', and l=3 reaches B.
		for (int l = 0; l < tblBillingMain.getRowCount(); l++) {
			String QUERY4 = "SELECT date,mode,paymentAmount FROM investPatientPayment WHERE investBillingID='"
					+ tblBillingMain.getValueAt(l, 0) + "'";

			// payment rows are inserted directly below their billing row
			int m = l;
			try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					Statement stmt = conn.createStatement();

					ResultSet rs = stmt.executeQuery(QUERY4);) {

				while (rs.next())

				{
					// m is advanced before each insert, so a bill's payments land at l+1, l+2 and
					// onward in the order the query returns them.
					m = m + 1;
					strPymtDate = rs.getString("date");
					strPymtMode = rs.getString("mode");
					strPymtAmount = rs.getString("paymentAmount");

					tblModelBillingMain2.insertRow(m, new Object[] { "", "", "", "", "", "", "", "", "",
							strPymtDate + "-" + strPymtMode + "-" + strPymtAmount, "", "" });
				}

			} catch (SQLException e) {
				// A failed query for one row is logged and the loop moves on to the next row.
				e.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("ReceivablePanel - addPaymentRows() " + e.toString());
			}
		}

	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Handles only a double-click on the table; consuming the event and checking isConsumed
		// keep the same press from running this block twice.
		if (e.getSource() == tblBillingMain && e.getClickCount() == 2 && !e.isConsumed()) {
			e.consume();

			int row = tblBillingMain.rowAtPoint(e.getPoint());

			// A payment row has no billing ID in column 0: only a bill row takes a payment.
			if (String.valueOf(tblBillingMain.getValueAt(row, 0)).isEmpty()) {
				return;
			}

			// Nett, total paid and balance come from columns 8, 10 and 11 as they stood after the
			// last load.
			panelForSubmitPayment.setVisible(true);
			lblNettAmountText.setText(String.valueOf(tblBillingMain.getValueAt(row, 8)));
			lblPaidAmountText.setText(String.valueOf(tblBillingMain.getValueAt(row, 10)));
			lblBalanceAmountText.setText(String.valueOf(tblBillingMain.getValueAt(row, 11)));

			// Column 0 is investBillingID and column 1 is the patient's registration_id read in
			// loadBillingMainIntoArray4. These values become the investBillingID and patientID of
			// the next submitted payment.
			selectdInvestBillingID = String.valueOf(tblBillingMain.getValueAt(row, 0));
			selectedPatientID = String.valueOf(tblBillingMain.getValueAt(row, 1));
			selectedPatientName = String.valueOf(tblBillingMain.getValueAt(row, 2));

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
	 * Stores one payment row in investpatientpayment, stamped with the current date as yyyy-MM-dd
	 * and the time as HH:mm. The ID column takes its default, chqNumber is stored empty, and every
	 * value is bound as a string parameter, so quotes in a patient name go in as data. On an
	 * SQLException the error is logged and shown, and the caller still closes the popup and
	 * reloads.
	 */
	public void submitBalancePayment2(String investBillID, String patientID, String billingPatientName, String patientType,
			String paymentMode, String paymentAmount) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date3 = new Date();
		String paymentDate = formatter.format(date3);

		SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
		Date date2 = new Date();
		String paymentTime = formatter2.format(date2);

		String QUERY = "INSERT INTO investpatientpayment(investPatientPaymentID,investBillingID,patientID,patientName,patientType,date,time,mode,chqNumber,paymentAmount)"
				+ "VALUES (default,?,?,?,?,?,?,?,?,?)";

		try {

			Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);

			PreparedStatement preparedStmt = conn.prepareStatement(QUERY);

			preparedStmt.setString(1, investBillID);
			preparedStmt.setString(2, patientID);
			preparedStmt.setString(3, billingPatientName);
			preparedStmt.setString(4, patientType);
			preparedStmt.setString(5, paymentDate);
			preparedStmt.setString(6, paymentTime);
			preparedStmt.setString(7, paymentMode);
			preparedStmt.setString(8, "");
			preparedStmt.setString(9, paymentAmount);

			preparedStmt.execute();

		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel - submitBalancePayment2() " + e.toString());
			JOptionPane.showMessageDialog(null, "Payment not saved: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	// **************************************************************************************
	// excel section
	// *************************************************************************************
	public void readExcel() {
		// Obtaining input bytes from a file
		File myFile = new File("C:\\JavaFiles\\employee.xlsx");
		// readExcel prints each row of the first sheet of a fixed workbook to standard output, one
		// line per row with cells separated by tabs.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(myFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -readExcel()-1 " + e.toString());
		}

		// Finds the workbook instance for XLSX file
		XSSFWorkbook myWorkBook = null;
		try {
			myWorkBook = new XSSFWorkbook(fis);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -readExcel() " + e.toString());
		}

		// Return first sheet from the XLSX workbook
		XSSFSheet mySheet = myWorkBook.getSheetAt(0);

		// Get iterator to all the rows in current sheet
		Iterator<Row> rowIterator = mySheet.iterator();

		// Traversing over each row of XLSX file
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();

			// For each row, iterate through each columns
			Iterator<Cell> cellIterator = row.cellIterator();
			while (cellIterator.hasNext()) {

				Cell cell = cellIterator.next();

				// Only BOOLEAN, NUMERIC and STRING cells print; other types such as FORMULA or
				// BLANK add nothing, not even a tab.
				switch (cell.getCellType()) {
				case BOOLEAN:
					System.out.print(cell.getBooleanCellValue() + "\t");
					break;
				case NUMERIC:
					System.out.print(cell.getNumericCellValue() + "\t");
					break;
				case STRING:
					System.out.print(cell.getStringCellValue() + "\t");
					break;
				}
			}
			System.out.println("");
		}

	}// end of read Excel

	/**
	 * Writes the table's current rows, bills and payment rows alike, to one workbook file per day
	 * in a fixed Accounts folder, named by day, short month name and year; a second export on the
	 * same day replaces the first.
	 */
	public void writeExcel() {
		SimpleDateFormat formatter = new SimpleDateFormat("ddMMMyyyy");
		Date date = new Date();
		String currentDate = formatter.format(date);

		File myFile = new File("C:\\Medora\\Accounts\\" + currentDate + ".xls");

		System.out.println(" myFile is " + myFile);

		// mkdirs creates any missing folders in the chain, so the file creation and the output
		// stream below can open the path.
		myFile.getAbsoluteFile().getParentFile().mkdirs();

		System.out.println(" after make dir " + myFile);
		if (!myFile.exists()) {

			try {
				myFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("ReceivablePanel - writeExcel()-3 " + e.toString());
			}
		}

		System.out.println(" after create file " + myFile);
		if (!myFile.exists()) {
			System.out.println("File does not exist: " + myFile.getAbsolutePath());
		}

		// Obtaining input bytes from a file
		FileInputStream fis3 = null;
		try {
			fis3 = new FileInputStream(myFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -writeExcel() " + e1.toString());
		}

		System.out.println(" before workBook " + myFile);
		// Creating an empty workbook instance
		XSSFWorkbook myWorkBook = new XSSFWorkbook();

		System.out.println(" after workBook " + myFile);
		XSSFSheet mySheet;

		// The workbook is built fresh in memory rather than read from the file, so it starts with
		// no sheets and createSheet runs; earlier contents of the file are not kept.
		if (myWorkBook.getNumberOfSheets() > 0) {
			mySheet = myWorkBook.getSheetAt(0);
		} else {
			mySheet = myWorkBook.createSheet();
		}
		mySheet = myWorkBook.getSheetAt(0);

		System.out.println(" after mySheet " + myFile);

		// Keys are row indexes as strings, and LinkedHashMap keeps insertion order, so the sheet
		// rows follow the table rows. Each entry holds the row index, then table columns 2 to 10;
		// the hidden IDs and the balance in column 11 are not exported.
		Map<String, Object[]> data = new LinkedHashMap<String, Object[]>();

		// for loop
		for (int i = 0; i < tblBillingMain.getRowCount(); i++) {

			data.put(String.valueOf(i),
					new Object[] { i, tblBillingMain.getValueAt(i, 2), tblBillingMain.getValueAt(i, 3),
							tblBillingMain.getValueAt(i, 4), tblBillingMain.getValueAt(i, 5),
							tblBillingMain.getValueAt(i, 6), tblBillingMain.getValueAt(i, 7),
							tblBillingMain.getValueAt(i, 8), tblBillingMain.getValueAt(i, 9),
							tblBillingMain.getValueAt(i, 10) });

		}

		Set<String> newRows = data.keySet();
		int rownum = 0;

		for (String key : newRows) {
			// create new row
			Row row = mySheet.createRow(rownum++);
			Object[] objArr = data.get(key);
			int cellnum = 0;

			// Only String, Boolean and Double values are set; other types, such as the Integer row
			// index in the first slot, leave the cell created but blank. Amounts read from the
			// database are strings, so they are written as text.
			for (Object obj : objArr) {
				// this line creates cell
				Cell cell = row.createCell(cellnum++);
				if (obj instanceof String) {
					cell.setCellValue((String) obj);
				} else if (obj instanceof Boolean) {
					cell.setCellValue((Boolean) obj);
				} else if (obj instanceof Double) {
					cell.setCellValue((Double) obj);
				}
			}

		}

		System.out.println(" before write os " + myFile);
		// Write the workbook in file system
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(myFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -writeExcel()-1 " + e.toString());
		}

		try {
			// Streams the whole workbook into the file opened just above.
			myWorkBook.write(os);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ReceivablePanel -writeExcel()-2 " + e.toString());
		}
		
		System.out.println("Writing on XLSX file Finished ...");
	}// end of write Excel

	/**
	 * Converts between a picker's text and its value using the yyyy-MM-dd pattern; as an inner
	 * class, each instance belongs to a ReceivablePanel and keeps its own SimpleDateFormat.
	 */
	public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

		private String datePattern = "yyyy-MM-dd";
		private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

		@Override
		public Object stringToValue(String text) throws ParseException {
			// parseObject returns a java.util.Date and raises ParseException for text that does
			// not match the pattern.
			return dateFormatter.parseObject(text);
		}

		@Override
		public String valueToString(Object value) {
			// The picker hands over a Calendar; a null value, meaning no date chosen, shows as
			// empty text.
			if (value != null) {
				Calendar cal = (Calendar) value;
				return dateFormatter.format(cal.getTime());
			}

			return "";
		}

	}
}
