/*
 * Builds a Swing panel where employee records are entered in a grid of labelled text fields and
 * listed in a table below. Pressing "Submit Emp" passes a category check and calls
 * submitEmployeeDetails, which generates a password, inserts one row into the employeemaster table
 * over a fresh JDBC connection and then clears the form. Pressing "Show List" runs
 * getEmployeeList, which refills the table model from the same table. Both database methods read
 * the text fields and combo box held as instance fields, open their own connection from the
 * MySQLConnectionClass settings, and send SQL failures to SaveErrorLog.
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
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.security.SecureRandom;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class ProfilesEmployee extends JPanel {
		
	/**
	 * Supplies DB_URL, USER and PASS for every DriverManager.getConnection call in this class; no
	 * connection is kept open between calls.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	/**
	 * Receives a text record of each SQLException caught here, prefixed with the class and method
	 * name.
	 */
	SaveErrorLog thisErrorLog = new SaveErrorLog();	
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();	
	/**
	 * One shared generator feeds getRandomNumber, so every password character is drawn from the
	 * same SecureRandom stream.
	 */
	private static final SecureRandom secureRandom = new SecureRandom();
		
	JTable           tblShowExistingAssoc = new JTable();
	DefaultTableModel tblModelShowExistingAssoc = new DefaultTableModel();
	/**
	 * Column headers for the table; getEmployeeList builds each row array in exactly this order,
	 * so adding, removing or reordering a header needs the same change in its addRow call.
	 */
	String[] tblModelColShowExistingAssoc = {"ID", "First Name", "Middle Name", "Last Name", "Address","Area","Qualification","Dept","Post","Mobile","Status"};
	
	/**
	 * Holds only "Employee", which both the submit listener and getEmployeeList must see selected
	 * before they touch the database.
	 */
	JComboBox<String>        cmbSelectCategory = new JComboBox<String>(); 
	JTextField  txtFldAssocFirstName = new JTextField ();	
	JTextField  txtFldAssocMiddleName = new JTextField ();	
	JTextField  txtFldAssocLastName = new JTextField ();	
	JTextField  txtFldAssocAddress = new JTextField ();	
	JTextField  txtFldAssocArea = new JTextField ();	
	JTextField  txtFldAssocQual = new JTextField ();	
	JTextField  txtFldAssocDept = new JTextField ();
	JTextField  txtFldAssocPost = new JTextField ();
	JTextField  txtFldAssocMobile = new JTextField ();
	/**
	 * Shown on the form, but submitEmployeeDetails neither reads it, storing the status as "Y"
	 * instead, nor clears it after a save.
	 */
	JTextField  txtFldAssocActiveStatus = new JTextField ();
		
	
	ProfilesEmployee() {	
		
        //GET SCREEN SIZE
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Derived sizes for the list area; on a 1920 by 1080 screen this gives 520 by 780.
        int newWidth = screenSize.width - 1400;
        int newHeight = screenSize.height - 300;
        
        //SET PANEL PROPERTIES
        this.setPreferredSize(screenSize);
        this.setFocusable(true);
        this.setOpaque(true);
        this.setBackground(Color.decode("#CCCCFF"));
        this.setBorder(BorderFactory.createRaisedBevelBorder());
        this.setVisible(true);  
      
        //ADD CONTENT IN THE PANEL
        tblModelShowExistingAssoc.setColumnIdentifiers(tblModelColShowExistingAssoc);    
        // The table shows whatever the model holds, and getEmployeeList writes only to the model.
        tblShowExistingAssoc.setModel(tblModelShowExistingAssoc);
       
        //PANEL TO ADD NEW ASSOCIATE
        JPanel addNewAssocPanel = new JPanel();
        addNewAssocPanel.setBackground(Color.gray);
        GridBagLayout gbLayout3 = new GridBagLayout();
        GridBagConstraints gc3 = new GridBagConstraints();    
        // Vertical padding for the form panel; the list's padding further down is newHeight minus
        // this, so 780 - 200 = 580 on a 1080-pixel-high screen.
        int assocPanelHeight = 200;
       
        //SET GRID BAG CONSTRAINTS
        this.setLayout(gbLayout3);  
        gc3.insets = new Insets(5, 5, 5, 5);    
        addNewAssocPanel.setLayout(gbLayout3);
        
        //ADD LABELS
        JLabel lblSelectCategory = new JLabel("Select Category");	
        // Clearing before adding leaves exactly one entry, and the first item added to an empty
        // combo becomes its selection, so it reads "Employee" from the start.
        cmbSelectCategory.removeAllItems();
        cmbSelectCategory.addItem("Employee");
        JLabel lblAssocFirstName = new JLabel("First Name");
        JLabel lblAssocMiddleName = new JLabel("Middle Name");
        JLabel lblAssocLastName = new JLabel("Last Name");
        JLabel lblAssocAddress = new JLabel("Address");
        JLabel lblAssocArea = new JLabel("Area");
        JLabel lblAssocQual = new JLabel("Qualification");
        JLabel lblAssocDept = new JLabel("Department");
        JLabel lblAssocPost = new JLabel("Post");
        JLabel lblAssocMobile = new JLabel("Mobile");
        JLabel lblAssocActiveStatus = new JLabel("Status");
          
        //ADD SUBMIT BUTTONS
        JButton btnSubmitEmployeeDetails = new JButton("Submit Emp"); 
        JButton btnShowEmployeeList = new JButton("Show List");
       
        //BEGIN ADD GRID BAG ITEMS FOR ADD NEW ASSOCIATE
        gc3.insets = new Insets(5, 5, 5, 5);
        // ipadx adds these pixels to a component's minimum width, so labels get 60 extra pixels
        // and text fields 150.
        int labelWidth = 60;
        int textFieldWidth = 150;
    
        // Add labels to grid
        gc3.gridx = 0;
        gc3.gridy = 0;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblSelectCategory, gc3);    
        gc3.gridx = 1;
        gc3.gridy = 0;
        // The combo box gets 70 pixels of padding, less than the text fields' 150.
        gc3.ipadx = textFieldWidth-80;
        addNewAssocPanel.add(cmbSelectCategory, gc3);  
        
        // The form is three rows of eight columns, each a label followed by its field: row 0 holds
        // category and the three name parts, row 1 address, area, qualification and department,
        // and row 2 post, mobile, status and the two buttons.
        gc3.gridx = 2;
        gc3.gridy = 0;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocFirstName, gc3);    
        gc3.gridx = 3;
        gc3.gridy = 0;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocFirstName, gc3);        
       
        gc3.gridx = 4;
        gc3.gridy = 0;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocMiddleName, gc3);    
        gc3.gridx = 5;
        gc3.gridy = 0;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocMiddleName, gc3);        
       
        gc3.gridx = 6;
        gc3.gridy = 0; 
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocLastName, gc3);    
        gc3.gridx = 7;
        gc3.gridy = 0;          
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocLastName, gc3);                 
       
        gc3.gridx = 0;
        gc3.gridy = 1;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocAddress, gc3);    
        gc3.gridx = 1;
        gc3.gridy = 1;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocAddress, gc3);  
        
        gc3.gridx = 2;
        gc3.gridy = 1;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocArea, gc3);    
        gc3.gridx = 3;
        gc3.gridy = 1;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocArea, gc3);      
       
        gc3.gridx = 4;
        gc3.gridy = 1;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocQual, gc3);    
        gc3.gridx = 5;
        gc3.gridy = 1;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocQual, gc3);     
       
        gc3.gridx = 6;
        gc3.gridy = 1;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocDept, gc3);    
        gc3.gridx = 7;
        gc3.gridy = 1;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocDept, gc3);         

        gc3.gridx = 0;
        gc3.gridy = 2;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocPost, gc3);    
        gc3.gridx = 1;
        gc3.gridy = 2;
        gc3.ipadx = textFieldWidth;  
        addNewAssocPanel.add(txtFldAssocPost, gc3);   
   
        gc3.gridx = 2;
        gc3.gridy = 2;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocMobile, gc3);    
        gc3.gridx = 3;
        gc3.gridy = 2;
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocMobile, gc3);       
       
        gc3.gridx = 4;
        gc3.gridy = 2;  
        gc3.ipadx = labelWidth;
        gc3.gridwidth = 1; 
        addNewAssocPanel.add(lblAssocActiveStatus, gc3);    
        gc3.gridx = 5;
        gc3.gridy = 2;            
        gc3.ipadx = textFieldWidth;
        addNewAssocPanel.add(txtFldAssocActiveStatus, gc3);        

        // The two buttons take the last two cells of row 2, padded like labels.
        gc3.gridx = 6;
        gc3.gridy = 2;  
        gc3.ipadx = labelWidth;
        addNewAssocPanel.add(btnSubmitEmployeeDetails, gc3);
        
        gc3.gridx = 7;
        gc3.gridy = 2;  
        gc3.ipadx = labelWidth;
        addNewAssocPanel.add(btnShowEmployeeList, gc3);
       
        //GENERATE SCROLL PANE FOR TABLE OF EXISTING ASSOCS PAIRS - ADD TABLE TO SCROLL PANE
        JScrollPane scrPaneShowExistingAssoc=new JScrollPane(tblShowExistingAssoc);
        scrPaneShowExistingAssoc.setBackground(Color.red);
	    scrPaneShowExistingAssoc.setPreferredSize(new Dimension(1600,1400));
	    // Once the layout lays out this panel, it sets the pane's bounds itself, replacing these
	    // values.
	    scrPaneShowExistingAssoc.setBounds(5, assocPanelHeight, newWidth, newHeight-400);
	    
        //ADD PANELS TO MAIN PANEL 
	    GridBagLayout gbLayout2 = new GridBagLayout();
	    GridBagConstraints gc2= new GridBagConstraints();   
	    this.setLayout(gbLayout2);
	    // Row 0 holds the form stretched horizontally and row 1 the table's scroll pane; gc2
	    // values such as fill carry over to the second add.
	    gc2.insets = new Insets(20, 20, 20, 20);    
		gc2.gridx = 0;
		gc2.gridy = 0;
		gc2.gridwidth = 1;    
		gc2.ipadx = newWidth;
		gc2.ipady = assocPanelHeight;
		gc2.fill = GridBagConstraints.HORIZONTAL;
		add(addNewAssocPanel, gc2);
		gc2.gridx = 0;
		gc2.gridy = 1;
		gc2.gridwidth = 1;
		gc2.gridheight = 1;
		gc2.ipadx = newWidth;
		gc2.ipady = newHeight-assocPanelHeight;
		add(scrPaneShowExistingAssoc, gc2);
		
        // SUBMIT EMPLOYEE DETAILS AFTER SUBMIT BUTTON IS PRESSED 
		ActionListener actionLstnrBtnSubmitEmpDetails = new ActionListener() {
        // Checks the event source and then the combo text; only "Employee" reaches
        // submitEmployeeDetails, while an empty or any other value shows an error dialog without
        // touching the database.
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src instanceof JButton) {
            	if (src == btnSubmitEmployeeDetails) {
            		switch (cmbSelectCategory.getSelectedItem().toString()) {
            			case "":
            				JOptionPane.showMessageDialog(null, "Error: Invalid input!", "Error",  JOptionPane.ERROR_MESSAGE);
        					break;        				        				
            			case "Employee":
            				submitEmployeeDetails();
        					break;        					
        				default: 
        					JOptionPane.showMessageDialog(null, "Error: Invalid input!", "Error",  JOptionPane.ERROR_MESSAGE);
        					break;        				
					}          
            	}           
            }
        }
    	};
    	btnSubmitEmployeeDetails.addActionListener(actionLstnrBtnSubmitEmpDetails);							
        
        // SHOW ASSOCIATE LIST AFTER BUTTON IS PRESSED 
		ActionListener actionLstnrBtnShowEmpDetails= new ActionListener() {
        // Calls getEmployeeList, which checks the category itself before querying.
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src instanceof JButton) {
            	if (src == btnShowEmployeeList) {
            		getEmployeeList();  
            	}           
            }
        }
    	};
    	btnShowEmployeeList.addActionListener(actionLstnrBtnShowEmpDetails);							
	      			
	}	
    //SUBMIT EMPLOYEE DETAILS
	public void submitEmployeeDetails() {
				
		// a generated password of twelve letters and digits, shown once on saving and stored only as its hash
		String passwordChars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		StringBuilder generatedPassword = new StringBuilder();
		// Each of the twelve draws picks an index from 0 to length - 1: the set has 57 characters,
		// so getRandomNumber(0, 57) returns 0 to 56 and charAt stays in range. The set leaves out
		// I, O, l, 0 and 1.
		for (int i = 0; i < 12; i++) {
			generatedPassword.append(passwordChars.charAt(getRandomNumber(0, passwordChars.length())));
		}

		// The full name joins the parts with single spaces and drops an empty middle part: first
		// "F", middle "", last "L" gives "F L", and with middle "M" it gives "F M L".
		String strEmpFullName = "";
		
		if (!txtFldAssocMiddleName.getText().isEmpty()) {
		strEmpFullName= txtFldAssocFirstName.getText()+" "+txtFldAssocMiddleName.getText()+" "+txtFldAssocLastName.getText();
		}
		else {
		strEmpFullName= txtFldAssocFirstName.getText()+" "+txtFldAssocLastName.getText();
		}
		
		// With an empty first name no row is written and no dialog appears, yet the form is still
		// cleared below.
		if (!txtFldAssocFirstName.getText().isEmpty()) {
        System.out.println("insert into employee master");
           // INSERT EMPLOYEE DETAILS INTO EMPLOYEE MASTER TABLE IN MYSQL
		    String QUERY1 = "INSERT INTO employeemaster(employeeID,employeeFirstName,employeeMiddleName,employeeLastName,empFullName,employeeAddress,employeeArea,employeeQual,employeeDept,employeePost,mobile,employeeActiveStatus,username,password)"+"VALUES (default,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // A new connection for each save; try-with-resources closes the statement and then the
            // connection, also when execute throws.
            try (Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		        // Create a statement
		        PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1)) {							
                preparedStmt.setString(1,txtFldAssocFirstName.getText());                       
                preparedStmt.setString(2,txtFldAssocMiddleName.getText());              
                preparedStmt.setString(3,txtFldAssocLastName.getText());  
                preparedStmt.setString(4,strEmpFullName); 
                preparedStmt.setString(5,txtFldAssocAddress.getText());
                preparedStmt.setString(6,txtFldAssocArea.getText());  
                preparedStmt.setString(7,txtFldAssocQual.getText());                       
                preparedStmt.setString(8,txtFldAssocDept.getText());              
                preparedStmt.setString(9,txtFldAssocPost.getText());  
                preparedStmt.setString(10,txtFldAssocMobile.getText());  
                // New employees are always stored as active with "Y", whatever the Status field
                // holds.
                preparedStmt.setString(11,"Y");  
                // The user name is the first name exactly as typed.
                preparedStmt.setString(12,txtFldAssocFirstName.getText());  
                preparedStmt.setString(13,GlobalFunctions.hashPassword(generatedPassword.toString()));  
              
                // execute the preparedstatement
                preparedStmt.execute();
                // Runs only after execute returns without an exception, so the plain password is
                // shown only for a row that was written; it is not kept anywhere else in this
                // class.
                JOptionPane.showMessageDialog(null, "Employee saved. User name: " + txtFldAssocFirstName.getText() + ", password: " + generatedPassword, "Employee", JOptionPane.INFORMATION_MESSAGE);
				
            } catch (SQLException e) {
				e.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("ProfilesEmployee - submitEmployeeDetails() "+e.toString());
				// the form keeps what was typed, to be corrected and submitted again
				JOptionPane.showMessageDialog(null, "Employee not saved: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				// Returning here skips the clearing below, so the typed values stay on the form.
				return;
			}	
		}
		
		// Clears nine entry fields; the category selection and the Status field keep their values.
		txtFldAssocFirstName.setText("");
		txtFldAssocMiddleName.setText("");
		txtFldAssocLastName.setText("");
		txtFldAssocAddress.setText("");
		txtFldAssocArea.setText("");
		txtFldAssocQual.setText("");
		txtFldAssocDept.setText("");
		txtFldAssocPost.setText("");
		txtFldAssocMobile.setText("");

	}
    //GET EMPLOYEE LIST
	public void getEmployeeList() {
		
		 // Emptying the model first keeps repeated presses from stacking duplicate rows, and
		 // leaves the table empty if the query fails.
		 tblModelShowExistingAssoc.setRowCount(0);	
         String QUERY = "";

         switch (cmbSelectCategory.getSelectedItem().toString()) {					
         case "":
        	 JOptionPane.showMessageDialog(null, "Error: Invalid input!", "Error",  JOptionPane.ERROR_MESSAGE);
 			 break;        				        				
         case "Employee":
	         // Rows are sorted by first name, with ties broken by last name.
	         QUERY = "SELECT * FROM employeemaster ORDER by employeeFirstName,employeeLastName"; 
	         try (Connection conn = DriverManager.getConnection(
                                                       sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
	               Statement stmt = conn.createStatement();         
	               ResultSet rs = stmt.executeQuery(QUERY)) {
        	   
	               // Process the ResultSet
	               while (rs.next()) {  
	                     // Read values
	            	 	 int id = rs.getInt("employeeID");					 	 
	            	 	 // Reads eleven columns by name; other columns such as empFullName,
	            	 	 // username and password are not displayed.
	            	 	 String first = rs.getString("employeeFirstName");
	            	 	 String middle = rs.getString("employeeMiddleName");
	            	 	 String last = rs.getString("employeeLastName");
	            	 	 String address = rs.getString("employeeAddress");
	            	 	 String area = rs.getString("employeeArea");
	            	 	 String qual = rs.getString("employeeQual");
	            	 	 String dept = rs.getString("employeeDept");
	            	 	 String post = rs.getString("employeePost");
	            	 	 String mobile = rs.getString("mobile");
	            	 	 String status = rs.getString("employeeActiveStatus");          		 
                    
	                    // The array order follows the header array, so each value lands under its
	                    // matching column.
	                    tblModelShowExistingAssoc.addRow(new Object[] {id,first,middle,last,address,area,qual,dept,post,mobile,status});        				                         
	      
	               }
	            } catch (SQLException e) {
					// On failure the table stays empty and only the error log records why; no
					// dialog is shown.
					e.printStackTrace();
					thisErrorLog.saveErrorLogToRecords("ProfilesEmployee - getEmployeeList() "+e.toString());
				}	
         		break;        					
         // Any other category leaves the table cleared and runs no query.
         default: 
        	 break;
		}
     			
	}
	//GENERATE RANDOM INTEGER WITHIN RANGE 
	public int getRandomNumber(int min, int max) {
	    // nextDouble lies in [0, 1), so for non-negative bounds the truncated result covers min to
	    // max - 1: with min 0 and max 57 the scaled value stays below 57, for example 56.99 casts
	    // to 56.
	    return (int) ((secureRandom.nextDouble() * (max - min)) + min);
	}
	
}
