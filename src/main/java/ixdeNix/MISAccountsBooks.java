/*
 * Builds an accounts reporting panel that reads bills for a chosen date range from the SQL
 * database and renders them as HTML tables in text panes, plus a per-bill summary grid. The
 * constructor wires a category combo, a search box, two date pickers and the action buttons. Show
 * Summary dispatches on the combo text to one of four report methods, and Calculate Comm. swaps in
 * a separate panel with a referral commission report that can be printed and optionally saved.
 * Every report method first calls loadBillingMainIntoArray3, which reads the pickers into
 * selectedFromDate and selectedToDate and refills the shared billingMainClassArray; the method
 * then builds the shared strForTextPane string and pushes it into a text pane. Small helpers open
 * a fresh connection per query to fetch single values, payment lists or referral IDs, and they log
 * failures through thisErrorLog instead of throwing.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.Sides;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * This panel ends with a null layout, so its only child, accountsMainPanel, is placed by explicit
 * bounds (offset 5,10, screen-sized). The component that holds this panel has to give it a size
 * for anything to show.
 */
public class MISAccountsBooks extends JPanel implements ChangeListener{
	/**
	 * Holds the DB_URL, USER and PASS that every query method here passes to DriverManager; each
	 * query opens and closes its own connection with them.
	 */
	MySQLConnectionClass sqlConnect=new MySQLConnectionClass();
	/**
	 * Receives the text of caught SQL, printer and file exceptions, prefixed with a tag naming the
	 * method, so failures are recorded while the screen carries on with whatever data was loaded.
	 */
	SaveErrorLog thisErrorLog=new SaveErrorLog();
	GlobalFunctions thisGlobalFunction=new GlobalFunctions();
	/**
	 * Bills of the currently selected date range. loadBillingMainIntoArray3 clears and refills it,
	 * and every report method reads it right after that call, so its contents match the pickers as
	 * they were at the last report run.
	 */
	ArrayList<BillingMainClass> billingMainClassArray=new ArrayList<BillingMainClass>();
	
	
	/**
	 * The text of the selected entry drives both the Show Summary dispatch and which search
	 * controls are visible, so the item strings added in the constructor must match the literals
	 * compared in the listeners exactly.
	 */
	JComboBox accountsSelectCategory=new JComboBox();
	/**
	 * Filled by the search button with matching patient or referral doctor names. Its selected
	 * item is the exact-match filter for the patient and referral reports, and it is emptied
	 * whenever the category changes.
	 */
	JComboBox cmbSearchResult=new JComboBox();
	
	JPanel accountsMainPanel=new JPanel();
	/**
	 * Main report area; the report methods switch it to text/html and replace its whole content on
	 * each run.
	 */
	JTextPane accountsDisplayTextPane=new JTextPane();
	ArrayList<PatientPaymentClass> patientPaymentClassArray=new ArrayList<PatientPaymentClass>();
	
	/**
	 * Shared HTML buffer. Each report method starts it afresh with a heading, appends rows, then
	 * hands it to a text pane, so between runs it only holds the last report built.
	 */
	String strForTextPane="";
	
	/**
	 * Models behind the two date panels. The constructor's defaults come from separate local
	 * models with the same names, so these field models only carry what the pickers set on them.
	 */
	UtilDateModel model = new UtilDateModel();
	UtilDateModel model2 = new UtilDateModel();
	
	 /**
	  * Label texts for both date panels. The text.* entries are put in the constructor body, which
	  * runs after the field initializers below have already created the panels with this same
	  * object.
	  */
	 Properties p = new Properties();
	 
	 JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
	 
	 	
	 /**
	  * From-date picker. loadBillingMainIntoArray3 reads its value again on every report, so an
	  * edit takes effect on the next button press.
	  */
	 JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
	 
	 JDatePanelImpl datePanel3 = new JDatePanelImpl(model2, p);
	 /**
	  * To-date picker, read the same way as datePicker for the upper end of the range.
	  */
	 JDatePickerImpl datePicker3 = new JDatePickerImpl(datePanel3, new DateLabelFormatter());
	/**
	 * Inclusive lower bound in the SQL BETWEEN and in the report headings. It is held as
	 * java.sql.Date so that its toString gives yyyy-MM-dd text.
	 */
	Date selectedFromDate=new Date();	
	/**
	 * yyyy-MM-dd text of the from date; loadBillingMainIntoArray3 reassigns it whenever the picker
	 * has a value.
	 */
	String currentDate="";
	/**
	 * yyyy-MM-dd text of the to date, set alongside currentDate.
	 */
	String toDate="";
	Date valueOfFromDateFromArrayClass=new Date();
	Date valueOfDateToFromArrayClass=new Date();
	/**
	 * Inclusive upper bound, set the same way as selectedFromDate.
	 */
	Date selectedToDate=new Date();
	 
	 /**
	  * Foreground colour for the date and search labels, so they stand out on the dark blue
	  * panels.
	  */
	 Color patDetailLblColor=Color.white;
	 
	 JTable tblMISsummary= new JTable();
	 
	 /**
	  * Model of the summary grid; loadAllBillingDetailsAsPerDate8 adds one row per bill and the
	  * category listener clears it.
	  */
	 DefaultTableModel modelTblMISsummary=new DefaultTableModel();
	 
	 /**
	  * Nineteen headers, at indexes 0 to 18. The width settings in the constructor and the row
	  * array in loadAllBillingDetailsAsPerDate8 both address columns by these positions, so
	  * inserting a header shifts all of them. The blank header at index 1 is a column held at zero
	  * width.
	  */
	 String[] arrForModelTblMISsummary={"Name","","USG","CR","CARDIO","DOPPLER","PACKAGE","LAB","MR","CT","GROSS","DISCOUNT","FOC","REFUND","NET","PAID","BALANCE","RECEIPT NO","BILL NO"};
	 
	 
	 String globalUSGcost="",globalCRcost="";
	 BillPrintClass thisBillPrintClass=new BillPrintClass();
	 
	 /**
	  * Holds every control, the report pane and the grid; the commission buttons hide it while
	  * panelRefComm is shown.
	  */
	 JPanel panelForGridBag=new JPanel();
	 
	 /**
	  * Overlay for the referral commission report with its close and print buttons. After each
	  * button handler runs, at most one of this panel and panelForGridBag is visible.
	  */
	 JPanel	panelRefComm=new JPanel();
	 
	 
	 
	 /**
	  * HTML area of the commission panel. calculateDisplayRefComm fills it, and
	  * calculatePrintRefComm refills it in a compact form before printing.
	  */
	 JTextPane textPaneRefComm=new JTextPane();
	 
