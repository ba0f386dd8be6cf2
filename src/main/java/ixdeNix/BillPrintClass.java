/*
 * Reads one billing row by bill number and renders it as HTML. printThisBill puts the centre
 * details text in front of the table built by getBillDetailsForThisBillNumber, for on-screen
 * display. getBillDetailsForThisBillNumber2 builds a narrower item table, works out the patient's
 * age and the paid time, and passes everything to GlobalFunctions.ConvertBillToXHTMLFile. Each
 * method opens its own JDBC connection from the URL and credentials held by the
 * MySQLConnectionClass field. Investigation names, date of birth and gender are looked up one
 * query at a time. A failed bill read shows an error dialog and stops before any HTML is built.
 */
package ixdeNix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.swing.JOptionPane;

public class BillPrintClass {
	
	/**
	 * Supplies the JDBC URL, user and password for every query here, and the server address used
	 * in the invoice template path.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	GetUserCentreDetails thisCentreDetails = new GetUserCentreDetails();
	GetUserCentreDetails thisCentreInfo = new GetUserCentreDetails();
	/**
	 * Receives the assembled invoice values at the end of getBillDetailsForThisBillNumber2.
	 */
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	
	BillPrintClass (){
		
	}
	
	 /**
	  * If the bill read fails, the detail method returns an empty string, so the result is just
	  * the centre details text.
	  */
	 public String printThisBill ( String billNo) {
		 String strForTextPane = "";
		 String thisIsTheCentreDetailsStr=  thisCentreDetails.getCentreInfo();
		 strForTextPane = thisIsTheCentreDetailsStr;
		 String strThisBillDetails =  getBillDetailsForThisBillNumber  (billNo);
		 strForTextPane +=strThisBillDetails;
		 return strForTextPane;
		 }
	 
