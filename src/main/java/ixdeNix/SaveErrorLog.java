/*
 * Writes one error message as a new row in the investErrorLog table, together with the current
 * date, opening and closing a connection for each message.
 */
package ixdeNix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveErrorLog {
	
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	
	SaveErrorLog (){	
	}
	
    /**
     * Failures are only printed to standard error, never rethrown or logged again, so a caller
     * inside its own catch block carries on normally; the date is stored as yyyy-MM-dd text from
     * the local clock.
     */
    public void saveErrorLogToRecords(String errorMessage) {
    	    		
		String currentDate = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		currentDate = formatter.format(date);
		
		// INSERT DATA INTO MYSQL
		String QUERY1 = "INSERT INTO investErrorLog(investErrorLogID,date,log)"+"VALUES (default,?,?)";

		try (Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);

            // Create a statement
            PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1)) {
            preparedStmt.setString(1,currentDate);
            preparedStmt.setString(2,errorMessage);      

            // execute the preparedstatement
            preparedStmt.execute();
			
        } catch (SQLException e) {
			e.printStackTrace();
		}	
    
	}
  	    
}