	/**
	 * Builds the controls, sets both pickers to today, registers the button and combo listeners,
	 * lays out the grid panel and adds the two panels to accountsMainPanel. Nothing is loaded from
	 * the database until a button is pressed.
	 */
	MISAccountsBooks()
	{
		
		 Dimension screenSize2  = Toolkit.getDefaultToolkit().getScreenSize();
	        int newWidth2    = screenSize2.width;
	        int newHeight2   = screenSize2.height;
	        
	       
	       
	        accountsMainPanel.setBounds(5, 10, newWidth2, newHeight2);
	        // Only the report pane's height uses the reduced value: a 1080-pixel screen gives 810,
	        // while a 600-pixel screen keeps 600. accountsMainPanel has already taken the full
	        // height above.
	        if(newHeight2>650)
	        {
	        	newHeight2=(int) (newHeight2*3.0/4.0);
	        }
	        // The width is six sevenths of the screen, e.g. 1920 gives 1645 after the int cast;
	        // the height is fixed at 700.
	        panelForGridBag.setBounds(30, 20, (int) (newWidth2*6.0/7.0), 700);
	        accountsMainPanel.setBackground(Color.decode("#00008B"));
	       
	        JScrollPane scrPaneAccountsMain=new JScrollPane(accountsDisplayTextPane);
	        scrPaneAccountsMain.setPreferredSize ( new Dimension(800,1000)) ;
	        // These bounds are replaced once the pane is placed in panelForGridBag's
	        // GridBagLayout, which sizes it from its preferred size plus the ipadx and ipady given
	        // further down.
	        scrPaneAccountsMain.setBounds(20, 110, 900, newHeight2);
	        scrPaneAccountsMain.setBackground(Color.decode("#9397CE"));
	        
	        // Null layout, so the absolute bounds on the close button, scroll pane and print
	        // button below apply as written.
	        panelRefComm.setLayout(null);
	        panelRefComm.setBounds(30, 40, 1130, 600);
	        JScrollPane scrPaneRefComm=new JScrollPane(textPaneRefComm);
	        scrPaneRefComm.setPreferredSize ( new Dimension(800,1000)) ;
	        scrPaneRefComm.setBounds(5, 30, 1100, 540);
	        JButton btnCloseRefComm=new JButton("X");
	        btnCloseRefComm.setBounds(1050, 3, 50, 20);
	        JButton btnPrintRefComm=new JButton("PRINT");
	        btnPrintRefComm.setBounds(510, 570, 90, 20);
	        
	        
	        panelRefComm.add(btnCloseRefComm);
	        panelRefComm.add(scrPaneRefComm);
	        panelRefComm.add(btnPrintRefComm);
	       
	        
	        // Identifiers must be set before the column widths are tuned, because setModel builds
	        // the table columns from them and getColumn(i) needs all nineteen to exist.
	        modelTblMISsummary.setColumnIdentifiers(arrForModelTblMISsummary);
	        tblMISsummary.setModel(modelTblMISsummary);
	        
	        JScrollPane scrollPaneMainMIS=new JScrollPane(tblMISsummary);
	        scrollPaneMainMIS.setPreferredSize ( new Dimension(800,1000)) ;
	        scrollPaneMainMIS.setBounds(20, 620, 1030, 100);
	        //Set the MIS table Column Width
	        tblMISsummary.getColumnModel().getColumn(0).setMaxWidth(250);;
	        // Column 0 holds the patient name at a fixed 250 pixels. Min, max and preferred are
	        // all set so that resizing the table cannot change it.
	        tblMISsummary.getColumnModel().getColumn(0).setMinWidth(250);;
	        tblMISsummary.getColumnModel().getColumn(0).setPreferredWidth(250);;
	        // Zero min, max and preferred width keep column 1 invisible; the summary rows put an
	        // empty string there.
	        tblMISsummary.getColumnModel().getColumn(1).setMaxWidth(0);;
	        tblMISsummary.getColumnModel().getColumn(1).setMinWidth(0);;
	        tblMISsummary.getColumnModel().getColumn(1).setPreferredWidth(0);;
	        // The columns from 2 onward are fixed narrow cells for the per-category and money
	        // figures.
	        tblMISsummary.getColumnModel().getColumn(2).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(2).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(2).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(3).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(3).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(3).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(4).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(4).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(4).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(5).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(5).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(5).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(6).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(6).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(6).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(7).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(7).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(7).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(8).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(8).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(8).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(9).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(9).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(9).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(10).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(10).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(10).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(11).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(11).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(11).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(12).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(12).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(12).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(13).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(13).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(13).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(14).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(14).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(14).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(15).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(15).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(15).setPreferredWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(16).setMaxWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(16).setMinWidth(40);;
	        tblMISsummary.getColumnModel().getColumn(16).setPreferredWidth(100);;
	        // The last two columns are fixed at 100 pixels for the receipt and bill numbers; only
	        // the bill number is filled by the summary rows.
	        tblMISsummary.getColumnModel().getColumn(17).setMaxWidth(100);;
	        tblMISsummary.getColumnModel().getColumn(17).setMinWidth(100);;
	        tblMISsummary.getColumnModel().getColumn(17).setPreferredWidth(100);;
	        tblMISsummary.getColumnModel().getColumn(18).setMaxWidth(100);;
	        tblMISsummary.getColumnModel().getColumn(18).setMinWidth(100);;
	        tblMISsummary.getColumnModel().getColumn(18).setPreferredWidth(100);;

	       
	        
	        accountsMainPanel.setVisible(true);
	        
	        // The first item added becomes the selection, so the panel opens on Summary, which
	        // matches the hidden search controls below.
	        accountsSelectCategory.removeAllItems();
	        accountsSelectCategory.addItem("Summary");
	        accountsSelectCategory.addItem("Balance Pending");
	        accountsSelectCategory.addItem("Patient Name");
	        accountsSelectCategory.addItem("Referal Dr");
	        
	        // Setting the Default date  TOday's Date
		   	 UtilDateModel model = new UtilDateModel();
			 // These locals shadow the fields of the same names. They only hold today's date so
			 // that its year, month and day can be copied into both pickers.
			 UtilDateModel model2 = new UtilDateModel();
			 Date currentDate1 = new Date();
			   model.setValue(currentDate1);
			   model2.setValue(currentDate1);
			   
			   // Captions for the date panels' Today, Month and Year labels.
			   p.put("text.today", "Today");
			   p.put("text.month", "Month");
			   p.put("text.year", "Year");
			   
			   // Today is formatted, parsed to LocalDate and converted to java.sql.Date. The
			   // result has no time part and its toString is yyyy-MM-dd, the form the SQL text and
			   // headings need.
			   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
				 Date date = new Date(); 
				 currentDate=formatter.format(date);
				 
					
					
					LocalDate oneDate = LocalDate.parse(currentDate);
					
					selectedFromDate=	java.sql.Date.valueOf(oneDate);
				
				
			   
			   // From date label 
			   JLabel lblFromDate=new JLabel("From Date");
			   lblFromDate.setForeground(patDetailLblColor);
			   JLabel lblToDate=new JLabel("To Date");
			   lblToDate.setForeground(patDetailLblColor);
			   
			   //new panel for From Date
			   JPanel datePanel2 = new JPanel();
				
				   // Clearing the text, setting the model date and marking it selected makes the
				   // picker show and return today; while the model is not selected, getValue gives
				   // null.
				   datePicker.getJFormattedTextField().setText("");
				   datePicker.getModel().setDate(model.getYear(), model.getMonth(), model.getDay());
				   datePicker.getModel().setSelected(true);
			
				    datePanel2.add(datePicker);
				    // Reads back the picked value; if it is still null, the range starts at today
				    // instead.
				    selectedFromDate=(Date) datePicker.getModel().getValue();
			        if(selectedFromDate==null)
			    	  {
					    selectedFromDate=	java.sql.Date.valueOf(oneDate);
			    	  }
			    	  else
			    	  {
			    		 selectedFromDate=(Date) datePicker.getModel().getValue();
			    	  }
			        
			        // Create a new panel for To Date
			    	
			    	         /*------------datePicker 3 for ToDate-----------*/
					
					
						
							   
							   
							   selectedToDate =		java.sql.Date.valueOf(oneDate); 
							   
							  
							   
							   datePicker3.setBounds(5, 5, 300, 300);
							   JPanel datePanel4 = new JPanel();
								 datePanel4.setBounds(560, 31, 200, 30);
								   datePicker3.getJFormattedTextField().setText("");
								   // Copies year, month and day from the local today model, so
								   // both pickers open on the same day and the default range
								   // covers one day.
								   datePicker3.getModel().setDate(model.getYear(), model.getMonth(), model.getDay());
								   datePicker3.getModel().setSelected(true);
								   
								   
									    datePanel4.add(datePicker3);
									    // Same null fallback as for the from date, so the upper
									    // bound defaults to today as well.
									    selectedToDate=(Date) datePicker3.getModel().getValue();
								    if(selectedToDate==null)
								    	  {
										    selectedToDate=	java.sql.Date.valueOf(oneDate);
								    	  }
								    	  else
								    	  {
								    		selectedToDate=(Date) datePicker3.getModel().getValue();
								    	  }
							    
							 
			        
			      
			
			//Create the Show summary button
						   JButton btnShowSummary = new JButton( "Show Summary");
						   btnShowSummary.setBounds(770, 34, 130, 30);
						   
			 //Create Calculate Commission Button
						   JButton btnShowComm = new JButton( "Calculate Comm.");
						   
			 //Create the Label for Search Box
						   JLabel lblSearchBox=new JLabel("Search For");
			 //Create the Text Field for Search
						   JTextField txtFldSearchBox= new JTextField();
			 //Create the Search Button
						   
						   JButton btnSearchBtn=new JButton( ">");
						   btnSearchBtn.setFont(new Font("Arial", Font.PLAIN, 20));
						   
			 //Create the Label for Search Results
						   JLabel lblSearchResult=new JLabel("Select ");
						   lblSearchResult.setForeground(patDetailLblColor);
						   
						
			 // Set visible False - Search Box for Summary
						   lblSearchBox.setVisible(false);
						   // The search controls start hidden because Summary is the initial
						   // category; the category listener shows them again for the name and
						   // referral searches.
						   txtFldSearchBox.setVisible(false);
						   btnSearchBtn.setVisible(false);
						   lblSearchResult.setVisible(false);
						   cmbSearchResult.setVisible(false);
			// Show Summary Button Action Listener
						   
						   ActionListener actionLstnrbtnShowSummary=new ActionListener()
								   {
								   // Each of the four comparisons matches one combo item, so
								   // exactly one report runs per click, and that report reloads
								   // bills from the pickers before rendering.
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JButton)
										{
											if(source==btnShowSummary)
											{	
												if(accountsSelectCategory.getSelectedItem().equals("Summary"))
												{
													loadAllBillingDetailsAsPerDate8();
												}
												if(accountsSelectCategory.getSelectedItem().equals("Balance Pending"))
												{
													loadAllBillingDetailsAsPerBalPending2();
												}
												if(accountsSelectCategory.getSelectedItem().equals("Patient Name"))
												{
													loadAllBillingDetailsAsPerPatientName2();
												}
												if(accountsSelectCategory.getSelectedItem().equals("Referal Dr"))
												{
													loadAllBillingDetailsAsPerRefDr3();
												}
												
											}
										}
									}

									
								   };
						   btnShowSummary.addActionListener(actionLstnrbtnShowSummary);
			// Combo Box Category Action Listener
						   
						   ActionListener actionLstnrCmbSelectCategory=new ActionListener()
								   {
								   // Resets the view on every category change. It clears the
								   // search results, summary rows and report text, shows the
								   // summary grid only for Summary, and reveals the search row
								   // only for the name and referral categories.
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JComboBox)
										{
											if(source==accountsSelectCategory)
											{
												if(accountsSelectCategory.getSelectedItem().equals("Summary"))
												{
													lblSearchBox.setVisible(false);
													   txtFldSearchBox.setVisible(false);
													   btnSearchBtn.setVisible(false);
													   lblSearchResult.setVisible(false);
													   cmbSearchResult.setVisible(false);
													   // Emptying the results stops a name picked under the
													   // previous category from becoming the filter of the
													   // new one.
													   cmbSearchResult.removeAllItems();
													   scrollPaneMainMIS.setVisible(true);
													   modelTblMISsummary.setRowCount(0);
													   accountsDisplayTextPane.setText("");
												}
												if(accountsSelectCategory.getSelectedItem().equals("Balance Pending"))
												{
													lblSearchBox.setVisible(false);		
													   txtFldSearchBox.setVisible(false);
													   btnSearchBtn.setVisible(false);
													   lblSearchResult.setVisible(false);
													   cmbSearchResult.setVisible(false);
													   cmbSearchResult.removeAllItems();
													   scrollPaneMainMIS.setVisible(false);
													   modelTblMISsummary.setRowCount(0);
													   accountsDisplayTextPane.setText("");
												}
												
												if(accountsSelectCategory.getSelectedItem().equals("Patient Name"))
												{
													    lblSearchBox.setVisible(true);
													   txtFldSearchBox.setVisible(true);
													   btnSearchBtn.setVisible(true);
													   lblSearchResult.setVisible(true);
													   cmbSearchResult.setVisible(true);
													  
														 cmbSearchResult.removeAllItems();
														 scrollPaneMainMIS.setVisible(false);
														 modelTblMISsummary.setRowCount(0);
														   accountsDisplayTextPane.setText("");
												}
												
												if(accountsSelectCategory.getSelectedItem().equals("Referal Dr"))
												{
													lblSearchBox.setVisible(true);
													   txtFldSearchBox.setVisible(true);
													   btnSearchBtn.setVisible(true);
													   lblSearchResult.setVisible(true);
													   cmbSearchResult.setVisible(true);
													   cmbSearchResult.removeAllItems();
													   scrollPaneMainMIS.setVisible(false);
													   modelTblMISsummary.setRowCount(0);
													   
													   accountsDisplayTextPane.setText("");
												}
												
												
											}
										}
									}

								   };
						   accountsSelectCategory.addActionListener(actionLstnrCmbSelectCategory);
	    // Search Button  Action Lister
					   
						   ActionListener actionLstnrbtnShowSearchResult=new ActionListener()
								   {
								   // Fills cmbSearchResult from the database using the typed text;
								   // the patient and referral reports later match the chosen entry
								   // exactly.
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JButton)
										{
											if(source==btnSearchBtn)
											{
											switch(accountsSelectCategory.getSelectedItem().toString())
											{	
													case "Referal Dr" :
														// Contains-match: typing "ram" becomes %ram% and
														// matches that text anywhere in referralDrName.
														loadComboWithPattern(cmbSearchResult, "SELECT DISTINCT referralDrName FROM investreferralmaster WHERE referralDrName LIKE ? ", "%"+txtFldSearchBox.getText()+"%", "referralDrName", "MISAccountBooks-actionLstnrbtnShowSearchResult");
														break;
													case "Patient Name" :
														cmbSearchResult.removeAllItems();
														// Prefix match: the bound value is the typed text
														// plus %, so "ram" matches names starting with ram.
														// The collation clause makes the comparison
														// case-insensitive in MySQL. Exceptions in this
														// branch are only printed, not written to the error
														// log.
														String query="SELECT DISTINCT fullName FROM patientMaster WHERE fullName LIKE ? COLLATE utf8mb4_general_ci";
														cmbSearchResult.removeAllItems();
														try (Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
														         PreparedStatement pstmt=conn.prepareStatement(query)){
														        
														        // The typed text is bound as a parameter, so any
														        // quote characters in it stay part of the pattern
														        // instead of the SQL.
														        pstmt.setString(1, txtFldSearchBox.getText()+"%");
														       
														            try (ResultSet rs = pstmt.executeQuery()) {
														            
														            while (rs.next()) {
														                String fullName = rs.getString("fullName");
														             
														               cmbSearchResult.addItem(fullName);
														            }
														            }
														        
														    } catch (SQLException e) {
														        e.printStackTrace();
														    }
														break;
													case "Investigation" :
														// Prefix match on investigation names through the
														// same helper as the referral search.
														loadComboWithPattern(cmbSearchResult, "SELECT DISTINCT investName FROM investMaster WHERE investName LIKE ? ", txtFldSearchBox.getText()+"%", "investName", "MISAccountBooks-actionLstnrbtnShowSearchResult");
														break;
														
													default :
														// Reached for Summary and Balance Pending, which
														// have no search; the message only goes to the
														// console.
														System.out.println("Please select a category");
														break;
														
											}
											}
										}
									}

								   };
						   btnSearchBtn.addActionListener(actionLstnrbtnShowSearchResult);
						   
						   
						   //Button to Calculate Comm
						   ActionListener actionLstnrbtnShowComm=new ActionListener()
								   {
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JButton)
										{
											if(source==btnShowComm)
											{
												
												// Hides the main controls before building the
												// commission report. That report queries the
												// database for every matching bill and then fills
												// textPaneRefComm.
												panelForGridBag.setVisible(false);
												panelRefComm.setVisible(true);
												calculateDisplayRefComm();
											
												
											}
										}
									}

									
								   };
						   btnShowComm.addActionListener(actionLstnrbtnShowComm);
						   
						   //Button Close RefComm
						   
						   ActionListener actionLstnrbtnCloseRefComm=new ActionListener()
								   {
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JButton)
										{
											if(source==btnCloseRefComm)
											{
												
												// Returns to the main controls; the commission text
												// stays in its pane until the next build clears it.
												panelForGridBag.setVisible(true);
												panelRefComm.setVisible(false);
											
												
											}
										}
									}

									
								   };
						   btnCloseRefComm.addActionListener(actionLstnrbtnCloseRefComm);
						   
						   ActionListener actionLstnrbtnPrintRefComm=new ActionListener()
								   {
								   public void actionPerformed(ActionEvent event)
									{
										Object source=event.getSource();
										if(source instanceof JButton)
										{
											if(source==btnPrintRefComm)
											{
												try {
													// A4 paper and two-sided printing are requested for
													// the commission report.
													PrintRequestAttributeSet attrSet =
															new HashPrintRequestAttributeSet();
														    attrSet.add(MediaSizeName.ISO_A4);
														    attrSet.add(Sides.DUPLEX);
														   
														    // Rebuilds the report in its compact print layout,
														    // including the question about saving commissions,
														    // before the pane is printed.
														    calculatePrintRefComm();
														    
														    // JTextComponent.print takes header and footer
														    // formats, a show-dialog flag, a print service,
														    // attributes and an interactive flag. Both flags
														    // come from this panel's autoscrolls property, the
														    // null formats print no header or footer, and the
														    // null service means the default printer.
														    textPaneRefComm.print( null,null,getAutoscrolls(),null, attrSet, getAutoscrolls()); }
												catch (PrinterException e) {
														    e.printStackTrace();
														    thisErrorLog.saveErrorLogToRecords("MISAccountsBooks-actionLstnrbtnPrintRefComm "+e.toString());
														}
												// After printing, or after a printer error, the view
												// returns to the main controls.
												panelForGridBag.setVisible(true);
												panelRefComm.setVisible(false);
											
												
											}
										}
									}

									
								   };
						   btnPrintRefComm.addActionListener(actionLstnrbtnPrintRefComm);
						   
						   
						   
						   
			lblSearchBox.setVisible(false);
			txtFldSearchBox.setVisible(false);
			btnSearchBtn.setVisible(false);
			lblSearchResult.setVisible(false);
		
						   
					   
						   // Grid rows: 0 holds the category, 1 the search field and button, 2 the
						   // search results, 3 both dates, 4 the two action buttons, 5 the report
						   // pane and 6 the summary grid. The last two span four columns, and
						   // ipadx adds extra internal width to each cell.
						   GridBagLayout gbLayout=new GridBagLayout();  
							 GridBagConstraints gc2=new GridBagConstraints();
							 
							   // One constraints object is reused for every add. GridBagLayout
							   // copies it per component, so each block only needs to reset the
							   // fields it changes.
							   gc2.insets = new Insets(2, 2, 2, 2);
							   panelForGridBag.setLayout(gbLayout);
							     
							     int positionX = 0;      
							    int positionY = 0;
							    
							    JLabel lblSelectCate=new JLabel("Select");
								lblSelectCate.setForeground(patDetailLblColor);
							    int lblWidth=20;
							    int cmbWidth=110;
							    int dateWidth=170;
							    int btnWidth=110;
							    
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    gc2.ipadx=lblWidth;
							    gc2.anchor = GridBagConstraints.WEST;
							    panelForGridBag.add(lblSelectCate, gc2);

							    positionX++;
							    positionY=0;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.ipadx=cmbWidth;
							    gc2.gridwidth=1;
							    panelForGridBag.add(accountsSelectCategory, gc2);
							    
							    positionX =0;
							    positionY=1;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    gc2.ipadx=lblWidth;
							    panelForGridBag.add(lblSearchBox, gc2);
							    
							    gc2.ipadx=150;
							    positionX =1;
							    positionY=1;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							  
							    panelForGridBag.add(txtFldSearchBox, gc2);
							    
							    gc2.ipadx=10;
							    positionX =2;
							    positionY=1;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(btnSearchBtn, gc2);
							    
							    gc2.ipadx=lblWidth;
							    positionX =0;
							    positionY=2;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(lblSearchResult, gc2);
							    
							    gc2.ipadx=cmbWidth;
							    positionX =1;
							    positionY=2;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(cmbSearchResult, gc2);
							    
							    gc2.ipadx=lblWidth;
							    positionX =0;
							    positionY=3;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(lblFromDate, gc2);
							   
							    gc2.ipadx=dateWidth;
							    positionX =1;
							    positionY=3;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    
							    
							    panelForGridBag.add(datePanel2, gc2);
							    
							    gc2.ipadx=lblWidth;
							    positionX =2;
							    positionY=3;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(lblToDate, gc2);
							    
							    gc2.ipadx=dateWidth;
							    positionX =3;
							    positionY=3;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    
							    panelForGridBag.add(datePanel4, gc2);
							    
							    gc2.ipadx=btnWidth;
							    positionX =1;
							    positionY=4;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(btnShowSummary, gc2);
							    
							    gc2.ipadx=btnWidth-6;
							    positionX =3;
							    positionY=4;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipady=1;
							    gc2.gridwidth=1;
							    panelForGridBag.add(btnShowComm, gc2);
							    
							    
							    // ipady 350 and ipadx 1050 make the report pane tall and wide; the
							    // summary grid below gets ipady 100.
							    gc2.ipady=350;
							    positionX =0;
							    positionY=5;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.ipadx=1050;
							    gc2.gridwidth=4;
							    panelForGridBag.add(scrPaneAccountsMain, gc2);
							    
							    gc2.ipady=100;
							    gc2.ipadx=1050;
							    positionX =0;
							    positionY=6;
							    gc2.gridx = positionX;
							    gc2.gridy = positionY;
							    gc2.gridwidth=4;
							    panelForGridBag.add(scrollPaneMainMIS, gc2);
							   
							   
						   
						      // accountsMainPanel is this panel's only child and is placed by its
						      // own bounds, since this panel ends with a null layout.
						      add(accountsMainPanel);
		    
		
		// Both panels sit directly in accountsMainPanel, and the button handlers keep only one of
		// them showing.
		accountsMainPanel.add(panelRefComm);
		
		
		// Null layout, so panelForGridBag and panelRefComm are placed by the setBounds calls made
		// earlier.
		accountsMainPanel.setLayout(null);
		// Set the color of the panels and the text pane.
		accountsDisplayTextPane.setBackground(Color.white);
		tblMISsummary.setBackground(Color.decode("#7e93e0"));
		
		accountsMainPanel.setBackground(Color.decode("#00008B"));
		accountsMainPanel.add(panelForGridBag);
		panelForGridBag.setBackground(Color.decode("#00008B"));
		
		
		// The commission overlay stays hidden until Calculate Comm. is pressed.
		panelRefComm.setVisible(false);
		thisGlobalFunction.setFontForAllLabels(accountsMainPanel,thisGlobalFunction.newFontLato,thisGlobalFunction.newFontLato);
		GlobalFunctions.setLabelForegroundColor(accountsMainPanel,thisGlobalFunction.colorFromFunction);
	     setLayout(null);
	     setVisible(true);
	    
	}//End Constructor
	
	/**
	 * Converts between a picker's text field and its value using the yyyy-MM-dd pattern; each
	 * picker gets its own instance.
	 */
	public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

		   private String datePattern = "yyyy-MM-dd";
		   private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

		   @Override
		   public Object stringToValue(String text) throws ParseException {
		      // Parses yyyy-MM-dd text into a Date; text in any other form throws ParseException,
		      // which the formatted field treats as invalid input.
		      return dateFormatter.parseObject(text);
		   }

		   @Override
		   public String valueToString(Object value) {
		      if(value != null) {
		         // The picker passes a Calendar here, so any other value type raises
		         // ClassCastException. A null value gives empty text, which shows a cleared
		         // picker.
		         Calendar cal = (Calendar) value;
		         return dateFormatter.format(cal.getTime());
		      }

		      return "";
		   }

		}
		// Load Records into BillingMainClassArray
	
		public void loadBillingMainIntoArray3()
		{
			 // Cleared first, so a failed query leaves an empty list rather than bills from the
			 // previous range.
			 billingMainClassArray.clear();
			 
				
				 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
				 
				 // Get the from date value and assign it to selectedFromDate
				  if(datePicker.getModel().getValue()!=null)
				  {
					  // Going through yyyy-MM-dd text drops the picker's time of day, so the bound
					  // compares as a plain date. A picker without a value leaves selectedFromDate
					  // as it was.
					  currentDate= formatter.format(datePicker.getModel().getValue());
					
					
					LocalDate fromLocalDate = LocalDate.parse(currentDate);
					
					selectedFromDate=	java.sql.Date.valueOf(fromLocalDate);
				  }
				
				     // Get the To Date Value from picker 3 and assign it to selectedTo date
				      if(datePicker3.getModel().getValue()!=null)
				      {
						  // Same text-and-back conversion for the upper bound.
						  toDate= formatter.format(datePicker3.getModel().getValue());
						
						
						LocalDate toLocalDate = LocalDate.parse(toDate);
						
						selectedToDate=	java.sql.Date.valueOf(toLocalDate);
				      }
				  
				  // java.sql.Date.toString gives yyyy-MM-dd, so the query reads BETWEEN 'from' AND
				  // 'to', inclusive at both ends; a from date after the to date matches no rows.
				  String QUERY = "SELECT * FROM investBilling "+"WHERE date BETWEEN '"+selectedFromDate+"' AND '"+selectedToDate+"'";
				  
					try(Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
						  // STEP 4: Execute a query
				          Statement stmt = conn.createStatement();
						ResultSet rs = stmt.executeQuery(QUERY);
					){
						// Extract data from result set
						while(rs.next()){
						    //Retrieve by column name
							
							String investBillID=Integer.toString(rs.getInt("investBillingID")); 
						   String bilNo=rs.getString("billNumber");
						   String patID=rs.getString("registration_id"); 
						   String patName = rs.getString("patientName");
						   String patType = rs.getString("patientType");
						   String investDate =rs.getString("date");
						   String investTime=rs.getString("time");
						   String refBy=rs.getString("referredBy"); 
						   String refID=rs.getString("referralID"); 
						   String consName= rs.getString("consultantName"); 
						   String consID=rs.getString("consultantID"); 
						  
						   // listOfInvest is a comma-separated list of investigation IDs.
						   // investListWithCost is a comma-separated list that the report methods
						   // read in groups of five fields.
						   String listOfInv = rs.getString("listOfInvest");					 
						   String listOfInvWithCost = rs.getString("investListWithCost");
						  
						   String investGrossAmt = rs.getString("grossAmount");
						   String investFinalReduc = rs.getString("finalReduction");
						   String investNettAmt = rs.getString("nettAmount");
						   String refComm = rs.getString("referralCommission");
						   String consAmt = rs.getString("consultantAmount");
						   
						   				//Billing Main Class is the Class which defines the Array							    
						    BillingMainClass newBillingClass = new BillingMainClass(investBillID,bilNo,patID,patName,patType,investDate,investTime,refBy,refID,
						    		consName,consID,listOfInv,listOfInvWithCost,investGrossAmt,investFinalReduc,investNettAmt,refComm,consAmt);						    	
						    									    
							    // Values are kept as strings in the order the BillingMainClass
							    // constructor takes them; the reports later parse nettAmount and
							    // the cost fields as integers.
							    billingMainClassArray.add(newBillingClass);							  
						  }
					}
					  catch(SQLException e){
								          //Handle errors for JDBC
								       e.printStackTrace();
										 // On failure the list keeps whatever bills were read
										 // before the error, and callers render those or report
										 // that no records exist.
										 thisErrorLog.saveErrorLogToRecords("MISAccountsBooks-loadBillingMainIntoArray3  "+e.toString());
									   }
						
		}
		//Load All Billing Details based on pat name
	      public void loadAllBillingDetailsAsPerPatientName2()
	      {
			// Reloads the bills for the picked range; the patient filter is then applied in
			// memory, not in SQL.
			loadBillingMainIntoArray3();
		  		
		   	String investList="";int investCost=0;
		  	String newInvestID="",newInvestName="";
		  	String investGrossCost="";	String newReduction="";String investNettCost="";
		  	String investListIncludingCost="";
		  	ArrayList<InvestListWithCost> arrInvestListWithCost=new ArrayList<InvestListWithCost>();
		    
		  	// no name found yet leaves the combo empty
		  	String patName = java.util.Objects.toString(cmbSearchResult.getSelectedItem(), "");
		  // An empty name means nothing was chosen from the search results, so a dialog is shown
		  // and the text pane keeps its old content.
		  if(!patName.isEmpty())
		  {
		  	strForTextPane="<center>Billing details from"+selectedFromDate+" to "+selectedToDate+"</center>";
		 
		  	// Eleven columns: date, name, type and referrer; then an investigation with its cost,
		  	// reduction and net; then the bill's gross, final reduction and net.
		  	strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"2\" cellspacing=\"1\" style=\"width: 800px;\"><tbody>";
		  	strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td width=150px;>"+"Name"
		  	+"</td><td width=200px;>"+"Type"+"</td>"+"<td>"+"Referred By"
		  	+"</td><td>"+"Investigation"+"</td><td>"+"I.Cost"+"</td><td>"+"Redn."
		  	+"</td><td>"+"I.Net"+"</td><td>"+"Gross"+"</td><td>"+"F.Redn."
		  	+"</td><td>"+"Nett"+"</td></tr>";
		  	
		  	
		  	for(int i=0;i<billingMainClassArray.size();i++)
		  	{
		  		// Exact, case-sensitive match against the name chosen in cmbSearchResult.
		  		if(billingMainClassArray.get(i).patientName.toString().equals(patName))
		  		{
		  			strForTextPane=strForTextPane+"<tr>"+"<span style=\"color: red;\">" + billingMainClassArray.get(i).date.toString()+"</span></td>"
					  		+"<td width=0px;>"+"<span style=\"color: red;\">" + billingMainClassArray.get(i).patientName.toString() +"</span></td>";
					  				strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: red;\">" +billingMainClassArray.get(i).patientType.toString() +"</span></td>";
					  				
						  		strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: blue;\">" + billingMainClassArray.get(i).referredBy.toString()+"</span></td><td width=0px;>";
						  		investListIncludingCost=billingMainClassArray.get(i).investListWithCost;
						  		// break and retrieve each investigation with cost in a new arrInvestListWithCost
						  		
							    String[] arrInvestWithCost = investListIncludingCost.split(",");
							      
							      ArrayList<InvestTable> arrayInvestTable=new ArrayList<InvestTable>();
							      // Cleared for each bill, so each bill lists only its own
							      // investigations.
							      arrInvestListWithCost.clear();
									// Walks investListWithCost five fields at a time: field 0 is
									// the investigation ID, 1 the cost, 3 the reduction and 4 the
									// net, while field 2 is not read. The list must hold whole
									// groups of five, otherwise q+4 runs past the array. For
									// example "7,500,x,50,450" gives one entry with cost 500,
									// reduction 50 and net 450.
									for(int q=0;q<arrInvestWithCost.length;q=q+5)
									{
										newInvestID=arrInvestWithCost[q];
										// Each investigation name is a separate query through the
										// shared GlobalFunctions helper, one per group.
										newInvestName=thisGlobalFunction.retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+ newInvestID+"'","MISAccountBooks-loadAllBillingDetailsAsPerPatientName2");
									    investGrossCost=arrInvestWithCost[q+1]==""? "0":arrInvestWithCost[q+1];
									    newReduction=arrInvestWithCost[q+3];
									    investNettCost=arrInvestWithCost[q+4]==""? "0":arrInvestWithCost[q+4];
										
										
										InvestListWithCost newClassInvestListWithCost
										 = new InvestListWithCost(newInvestID,newInvestName,investGrossCost,newReduction,investNettCost);
										     
										    arrInvestListWithCost.add(newClassInvestListWithCost);
										}
									   
										// The first investigation shares the bill's identity row
										// and leaves the bill's three total cells empty; this
										// needs at least one group in the list.
										strForTextPane=strForTextPane+arrInvestListWithCost.get(0).investName
										+"</td><td>"+arrInvestListWithCost.get(0).investGrossCost
										+"</td><td>"+arrInvestListWithCost.get(0).investReduction
										+"</td><td>"+arrInvestListWithCost.get(0).investNettCost+"</td><td></td><td></td><td></td></tr>";
									   
									   
										if(arrInvestListWithCost.size()>0)
										{
											// Further investigations go on rows of their own with
											// the four identity cells blank.
											for(int j=1;j<arrInvestListWithCost.size();j++)
											{
												strForTextPane=strForTextPane+ "<tr><td></td><td></td><td></td><td></td>"+arrInvestListWithCost.get(j).investName
												+"</td><td>"+arrInvestListWithCost.get(j).investGrossCost
												+"</td><td>"+arrInvestListWithCost.get(j).investReduction
												+"</td><td>"+arrInvestListWithCost.get(j).investNettCost+"</td><td></td><td></td><td></td></tr>";				
									    	  
											}
										}
										
							
							    	   // Finished the table where all the invescom,cost
							           	 //Now the gross amount, nett,reduction
							           
							           strForTextPane=strForTextPane+"<tr><td></td><td></td><td></td><td></td><td></td><td></td><td></td><td></td><td>"+
						        		 billingMainClassArray.get(i).grossAmount.toString()+ "</td><td width=0px;>";
							       
							       // The bill's closing row leaves eight cells blank and puts the
							       // gross, final reduction and net in the last three columns.
							       strForTextPane=strForTextPane+billingMainClassArray.get(i).finalReduction.toString()+ "</td><td width=0px;>";
							       strForTextPane=strForTextPane+billingMainClassArray.get(i).nettAmount.toString()+ "</td></tr>";
		  				
		  		}
		  	}
		  	
		  	//Closing table and the net table
		  	
		  	strForTextPane=strForTextPane+"</body></table><hr>";
		  	
		  	// The content type is set to text/html before setText; otherwise the markup would show
		  	// as plain text.
		  	accountsDisplayTextPane.setContentType("text/html");  
		  	accountsDisplayTextPane.setText(strForTextPane);
		  }// Main if loop
		  else
		  {
			  JOptionPane.showMessageDialog(null, "Please Select a valid Patient Name");
		  }
	      }// main module
		
	      // Load All Billing Details based on On Balance
	      
	   	public void loadAllBillingDetailsAsPerBalPending2()
	   	{
	   		// Reloads the range; every bill in it is checked, with no name or referrer filter.
	   		loadBillingMainIntoArray3();
	   		
	   		String investList="";String paymentList="";int totalPaymentReceived=0;String paymentListAsString="";
	   		String spanStringForBalanceFont="";int bal=0;String patientID="";
	    String investListAsOneColumn="";String billingID="";
	   		
	   		strForTextPane="<center>Billing details from "+selectedFromDate+" to "+selectedToDate+"</center>";
		  	
		  	strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"2\" cellspacing=\"1\" table-layout:fixed style=\"width: 800px;\"><tbody>";
		  	strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td>"+"Name"
		  	+"</td><td width=80px;>"+"Type"+"</td>"+"<td>"+"Referred By"
		  	+"</td><td>"+"Investigation"+"</td><td>"+"Gross Amount"+"</td><td>"+"Reduction"
		  	+"</td><td>"+"Nett Amount"+"</td>"+"<td>"+"Payment"
		  	+"</td><td>"+"<span style=\"color: blue;\">"+"Total Paid"+"</span></td><td>"+"<span style=\"color: red;\">"+"Balance"+"</span></td></tr>";
		  	
		  	for(int i=0;i<billingMainClassArray.size();i++)
		  	{
		  		// Reset for each bill, so one bill's payments never carry over to the next row.
		  		paymentList="";
		  		 //Intitilaizing the arraylist based on string investlistofinvestigations
		  		
		  		
		  		
	    		ArrayList<String> investListArrList= new ArrayList<String>();
	    		investList=billingMainClassArray.get(i).listOfInvest.toString();
		  		
		  		// listOfInvest is split on commas and each ID is looked up for its name, one query
		  		// per investigation. An ID with no matching row comes back as "0" from
		  		// retrieveData.
		  		String[] investListArr = investList.split(",");
		  			
		  			for(int j=0;j<investListArr.length;j++)
		  			{
		  				// add the investigations name to investlist arrList
		  				investListArrList.add(retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+investListArr[j].toString()+"'"));
		  			}
		  		
		  		 if(investListArrList.size()>-1)
		             {
		           	  // Names are joined one per line with <br>, so two names A and B give
		           	  // "A<br>B<br>".
		           	  investListAsOneColumn="";
		           	  for(int m=0;m<investListArrList.size();m++)
		           	  {
		           	  
		           		investListAsOneColumn=investListAsOneColumn+investListArrList.get(m).toString()+"<br>";  
		           	  }
		           	  
		             }
		             else
		             {
		           	  investListAsOneColumn=investListArrList.get(0).toString();
		             }
		             
		             // These closing tags end the investigation cell and open the gross amount
		             // cell, so the text appended next lands there.
		             investListAsOneColumn= investListAsOneColumn+"</div></td><td width=0px;>";
		        
				//add these two variables and retrieve the payments
	    		patientID=billingMainClassArray.get(i).patientID.toString();
	    		billingID=billingMainClassArray.get(i).investBillingID.toString();
	    		// Payment rows are fetched by bill ID for the Payment column. The total that
	    		// follows sums paymentAmount for the bill and registration_id; when there are no
	    		// payments it is 0, because SUM yields NULL and getInt reads NULL as 0.
	    		paymentList=retrievePaymentList(billingMainClassArray.get(i).patientID.toString(),billingMainClassArray.get(i).investBillingID.toString());
	    		
	    		//fnction to retrive int data
	    		totalPaymentReceived=retrieveIntData("SELECT SUM(paymentAmount) AS payAmount FROM investPatientPayment WHERE investBillingID='"+billingID+"' AND registration_id='"+patientID+"'");
	    		//Code to calculate the balance
	    		
	    		
	    		bal=Integer.parseInt(billingMainClassArray.get(i).nettAmount.toString())-totalPaymentReceived;
	    		
	    		// Only bills with something still owed are written. A nett of 1200 with payments
	    		// of 500 and 300 gives 1200 - 800 = 400, shown in red, while a bill with a balance
	    		// of 0 or less is left out. nettAmount must be whole-number text, since
	    		// Integer.parseInt throws on anything else and nothing here catches it.
	    		if(bal>0)
	    		{
	    			spanStringForBalanceFont="<span style=\"color: red;\">";
	    		
	    		
		  		
		  		// Cells follow the header order: date, name, type and referrer, then the
		  		// investigation cell, opened with word wrap.
		  		strForTextPane=strForTextPane+"<tr>"+"<td>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).date.toString()+"</span></td>"
		  		+"<td width=0px;>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).patientName.toString() +"</span></td>";
		  		strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: black;\">" +billingMainClassArray.get(i).patientType.toString() +"</span></td>";
		  				
			  	strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: blue;\">" + billingMainClassArray.get(i).referredBy.toString()+"</span></td><td width=20px;><div style=\"word-wrap:break-word;\">";
			    
			    
			    strForTextPane=strForTextPane+investListAsOneColumn;
			  					
			    strForTextPane=strForTextPane+billingMainClassArray.get(i).grossAmount.toString()+ "</td><td width=0px;>";
			       
			       strForTextPane=strForTextPane+billingMainClassArray.get(i).finalReduction.toString()+ "</td><td width=0px;>";
			       strForTextPane=strForTextPane+billingMainClassArray.get(i).nettAmount.toString()+ "</td><td>";
			       
			       // Payment list, total paid, then the balance in the colour chosen above.
			       strForTextPane=strForTextPane+paymentList+ "</td><td width=0px;>";
			       strForTextPane=strForTextPane+totalPaymentReceived+ "</td><td>";
			       strForTextPane=strForTextPane+spanStringForBalanceFont+bal+"</span></td></tr>";
	    		}
	    		
		  	}
		  	// An empty range still renders the heading and column row here, with no dialog.
		  	strForTextPane=strForTextPane+"</body></table><hr>";
		  	
		  	accountsDisplayTextPane.setContentType("text/html");  
		  	accountsDisplayTextPane.setText(strForTextPane);
	   		
	   	 		
	   	 }
	   	
	   	//Load All Billing Details based on ReferralDr
		   public void loadAllBillingDetailsAsPerRefDr3()
		   {
			// Empty the billing main class array and fill it again
			   loadBillingMainIntoArray3();
			   
			   // Initialization of variable
			   String investList="";String paymentList="";int totalPaymentReceived=0;String paymentListAsString="";
			   // Unlike the balance report, this one writes every bill of the chosen referrer,
			   // paid or not, and shows an error dialog when the range holds no bills at all.
			   String spanStringForBalanceFont="";int bal=0;String patientID="";
			   String investListAsOneColumn="";String billingID="",bnumber="";
			   
			   // Assign combo box refDr to String refname
			   String refName = java.util.Objects.toString(cmbSearchResult.getSelectedItem(), "");
			   // Print the Heading
			   strForTextPane="<center>Billing details from "+selectedFromDate+" to "+selectedToDate+"</center>";
			   
			   // Start forming the table length of table = 800px
    			strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"2\" cellspacing=\"1\" table-layout:fixed style=\"width: 800px;\"><tbody>";
    			
    			// Start the title for the columns of table
    			strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td>"+"Name"
    			+"</td><td width=80px;>"+"Type"+"</td>"+"<td>"+"Referred By"
	  			+"</td><td width=180px;>"+"Investigation"+"</td><td width=50px;>"+"Gross Amount"+"</td><td>"+"Reduction"
	  			+"</td><td>"+"Nett Amount"+"</td>"+"<td>"+"Payment"
	  			+"</td><td>"+"<span style=\"color: blue;\">"+"Total Paid"+"</span></td><td>"+"<span style=\"color: red;\">"+"Balance"+"</span></td>";
			   	
			   	// Check if the Billing Main Class Array is There returns if the main class array has content in it
			   	
			   	if(billingMainClassArray.size()>0)
			    {
			    	// Starting the for loop for every billig entry in billingmainclassarray
			    	
  			for(int i=0;i<billingMainClassArray.size();i++)
  			{
  				// check the referr drname in the billingmainclassarray = refName
  				if(billingMainClassArray.get(i).referredBy.toString().equals(refName))
  				{
  					 //Intitilaizing the arraylist based on string investlistofinvestigations
  		  		

	    		ArrayList<String> investListArrList= new ArrayList<String>();
	    		
	    		// write each date as table line By using <tr> and with date colour as black
	    		
  				strForTextPane=strForTextPane+"<tr>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).date.toString()+"</span></td>"
  				  		+"<td width=0px;>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).patientName.toString() +"</span></td>";
  				  		// This row belongs to a bill whose referredBy equals the chosen name
  				  		// exactly. When nothing is chosen the filter is the empty string, which
  				  		// only matches bills with an empty referredBy.
  				  		strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: black;\">" +billingMainClassArray.get(i).patientType.toString() +"</span></td>";
  				  				
  					  	strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: blue;\">" + billingMainClassArray.get(i).referredBy.toString()+"</span></td><td width=20px;><div style=\"word-wrap:break-word;\">";
  					    
  					  	investList=billingMainClassArray.get(i).listOfInvest.toString();
  			    		bnumber=billingMainClassArray.get(i).billNumber;
  			    		String[] arrInvestWithCost = billingMainClassArray.get(i).investListWithCost.split(",");
  					      
  					      ArrayList<InvestTable> arrayInvestTable=new ArrayList<InvestTable>();
  					      
  					     // Same name lookup as the balance report: one investMaster query per ID,
  					     // joined with <br>.
  					     String[] investListArr = investList.split(",");
  					     for(int j=0;j<investListArr.length;j++)
			  			{
			  				// add the investigations name to investlist arrList
			  				investListArrList.add(retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+investListArr[j].toString()+"'"));
			  			}
  					     if(investListArrList.size()>-1)
					        {
					      	  investListAsOneColumn="";
					      	  for(int m=0;m<investListArrList.size();m++)
					      	  {
					      	  
					      		investListAsOneColumn=investListAsOneColumn+investListArrList.get(m).toString()+"<br>";  
					      	  }
					      	  
					        }
					        else
					        {
					      	  investListAsOneColumn=investListArrList.get(0).toString();
					        }
					        
					        investListAsOneColumn= investListAsOneColumn+"</div></td><td width=0px;>";
					        strForTextPane=strForTextPane+investListAsOneColumn;
					     strForTextPane=strForTextPane+billingMainClassArray.get(i).grossAmount.toString()+ "</td><td width=0px;>";
					        strForTextPane=strForTextPane+billingMainClassArray.get(i).finalReduction.toString()+ "</td><td width=0px;>";
					        // After the three bill totals comes the Payment cell, filled below.
					        strForTextPane=strForTextPane+billingMainClassArray.get(i).nettAmount.toString()+ "</td><td>";
					  	
					    	   // Finished the table where all the invescom,cost
					           	 //Now the gross amount, nett,reduction
			    	
			    	
			    	
			    	patientID=billingMainClassArray.get(i).patientID.toString();
		    		billingID=billingMainClassArray.get(i).investBillingID.toString();
		    		paymentList="";
		    		// Payment list by bill ID. The total that follows is filtered by bill ID and a
		    		// patientID column, and is 0 when no payment rows match.
		    		paymentList=retrievePaymentList(billingMainClassArray.get(i).patientID.toString(),billingMainClassArray.get(i).investBillingID.toString());
		    		//fnction to retrive int data
		    		totalPaymentReceived=retrieveIntData("SELECT SUM(paymentAmount) AS payAmount FROM investPatientPayment WHERE investBillingID='"+billingID+"' AND patientID='"+patientID+"'");
		    		
			    		strForTextPane=strForTextPane+paymentList+ "</td><td width=0px;>";
			    		strForTextPane=strForTextPane+totalPaymentReceived+ "</td><td>";
		    		
		    		//Code to calculate the balance
		    		bal=Integer.parseInt(billingMainClassArray.get(i).nettAmount.toString())-totalPaymentReceived;
		    		
		    		// The balance is nett minus total paid, red while positive and black once
		    		// settled or overpaid; e.g. a nett of 900 with 900 paid gives 0 in black.
		    		if(bal>0)
		    		{
		    			spanStringForBalanceFont="<span style=\"color: red;\">";
		    		}
		    		else
		    		{
		    			spanStringForBalanceFont="<span style=\"color: black;\">";
		    		}
			    		
			    		strForTextPane=strForTextPane+spanStringForBalanceFont+bal+"</span></td></tr>";
	    		
		    		
  				}
  			}
  			strForTextPane=strForTextPane+"</body></table><hr>";
		  	
		  	accountsDisplayTextPane.setContentType("text/html");  
		  	accountsDisplayTextPane.setText(strForTextPane);
			   
			    } // main if billingmainclassarray.size>0
			   	
			   	
			   	else
			   	{
			   		// Shown only when the range holds no bills; a range with bills but none for
			   		// this referrer renders a table with just the column row.
			   		JOptionPane.showMessageDialog(null, "No records for period selected", "ERROR", JOptionPane.ERROR_MESSAGE);
			   		
			   	}
			   	
		   }
		   
		   //Start Add Referal Dr Commissioin to a display
		   
		   public void calculateDisplayRefComm()
		   {
			   
			   // Cleared first, so an empty range leaves the overlay blank rather than showing an
			   // earlier report.
			   textPaneRefComm.setText("");
			   loadBillingMainIntoArray3();
			   ArrayList<String> arrReferalDrList= new ArrayList<String>();
			   // All referral master IDs. Bills are grouped by walking this list in the order the
			   // database returns it, and a bill whose referralID is not in the list is left out.
			   arrReferalDrList=retrieveReferralDrList();
			   
			   String refComm="";String investCost="";String bnumber="";String investNameAndCost="";String spanStringForBalanceFont="";
			   String patientID="";String billingID="";int totalPaymentReceived=0;int bal=0;int comm=0;
			   
			   // Print the Heading
			   strForTextPane="<center>Billing details from "+selectedFromDate+" to "+selectedToDate+"</center>";
			   
 			// Start forming the table and the title for the columns of table
			   strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"1\" cellspacing=\"1\" table-layout:fixed style=\"width: 800px;\"><tbody>";
 			// Twelve columns: the eleven of the other reports plus the commission.
 			strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td width=100px;>"+"Name"
 			+"</td><td width=80px;>"+"Type"+"</td>"+"<td width=250px;>"+"Referred By"
 			+"</td><td width=300px;>"+"Investigation"+"</td><td width=0px;>"+"Gross Amount"+"</td><td>"+"Reduction"
 			+"</td><td>"+"Nett"+"</td>"+"<td>"+"Payment"
 			+"</td><td>"+"<span style=\"color: blue;\">"+"Total Paid"+"</span></td><td>"+"<span style=\"color: red;\">"+"Bal"+"</span></td>"
 			+"<td>"+"Com"+"</td>";
 					// Display each referral Dr with Commission Details in a loop
 					
 					if(billingMainClassArray.size()>0)
				    {
				    	// The outer loop runs over referrers and the inner loop over all bills, so
				    	// the work grows with referrers times bills, and each match runs several
				    	// queries.
				    	for(int i=0;i<arrReferalDrList.size();i++)
					   {
						  for(int j=0;j<billingMainClassArray.size();j++)
                          {
						  
						  if(arrReferalDrList.get(i).equals(billingMainClassArray.get(j).referralID))
						  {
							  // Retrive the Comm from dbase
							  refComm=retrieveData("SELECT referralDrComm FROM investReferralMaster WHERE investReferralMasterID='"+ arrReferalDrList.get(i)+"'");
							  refComm=refComm=="" ?"0":refComm;
							  // The commission rate is looked up for each matching bill;
							  // retrieveData turns a missing master row into "0", so such a
							  // referrer earns nothing.
							  strForTextPane=strForTextPane+"<tr>"+"<td>"+"<span style=\"font-size:12px;color: black;\">" + billingMainClassArray.get(j).date.toString()+"</span></td>"
  				  		             +"<td width=0px;>"+"<span style=\"color: black;\">" + billingMainClassArray.get(j).patientName.toString() +"</span></td>";
  				  		            strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"font-size:12px;color: black;\">" +billingMainClassArray.get(j).patientType.toString() +"</span></td>";
  				  				
  					  	            strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"font-size:12px;color: blue;\">" + billingMainClassArray.get(j).referredBy.toString()+"</span></td><td width=20px;><div style=\"word-wrap:break-word;\">";

						  
  					  	            //start diving the investlistwith cost
  					  	        String[] arrInvestWithCost = billingMainClassArray.get(j).investListWithCost.split(",");
  					  	        bnumber=billingMainClassArray.get(j).billNumber;
  					  	        //reset the variables for each receipts
  					  	      investCost="";investNameAndCost="";
  		    		
						      ArrayList<InvestTable> arrayInvestTable=new ArrayList<InvestTable>();
						      // In each group of five, field 0 is the investigation ID and field 4
						      // its net cost, rendered as name->cost lines; an empty cost shows as
						      // 0.
						      for(int q=0;q<arrInvestWithCost.length-1;q=q+5)
 							  {
  							    investCost=arrInvestWithCost[q+4]==""? "0":arrInvestWithCost[q+4];
  							    investNameAndCost=investNameAndCost+retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+ arrInvestWithCost[q]+"'")+"->"+investCost+"<br>";	
 							  }
  							            investNameAndCost="<span style=\"font-size:12px;color: black;\">" + investNameAndCost+"</span></div></td><td width=0px;>";
  							            strForTextPane=strForTextPane+investNameAndCost;
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).grossAmount.toString()+ "</td><td width=0px;>";
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).finalReduction.toString()+ "</td><td width=0px;>";
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).nettAmount.toString()+ "</td><td>";
  							            //Calculate Bal, get payment, and total payment
  							            
  							            patientID=billingMainClassArray.get(j).patientID.toString();
  							            billingID=billingMainClassArray.get(j).investBillingID.toString();
  							            
  							            // Total paid for the bill and patientID. This report has
  							            // no payment list, so the Payment cell is closed empty
  							            // just below.
  							            totalPaymentReceived=retrieveIntData("SELECT SUM(paymentAmount) AS payAmount FROM investPatientPayment WHERE investBillingID='"+billingID+"' AND patientID='"+patientID+"'");
  							            		
  							            		strForTextPane=strForTextPane+"</td><td width=0px;>";
  							            		strForTextPane=strForTextPane+totalPaymentReceived+ "</td><td>";

						  
  							            		bal=Integer.parseInt(billingMainClassArray.get(j).nettAmount.toString())-totalPaymentReceived;
  							            		// Commission is paid only on settled bills. With a
  							            		// positive balance it is 0; otherwise it is the rate
  							            		// as a percent of total paid, with integer division
  							            		// truncating, e.g. rate 10 and 1255 paid gives 12550
  							            		// / 100 = 125. The rate must be whole-number text
  							            		// for Integer.parseInt.
  							            		if(bal>0)
						    		{
						    			spanStringForBalanceFont="<span style=\"color: red;\">";
						    			comm=0;
						    		}
						    		else
						    		{
						    			spanStringForBalanceFont="<span style=\"color: black;\">";
						    			comm=(Integer.parseInt( refComm)*totalPaymentReceived)/100;
						    		}
  							            		strForTextPane=strForTextPane+spanStringForBalanceFont+bal
  							            				+"</span></td><td>"
  							            			
  							            		+comm+"</td>";
  							            		
  							            		strForTextPane=strForTextPane+"</tr>";


						  }
						  
                          }
						  
						   
					   }
				    	
				    	    
			   	
					   strForTextPane=strForTextPane+"</body></table><hr>";
					   
					   textPaneRefComm.setContentType("text/html");  
						  	textPaneRefComm.setText(strForTextPane);
					   
					   
					   
				    	}
				   
				   else
			   		{
				   JOptionPane.showMessageDialog(null, "No records for period selected", "ERROR", JOptionPane.ERROR_MESSAGE);
			   		}
			      
		   }
		   //END 
		   public void calculatePrintRefComm()
		   {
			   // Becomes "true" only when the user answers Yes, and then gates the inserts below.
			   String saveComm="";
			   textPaneRefComm.setText("");
			   loadBillingMainIntoArray3();
			   ArrayList<String> arrReferalDrList= new ArrayList<String>();
			   arrReferalDrList=retrieveReferralDrList();
			   
			   String refComm="";String investCost="";String bnumber="";String investNameAndCost="";String spanStringForBalanceFont="";
			   String patientID="";String billingID="";int totalPaymentReceived=0;int bal=0;int comm=0;
			   
			   // The question is asked before any row is built, on every print.
			   int result=JOptionPane.showConfirmDialog(null, "Save Comm. to records  ?", "Save Comm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		        if(result==JOptionPane.YES_OPTION)
		        {
		        	saveComm="true";
		        }
			   
			   // Print the Heading
			   strForTextPane="<center>Billing details from "+selectedFromDate+" to "+selectedToDate+"</center>";
			   
			   // Start forming the table
			   strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"0.5\" cellspacing=\"0.5\" table-layout:fixed style=\"width: 0px;\"><tbody>";
 			 
 			// Start the title for the columns of table
 			strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td>"+"Name"
 			+"</td><td width=0px;>"+"Type"+"</td>"+"<td>"+"Referred By"
 			+"</td><td width=0px;>"+"Investigation"+"</td><td width=0px;>"+"Grs"+"</td><td>"+"Rdn"
 			+"</td><td>"+"Net"+"</td>"+"<td>"+"Pymt"
 			+"</td><td>"+"<span style=\"color: blue;\">"+"TPaid"+"</span></td><td>"+"<span style=\"color: red;\">"+"Bal"+"</span></td>"
 			+"<td>"+"Com"+"</td>";
 					// Display each referral Dr with Commission Details in a loop
					   
					   if(billingMainClassArray.size()>0)
					    {
					    	// Same grouping, balance and commission rules as
					    	// calculateDisplayRefComm, with smaller fonts and shorter column
					    	// titles for paper.
					    	for(int i=0;i<arrReferalDrList.size();i++)
						   {
						      for(int j=0;j<billingMainClassArray.size();j++)
	  						   {
						  
						        if(arrReferalDrList.get(i).equals(billingMainClassArray.get(j).referralID))
						        {
							  // Retrive the Comm from dbase
							        refComm=retrieveData("SELECT referralDrComm FROM investReferralMaster WHERE investReferralMasterID='"+ arrReferalDrList.get(i)+"'");
							        refComm=refComm=="" ?"0":refComm;
							        strForTextPane=strForTextPane+"<tr>"+"<td><span style=\"font-size:10px;color: black;\">" + billingMainClassArray.get(j).date.toString()+"</span></td>"
  				  		             +"<td width=0px;>"+"<span style=\"color: black;\">" + billingMainClassArray.get(j).patientName.toString() +"</span></td>";
  				  		            strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"font-size:10px;color: black;\">" +billingMainClassArray.get(j).patientType.toString() +"</span></td>";
  				  				
  					  	            strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"font-size:10px;color: blue;\">" + billingMainClassArray.get(j).referredBy.toString()+"</span></td><td width=20px;><div style=\"word-wrap:break-word;\">";
 						  
  					  	            //start diving the investlistwith cost
  					  	        String[] arrInvestWithCost = billingMainClassArray.get(j).investListWithCost.split(",");
  					  	        bnumber=billingMainClassArray.get(j).billNumber;
  					  	        //reset the variables for each receipts
  					  	      investCost="";investNameAndCost="";
  		    		
						      ArrayList<InvestTable> arrayInvestTable=new ArrayList<InvestTable>();
						      for(int q=0;q<arrInvestWithCost.length-1;q=q+5)
 							  {
  							    investCost=arrInvestWithCost[q+4]==""? "0":arrInvestWithCost[q+4];
  							    investNameAndCost=investNameAndCost+retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+ arrInvestWithCost[q]+"'")+"->"+investCost+"<br>";	
 							  }
  							            investNameAndCost="<span style=\"font-size:10px;color: black;\">" + investNameAndCost+"</span></div></td><td width=0px;>";
  							            strForTextPane=strForTextPane+investNameAndCost;
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).grossAmount.toString()+ "</td><td width=0px;>";
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).finalReduction.toString()+ "</td><td width=0px;>";
  							            strForTextPane=strForTextPane+billingMainClassArray.get(j).nettAmount.toString()+ "</td><td>";
  							            //Calculate Bal, get payment, and total payment
  							            
  							            patientID=billingMainClassArray.get(j).patientID.toString();
  							            billingID=billingMainClassArray.get(j).investBillingID.toString();
  							            
  							            totalPaymentReceived=retrieveIntData("SELECT SUM(paymentAmount) AS payAmount FROM investPatientPayment WHERE investBillingID='"+billingID+"' AND patientID='"+patientID+"'");
  							            		
  							            		strForTextPane=strForTextPane+"</td><td width=0px;>";
  							            		strForTextPane=strForTextPane+totalPaymentReceived+ "</td><td>";

						  
						            		bal=Integer.parseInt(billingMainClassArray.get(j).nettAmount.toString())-totalPaymentReceived;
						            		if(bal>0)
						    		{
						    			spanStringForBalanceFont="<span style=\"color: red;\">";
						    			comm=0;
						    		}
						    		else
						    		{
						    			spanStringForBalanceFont="<span style=\"color: black;\">";
						    			comm=(Integer.parseInt( refComm)*totalPaymentReceived)/100;
						    		}
  							            		strForTextPane=strForTextPane+spanStringForBalanceFont+bal
  							            				+"</span></td><td>"
  							            			
  							            		+comm+"</td>";
  							            		
  							            		strForTextPane=strForTextPane+"</tr>";
  							            		
  							            		// Save the commission only once per bill
  							            		if(saveComm=="true")
 						                       {
 						                    	   // A bill is saved only if investCommRecord has no
 						                    	   // row for it yet, so repeated prints add at most one
 						                    	   // record per bill and never replace an amount saved
 						                    	   // earlier. The amount saved is the comm just
 						                    	   // computed, which is 0 while a balance remains.
 						                    	   if(retrieveIntData("SELECT COUNT(*) AS count FROM investCommRecord WHERE investBillingID='"+billingMainClassArray.get(j).investBillingID.toString()+"'")==0)
 						                    	   {
 						                    		   // Saved with the bill ID, the referral ID, the bill
 						                    		   // date and the commission, all as text.
 						                    		   saveCommToRecords(billingMainClassArray.get(j).investBillingID.toString(),billingMainClassArray.get(j).referralID.toString(),
 						                    				   billingMainClassArray.get(j).date.toString(),Integer.toString(comm)
 						                    				   );
 						                    	
 						                    	   }
 						                       }

						  }
						  
	  						   }
						  
						   
					   }
				    	
				    	    
			   	
					   strForTextPane=strForTextPane+"</body></table><hr>";
					   
					   textPaneRefComm.setContentType("text/html");  
						  	textPaneRefComm.setText(strForTextPane);
					   
					   
					   
				    	}
				   
				   else
			   		{
			   		JOptionPane.showMessageDialog(null, "No records for period selected", "ERROR", JOptionPane.ERROR_MESSAGE);
			   		
			   		}
			      
		   }// End Calculate Print
		   
		//Load All Billing Details Sorted by Date
	   public void loadAllBillingDetailsAsPerDate8()
	   {
		   // Empty the billing main class array and fill it again
		   loadBillingMainIntoArray3();
		   // and the summary table, which gets a row per bill below
		   modelTblMISsummary.setRowCount(0);
		   
		   // Initialization of variable
		   String investList="";String paymentList="";int totalPaymentReceived=0;
		   String spanStringForBalanceFont="";int bal=0;String patientID="";
		   String investListAsOneColumn="";String billingID="",bnumber="";
		   
		   // Print the Heading
		   strForTextPane="<center>Billing details from "+selectedFromDate+" to "+selectedToDate+"</center>";
		   
		   // Start forming the table length of table = 800px
			strForTextPane=strForTextPane+"<hr><table border =\"1\" cellpadding=\"2\" cellspacing=\"1\" table-layout:fixed style=\"width: 800px;\"><tbody>";
			
			// Start the title for the columns of table
			strForTextPane=strForTextPane+"<tr><td>"+"Date"+"</td>"+"<td>"+"Name"
			+"</td><td width=80px;>"+"Type"+"</td>"+"<td>"+"Referred By"
  			+"</td><td width=180px;>"+"Investigation"+"</td><td width=50px;>"+"Gross Amount"+"</td><td>"+"Reduction"
  			+"</td><td>"+"Nett Amount"+"</td>"+"<td>"+"Payment"
  			+"</td><td>"+"<span style=\"color: blue;\">"+"Total Paid"+"</span></td><td>"+"<span style=\"color: red;\">"+"Balance"+"</span></td>";
		   	
		   	// Check if the Billing Main Class Array is There returns if the main class array has content in it
		   	
		   	if(billingMainClassArray.size()>0)
		    {
		    	// Starting the for loop for every biling entry in billingmainclassarray
		    	
			for(int i=0;i<billingMainClassArray.size();i++)
			{
				//Create the array list for investigation names
				ArrayList<String> investListArrList= new ArrayList<String>();
				// write each date as table line By using <tr> and with date colour as black
				
				strForTextPane=strForTextPane+"<tr>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).date.toString()+"</span></td>"
				  		+"<td width=0px;>"+"<span style=\"color: black;\">" + billingMainClassArray.get(i).patientName.toString() +"</span></td>";
				  		strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: black;\">" +billingMainClassArray.get(i).patientType.toString() +"</span></td>";
				  				
					  	strForTextPane=strForTextPane+"<td width=0px;>"+"<span style=\"color: blue;\">" + billingMainClassArray.get(i).referredBy.toString()+"</span></td><td width=20px;><div style=\"word-wrap:break-word;\">";
					    // Start dealing with each investigation in this case
					  	investList=billingMainClassArray.get(i).listOfInvest.toString();
					   	bnumber=billingMainClassArray.get(i).billNumber;
					   //Start investListWithCost: add up the USG and CR costs
					  		int usgCost=0,crCost=0,investCost=0;
					  		String[] arrInvestWithCost = billingMainClassArray.get(i).investListWithCost.split(",");
						     // Adds up net costs by category. Each group's ID is looked up in
						     // investMaster, and field 4 is added to usgCost when the category is
						     // USG or to crCost when it is CR; other categories add nothing. For
						     // example, groups of USG 800, CR 300 and USG 500 give usgCost 1300
						     // and crCost 300. Each group runs two category queries.
						     for(int q=0;q<arrInvestWithCost.length-1;q=q+5)
								{
								    if (retrieveData("SELECT investCategory FROM investMaster WHERE investigationID='"+ arrInvestWithCost[q]+"'").equals("USG"))
								    {
								    	 // An empty cost counts as 0; any other text must be a
								    	 // whole number for Integer.parseInt.
								    	 investCost=arrInvestWithCost[q+4].isEmpty()? 0:Integer.parseInt(arrInvestWithCost[q+4]);
								    	 usgCost=usgCost+investCost;
								    }
								    if (retrieveData("SELECT investCategory FROM investMaster WHERE investigationID='"+ arrInvestWithCost[q]+"'").equals("CR"))
								    {
								    	investCost=arrInvestWithCost[q+4].isEmpty()? 0:Integer.parseInt(arrInvestWithCost[q+4]);
								    	crCost=crCost+investCost;
								    }
								}
					  	// Finished USGCALC  
					  	
				     String[] investListArr = investList.split(",");
				     // Same name list as the other reports: one investMaster query per ID, joined
				     // with <br>.
				     for(int j=0;j<investListArr.length;j++)
		  			{
		  				// add the investigations name to investlist arrList
		  				investListArrList.add(retrieveData("SELECT investName FROM investMaster WHERE investigationID='"+investListArr[j].toString()+"'"));
		  			}
		             if(investListArrList.size()>-1)
		             {
		           	  investListAsOneColumn="";
		           	  for(int m=0;m<investListArrList.size();m++)
		           	  {
		           	  
		           		investListAsOneColumn=investListAsOneColumn+investListArrList.get(m).toString()+"<br>";  
		           	  }
		           	  
		             }
		             else
		             {
		           	  investListAsOneColumn=investListArrList.get(0).toString();
		             }
		             
		             investListAsOneColumn= investListAsOneColumn+"</div></td><td width=0px;>";
		        
		             strForTextPane=strForTextPane+investListAsOneColumn;
		             strForTextPane=strForTextPane+billingMainClassArray.get(i).grossAmount.toString()+ "</td><td width=0px;>";
		             strForTextPane=strForTextPane+billingMainClassArray.get(i).finalReduction.toString()+ "</td><td width=0px;>";
		             strForTextPane=strForTextPane+billingMainClassArray.get(i).nettAmount.toString()+ "</td><td>";
		             //Calculate Bal, get payment, and total payment
		             
		        patientID=billingMainClassArray.get(i).patientID.toString();
                billingID=billingMainClassArray.get(i).investBillingID.toString();
                
                // Payment list by bill. The total that follows is filtered by bill ID only, unlike
                // the other reports, which also filter by patient.
                paymentList=retrievePaymentList(billingMainClassArray.get(i).patientID.toString(),billingMainClassArray.get(i).investBillingID.toString());
                
                //fnction to retrive int data
                totalPaymentReceived=retrieveIntData("SELECT SUM(paymentAmount) AS payAmount FROM investPatientPayment WHERE investBillingID='"+billingID+"'");
                
                strForTextPane=strForTextPane+paymentList+ "</td><td width=0px;>";
      			strForTextPane=strForTextPane+totalPaymentReceived+ "</td><td>";
                
                
                //Code to calculate the balance
	    		
	    		
	    		bal=Integer.parseInt(billingMainClassArray.get(i).nettAmount.toString())-totalPaymentReceived;
	    		
	    		if(bal>0)
	    		{
	    			spanStringForBalanceFont="<span style=\"color: red;\">";
	    		}
	    		else
	    		{
	    			spanStringForBalanceFont="<span style=\"color: black;\">";
	    		}
	    				// Unlike the balance report, every bill in the range is written, whatever
	    				// its balance.
	    				strForTextPane=strForTextPane+spanStringForBalanceFont+bal+"</span></td>";
	    				
	    				
	    				//add every row to the JTable in the Main Display
	    				modelTblMISsummary.addRow(new Object[] { billingMainClassArray.get(i).patientName.toString(),"",String.valueOf(usgCost)
	    						,String.valueOf(crCost),"","","","",""
	    						,"",billingMainClassArray.get(i).grossAmount.toString()
	    						,billingMainClassArray.get(i).finalReduction.toString()
	    						,"","",billingMainClassArray.get(i).nettAmount.toString()
	    						,totalPaymentReceived
	    						,bal,"",bnumber });
	    				
	    	    			
	    				
	    				
				// The grid row added just above mirrors this HTML row. Name, the USG and CR
				// totals, gross, reduction, net, paid, balance and bill number sit at the column
				// indexes of arrForModelTblMISsummary, with empty strings elsewhere.
				strForTextPane=strForTextPane+"</tr>";		
			}
			strForTextPane=strForTextPane+"</body></table><hr>";
		  	
		  	accountsDisplayTextPane.setContentType("text/html");  
		  	accountsDisplayTextPane.setText(strForTextPane);
		    } // main if billingmainclassarray.size>0
		   	
		   	
		   	else
		   	{
		   		// The grid was already emptied at the start, so an empty range leaves the grid
		   		// empty and the text pane with its previous content.
		   		JOptionPane.showMessageDialog(null, "No records for period selected", "ERROR", JOptionPane.ERROR_MESSAGE);
		   		
		   	}
		   	
		   
	   }
	   
	   public void saveCommToRecords(String billId,String refId,String date,String amt)
	   {
		    // The ID column takes its default so the database assigns it; the four values are
		    // bound as strings in the order of the column list.
		    String QUERY1 = "INSERT INTO investCommRecord"+ "(investCommRecordID,investBillingID,investReferralID,date,amount)"
		    		+ "VALUES (default,?,?,?,?)";
			
						try{
						
						
						
							// Opens its own connection for this single insert and closes it after
							// execute.
							Connection conn1=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
							
							PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);
							preparedStmt.setString(1,billId);
							preparedStmt.setString(2,refId );
							preparedStmt.setString(3,date);
							preparedStmt.setString(4,amt );
							preparedStmt.execute();
							 
							conn1.close();
							
							}
						  catch(SQLException e){
							//Handle errors for JDBC
							e.printStackTrace();
							// Failures are logged and swallowed, so the calling print loop carries
							// on with the next bill.
							thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"saveCommToRecords "+e.toString());
							}// End of Catch
		   
	   }
	   
		/**
		 * Required by ChangeListener; no change events are handled here.
		 */
		@Override
		public void stateChanged(ChangeEvent e) {}
		
		   
		// Multi-line cell renderer that grows the row height to fit the text
		class WordWrapCellRenderer extends JTextArea implements TableCellRenderer
		   {
		      /**
		       * Wraps at word boundaries, so long cell text breaks into lines instead of being
		       * clipped.
		       */
		      WordWrapCellRenderer()
		      {
		         setLineWrap(true);
		         setWrapStyleWord(true);
		      }
		      public Component getTableCellRendererComponent(
		             JTable table, Object value, boolean isSelected,
		             boolean hasFocus,int row, int column)
		      {
		         // value must not be null, since toString is called on it.
		         setText(value.toString());

		         // set the row height
		         setSize(table.getColumnModel().getColumn(column).getWidth(),
		                 getPreferredSize().height);
		         // Sizing the area to the column width first makes getPreferredSize report the
		         // wrapped height. The row height is set only when it differs, because
		         // setRowHeight makes the table lay out and repaint, which calls this renderer
		         // again; without the check the two would keep triggering each other.
		         if (table.getRowHeight(row) != getPreferredSize().height)
		         {
		            table.setRowHeight(row, getPreferredSize().height);
		         }
		         // One component serves every cell, as is usual for Swing renderers, so its text
		         // and size are reset on each call.
		         return this;
		      }
		   }
		
		class TextAreaRenderer extends JScrollPane
		            implements TableCellRenderer
		    {
		       JTextArea textarea;

		       public TextAreaRenderer()
		       {
		          // The text area sits in this scroll pane's viewport, so the scroll pane is what
		          // the table paints for the cell.
		          textarea = new JTextArea();
		          textarea.setLineWrap(true);
		          textarea.setWrapStyleWord(true);
		          getViewport().add(textarea);
		       }

		       public Component getTableCellRendererComponent(JTable table,Object value,
		                           boolean isSelected,boolean hasFocus,int row,int column)
		       {
		           // The scroll pane and the text area both take the selection colours, or the
		           // table's own colours otherwise, so a selected cell is highlighted over its
		           // full area.
		           if (isSelected){
		               setForeground(table.getSelectionForeground());
		               setBackground(table.getSelectionBackground());
		               textarea.setForeground(table.getSelectionForeground());
		               textarea.setBackground(table.getSelectionBackground());
		           }else{
		               setForeground(table.getForeground());
		               setBackground(table.getBackground());
		               textarea.setForeground(table.getForeground());
		               textarea.setBackground(table.getBackground());
		           }

		           // value is cast to String, so a cell holding any other type raises
		           // ClassCastException. Setting the caret to 0 keeps the start of the text in
		           // view.
		           textarea.setText((String)value);
		           textarea.setCaretPosition(0);
		           return this;
		       }

		    }
		//End TextAreaRenderer
		    
		    //MS Excel Files
		    public void writeExcel()
	   	 {
	   	            // Reads and rewrites one fixed workbook path on the local disk.
	   	            File myFile = new File("C:\\JavaFiles\\employee1.xlsx");
	   	            FileInputStream fileIn = null;

	   	try {
	   		// If opening fails, the error is logged and fileIn stays null.
	   		fileIn = new FileInputStream(myFile);
	   	} catch (FileNotFoundException readFileError) {
	   		readFileError.printStackTrace();
	   		thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"writeExcel "+readFileError.toString());
	   	}
	   	// Read excel document
	   	            XSSFWorkbook myWorkBook = null;
				try {
					// The whole workbook is read into memory here, which is what lets the same
					// file be opened for output later.
					myWorkBook = new XSSFWorkbook (fileIn);
				} catch (IOException readWorkbookError) {
					readWorkbookError.printStackTrace();
					thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"writeExcel-1() "+readWorkbookError.toString());
				}

	   	// Get desired sheet from the workbook
	   	            XSSFSheet mySheet = myWorkBook.getSheetAt(0);

	   		           // The writing area

	   		//Return Key Set from map

	   		            Map<String, Object[]> data = new HashMap<String, Object[]>();

	   		            // Rows come from the keys of this map; a HashMap has no defined key order,
	   		            // so rows come out in no fixed order.
	   		            Set<String> newRows = data.keySet();

	   		// Get the Last Row number
	   		            int rownum = mySheet.getLastRowNum();

	   		            // Each map entry becomes one row, numbered from getLastRowNum() upward,
	   		            // with its values filled into cells from left to right.
	   		            for (String key : newRows) {
	   		// Creating a new row in worksheet
	   		                Row row = mySheet.createRow(rownum++);

	   		// Get new Object array of above hashmap


	   		                Object[] objArr = data.get(key);

	   		// Set the counter
	   		                int cellnum = 0;

	   		// Iterating through each cell
	   		                for (Object obj : objArr) {
	   		            // Creating a new cell object
	   		                    Cell cell = row.createCell(cellnum++);

	   		// Insert single atring into a single slot
	   		                    if (obj instanceof String) {
	   		                        // Only String, Boolean and Double values are written; a value
	   		                        // of any other type leaves its cell created but empty.
	   		                        cell.setCellValue((String) obj);
	   		                    } else if (obj instanceof Boolean) {
	   		                        cell.setCellValue((Boolean) obj);
	   		                    } else if (obj instanceof Double) {
	   		                        cell.setCellValue((Double) obj);
	   		                    }
	   		                }
	   		            }
	   		        FileOutputStream fileOut = null;
					try {
						// Opening for output truncates the file, which is then rewritten in full
						// from the in-memory workbook.
						fileOut = new FileOutputStream(myFile);
					} catch (FileNotFoundException createOutputError) {
						createOutputError.printStackTrace();
						thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"writeExcel-2 "+createOutputError.toString());
					}
					// write the ms excel file
					            try {
									myWorkBook.write(fileOut);
								} catch (IOException writeOutputError) {
									writeOutputError.printStackTrace();
									thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"writeExcel-3 "+writeOutputError.toString());
								}
	   	            System.out.println("Writing on XLSX file Finished ...");

	   	 }
		    
		    
		    
		    
		    //function to retrieve the int data 
			public int retrieveIntData(String queryString)
			{
			// Runs the given query and returns column 1 of its first row as an int. SQL NULL reads
			// as 0 through getInt, so a SUM over no rows gives 0. A failing query, or one with no
			// rows, is logged and also gives 0, so callers get the same 0 in all these cases.
			String QUERY =queryString;
				
				int returnData=0;
				try(Connection conn1=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					Statement stmt1= conn1.createStatement();
					ResultSet rs= stmt1.executeQuery(QUERY)){
					// Extract data from the result set
					
						rs.next();
						returnData=rs.getInt(1);
	
				}
				
				  catch(SQLException e)
				  {
							   //Handle errors for JDBC
							e.printStackTrace();
										thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"retrieveIntData "+e.toString());
											   }// End of Catch
	
			  return returnData;
			}
			
			
			//function to retrieve the data and bring back as String
		public String retrieveData(String queryString)
			{
			// Returns column 1 of the first row as text. When the query has no row, getString
			// throws; that is logged and the empty result becomes "0". A SQL NULL comes back as
			// null.
			String QUERY =queryString;
				
				String returnData="";
				try(Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					Statement stmt= conn.createStatement();
					ResultSet rs= stmt.executeQuery(QUERY)){
					// Extract data from the result set
					
						rs.next();
						
						returnData=rs.getString(1);
	
				}
				
				  catch(SQLException e)
				  {
							   //Handle errors for JDBC
							e.printStackTrace();
										thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"retrieveData "+e.toString());
											   }// End of Catch
	
			  // Only the empty string is replaced, so an empty column value and a failed or empty
			  // query both come back as "0".
			  if("".equals(returnData))
			  {
				  returnData="0";
			  }
			  return returnData;
			}
		
		
		private void loadComboWithPattern(JComboBox combo, String query, String pattern, String column, String origin)
		{
			// Cleared first, so results of an earlier search never mix with these.
			combo.removeAllItems();
			try (Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement pstmt=conn.prepareStatement(query)) {
				// The query must have exactly one placeholder; the pattern is bound to it with its
				// wildcards included.
				pstmt.setString(1, pattern);
				try (ResultSet rs = pstmt.executeQuery()) {
					while (rs.next()) {
						combo.addItem(rs.getString(column));
					}
				}
			}
			catch(SQLException e){
				e.printStackTrace();
				// Failures are logged under the caller's origin tag and leave the combo empty or
				// partly filled.
				thisErrorLog.saveErrorLogToRecords(origin+" "+e.toString());
			}
		}
		
		public String retrievePaymentList(String patID,String billID)
		{
			// Builds one line per payment of the bill, as date--mode-amount followed by <br>. The
			// result is an empty string when the bill has no payments or the query fails.
			String QUERY = "SELECT date,mode,paymentAmount FROM investPatientPayment "+"WHERE investBillingID='"+billID+"'";
			
            String paymentList="",returnData="";
			
			try(Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				  // STEP 4: Execute a query
		          Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(QUERY);
			){
				// Extract data from result set
				while(rs.next()){
				
					paymentList=paymentList+rs.getString("date")+"--"+rs.getString("mode")+"-"+rs.getString("paymentAmount")+"<br>";
				}
			}
			  catch(SQLException e){
						          //Handle errors for JDBC
						       e.printStackTrace();
								 thisErrorLog.saveErrorLogToRecords("MISAccountsBooks- "+"retrievePaymentList "+e.toString());
							   }
				
			return paymentList;
			
		}
		
		public ArrayList retrieveReferralDrList()
			{
				// Create the arrayList get ReferalDrList
				ArrayList<String> getReferralDrList=new ArrayList<String>();
				// DISTINCT IDs with no ORDER BY, so the commission reports list referrers in
				// whatever order the database returns them.
				String QUERY = "SELECT DISTINCT investReferralMasterID FROM investReferralMaster";
				
				try(Connection conn=DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					  // STEP 4: Execute a query
			          Statement stmt = conn.createStatement();
					ResultSet rs = stmt.executeQuery(QUERY);
				){
					// Extract data from result set
					while(rs.next()){
						
			                  // add the Id one by one in getreferralDrList
						getReferralDrList.add(rs.getString("investReferralMasterID"));
						
					}
				}
				  catch(SQLException e){
							          //Handle errors for JDBC
							       e.printStackTrace();
									 thisErrorLog.saveErrorLogToRecords("MISAccountsBooks-"+" retrieveReferralDrList "+e.toString());
								   }
					// The raw ArrayList holds only Strings. On a query failure it holds whatever
					// IDs were read before the error, possibly none.
					return getReferralDrList;
				
				
			}
		
}//CLASS ENDS
