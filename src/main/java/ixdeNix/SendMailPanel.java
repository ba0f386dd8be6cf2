/*
 * A Swing panel that lists investigation reports and their images, either for a date range or for
 * one patient name picked from a search. From the selected report it can open a PDF or image, mail
 * every listed report with its images, or send one PDF by WhatsApp. The button listeners fill a
 * 13-column table model through GlobalFunctions, each report row followed by its image rows, with
 * the two kinds of row tied by the report id in column 11. A double-click on column 4 or 5 copies
 * that row's paths and names into fields, which the display and WhatsApp buttons then read, so the
 * double-click has to come first. Sending mail instead walks the whole table.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * The panel is also the table's mouse listener. Only mousePressed does any work, and only for
 * double-clicks.
 */
public class SendMailPanel  extends JPanel implements MouseListener {

	/**
	 * Supplies the server IP used to build share paths, and the DB_URL, USER and PASS used for the
	 * direct queries in this class.
	 */
	MySQLConnectionClass  sqlConnect=new MySQLConnectionClass();
	GlobalFunctions thisGlobalFunction=new GlobalFunctions();
	SendMsgTwilioClass thisSendMsgTwilio= new SendMsgTwilioClass();
	
	/**
	 * Column contract shared by the listeners, mousePressed, sendBulkMailWithImages and getImages:
	 * 0 date, 1 patient, 2 investigation, 3 docx path, 4 PDF path, 5 image path, 6 send flag, 7
	 * reg id, 8 adm id, 9 invest id, 10 image id, 11 report id, 12 email.
	 */
	JTable tblPatInvestImages=new JTable();
	/**
	 * Both dates end up as java.sql.Date values, whose toString gives the yyyy-MM-dd strings
	 * passed to getPatInvestImages.
	 */
	Date selectedFromDate=new Date();
	Date selectedToDate=new Date();
	
	Color patDetailLblColor=Color.white; 
	/**
	 * Stays -1 until a double-click on column 4 or 5. The display button acts only when this is 4
	 * or 5.
	 */
	int tblPatInvestImagesColumnSelected=-1;
	/**
	 * These three paths stay empty until mousePressed sets them. They are stored without the
	 * leading \\ and server IP, which the display button adds.
	 */
	String strDocxFilePath="";
	String strPdfFilePath="";
	String strImageFilePath="";
	/**
	 * Taken from the last report row double-clicked in column 4, for use by the WhatsApp button.
	 */
	String patientNameForWati="";
	String investNameForWati="";
	String regIDForWati="";
	/**
	 * Filled by the search button with matching full names. The by-name listener reads its
	 * selection.
	 */
	JComboBox cmbSearchResult=new JComboBox<>();
	
