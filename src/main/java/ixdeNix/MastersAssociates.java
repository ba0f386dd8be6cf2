/*
 * Swing panel for adding and listing two kinds of associates, consultants and referral doctors,
 * which are kept in separate MySQL tables. The constructor builds a form grid and a table, then
 * wires two buttons. Submit reads the category combo box and calls submitCons or submitRef; Show
 * List calls getAssocList for the same category. All three methods share the form text fields and
 * the one table model. Each opens its own JDBC connection from the URL and credentials held by the
 * MySQLConnectionClass instance, and sends SQL failures to the console and the error log instead
 * of throwing them.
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

public class MastersAssociates extends JPanel{

	/**
	 * Building this object reads the server address from its config file in a field initializer,
	 * so constructing the panel can show an error dialog and end the program when no address is
	 * found.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog = new SaveErrorLog();
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	
	JTable tblShowExistingAssoc = new JTable();
	DefaultTableModel tblModelShowExistingAssoc = new DefaultTableModel();
	/**
	 * There are seven headers, so every row that getAssocList adds carries seven values in this
	 * order, with Comm left blank for consultants.
	 */
	String tblModelColShowExistingAssoc[] = {
			"ID","Name","Qual","Mobile","Address","Area","Comm"
	};
	
	
	/**
	 * The selected text decides which table both the Submit and Show List actions use.
	 */
	JComboBox cmbSelectCategory = new JComboBox();
	/**
	 * These form fields are read by submitCons and submitRef and cleared by them afterwards.
	 */
	JTextField	txtFldAssocMobile  = new JTextField();
	JTextField	txtFldAssocArea = new JTextField();
	JTextField txtFldAssocAddress = new JTextField();
	JTextField txtFldAssocQual = new JTextField();
	JTextField	txtFldAssocName = new JTextField();
	
	
	MastersAssociates(){
		
		// The screen size becomes the panel's preferred size, and the reduced sizes feed the
		// padding below; for example, a 1920x1080 screen gives a width of 920 and a height of 780.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int intScreenWidth = screenSize.width - 1000;
		int intScreenHeight = screenSize.height -300;
		
		
		
		this.setPreferredSize(screenSize);
		this.setFocusable(true);  
		this.setOpaque(true);
		this.setBackground(Color.decode("#00008B"));
		this.setBorder(BorderFactory.createRaisedBevelBorder());
		this.setVisible(true);
		
		
		tblModelShowExistingAssoc.setColumnIdentifiers(tblModelColShowExistingAssoc);
		// Once the model is attached, each later addRow or setRowCount on it shows up in the
		// table.
		tblShowExistingAssoc.setModel(tblModelShowExistingAssoc);
		
	
		// This value is the form row's vertical padding and the scroll pane's y offset, and it is
		// also subtracted from the list row's padding.
		int intAssocPanelHeight = 80;
		
		JPanel addNewAssocPanel = new JPanel();
		addNewAssocPanel.setBackground(Color.decode("#00008B"));
		GridBagLayout gbLayout3 = new GridBagLayout();
		GridBagConstraints gc3 = new GridBagConstraints();
		// The same layout object is also given to the form panel below, but the outer panel's
		// layout is replaced with gbLayout2 before anything is added to it.
		this.setLayout(gbLayout3);
		
		gc3.insets = new Insets(5, 5, 5, 5);
		addNewAssocPanel.setLayout(gbLayout3);
		
		JLabel lblSelectCategory   = new JLabel("Select Category");
		
		// Clearing first leaves exactly these two entries, and the switch statements compare
		// against these exact strings, so renaming one here needs the same change there.
		cmbSelectCategory.removeAllItems();
		cmbSelectCategory.addItem("Consultant");
		cmbSelectCategory.addItem("Referal Dr");
		
	
		
		JLabel lblAssocName = new JLabel("Name");
		JLabel lblAssocQual = new JLabel("Qualification");
		JLabel lblAssocAddress = new JLabel("Address");
		JLabel lblAssocArea = new JLabel("Area");
		JLabel lblAssocMobile = new JLabel("Mobile");
		
		JButton btnSubmitAssocDetails = new JButton("  Submit  ");
		JButton btnShowAssocList = new JButton("Show List");
		
		
		
		gc3.insets = new Insets(5, 5, 5, 5);
		
		// ipadx is added to each component's minimum width: 60 pixels for labels and buttons, 150
		// for inputs and the combo box.
		int intLabWidth = 60;
		int intTxtFldWidth = 150;
		
		// The grid holds three label and input pairs per row. Row 0 has category, name and
		// qualification, row 1 has address, area and mobile, and rows 2 and 3 hold the two buttons
		// in column 2. Because gc3 is reused and only gridx, gridy and ipadx change, gridwidth
		// stays 1 for every cell.
		gc3.gridx = 0;
		gc3.gridy = 0;
		gc3.ipadx = intLabWidth;
		gc3.gridwidth = 1;
		addNewAssocPanel.add(lblSelectCategory, gc3);
		
		gc3.gridx = 1;
		gc3.gridy = 0;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(cmbSelectCategory, gc3);
		
		gc3.gridx = 2;
		gc3.gridy = 0;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(lblAssocName, gc3);
		
		gc3.gridx = 3;
		gc3.gridy = 0;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(txtFldAssocName, gc3);
		
		
		gc3.gridx = 4;
		gc3.gridy = 0;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(lblAssocQual, gc3);
		
		gc3.gridx = 5;
		gc3.gridy = 0;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(txtFldAssocQual, gc3);
		
		
		gc3.gridx = 0;
		gc3.gridy = 1;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(lblAssocAddress, gc3);
		
		
		gc3.gridx = 1;
		gc3.gridy = 1;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(txtFldAssocAddress, gc3);
		
		gc3.gridx = 2;
		gc3.gridy = 1;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(lblAssocArea, gc3);
		
		gc3.gridx = 3;
		gc3.gridy = 1;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(txtFldAssocArea, gc3);
		
		
		gc3.gridx = 4;
		gc3.gridy = 1;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(lblAssocMobile, gc3);
		
		gc3.gridx = 5;
		gc3.gridy = 1;
		gc3.ipadx = intTxtFldWidth;
		addNewAssocPanel.add(txtFldAssocMobile, gc3);
		
		gc3.gridx = 2;
		gc3.gridy = 2;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(btnSubmitAssocDetails, gc3);
		
		gc3.gridx = 2;
		gc3.gridy = 3;
		gc3.ipadx = intLabWidth;
		addNewAssocPanel.add(btnShowAssocList, gc3);
		
		// This runs after every component has been added to the form panel, so both helper calls
		// see the whole form.
		thisGlobalFunction.setFontForAllLabels(addNewAssocPanel,  thisGlobalFunction.newFontLato,  thisGlobalFunction.newFontLato);
		thisGlobalFunction.setLabelForegroundColor(addNewAssocPanel, thisGlobalFunction.colorFromFunction);
	
		// The scroll pane wraps the table so the column headers show and a long list scrolls.
		JScrollPane scrPaneShowExistingAssoc = new JScrollPane(tblShowExistingAssoc); 
		scrPaneShowExistingAssoc.setBackground(Color.red);
		scrPaneShowExistingAssoc.setPreferredSize(new Dimension(1600, 1400));
		scrPaneShowExistingAssoc.setBounds(5,intAssocPanelHeight, intScreenWidth-100,intScreenHeight-400);
		
		
		GridBagLayout gbLayout2 = new GridBagLayout();
		GridBagConstraints gc2 = new GridBagConstraints();
		
		// From here on the outer panel uses gbLayout2, while the form panel keeps gbLayout3.
		this.setLayout(gbLayout2);
		
		gc2.insets = new Insets(20, 20, 20, 20);
		gc2.gridx = 0;
		gc2.gridy = 0;
		gc2.gridwidth = 1;
		// Both children get the same horizontal padding, and HORIZONTAL fill stretches the form
		// panel across its cell.
		gc2.ipadx = intScreenWidth;
		gc2.ipady = intAssocPanelHeight;  
		gc2.fill = GridBagConstraints.HORIZONTAL;
		add(addNewAssocPanel, gc2);
				
		
		gc2.gridx = 0;
		gc2.gridy = 1;  
		gc2.gridwidth = 1;
		gc2.gridheight = 1;  
		gc2.ipadx = intScreenWidth;
		// The list gets the height left after the form row and a 100-pixel margin; for example,
		// 780 - 80 - 100 = 600 on a 1080-high screen. fill is still HORIZONTAL here because gc2 is
		// reused.
		gc2.ipady = intScreenHeight - intAssocPanelHeight-100; 
		add(scrPaneShowExistingAssoc,gc2);
		
		ActionListener actionLstnrBtnSubmitAssocDetails= new ActionListener(){
			public void actionPerformed(ActionEvent e) {
					
					Object source = e.getSource();
					String strValueInCombo;
					
						// The source check makes this listener act only for events from
						// btnSubmitAssocDetails.
						if ((source instanceof JButton) && (source == btnSubmitAssocDetails)){
							
							// The combo text picks the target table, and any text other than the
							// two categories shows an error dialog and inserts nothing.
							strValueInCombo = cmbSelectCategory.getSelectedItem().toString();
							
							switch (strValueInCombo){ case "Consultant": submitCons(); break;
							case "Referal Dr": submitRef(); break; case "": 
								JOptionPane.showMessageDialog(null, "Error: Invalid input!",
							              "Error", JOptionPane.ERROR_MESSAGE); break;
							default: JOptionPane.showMessageDialog(null, "Error: Invalid input!",
						              	"Error", JOptionPane.ERROR_MESSAGE); break;}	
						}
				}
		};
		btnSubmitAssocDetails.addActionListener(actionLstnrBtnSubmitAssocDetails);
			
		ActionListener actionLstnrBtnShowAssocDetails= new ActionListener(){
			public void actionPerformed(ActionEvent e) {
					
					Object source = e.getSource();
					
						if ((source instanceof JButton) && (source == btnShowAssocList)){
							
							// The list is reloaded only when this button is pressed, so a Submit
							// does not refresh the table by itself.
							getAssocList();
						}
				}
		};
		btnShowAssocList.addActionListener(actionLstnrBtnShowAssocDetails);
	
	}

	/**
	 * Inserts one referral doctor row when the name field is not empty, and the ID column takes
	 * its default value. A blank name skips the insert without any message, but a name of only
	 * spaces is not empty and is inserted. The five fields are cleared in every case, including
	 * after a failed insert.
	 */
	public void submitRef(){
		if(!txtFldAssocName.getText().isEmpty()){
			
			System.out.println("insert into referral master");
			
			String QUERY1 = "INSERT INTO investreferralmaster(investReferralMasterID,referralDrName,referralDrQual,referralDrMobile1,referralAddress,referralArea,referralDrComm)VALUES (default,?,?,?,?,?,?)";
		      // try-with-resources closes the statement and then the connection even when execute
		      // throws. The SQLException is printed and logged, not shown to the user.
		      try (Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
		    	  PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1)) {
						
					preparedStmt.setString(1, txtFldAssocName.getText());
					preparedStmt.setString(2, txtFldAssocQual.getText());
					preparedStmt.setString(3, txtFldAssocMobile.getText());
					preparedStmt.setString(4, txtFldAssocAddress.getText());
					preparedStmt.setString(5, txtFldAssocArea.getText());
					// Each new referral doctor is stored with the commission text 40, because the
					// form has no field for it.
					preparedStmt.setString(6, "40");
					preparedStmt.execute();
		      } 
		      catch (SQLException ex){
					ex.printStackTrace();
					thisErrorLog.saveErrorLogToRecords("MastersAssociates- submitRef() "+ex.toString());
				}
		}
		txtFldAssocQual.setText("");
		txtFldAssocMobile.setText("");
		txtFldAssocAddress.setText("");
		txtFldAssocArea.setText("");
		txtFldAssocName.setText("");
	
	}


	/**
	 * Follows the same flow as submitRef against the consultant table, with five placeholders and
	 * no commission column.
	 */
	public void submitCons(){
		if(!txtFldAssocName.getText().isEmpty()){
			String QUERY1 = "INSERT INTO investconsultantmaster(investConsultantMasterID,consName,consQual,consMobile1,consultantAddress,consultantArea)VALUES (default,?,?,?,?,?)";
	      try (Connection conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
	    	  PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1)) {
					
				preparedStmt.setString(1, txtFldAssocName.getText());
				preparedStmt.setString(2, txtFldAssocQual.getText());
				preparedStmt.setString(3, txtFldAssocMobile.getText());
				preparedStmt.setString(4, txtFldAssocAddress.getText());
				preparedStmt.setString(5, txtFldAssocArea.getText());
				preparedStmt.execute();
	      } 
	      catch (SQLException ex){
				ex.printStackTrace();
				thisErrorLog.saveErrorLogToRecords("MastersAssociates- submitCons() "+ex.toString());
			}	
		}
		txtFldAssocQual.setText("");
		txtFldAssocMobile.setText("");
		txtFldAssocAddress.setText("");
		txtFldAssocArea.setText("");
		txtFldAssocName.setText("");
		
	}
		
	

	/**
	 * Replaces the table contents with every row of the selected category's table, sorted by name.
	 * The model is emptied before the query runs, so a failed query or an unknown category leaves
	 * the table empty.
	 */
	public void getAssocList(){
		
		
		String strValueInCombo;
		tblModelShowExistingAssoc.setRowCount(0);
		String QUERY = "";
		
		strValueInCombo = cmbSelectCategory.getSelectedItem().toString();
		
		switch (strValueInCombo){
		case "Consultant": 
				 QUERY = "SELECT * FROM investconsultantmaster ORDER by consName";
				 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
								   Statement stmt = conn.createStatement();
								   ResultSet rs = stmt.executeQuery(QUERY);){
											// Extract data from result set
					while(rs.next()){
						  // Columns are read by name, so the column order of the SELECT * result
						  // does not matter.
						  int id  = rs.getInt("investConsultantMasterID");
						  String name = rs.getString("consName");
						  String qual = rs.getString("consQual");
						  String mob = rs.getString("consMobile1");
						  String address = rs.getString("consultantAddress");
						  String area = rs.getString("consultantArea");
						  // Consultants have no commission column, so Comm gets an empty string to
						  // keep all seven columns filled.
						  tblModelShowExistingAssoc.addRow(new Object[]{id,name,qual,mob,address,area,""});
						  }
				 }
				 catch (SQLException ex){
							ex.printStackTrace();
							thisErrorLog.saveErrorLogToRecords("MastersAssociates- getAssocList() "+ex.toString());
						}					 
				 break; 
		
		case "Referal Dr":
				QUERY = "SELECT * FROM investreferralmaster ORDER by referralDrName";
				 try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
							   Statement stmt = conn.createStatement();
							   ResultSet rs = stmt.executeQuery(QUERY);){
										// Extract data from result set
							while(rs.next()){
								  int id  = rs.getInt("investReferralMasterID");
								  String name = rs.getString("referralDrName");
								  String qual = rs.getString("referralDrQual");
								  String mob = rs.getString("referralDrMobile1");
								  String address = rs.getString("referralAddress");
								  String area = rs.getString("referralArea");
								  // getString returns null for SQL NULL, and the table's default
								  // renderer shows null as an empty cell.
								  String comm = rs.getString("referralDrComm");
								  tblModelShowExistingAssoc.addRow(new Object[]{id,name,qual,mob,address,area,comm});
								  }
						}
				 catch (SQLException ex){
						ex.printStackTrace();
						// The -1 suffix tells this branch's log entries apart from those of the
						// consultant branch.
						thisErrorLog.saveErrorLogToRecords("MastersAssociates- getAssocList()-1 "+ex.toString());
					}	
				
				break; 
		
		case "": 
				
				JOptionPane.showMessageDialog(null, "Error: Invalid input!",
						  "Error", JOptionPane.ERROR_MESSAGE); break;
						  
		default: JOptionPane.showMessageDialog(null, "Error: Invalid input!",
		              "Error", JOptionPane.ERROR_MESSAGE); break;
				
		}
		
	}
	
}