	 /**
	  * Builds the invoice data for one bill and returns nothing; its outputs are the
	  * ConvertBillToXHTMLFile call and a console line with the age. The DOB column must hold a
	  * four-digit year, because "0101" is appended before parsing as yyyyMMdd. For example, "1980"
	  * becomes 1980-01-01, and the age is the whole years from that date to today.
	  */
	 public void getBillDetailsForThisBillNumber2 (String billNo) {
		 String eachInvestNameWithCost = "";
		 String strBillDetailsForTextPane = "";
		 // Every field starts as an empty string, so a bill number with no matching row leaves
		 // blanks rather than nulls.
		 String billnumber, patientID, admID, patName, dob, patType, billDate, billTime, refDrName, refDrID, consName, consID, listOfInv, invListWithCosting,  grossAmt, finalReduct, nettAmt, refComm, consAmount, paidDate, paidTime;
		 billnumber = patientID = admID = patName = dob = patType = billDate = billTime = refDrName = refDrID = consName = consID = listOfInv = invListWithCosting  = grossAmt = finalReduct = nettAmt = refComm = consAmount = paidDate = paidTime = "";



		 final String QUERY  = "SELECT * FROM investBilling WHERE billNumber = ?";
		 // Execute a query
	       
			try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				      PreparedStatement stmt = conn.prepareStatement(QUERY);
				   ){
				  stmt.setString(1, billNo);
				  try (ResultSet rs = stmt.executeQuery()) {
				  
				   // If several rows share the bill number, the last row's values win; with no
				   // rows every field keeps its empty string.
				   while(rs.next()){
				      	
				      //Retrieve by column name
						
				      rs.getInt("investBillingID");
				      
				      billnumber = rs.getString("billNumber");
				      patientID = rs.getString("registration_id");
				      admID = rs.getString("admission_id");
				      patName = rs.getString("patientName");
				      patType = rs.getString("patientType");
				      billDate = rs.getString("date");
				      billTime = rs.getString("time");
				      refDrName = rs.getString("referredBy"); 
				      refDrID = rs.getString("referralID");
				      consName= rs.getString("consultantName");
				      consID = rs.getString("consultantID");
				      listOfInv = rs.getString("listOfInvest");
				      invListWithCosting  = rs.getString("investListWithCost");
				      grossAmt = rs.getString("grossAmount");
				      finalReduct = rs.getString("finalReduction");
				      nettAmt = rs.getString("nettAmount");
				      refComm = rs.getString("referralCommission");
				      consAmount = rs.getString("consultantAmount");
				      
				      
				     
				   }
				  }

				  
				}catch(SQLException e){
				     e.printStackTrace();
				     // no invoice is made from an unread bill
				     JOptionPane.showMessageDialog(null, "Bill not read: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				     return;
				}
				
			 
			 
			 //get patientDOB
			 
			 dob  = retrieveDataFor("SELECT DOB FROM patientmaster WHERE reg_id = ?", patientID);
			 // Define the DateTimeFormatter with the appropriate pattern
		        DateTimeFormatter dobFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

		        // Parse the DOB string into a LocalDate object
		        LocalDate dobDate = LocalDate.parse(dob+"0101", dobFormatter);

		        // Get the current date
		        LocalDate currentDate = LocalDate.now();

		        // Calculate the period between the DOB and the current date
		        Period period = Period.between(dobDate, currentDate);

		        // Print the age
		        System.out.println("DOB: " + dob + " and age is " + period.getYears() + " years.");
		        
		        // The paid time is the current clock in 24-hour hours and minutes (e.g. 14:05),
		        // not a value from the bill; it is later joined to today's date as "date:time".
		        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

				// Get the current date/time
				Date now = new Date();

				// Format the current time and assign it to the output string
				paidTime = timeFormatter.format(now);
			 
				// Invoice item table: one row per investigation with a fixed quantity of 1,
				// followed by gross, reduction and net rows.
				strBillDetailsForTextPane += "<hr><table border =\"0.1\" cellpadding=\"0.1\" cellspacing=\"1\" style=\"width: 70%; table-layout:fixed;\">";
				strBillDetailsForTextPane += "<thead><tr><th style=\"width: 200px\">Investigation</th><th style=\"width: 20px\">Qty</th><th colspan=\"2\" style=\"text-align: right; width: 100px;\">Cost</th></tr></thead>";
				strBillDetailsForTextPane += "<tbody>";

				// The list must be whole groups of five comma-separated values per investigation:
				// the first is the investMaster serial ID and the fifth the cost. For
				// "12,a,b,c,300,15,a,b,c,450" the split gives 10 parts, so q takes 0 and 5,
				// reading IDs 12 and 15 with costs 300 and 450. An empty list splits to one empty
				// part, which gives no rows.
				String[] arrInvestWithCost =invListWithCosting.split(",");
				for (int q=0;q<arrInvestWithCost.length-1; q+=5) {
					// Each ID costs one extra query; an ID with no investMaster row is shown as
					// "0" through retrieveDataFor's fallback.
					eachInvestNameWithCost +="<tr><td style=\"word-break:break-all;\">"+(retrieveDataFor ("SELECT investName FROM investMaster WHERE investSerialID = ?", arrInvestWithCost[q]))+"</td><td style=\"width: 20px\">"+("1")+"</td><td colspan=\"2\" style=\"text-align: right; width: 100px;\">"+arrInvestWithCost[q+4]+"</td></tr>";
				}

				strBillDetailsForTextPane += eachInvestNameWithCost;
				strBillDetailsForTextPane += "<tr><td></td><td></td><td colspan=\"1\" align=\"right\">"+"Gross Amount"+"</td><td style=\"text-align: right;\">"+grossAmt+"</td></tr>";
				strBillDetailsForTextPane += "<tr><td></td><td></td><td colspan=\"1\" align=\"right\">"+"Reduction"+"</td><td style=\"text-align: right;\">"+finalReduct+"</td></tr>";
				strBillDetailsForTextPane += "<tr><td></td><td></td><td colspan=\"1\" align=\"right\">"+"Nett Amount"+"</td><td style=\"text-align: right;\">"+nettAmt+"</td></tr>";


				strBillDetailsForTextPane += "</tbody></table></hr>";

				// The file is named after the admission ID and lies under the patient and
				// admission folders, in an Accounts subfolder, as a backslash path.
				String docxFileName  = "Inv_"+ admID + ".docx";
				String docxFilePath = "\\"+ "Applehealth\\patientRecords\\"+ patientID+"\\"+admID+"\\" + "Accounts"+"\\"+docxFileName;

				// convert the bill into an XHTML file
				String thisArray [] = {"\\\\"+sqlConnect.getServerIP()+ "\\Applehealth\\applehealthBillFormat.html", docxFilePath, patientID, patName , period.getYears() + "yrs", currentDate +":"+paidTime,(retrieveDataFor("SELECT gender FROM patientmaster WHERE reg_id = ?", patientID)) ,refDrName , strBillDetailsForTextPane,billnumber }; 
				// The values go by position: template path on the database server's share, target
				// file path, patient ID, name, age in years, date:time, gender, referrer, item
				// table HTML and bill number. The array order must match what
				// ConvertBillToXHTMLFile reads.
				thisGlobalFunction.ConvertBillToXHTMLFile(thisArray);
	}
	 
	 
	 
