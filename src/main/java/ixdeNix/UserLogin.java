/*
 * A login panel checks a user name and password against the employeeMaster table and can load the
 * access-role table into a list. The name and password fields are submitted by the LOGIN button or
 * by Enter in the password field, and both lead to submitUserLogin. On a match it stores the
 * employee's id and full name in fields, then hides the panel. getEmpID and getEmpName read those
 * fields, and getAccessRoleList builds one entry for each row and role column of accessRoleMaster.
 * Every query opens its own connection from the values held in sqlConnect, and every SQLException
 * is printed and passed to the error log.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserLogin extends JPanel implements ActionListener , KeyListener{

	/**
	 * Supplies DB_URL, USER and PASS, which are read again each time a method opens a connection.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog = new SaveErrorLog();
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	JLabel lblUserName = new JLabel("User Name");
	JTextField txtFldUserName = new JTextField("");
	JLabel lblUserPswd = new JLabel(" Password");
	/**
	 * Declared as a JTextField but built as a JPasswordField, so typed characters are masked while
	 * the code still reads them through getText.
	 */
	JTextField txtFldUserPswd = new JPasswordField("");
	JButton btnSubmitUser = new JButton("LOGIN");
	JButton btnSubmitReset = new JButton("RESET");
	JPanel loginPanelMain = new JPanel();
	
	/**
	 * Both stay empty until a successful login; a later failed attempt leaves the previous values
	 * in place.
	 */
	String employeeLogInID="";
	String employeeName="";
	/**
	 * The same list object is cleared and refilled by each call of getAccessRoleList and returned
	 * to the caller.
	 */
	ArrayList<AccessRoleClass> loginArrRoleClass = new ArrayList<>();
	
	UserLogin() {
	
	Font patDetailLblFont = new Font("Franklin Gothic",Font.BOLD,13);
	
	// With no layout manager, every child below needs its own setBounds or it will not show at a
	// usable size.
	loginPanelMain.setLayout(null);
    
    ImageIcon imgIcon = new ImageIcon("C:\\Corvane\\logo7.PNG");
     JLabel lblIcon = new JLabel(imgIcon);  
     Font applehealthLblFont = new Font("Franklin Gothic",Font.PLAIN,9);
     Font udsoftjLblFont = new Font("Franklin Gothic",Font.PLAIN,8);
     JLabel lblApplehealthInfo = new JLabel("Corvane Labs- Digital Healthcare Solutions");
     JLabel lblUdsoftJInfo = new JLabel("UDSOFT-J- ONE click reporting");
     lblApplehealthInfo.setForeground(Color.black);
     lblUdsoftJInfo.setForeground(Color.black);
     lblApplehealthInfo.setFont(applehealthLblFont);
     lblUdsoftJInfo.setFont(udsoftjLblFont);
     
     lblIcon.setBounds(105, 13, 90, 50);
     lblApplehealthInfo.setBounds(50, 48, 290, 50);
     lblUdsoftJInfo.setBounds(90, 58, 190, 50);
	
    
    lblUserName.setBounds(30,95,120,25);
    lblUserName.setFont(patDetailLblFont);
	txtFldUserName.setBounds(155,95,120,25);
	lblUserPswd.setBounds(30,125,120,25);
	lblUserPswd.setFont(patDetailLblFont);
	txtFldUserPswd.setBounds(155,125,120,25);
	btnSubmitUser.setBounds(30,160,120,25);
	btnSubmitReset.setBounds(155,160,120,25);
	btnSubmitUser.setBackground(Color.decode("#746AB0"));
	btnSubmitReset.setBackground(Color.decode("#746AB0"));
	
	//Adding components to the panel
	loginPanelMain.add(lblIcon);
	loginPanelMain.add(lblApplehealthInfo);
	loginPanelMain.add(lblUdsoftJInfo);
	loginPanelMain.add(lblUserName);
	loginPanelMain.add(txtFldUserName);
	loginPanelMain.add(lblUserPswd);
	loginPanelMain.add(txtFldUserPswd);
	loginPanelMain.add(btnSubmitUser);
	loginPanelMain.add(btnSubmitReset);
	loginPanelMain.setBackground(Color.decode("#FFFFFF"));
	loginPanelMain.setBorder(BorderFactory.createRaisedBevelBorder());
	lblUserName.setBorder(BorderFactory.createRaisedBevelBorder());
	lblUserPswd.setBorder(BorderFactory.createRaisedBevelBorder());
	
	
	// A 300 by 200 box placed at 550,150 inside this panel; the position holds only because this
	// panel's layout is set to null below.
	loginPanelMain.setBounds(550, 150, 300, 200);
	
	
	add(loginPanelMain);
    setFocusable(true);
      // Set after the add call. With a null layout, nothing lays out the children again, so the
      // bounds given to loginPanelMain are kept.
      setLayout(null);
       setVisible(true);
       
    txtFldUserPswd.addKeyListener(this);   // Enter in the password field submits the login
	// login button action listener
	 ActionListener actLstnrSubmitLogin =new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				
				Object source = e.getSource();   // to Get the last perfomed action
		     	if (source instanceof JButton)    
				{
		              // This listener is attached only to the LOGIN button, so both checks merely
		              // guard against other sources.
		              if (source == btnSubmitUser)
		            {
		            	// Only the user name is passed in; submitUserLogin reads the password from
		            	// its field itself.
		            	submitUserLogin(txtFldUserName.getText());
		            }
				} 
			
			}
		};
		
	btnSubmitUser.addActionListener(actLstnrSubmitLogin);
	
	
	// reset button action listener
	 ActionListener actLstnrSubmitReset =new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				
				Object source = e.getSource();   // to Get the last perfomed action
		     	if (source instanceof JButton)    
				{
		              if (source == btnSubmitReset)
		            {
		            	// Clears the two text fields only; the stored employee id and name are not
		            	// touched.
		            	txtFldUserName.setText("");
		            	txtFldUserPswd.setText("");
		            }
				} 
			
			}
		};
		
	btnSubmitReset.addActionListener(actLstnrSubmitReset);
	// A fully transparent background; paintComponent fills the whole panel with its gradient
	// anyway.
	setBackground(new Color(0, 0, 0, 0));
	}
	
   public void submitUserLogin(String userNameFromTextEdit)
    {
   	 String password="";
   	 String userStatus="";
   	 String userID="";
   	 String userFullName="";
   	 
   		 // The general_ci collation makes the name match case-insensitive, so "anna" also finds a
   		 // row stored as "Anna".
   		 String query = "SELECT * FROM employeeMaster WHERE userName = ? COLLATE utf8mb4_general_ci";
   	     try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
   	    
   	         PreparedStatement pstmt = conn.prepareStatement(query)) {
   	         pstmt.setString(1, userNameFromTextEdit);
   	         try (ResultSet rs = pstmt.executeQuery()) {
   	             // When several rows match, for example two names that differ only in case, each
   	             // pass overwrites the values and the last row read wins.
   	             while (rs.next()) {
   	                password = rs.getString("password");
   	                userStatus = rs.getString("employeeActiveStatus");
   	                userID = rs.getString("employeeID");
   	             userFullName = rs.getString("employeeFirstName") + " "+rs.getString("employeeMiddleName") + " "+ rs.getString("employeeLastName");
   	                
   	             }
   	         }
   	     } catch (SQLException sqlException) {
   	         // After a failure the four values stay empty, so non-blank input ends at the "does
   	         // not exist" message below.
   	         sqlException.printStackTrace();
   	     thisErrorLog.saveErrorLogToRecords("UserLogin - submitUserLogin() "+sqlException.toString());
   	     }
           
   	     // The lookup has already run by this point. The order of the checks decides which message
   	     // wins: blank name, blank password, unknown user, inactive user, then the password test.
   	     if (txtFldUserName.getText().equals("")){
			JOptionPane.showMessageDialog(loginPanelMain, "Username cannot be blank", "Error", JOptionPane.ERROR_MESSAGE);
		}
   	     else if (txtFldUserPswd.getText().equals("")){
   				JOptionPane.showMessageDialog(loginPanelMain, "Password cannot be blank", "Error", JOptionPane.ERROR_MESSAGE);
   			}   	     
   	     else if (password == ""){
   			// Reached when no row was read, because password still holds its initial empty
   			// literal.
   			JOptionPane.showMessageDialog(loginPanelMain, "Username does not exist", "Error", JOptionPane.ERROR_MESSAGE);
   		}
   		else if (!(userStatus.equals("Y"))){
   			// Any status other than exactly "Y", including "y" or a blank value, is treated as not
   			// activated.
   			JOptionPane.showMessageDialog(loginPanelMain, "User not activated", "Error", JOptionPane.ERROR_MESSAGE);
   		}
   		else if (GlobalFunctions.passwordMatches(txtFldUserPswd.getText(), password) && userStatus.equals("Y")){
   			// the session is this user's only once the password fits
   			employeeLogInID = userID;
   			// The full name is the first, middle and last name columns joined by single spaces.
   			employeeName = userFullName;
   			// When the stored value is not yet a hash, the password just typed, which matched it,
   			// is hashed and written back so the next login compares against a hash.
   			if (!GlobalFunctions.isPasswordHash(password)) {
   				// a password stored before hashing: keep its hash instead
   				storePasswordHash(userID, txtFldUserPswd.getText());
   			}
   			// The fields are cleared before the panel is hidden, so the panel is empty if it is
   			// shown again.
   			txtFldUserName.setText("");
   			txtFldUserPswd.setText("");
   			// Hides this panel; from here on getEmpID and getEmpName return the logged-in user's
   			// values.
   			setPanelVisible();
   		}
   		else if (password != txtFldUserPswd.getText().toString() || userStatus != "Y"){
   			// The remaining case is an active user whose typed password fails passwordMatches, and
   			// it gets one generic message.
   			JOptionPane.showMessageDialog(loginPanelMain, "Invalid UserName or Login", "Error", JOptionPane.ERROR_MESSAGE);
   		}

}

   /**
    * Replaces the stored password of one employee with GlobalFunctions.hashPassword of the typed
    * text, using a parameterised UPDATE keyed on employeeID.
    */
   private void storePasswordHash(String employeeID, String typedPassword) {
	   try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
			   PreparedStatement pstmt = conn.prepareStatement("UPDATE employeeMaster SET password=? WHERE employeeID=?")) {
		   pstmt.setString(1, GlobalFunctions.hashPassword(typedPassword));
		   pstmt.setString(2, employeeID);
		   // The count of changed rows is ignored; an unknown employeeID simply updates nothing.
		   pstmt.executeUpdate();
	   } catch (SQLException sqlException) {
		   // A failed update is only logged. The login has already succeeded, and the old stored
		   // value stays until the next successful login tries again.
		   sqlException.printStackTrace();
		   thisErrorLog.saveErrorLogToRecords("UserLogin - storePasswordHash() "+sqlException.toString());
	   }
   }

	/**
	 * Left empty because each button has its own anonymous listener.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	/**
	 * Only hides this panel; the session fields set by submitUserLogin remain readable.
	 */
	public void setPanelVisible() {
		setVisible(false);
	
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
				
	// Only the Enter key submits, and only when it comes from the password field, which is the one
	// component this listener was added to.
	if(e.getKeyCode() == KeyEvent.VK_ENTER ){
			
				if (e.getSource()==txtFldUserPswd){
					submitUserLogin(txtFldUserName.getText());
					
				}
			}
		
	}
	

	@Override
	public void keyReleased(KeyEvent e) {
		
	}
	
	/**
	 * Returns an empty string until a login has succeeded.
	 */
	public String getEmpID(){
	return employeeLogInID;	
		
		
	}
	public String getEmpName(){
		return employeeName;	
			
			
		}
	
	/**
	 * Runs nine queries on accessRoleMaster, one for each role column. Each row of a query adds
	 * one entry holding the panel name, a fixed role name and that row's value in the role's
	 * column. With 5 rows the list ends with 45 entries in nine blocks of 5, FrontDesk first and
	 * super last. The list is returned raw, without its type parameter.
	 */
	public ArrayList getAccessRoleList()
	{
		// Clearing first keeps a second call from doubling the entries, but any list a caller got
		// earlier is this same object and is emptied too.
		loginArrRoleClass.clear();
		String strPanelName= "";
		String strRoleName= "";
		String strRoleAccessType= "";
		
		final String QUERY = "SELECT accessRoleID,panelName,FrontDesk FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);

		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY)) {
		         while (rs.next()) {
		             // Display values
		        	 strPanelName = rs.getString("panelName");
		        	 // The role name is fixed text, while the access type comes from the column of
		        	 // the same name.
		        	 strRoleName = "FrontDesk";
		        	 strRoleAccessType = rs.getString("FrontDesk");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		     thisErrorLog.saveErrorLogToRecords("UserLogin - getAccessRoleList() "+sqlException.toString());
		     }
		 
		 // Same pattern for the reporting column on a fresh connection and statement.
		 final String QUERY2 = "SELECT accessRoleID,panelName,reporting FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY2)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "reporting";
		        	 strRoleAccessType = rs.getString("reporting");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     }catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         // From this block on, the log entry holds only the exception text, without the
		         // method name prefix.
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY3 = "SELECT accessRoleID,panelName,investMaster FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		  	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY3)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "investMaster";
		        	 strRoleAccessType = rs.getString("investMaster");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY4 = "SELECT accessRoleID,panelName,subAdmin FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		        Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY4)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "subAdmin";
		        	 strRoleAccessType = rs.getString("subAdmin");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY5= "SELECT accessRoleID,panelName,Billing FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY5)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "Billing";
		        	 strRoleAccessType = rs.getString("Billing");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY6= "SELECT accessRoleID,panelName,FrontDeskBilling FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY6)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "FrontDeskBilling";
		        	 strRoleAccessType = rs.getString("FrontDeskBilling");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY7= "SELECT accessRoleID,panelName,Accounts FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY7)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "Accounts";
		        	 strRoleAccessType = rs.getString("Accounts");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 final String QUERY8= "SELECT accessRoleID,panelName,admin FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY8)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "admin";
		        	 strRoleAccessType = rs.getString("admin");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		 
		 // The last block; the super entries always end the list.
		 final String QUERY9= "SELECT accessRoleID,panelName,super FROM accessRoleMaster ";
		 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		   	    
		         Statement stmt = conn.createStatement();
		         ResultSet rs = stmt.executeQuery(QUERY9)) {
		         while (rs.next()) {
		        	 strPanelName = rs.getString("panelName");
		        	 strRoleName = "super";
		        	 strRoleAccessType = rs.getString("super");
		        	 AccessRoleClass newLoginAccessRoleClass= new AccessRoleClass(strPanelName,strRoleName,strRoleAccessType);
		        	 loginArrRoleClass.add(newLoginAccessRoleClass);
		         }
		     } catch (SQLException sqlException) {
		         sqlException.printStackTrace();
		         thisErrorLog.saveErrorLogToRecords(sqlException.toString());
		     }
		
		
		// Returns the field itself rather than a copy.
		return loginArrRoleClass;
	} 
	@Override
	protected void paintComponent(Graphics g)
	{	
		super.paintComponent(g);
		 // Draws on a copy of the Graphics so the paint change does not carry over to the painting
		 // of child components; the copy is disposed at the end.
		 Graphics2D g2d = (Graphics2D) g.create();

	        // Apply a custom paint to the graphics object
	        GradientPaint gradient = new GradientPaint(0, 0, Color.WHITE,
	                getWidth(), getHeight(), Color.BLUE);
	        // The gradient runs from white at the top-left corner to blue at the bottom-right, and
	        // it is rebuilt on every paint so it follows the current size.
	        g2d.setPaint(gradient);

	        // Fill the background
	        g2d.fillRect(0, 0, getWidth(), getHeight());

	        // Dispose of the graphics object
	        g2d.dispose();
	}

}