	SendMailPanel() {
		
	     // Null layout, so every component is placed by setBounds, mostly with fixed pixel
	     // positions and some offsets derived from the screen size.
	     setLayout(null);      
	     setBackground(Color.decode("#00008B"));
		 Dimension screenSize2 = Toolkit.getDefaultToolkit().getScreenSize();
		 int newWidth2 = screenSize2.width;
		 int newHeight2 = screenSize2.height;		 	
	     JLabel lblMRDheading = new JLabel("M  e  d  i  c  a  l     R  e  c  o  r  d  s  -   D  e  p  a  r  t  m  e  n  t");	     
	     // The heading starts one third of the way across the screen, e.g. at x = 640 on a
	     // 1920-pixel-wide screen.
	     lblMRDheading.setBounds(newWidth2/3, 8, 600, 25); 
	     lblMRDheading.setForeground(patDetailLblColor);
		 lblMRDheading.setFont(new Font("Roboto", Font.BOLD, 18));
	     
	     JLabel lblFromDate = new JLabel("From Date");
	     lblFromDate.setForeground(patDetailLblColor); 	     
	     lblFromDate.setBounds(30, 40, 150, 20);
	     	     
	     JLabel lblToDate = new JLabel("To Date");
	     lblToDate.setForeground(patDetailLblColor);
	     lblToDate.setBounds(450,40, 150, 20);
	     
	     //Model
	     UtilDateModel model = new UtilDateModel();	     
	     UtilDateModel model2 = new UtilDateModel();

	     // The same Properties object is handed to both date panels. Its labels are put in only
	     // after the panels exist.
	     Properties p = new Properties();
	     
	     JDatePanelImpl datePanel=new JDatePanelImpl(model,p);
	     JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
	     //Additional code for datepicker 3
	     JDatePanelImpl datePanel3=new JDatePanelImpl(model2,p);
	     JDatePickerImpl datePicker3 = new JDatePickerImpl(datePanel3, new DateLabelFormatter());
	     
		    String currentDate = "";
		    Date currentDate1 = new Date();
		    // Both pickers start on the current date and time.
		    model.setValue(currentDate1);
		    model2.setValue(currentDate1);
		    // Create properties
		    p.put("text.today", "Today");
		    p.put("text.month", "Month");
		    p.put("text.year", "Year");

		    // Create a SimpleDateFormat object
		    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		    // Get the current date
		    Date date = new Date();

		    // Format the date
		    currentDate = formatter.format(date);
		    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so a Date taken in
		    // the afternoon becomes a date-only value at midnight.
		    LocalDate oneDate = LocalDate.parse( currentDate );
		    selectedFromDate = java.sql.Date.valueOf(oneDate);

		
	     JPanel datePanel2=new JPanel();
	     datePanel2.setBounds(100,37,220,30);

	     // The text is cleared, then the model is given its own year, month and day and marked
	     // selected, so the picker shows today's date.
	     datePicker.getJFormattedTextField().setText("");
	     datePicker.getModel().setDate(model.getYear(), model.getMonth(), model.getDay());
	     datePicker.getModel().setSelected(true);
	     datePanel2.add(datePicker);
	     
	     // getValue returns the Date held by the UtilDateModel, which still carries a time of day.
	     // If it is null, today's date-only value is used instead.
	     selectedFromDate=(Date) datePicker.getModel().getValue();
	     selectedFromDate=(selectedFromDate==null?selectedFromDate=java.sql.Date.valueOf(oneDate):(Date) datePicker.getModel().getValue());
	     
	     selectedToDate=java.sql.Date.valueOf(oneDate);
	     
			    datePicker3.setBounds(5, 5, 300, 300);
			     
			     JPanel datePanel4=new JPanel();
			     datePanel4.setBounds(500,37,220,30);
			     
			     datePicker3.getJFormattedTextField().setText("");
			     datePicker3.getModel().setDate(model.getYear(), model.getMonth(), model.getDay());
			     datePicker3.getModel().setSelected(true);
			     datePanel4.add(datePicker3);
			     
			     // Same null fallback for the To date. This overwrites the value assigned a few
			     // lines above.
			     selectedToDate=(Date) datePicker3.getModel().getValue();
			     selectedToDate=(selectedToDate==null?selectedToDate=java.sql.Date.valueOf(oneDate):(Date) datePicker3.getModel().getValue());
			 
	     JLabel lblSearchBox = new JLabel("Search For");
	     lblSearchBox.setBounds(820, 40, 110, 20);
	     lblSearchBox.setForeground(patDetailLblColor);
	     
	     JTextField txtFldSearchBox =new JTextField();
	     txtFldSearchBox.setBounds(890, 42, 150, 25);
	     
	     JButton btnSearchBtn = new JButton(">");
	     btnSearchBtn .setFont(new Font("Arial", Font.PLAIN, 20));  
	     btnSearchBtn.setBounds(1045,42, 50, 25);
	     
	     JLabel lblSearchResult = new JLabel("Select ");
	     lblSearchResult.setForeground(patDetailLblColor);
	     lblSearchResult.setBounds(1100, 40, 150, 20);
	     
	     cmbSearchResult.setBounds(1145, 42, 200, 25);
	     
	     
	     JButton btnSearchByName = new JButton("Get List for this name");
	      

		 DefaultTableModel modelPatInvestImages = new DefaultTableModel();
	
		 tblPatInvestImages.setModel(modelPatInvestImages);
		
	     JScrollPane scrPanePatInvestImages = new JScrollPane(tblPatInvestImages);
		 // Under the null layout the bounds decide the size, not the preferred size. On a
		 // 1920x1080 screen the table is (int)(1920*6/7.0) = 1645 wide and (int)(1080*2/3.0-20) =
		 // 700 high.
		 scrPanePatInvestImages.setPreferredSize(new Dimension(1600, 1400));
	     scrPanePatInvestImages.setBounds(30,70, (int)(newWidth2*6/7.0),(int)(newHeight2*2/3.0-20));
	     
	     
	     JButton btnGetSendMailList = new JButton("Get List by Date");
	     // The button row sits below the table at (int)(height*2.5/3.5)+10. For a 1080-pixel
	     // screen that is 771+10 = 781.
	     btnGetSendMailList.setBounds(30, (int)(newHeight2*2.5/3.5) + 10, 180, 25);
	     
	     btnSearchByName.setBounds(210, (int)(newHeight2*2.5/3.5) + 10, 180, 25);
	     
	     //Additional code for show PDF report
	     JButton btnShowPDFReport = new JButton("Display Report \\ Images");
	     btnShowPDFReport.setBounds(500, (int)(newHeight2*2.5/3.5) + 10, 220, 25);
	     
	     JButton btnSendMail = new JButton("Send PDF Report by Mail");
	     btnSendMail.setBounds(782, (int)(newHeight2*2.5/3.5)+10, 280, 25);
	     
	     JButton btnSendWhatsApp = new JButton("Send PDF Report by WhatsApp Message");
	     btnSendWhatsApp.setBounds(1064, (int)(newHeight2*2.5/3.5)+10, 280, 25);
	     
	     //Model for investigation Images
		 modelPatInvestImages.setRowCount(0);
		 modelPatInvestImages.addColumn("Date");
		 modelPatInvestImages.addColumn("Patient");
		 modelPatInvestImages.addColumn("Investigation");
		 modelPatInvestImages.addColumn("-");
		 modelPatInvestImages.addColumn("PDF File Path");
		 modelPatInvestImages.addColumn("Images");
		 modelPatInvestImages.addColumn("status");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.addColumn("");
		 modelPatInvestImages.setRowCount(0);
		 //Model end
		 
		 
		add(lblMRDheading);
		add(scrPanePatInvestImages);

		add(lblFromDate);
	 	add(datePanel2);
	 	add(lblToDate);
	 	add(datePanel4);
	 	
	 	add(lblSearchBox);
	 	add(txtFldSearchBox);
	 	add(btnSearchBtn);
	 	
	 	add(lblSearchResult);
	 	add(cmbSearchResult);
	 	add(btnGetSendMailList);
	 	add(btnSendMail);
	 	add(btnShowPDFReport);
	 	add(btnSendWhatsApp);
	 	add(btnSearchByName);


	     setLayout(null);	     		
	     // Column 3 gets only a preferred width of zero. Columns 7 to 12 are given a maximum width
	     // of zero, so their ids and email stay in the model for the handlers while being narrowed
	     // out of view.
	     tblPatInvestImages.getColumnModel().getColumn(0).setPreferredWidth(70);
	     tblPatInvestImages.getColumnModel().getColumn(1).setPreferredWidth(150);
	     tblPatInvestImages.getColumnModel().getColumn(2).setPreferredWidth(200);
	     tblPatInvestImages.getColumnModel().getColumn(3).setPreferredWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(4).setPreferredWidth(500);
	     tblPatInvestImages.getColumnModel().getColumn(5).setPreferredWidth(400);
	     tblPatInvestImages.getColumnModel().getColumn(6).setPreferredWidth(60);
	     tblPatInvestImages.getColumnModel().getColumn(7).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(7).setWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(7).setMinWidth(0);
	     
	     tblPatInvestImages.getColumnModel().getColumn(8).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(8).setWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(8).setMinWidth(0);
	     
	     tblPatInvestImages.getColumnModel().getColumn(9).setPreferredWidth(80);
	     tblPatInvestImages.getColumnModel().getColumn(9).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(9).setWidth(0);

	     
	     
	     tblPatInvestImages.getColumnModel().getColumn(10).setMinWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(10).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(10).setWidth(0);
	     
	     tblPatInvestImages.getColumnModel().getColumn(11).setMinWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(11).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(11).setWidth(0);
	     
	    
	     tblPatInvestImages.getColumnModel().getColumn(12).setMinWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(12).setMaxWidth(0);
	     tblPatInvestImages.getColumnModel().getColumn(12).setWidth(0);
	     
		 tblPatInvestImages.addMouseListener(this);
	
		    // Clears the table, then re-reads both pickers, so dates chosen after construction
		    // replace the initial ones. A picker left empty keeps the previous date.
		    ActionListener actionLstnrbtnGetMailList = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
		            Object obj = event.getSource();
		            
	            if (obj instanceof JButton) {
	                if (obj == btnGetSendMailList) {                		                		
                		modelPatInvestImages.setRowCount(0);	                		
        				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		             
									    // Check if the date value is not null
									    if (datePicker.getModel().getValue() != null) {
									        String currentDate = formatter.format(datePicker.getModel().getValue());
									        LocalDate fromLocalDate = LocalDate.parse(currentDate);
									        selectedFromDate = java.sql.Date.valueOf(fromLocalDate);
									    }
					
									
									    // Check if the date value is not null
									    if (datePicker3.getModel().getValue() != null) {
									        String toDate = formatter.format(datePicker3.getModel().getValue());
									        LocalDate toLocalDate = LocalDate.parse(toDate);
									        selectedToDate = java.sql.Date.valueOf(toLocalDate);
									    }
					
									
		                		
	                		String strFromDate="";
	                		String strToDate="";
	                		// For example, a From date and a To date on the same day give equal
	                		// strings, asking for a single day of reports.
	                		strFromDate=selectedFromDate.toString();
	            		    strToDate=selectedToDate.toString();
	            		    ArrayList<GlobalFunctions.listOfAdmIDForInvestImages> thisArr=thisGlobalFunction.getPatInvestImages(strFromDate,strToDate); 
	            		    for(int i=0;i<thisArr.size();i++) {
	            		            		    	
		            		    // Each report row gets its investigation name through one extra
		            		    // query per row. Columns 5, 6 and 10 stay empty, and column 12
		            		    // holds the email.
		            		    if (((thisArr.get(i)).investid!="") && ((thisArr.get(i)).investid!=null) ) {
		            		    	modelPatInvestImages.addRow(new Object[] { (thisArr.get(i)).investDate, (thisArr.get(i)).investPatFullName,
		            		    			retrieveSingleValue("SELECT investName FROM investMaster WHERE investSerialID=?", (thisArr.get(i)).investid),
		            		    			(thisArr.get(i).invDocxPath),(thisArr.get(i).invPdfPath),"","",
		            		    			(thisArr.get(i)).investPatRegID, (thisArr.get(i)).investPatAdmID,
		            		    			(thisArr.get(i)).investid,"", (thisArr.get(i)).investpatrepid, (thisArr.get(i)).email});
		            		    
		            		    	
									// Image rows for this report come right after it. Columns 0 to
									// 4 are empty, which is how sendBulkMailWithImages tells them
									// apart from report rows. Columns 7 to 11 repeat the report's
									// ids so getImages can find them.
									ArrayList<GlobalFunctions.getPatientImagesTableIDAndImagePath> arrForImgPath = thisGlobalFunction.getPatInvestListIntoArray(
											(thisArr.get(i)).investPatRegID,
											(thisArr.get(i)).investPatAdmID,
											(thisArr.get(i)).investid);		            		    
									 for(int j=0;j<arrForImgPath.size();j++) {
										 modelPatInvestImages.addRow(new Object[] { "","","",  "","", (arrForImgPath.get(j)).imgPath, (arrForImgPath.get(j)).sendThisImageMail, 
												 (thisArr.get(i)).investPatRegID, (thisArr.get(i)).investPatAdmID,
												 (thisArr.get(i)).investid, (arrForImgPath.get(j)).investPatientReportImagesID,
	            		    			            (thisArr.get(i)).investpatrepid,""});         
									  }
							
		            		     }
	            		   }//for i					 	 
	
			            } 	
	                		                		
	            }  
					}//action performed
			
			
		    }; //actionlsitner
		    btnGetSendMailList.addActionListener(actionLstnrbtnGetMailList);		    
		    
		    
		    
		    ActionListener actionLstnrbtnGetMailListAsPerNameSelected= new ActionListener() {
				public void actionPerformed(ActionEvent event) {
		            Object obj = event.getSource();  	            
	            if (obj instanceof JButton) {
	                if (obj == btnSearchByName) {                		                		
                		// The table is cleared before the name is checked, so a press with no name
                		// selected leaves an empty table behind the error dialog.
                		modelPatInvestImages.setRowCount(0);
                		if((cmbSearchResult.getSelectedItem()==null) || (cmbSearchResult.getSelectedItem().toString().isEmpty())){
                			JOptionPane.showMessageDialog(null, "Please select a name",
            						"Invalid Input ", JOptionPane.ERROR_MESSAGE);
							return;
                		}
                		
                		// Only the source of the list differs from the date listener. The rows are
                		// built in the same two-level shape.
                		ArrayList<GlobalFunctions.listOfAdmIDForInvestImages> thisArr=thisGlobalFunction.getPatInvestImagesAsPerPatientNameSelected( cmbSearchResult.getSelectedItem().toString()); 
                		for(int i=0;i<thisArr.size();i++) {
		            		    	
			            		    if (((thisArr.get(i)).investid!="") && ((thisArr.get(i)).investid!=null) ) {
			            		    	modelPatInvestImages.addRow(new Object[] { (thisArr.get(i)).investDate, (thisArr.get(i)).investPatFullName,
			            		    			retrieveSingleValue("SELECT investName FROM investMaster WHERE investSerialID=?", (thisArr.get(i)).investid),
			            		    			(thisArr.get(i).invDocxPath),(thisArr.get(i).invPdfPath),"","",
			            		    			(thisArr.get(i)).investPatRegID, (thisArr.get(i)).investPatAdmID,
			            		    			(thisArr.get(i)).investid,"", (thisArr.get(i)).investpatrepid, (thisArr.get(i)).email});
			            		    
			            		    	
										ArrayList<GlobalFunctions.getPatientImagesTableIDAndImagePath> arrForImgPath = thisGlobalFunction.getPatInvestListIntoArray(
												(thisArr.get(i)).investPatRegID,
												(thisArr.get(i)).investPatAdmID,
												(thisArr.get(i)).investid);		            		    
										 for(int j=0;j<arrForImgPath.size();j++) {
											 modelPatInvestImages.addRow(new Object[] { "","","",  "","", (arrForImgPath.get(j)).imgPath, (arrForImgPath.get(j)).sendThisImageMail, 
													 (thisArr.get(i)).investPatRegID, (thisArr.get(i)).investPatAdmID,
													 (thisArr.get(i)).investid, (arrForImgPath.get(j)).investPatientReportImagesID,
		            		    			            (thisArr.get(i)).investpatrepid,""});         
										  }
								
			            		     }
		            		   }//for i
                		                             		                        		
	                  }
	            }
				}
		    };
		    btnSearchByName.addActionListener(actionLstnrbtnGetMailListAsPerNameSelected);	
		    
		    
		    ActionListener actionLstnrbtnSendMailNow = new ActionListener() {
		        public void actionPerformed(ActionEvent event) {
		            Object obj = event.getSource();
		            
		            if (obj instanceof JButton) {
		                if (obj == btnSendMail) {
		                	sendBulkMailWithImages();
	                      
		                }
		             

		            
		            }//obj
		        }//actionPerformed
		    };
		    btnSendMail.addActionListener(actionLstnrbtnSendMailNow);
		    
		    //Additional code
		    ActionListener actionLstnrbtnShowPDFReport = new ActionListener() {
		    	public void actionPerformed(ActionEvent event) {
		    		Object obj = event.getSource();
		    		if (obj instanceof JButton) {
		    			if (obj == btnShowPDFReport) {
		    				if (tblPatInvestImagesColumnSelected==4) {
		    					if(strPdfFilePath==""){
		    						JOptionPane.showMessageDialog(null, "Invalid PDF file",
		    								"Invalid Input ", JOptionPane.ERROR_MESSAGE);
		    						return;
		    					}
		    				
		    			    // The stored paths are made relative to the database server's share by
		    			    // prefixing \\ and its IP, in copies, so that each press starts from the
		    			    // stored paths. This assumes each stored path begins with a backslash.
		    			    String docxOnShare = "\\\\"+sqlConnect.getServerIP()+strDocxFilePath;
		    			    String pdfOnShare = "\\\\"+sqlConnect.getServerIP()+strPdfFilePath;
		    					// convertDocxFileToPDF2 is given the share paths before openPDF
		    					// reads the PDF path. A failure to open is only printed, with no
		    					// dialog.
		    					thisGlobalFunction.convertDocxFileToPDF2(docxOnShare, pdfOnShare);
		    				try {
		    					thisGlobalFunction.openPDF(pdfOnShare);
		    				} catch (IOException e) {
		    					e.printStackTrace();
		    				}
		    				}
		    				if (tblPatInvestImagesColumnSelected==5) {
		    			        try {
		    			        	// The image path gets the same \\ plus server IP prefix. A
		    			        	// missing file or an unsupported Desktop is only logged to the
		    			        	// console.
		    			        	File imageFile = new File("\\\\"+sqlConnect.getServerIP()+strImageFilePath);
		    			            // Check if the desktop is supported
		    			            if (Desktop.isDesktopSupported()) {
		    			                Desktop desktop = Desktop.getDesktop();
		    			                // Check if the file exists
		    			                if (imageFile.exists()) {
		    			                    desktop.open(imageFile); // Open the image
		    			                } else {
		    			                    System.out.println("Image file not found: " + strImageFilePath);
		    			                }
		    			            } else {
		    			                System.out.println("Desktop API is not supported.");
		    			            }
		    			        } catch (IOException ex) {
		    			            System.out.println("Error opening image: " + ex.getMessage());
		    			        }
		    			    }
		    	
		    			}
		    		}
		    	}
		    };
		    btnShowPDFReport.addActionListener(actionLstnrbtnShowPDFReport);
		    
		    //WhatsApp Button Code Start
		    ActionListener actionLstnrbtnSendWhatsappMessage=new ActionListener() {
		    	public void actionPerformed(ActionEvent event) {
		    		Object obj = event.getSource();
		    		if (obj instanceof JButton) {
		    			
		    			if(obj == btnSendWhatsApp){
		    				String extractedValue1 = "";
		    				String extractedValue2 = "";
		    				String mobileNo = "";
		    				// With no report double-clicked, regIDForWati is empty.
		    				// retrieveSingleValue then returns the empty string when no patient
		    				// row matches.
		    				mobileNo = retrieveSingleValue("SELECT mobile FROM patientMaster WHERE reg_id=?", regIDForWati);
		    				String patientName = patientNameForWati;
		    				
		    				//Code for Asking mobile no section
		    				String nameWithMobileNo=thisGlobalFunction.getTextValueFromOptionPane();
		    				
		    				if (nameWithMobileNo != null) {
		    					// Split the input string into parts using the comma as a delimiter
		    						String[] extractedValues = nameWithMobileNo.split(",\\s*");
		    						
		    							if (extractedValues.length == 2) {
				    					
			    						    extractedValue1 = extractedValues[0].trim();
			    						    extractedValue2 = extractedValues[1].trim();
			    					
			    						    mobileNo=extractedValue2;
			    						    patientName=extractedValue1;
		    							} 
		    							else {
				    					        System.out.println("Failed to extract values");
				    					    }
		    				}
		    				
		    				System.out.println("Patient name is "+patientName+" and Mobile no is"+mobileNo);
		    				
		    				//code end
		    				if(strPdfFilePath=="")
		    					{
				    						JOptionPane.showMessageDialog(null, "Invalid PDF file / file Path is null",
				    								"Invalid Input ", JOptionPane.ERROR_MESSAGE);
				    						return;
		    					}
		    				 // The stored relative PDF path is passed as is, without the share
		    				 // prefix the display button adds.
		    				 thisGlobalFunction.uploadFileToCloudStorage2(strPdfFilePath, mobileNo, "patient_report6", patientName, investNameForWati);
		    			}
		    		}
		    	}
		    };
		    btnSendWhatsApp.addActionListener(actionLstnrbtnSendWhatsappMessage);
		    
		    //Additional code for search result
		    ActionListener actionLstnrbtnShowSearchResult = new ActionListener() {
		    	public void actionPerformed(ActionEvent event) {
		    			Object obj = event.getSource();
		    			if (obj instanceof JButton) {
		    				if(obj == btnSearchBtn) {
		    					
		    				
		    					
		    					// The combo is emptied before the query, so a failed search leaves
		    					// it empty rather than showing stale names.
		    					cmbSearchResult.removeAllItems();
		    					String query = "SELECT DISTINCT fullName FROM patientMaster WHERE fullName LIKE ? COLLATE utf8mb4_general_ci";
			    				cmbSearchResult.removeAllItems();
			    			    try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
			    			             PreparedStatement pstmt = conn.prepareStatement(query)) {
			    			            // Matches names that start with the typed text, e.g. "ab"
			    			            // becomes "AB%". The general_ci collation makes the
			    			            // comparison case-insensitive, so the upper-casing does
			    			            // not narrow the match. SQL errors are only printed.
			    			            pstmt.setString(1, txtFldSearchBox.getText().toUpperCase()+"%");        
			    			            try (ResultSet rs = pstmt.executeQuery()) {
			    			                while (rs.next()) {
			    			                    String fullName = rs.getString("fullName");
			    			                    cmbSearchResult.addItem(fullName);
			    			                }
			    			            }
			    			        } catch (SQLException e) {
			    			            e.printStackTrace();
			    			        }
		    				}
		    			}

		    	}
		    };
		    btnSearchBtn.addActionListener(actionLstnrbtnShowSearchResult);
	    }
	
    	//Functions Declarations Start
	    public void sendBulkMailWithImages() {
	    	String doxFilePath="";
	    	String pdfFilePath="";
	    	String email="";
	    	String notMailed="";
			for(int i=0;i<tblPatInvestImages.getRowCount();i++) {
				// Report rows are the rows with a non-empty date in column 0. Image rows carry ""
				// there and are picked up only through getImages.
				if((tblPatInvestImages.getValueAt(i, 0)!="") && (tblPatInvestImages.getValueAt(i, 0)!=null)){
					// each report row starts from its own values, none kept from the row before
					doxFilePath="";
					pdfFilePath="";
					email="";
					
					if((tblPatInvestImages.getValueAt(i, 3)!="") && (tblPatInvestImages.getValueAt(i, 3)!=null)) {
				    	doxFilePath=tblPatInvestImages.getValueAt(i, 3).toString();}
					
					if((tblPatInvestImages.getValueAt(i, 4)!="") && (tblPatInvestImages.getValueAt(i, 4)!=null)) {
				    	pdfFilePath=tblPatInvestImages.getValueAt(i, 4).toString();}
					
					if((tblPatInvestImages.getValueAt(i, 12)!="") && (tblPatInvestImages.getValueAt(i, 12)!=null)) {
				    	email=tblPatInvestImages.getValueAt(i, 12).toString();}
					String investName=tblPatInvestImages.getValueAt(i, 2).toString();
										
					// Column 11 of the report row is the key that links it to its image rows.
					String[] arrImageList2=getImages(tblPatInvestImages.getValueAt(i, 11).toString());
					thisGlobalFunction.convertDocxFileToPDF2(doxFilePath, pdfFilePath);
					try {
						thisGlobalFunction.sendEmailTLS4(pdfFilePath, email, investName, arrImageList2);
					} catch (IOException e) {
						e.printStackTrace();
						// Each failure adds one line such as "Patient, Investigation: message" to
						// the error summary.
						notMailed += "\n" + tblPatInvestImages.getValueAt(i, 1) + ", " + investName + ": " + e.getMessage();
					}
				}
			}
			// This is shown once, after the loop, even when the table is empty: the summary, or the
			// reports that were not mailed.
			if (notMailed.isEmpty()) {
				JOptionPane.showMessageDialog(null, "Message with multiple attachements Sent");
			} else {
				JOptionPane.showMessageDialog(null, "Not mailed:" + notMailed, "Error", JOptionPane.ERROR_MESSAGE);
			}
	    	}			
		
		/**
		 * Returns the column-5 image paths of every row whose column 11 matches reportid, in table
		 * order. An empty array means the report has no images.
		 */
		public String[] getImages(String reportid) {
			ArrayList<String> arrImageAttachment=new ArrayList<>();
			
			for(int i=0;i<tblPatInvestImages.getRowCount();i++) {
				// == compares references, so a row matches only when its column 11 holds the same
				// object that was passed in, not merely an equal string.
				if(tblPatInvestImages.getValueAt(i, 11)==reportid){
					if((tblPatInvestImages.getValueAt(i, 5)!="") && (tblPatInvestImages.getValueAt(i, 5)!=null)) {
					arrImageAttachment.add(tblPatInvestImages.getValueAt(i, 5).toString());}	
				    	
				}
			}
			String[] arrImageList = arrImageAttachment.toArray(new String[arrImageAttachment.size()]);
			return arrImageList;
		}

		/**
		 * Opens a new connection per call and returns the first column of the first row. It
		 * returns "" when there are no rows or when an SQLException is caught and printed, and it
		 * returns null when the stored value is SQL NULL.
		 */
		private String retrieveSingleValue(String query, String param) {
			try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
					PreparedStatement pstmt = conn.prepareStatement(query)) {
				pstmt.setString(1, param);
				try (ResultSet rs = pstmt.executeQuery()) {
					if (rs.next()) {
						return rs.getString(1);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return "";
		}

		
		/**
		 * Translates between the picker's value and yyyy-MM-dd text. Text is parsed to a Date by
		 * SimpleDateFormat.parseObject. Values are expected to be Calendars, and null shows as
		 * empty text.
		 */
		public class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {
		    private String datePattern = "yyyy-MM-dd";
		    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
		    
		   @Override
		    public Object stringToValue(String text) throws ParseException {
		        return dateFormatter.parseObject(text);
		   }
		    
		    @Override
		   public String valueToString(Object value) {
		        if (value != null) {
		            Calendar cal = (Calendar) value;
		            return dateFormatter.format(cal.getTime());
		        }
		        
		        return "";
		    }
        }

		@Override
		public void mouseClicked(MouseEvent e) {
			
		}


		/**
		 * Acts only on double-clicks on column 4 or 5. A column-4 double-click stores the docx and
		 * PDF paths, the patient and investigation names and the reg id. A column-5 double-click
		 * stores only the image path, so the WhatsApp button keeps the PDF from the last column-4
		 * double-click. On an image row, columns 1 to 4 hold empty strings, which are stored as
		 * is.
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource()==tblPatInvestImages) {
			if ( e.getClickCount()==2 && !e.isConsumed()) {				
				int col = tblPatInvestImages.columnAtPoint(e.getPoint());
				
				//Set path to view image and pdf
				if(col==4) {
					tblPatInvestImagesColumnSelected=col;
					int row = tblPatInvestImages.rowAtPoint(e.getPoint());
					strDocxFilePath=tblPatInvestImages.getValueAt(row, 3).toString();
					strPdfFilePath=tblPatInvestImages.getValueAt(row, 4).toString();
					patientNameForWati=tblPatInvestImages.getValueAt(row, 1).toString();
					investNameForWati=tblPatInvestImages.getValueAt(row, 2).toString();
					regIDForWati=tblPatInvestImages.getValueAt(row, 7).toString();
					
					System.out.println("pdf path "+strPdfFilePath+"");
					System.out.flush();
					
				
				    }
				if(col==5) {
					// Only the image path and the selected column change here. The PDF path and
					// the WhatsApp fields keep their earlier values.
					tblPatInvestImagesColumnSelected=col;
					int row = tblPatInvestImages.rowAtPoint(e.getPoint());
      				strImageFilePath=tblPatInvestImages.getValueAt(row, 5).toString();
					}
				}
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
		 
}