	 /**
	  * Builds the on-screen bill: a centre name and address header, a table of date, bill number,
	  * referrer, category, patient name and ID, then one row per investigation and the totals.
	  * Returns an empty string when the bill cannot be read.
	  */
	 public  String getBillDetailsForThisBillNumber (String billNo) {
		 String eachInvestNameWithCost = "";
		 String strBillDetailsForTextPane = "";
		 String billnumber, patientID, patName, patType, billDate, billTime, refDrName, refDrID, consName, consID, listOfInv, invListWithCosting, grossAmt, finalReduct, nettAmt, refComm, consAmount;
		 billnumber = patientID = patName = patType = billDate = billTime = refDrName = refDrID = consName = consID = listOfInv = invListWithCosting = grossAmt = finalReduct = nettAmt = refComm = consAmount = "";



		 final String QUERY  = "SELECT * FROM investBilling WHERE billNumber = ?";
		 // Execute a query
	       
			try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				      PreparedStatement stmt = conn.prepareStatement(QUERY);
				   ){
				  stmt.setString(1, billNo);
				  try (ResultSet rs = stmt.executeQuery()) {
				  
				   // Same last-row-wins read as in getBillDetailsForThisBillNumber2, without the
				   // admission ID.
				   while(rs.next()){
				      	
				      //Retrieve by column name
						
				      rs.getInt("investBillingID");
				      
				      billnumber = rs.getString("billNumber");
				      patientID = rs.getString("registration_id");
				      patName = rs.getString("patientName");
				      patType = rs.getString("patientType");
				      billDate = rs.getString("date");
				      billTime = rs.getString("time");
				      refDrName = rs.getString("referredBy");
				      refDrID = rs.getString("referralID");
				      consName= rs.getString("consultantName");
				      consID = rs.getString("consultantID");
				      listOfInv = rs.getString("listOfInvest");
				      invListWithCosting = rs.getString("investListWithCost");
				      grossAmt = rs.getString("grossAmount");
				      finalReduct = rs.getString("finalReduction");
				      nettAmt = rs.getString("nettAmount");
				      refComm = rs.getString("referralCommission");
				      consAmount = rs.getString("consultantAmount");
				      
				      
				     
				   }
				  }

				  
				}catch(SQLException e){
				     e.printStackTrace();
				     // an unread bill is no bill to show
				     JOptionPane.showMessageDialog(null, "Bill not read: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				     return "";
				}
			 
			 // This header is fixed in code and not read from the centre details, so the text from
			 // printThisBill carries both.
			 String centreName = "<span style=\"font-size:16px;color:blue;\">Applehealth Diagnostics</span>";
			 String centreAddress = "<span style=\"font-size:12px;color:red;\">205-210 Offshore Tech Lane,Silicon Valley, CA 94025, United States</span>";
			 
			 String centreNameAndDetails ="<center>"+ centreName + "</center>" ;
			 centreNameAndDetails += "<center>" + centreAddress + "</center>";
			 strBillDetailsForTextPane = centreNameAndDetails;
			 strBillDetailsForTextPane += "<hr><table border =\"0\" cellpadding=\"2\" cellspacing=\"1\" table-layout:fixed style=\"width: 100%;\"><tbody>";
				strBillDetailsForTextPane += "<tr><td >" + "Date : " + billDate + "</td><td >" + "Bill Number : " + billnumber + "</td><td >";
				strBillDetailsForTextPane += "<tr><td >" + "Referred by :" + refDrName + "</font></td>" + "Category" + patType + "</font></td></tr>";
				strBillDetailsForTextPane += "<tr><td >" + "Name : " + patName + "</td><td>" +"ID : " + patientID + "</td><td></tr></body></table>";
				strBillDetailsForTextPane += "<hr><table border =\"1\" cellpadding=\"2\" cellspacing=\"1\" table-layout:fixed style=\"width: 340px;\"><tbody>";

				// Same five-values-per-investigation parsing as the invoice, but each row shows
				// only the name and the cost, with no quantity column.
				String[] arrInvestWithCost =invListWithCosting.split(",");
				for (int q=0;q<arrInvestWithCost.length-1; q+=5) {
					eachInvestNameWithCost +="<tr><td style=\"word-break:break-all;\"><font size=\"2\">"+(retrieveDataFor ("SELECT investName FROM investMaster WHERE investSerialID = ?", arrInvestWithCost[q]))+"</td><td text-align : right>"+arrInvestWithCost[q+4]+"</font></td></tr>";
				} 

				strBillDetailsForTextPane += eachInvestNameWithCost;
				// Totals are shown exactly as stored on the bill row; nothing is recomputed from
				// the item costs.
				strBillDetailsForTextPane += "<tr><td colspan=\"1\" text-align: right>"+"Gross Amount"+"</td><td text-align : right>"+grossAmt+"</td></tr>";
				strBillDetailsForTextPane += "<tr><td colspan=\"1\" text-align: right>"+"Reduction"+"</td><td text-align : right>"+finalReduct+"</td></tr>";
				strBillDetailsForTextPane += "<tr><td colspan=\"1\" text-align: right>"+"Nett Amount"+"</td><td text-align : right>"+nettAmt+"</td></tr></body></table>";
	
			
			
			return strBillDetailsForTextPane;

	}
	 
