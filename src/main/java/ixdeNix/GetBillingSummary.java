/*
 * Runs one query against the investBilling table for rows dated within a range and turns each row
 * into a BillingMainClass, gathering them in a list that goes back to the caller. Connection
 * settings come from the MySQLConnectionClass held in a field. The list is also a field, so
 * repeated calls on one instance keep appending to the same list.
 */
package ixdeNix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

public class GetBillingSummary {
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	ArrayList<BillingMainClass> arrGetBillSummary = new ArrayList<BillingMainClass>();
	
	GetBillingSummary(){
	
	}
	public ArrayList getBillSummary(Date fromDate,Date toDate)
	{

			// Both bounds go into the SQL as each Date's toString text in quotes, and BETWEEN
			// keeps rows that fall on either end date.
			String QUERY = "SELECT * FROM investBilling " 
			+ "WHERE date BETWEEN " + "'" + fromDate + "' AND " + "'" + toDate +"'" ;
		
// The try-with-resources closes the result set, statement and connection in reverse order, even
// when reading a row throws.
try (
        Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(QUERY);
     ) {
        while (rs.next()) {
           int id = rs.getInt("investBillingID") ;
           String bilNo=rs.getString("billNumber");
       	 String patid=rs.getString("registration_id");
       	 String patName=rs.getString("patientName");
       	 String patType=rs.getString("patientType");
       	 String dat=rs.getString("date");
       	 String tim=rs.getString("time");
       	 String refby=rs.getString("referredBy");
       	 String refid=rs.getString("referralID");
       	 String consname=rs.getString("consultantName");
       	 String consid=rs.getString("consultantID");
       	 String invList=rs.getString("listOfInvest");
       	 String invListwithCost=rs.getString("investListWithCost");
       	 String grossamt=rs.getString("grossAmount");
       	 String finalRed=rs.getString("finalReduction");
       	 String nettamt =rs.getString("nettAmount");
       	 String refComm =rs.getString("referralCommission");
       	 // No consultant commission column is read, so every record built here gets an empty
       	 // string for it.
       	 String consComm="";
       	 
       	 // The integer key is passed as text, like every other column value read above.
       	 BillingMainClass thisBillingClass =new BillingMainClass(Integer.toString(id),bilNo,patid,patName,patType,dat,tim,refby,refid,consname,consid,invList,invListwithCost,grossamt,finalRed,nettamt,refComm,consComm);
       	
       	 
       	 arrGetBillSummary.add(thisBillingClass);
        	
        }
     } catch (SQLException e) {
        // On an SQLException, rows read before the failure stay in the list and it is still
        // returned, so the user is told that it is not the whole summary.
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, "Billing summary not read: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
     }	
return arrGetBillSummary;

}
	
}