	 // returns the first column of the first row, or "0" when nothing was found
	 public String retrieveData (String queryString) {

			 // The caller's SQL text runs as given, through a plain Statement with no bound
			 // parameters.
			 final String QUERY  = queryString;
			 
			 String returnData = "";
			 // Execute a query
		       
				try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
					      Statement stmt = conn.createStatement();
					      ResultSet rs = stmt.executeQuery(QUERY);
					   ){

					   // With no rows, reading column 1 after a false next() throws a
					   // SQLException, which is caught, so returnData stays empty and "0" is
					   // returned. A SQL NULL value comes back as null, not "0".
					   rs.next();
					   returnData = rs.getString(1);

					  
					}catch(SQLException e){
					     e.printStackTrace();
					}
			 
				if (!"".equals(returnData)) {
					return returnData;
				}
				return "0";	 
		}

	 // returns the first column of the first row for a query with one parameter, or "0" when nothing was found
	 private String retrieveDataFor (String queryString, String param) {
			 // Same contract as retrieveData, but the single value is bound as the first
			 // parameter; it serves the investigation name, DOB and gender lookups above.
			 String returnData = "";
			 try(Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS);
				      PreparedStatement stmt = conn.prepareStatement(queryString);
				   ){
				 stmt.setString(1, param);
				 try (ResultSet rs = stmt.executeQuery()) {
					 rs.next();
					 returnData = rs.getString(1);
				 }
			 }catch(SQLException e){
				     e.printStackTrace();
			 }
			 if (!"".equals(returnData)) {
				 return returnData;
			 }
			 return "0";
		}
	 }
