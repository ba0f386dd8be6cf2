/*
 * Builds an administration panel that edits employee logins and writes application settings to
 * database tables through JDBC. The constructor places every widget at fixed coordinates on
 * holdingPanel, fills the employee combo from employeeMaster, and attaches one ActionListener per
 * button. Each listener reads its own widgets and then calls one helper method here or a
 * GlobalFunctions.updateData statement. Every helper opens its own connection from the URL and
 * credentials in sqlConnect and closes it in try-with-resources, so no connection outlives a call.
 * The employee combo's selection is the shared state: the ">" button shows details for it, and
 * Submit later updates whichever name is selected at that moment. Double-clicks on two labels also
 * write the demostatus table through the MouseListener methods.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Acts as the MouseListener for the two labels registered in the constructor; only mousePressed
 * does any work, and the other callbacks are empty.
 */
public class ProfilesAccess extends JPanel implements MouseListener{
	/**
	 * Supplies DB_URL, USER and PASS, which every query method here reads to open a fresh
	 * connection for each call.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();	
	//GlobalVariables

	SaveErrorLog thisErrorLog = new SaveErrorLog();
	/**
	 * Provides the fonts and label colour applied in the constructor, the static password hash,
	 * the backup routine and updateData, which runs a complete SQL statement string.
	 */
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();

	//---------------------------------------------
	//Panels
	JPanel holdingPanel = new JPanel();

	//Labels
	JLabel lblSettingTitle = new JLabel("Application Settings and User Access Control");

	/**
	 * Raw JComboBox of employee full names; its current selection is the key for both the details
	 * lookup and the login update.
	 */
	JComboBox cmbEmployeeList = new  JComboBox();
	JButton btnShowEmpDetails = new JButton(">");
	JLabel lblEmpDept = new JLabel();
	JLabel lblUserName = new JLabel("Username");
	JTextField txtEditUserName = new JTextField();
	JLabel lblPswd = new JLabel("Password");
	/**
	 * An empty value on submit leaves the stored password hash unchanged; see updateEmpLoginData.
	 */
	JTextField txtEditUserPswd = new JTextField();
	JButton btnSubmitloginAndPswd = new JButton("Submit");

	JLabel lblResetBillNumber = new JLabel("Click to Reset Bill Number");
	JButton btnResetBillNumber = new JButton("Reset Bill Number");
	/**
	 * Matches the reset below: the counter becomes 0, so the next bill takes 0 + 1 = 1.
	 */
	JLabel lblResetBillNumberMessage = new JLabel("This will Reset Bill Number to 00001");

	JLabel lblResetRefComm = new JLabel("Reset Referal Comm");
	/**
	 * Its text goes to resetRefComm as typed, with no format check, and is written to every
	 * referral row.
	 */
	JTextField txtEditResetRefComm = new JTextField();
	JLabel lblResetRefCommPercSign = new JLabel("%");
	JButton btnResetRefComm = new JButton("Reset Ref.Comm");

	JLabel lblSetScreenColor = new JLabel("Set Screen Color");
	/**
	 * Receives the chosen colour as #RRGGBB once the chooser closes; this text is what
	 * resetScreenColor stores.
	 */
	JTextField txtSetScreenColor = new JTextField("");
	JButton btnSetPanelColor = new JButton("Set Screen Color");

	JLabel lblOwnerEmailID = new JLabel("Reset Master Email ID");
	JTextField txtEditOwnerEmailID = new JTextField();
	JButton btnResetOwnerEmailID = new JButton("Reset Email Id");

	JButton btnDBBackUp = new JButton("Take Back Up Now");

	JLabel lblShowWindowToSendWhatsappToOtherMobile = new JLabel("Whatsapp to other Mobile");
	JCheckBox chboxShowWindowToSendWhatsappToOtherMobile = new JCheckBox();
	JButton btnShowWindowToSendWhatsappToOtherMobile = new JButton("Submit");

	JLabel lblWhatsappMessageLimit = new JLabel("Limit Whatsapp Message");
	/**
	 * Only digits reach this field through the key filter below; the text is saved as the
	 * LimitWhatsMessageToOne setting.
	 */
	JTextField txtFldWhatsappMessageLimit = new JTextField();
	JButton btnWhatsappMessageLimit = new JButton("Submit");


	/**
	 * Lays out the panel, loads the employee list once, and wires one listener to each button;
	 * nothing reloads the combo afterwards.
	 */
	ProfilesAccess(){
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;		

		int holdingPanelHt = 600;
		int holdingPanelWdth = 700;
		// Uses a quarter of the spare height, so the panel sits above centre: on a 1080-pixel-high
		// screen, (1080 - 600) / 4 = 120.
		int holdingPanelY = (screenHeight - holdingPanelHt)/4;
		// Centres horizontally: on a 1920-pixel-wide screen, (1920 - 700) / 2 = 610.
		int holdingPanelX = (screenWidth - holdingPanelWdth)/2;


		// With no layout manager, each setBounds call below is the final position and size of its
		// component.
		holdingPanel.setLayout(null);
		holdingPanel.setBounds(holdingPanelX, holdingPanelY, holdingPanelWdth, holdingPanelHt);
		lblSettingTitle.setBounds(200, 10, 300, 25);

		cmbEmployeeList.setBounds(5, 100, 350, 25);
		btnShowEmpDetails.setBounds(355, 100,50, 25);
		lblEmpDept.setBounds(410, 100,350, 25);
		lblUserName.setBounds(5, 130, 60, 25);
		txtEditUserName.setBounds(200, 130,150, 25);
		lblPswd.setBounds(5, 160,100, 25);
		txtEditUserPswd.setBounds(200, 160, 150, 25);
		btnSubmitloginAndPswd.setBounds(200, 190, 150, 25);

		lblResetBillNumber.setBounds(5, 270, 200, 25);
		btnResetBillNumber.setBounds(200, 270, 150, 25);
		lblResetBillNumberMessage.setBounds(360, 270, 400, 25);

		lblResetRefComm.setBounds(5, 320, 200, 25);
		// Only this label and lblSetScreenColor get the mouse listener, so double-clicks on these
		// two run the branches in mousePressed.
		lblResetRefComm.addMouseListener(this);
		// The WhatsApp controls share the y = 320 and y = 370 rows with the referral and colour
		// controls, placed from x = 360 onward.
		lblShowWindowToSendWhatsappToOtherMobile.setBounds(360, 320, 400, 25);
		chboxShowWindowToSendWhatsappToOtherMobile.setBounds(510, 320, 20, 20);
		btnShowWindowToSendWhatsappToOtherMobile.setBounds(535, 320, 80, 25);
		
		txtEditResetRefComm.setBounds(150, 320,30, 25);
		lblResetRefCommPercSign.setBounds(180, 320,20, 25);
		btnResetRefComm.setBounds(200, 320, 150, 25);

		lblSetScreenColor.setBounds(5, 370, 150, 25);
		lblSetScreenColor.addMouseListener(this);
		lblWhatsappMessageLimit.setBounds(360, 370, 400, 25);
		txtFldWhatsappMessageLimit.setBounds(510, 370, 20, 20);
		btnWhatsappMessageLimit.setBounds(535, 370, 80, 25);
		txtSetScreenColor.setBounds(200,370, 150, 25);
		btnSetPanelColor.setBounds(200, 400, 150, 25);

		lblOwnerEmailID.setBounds(5,470, 150, 25);
		txtEditOwnerEmailID.setBounds(200,470, 150, 25);
		btnResetOwnerEmailID.setBounds(200, 500, 150, 25);
		
		btnDBBackUp.setBounds(200, 550, 150, 25);

		//Allow only digits, backspace and delete in the limit field
		txtFldWhatsappMessageLimit.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if(!(Character.isDigit(c) ||(c==KeyEvent.VK_BACK_SPACE) || (c==KeyEvent.VK_DELETE))) {
					e.consume();
				}
			}
		});		

		//------------------------------------------------------------------------------
		holdingPanel.add(lblSettingTitle);
		holdingPanel.add(cmbEmployeeList);
		holdingPanel.add(btnShowEmpDetails);
		holdingPanel.add(lblUserName);
		holdingPanel.add(txtEditUserName);
		holdingPanel.add(lblEmpDept);
		holdingPanel.add(lblPswd);
		holdingPanel.add(txtEditUserPswd);
		holdingPanel.add(btnSubmitloginAndPswd);
		holdingPanel.add(lblResetBillNumber);
		holdingPanel.add(lblResetBillNumberMessage);
		holdingPanel.add(btnResetBillNumber);
		holdingPanel.add(lblResetRefComm);
		holdingPanel.add(lblShowWindowToSendWhatsappToOtherMobile);
		holdingPanel.add(chboxShowWindowToSendWhatsappToOtherMobile);
		holdingPanel.add(btnShowWindowToSendWhatsappToOtherMobile);
		holdingPanel.add(txtEditResetRefComm);
		holdingPanel.add(lblResetRefCommPercSign);
		holdingPanel.add(btnResetRefComm);
		holdingPanel.add(lblSetScreenColor);
		holdingPanel.add(lblWhatsappMessageLimit);
		holdingPanel.add(txtFldWhatsappMessageLimit);
		holdingPanel.add(btnWhatsappMessageLimit);
		holdingPanel.add(txtSetScreenColor);
		holdingPanel.add(btnSetPanelColor);
		holdingPanel.add(lblOwnerEmailID);
		holdingPanel.add(txtEditOwnerEmailID);
		holdingPanel.add(btnResetOwnerEmailID);
		holdingPanel.add(btnDBBackUp);



		thisGlobalFunction.setFontForAllLabels(holdingPanel, thisGlobalFunction.newFontRoboto, thisGlobalFunction.newFontLato);

		GlobalFunctions.setLabelForegroundColor(holdingPanel, thisGlobalFunction.colorFromFunction);



		//Load employee names into the combo
		loadCombo( cmbEmployeeList , "SELECT DISTINCT empFullName FROM employeeMaster ORDER BY empFullName", "empFullName");

		
		//----------------------------------------------------------------------------------------------
		//ACTION LISTENER for btnShowColorDialog
		ActionListener actionLstnrbtnShowColorDialog = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				// The listener is attached only to btnSetPanelColor, so this check always passes;
				// every other listener below uses the same pattern.
				if (source instanceof JButton && source == btnSetPanelColor) {
					//Execute when button is pressed
					//-----------------------------
					Color initialColor = Color.RED;
					// Returns null when the user cancels, so the early return leaves the text
					// field and the stored setting unchanged.
					Color color = JColorChooser.showDialog(null, "Select a Color", initialColor);
					if (color == null) {
						return;
					}
					// getRGB packs alpha into the top byte, and the last six hex digits are the
					// RGB part: opaque red gives "ffff0000", which becomes "#ff0000" and then
					// "#FF0000".
					String hex = Integer.toHexString(color.getRGB());
					hex = "#" + hex.substring(hex.length()-6);

					txtSetScreenColor.setText(hex.toUpperCase());

					// Saves to the settings row for the JPatientNotesFrame panel; this panel's own
					// colour only changes on the next line and is not stored.
					resetScreenColor(txtSetScreenColor.getText());

					holdingPanel.setBackground(color);

				}
			}
		};
		btnSetPanelColor.addActionListener(actionLstnrbtnShowColorDialog);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnShowEmpDetails
		ActionListener actionLstnrbtnShowEmpDetails = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnShowEmpDetails) {
					//Execute when button is pressed
					//-----------------------------
					//Escape the name before putting it into the SQL literal
					String empName = String.valueOf(cmbEmployeeList.getSelectedItem()).replace("\\", "\\\\").replace("'", "''");
					//Only the password's hash is stored: the field takes a new password, left empty to keep the old one
					txtEditUserName.setText(retrieveData("SELECT userName FROM employeeMaster WHERE empFullName='" + empName + "'"));
					// This is the second query for the same name; on no match or an error,
					// retrieveData returns "0", so the label reads "Dept: 0".
					lblEmpDept.setText("Dept: "+ retrieveData("SELECT employeeDept FROM employeeMaster WHERE empFullName='" + empName + "'"));	
					// Cleared because only the hash is stored, and any text left here would be
					// hashed and saved as a new password on Submit.
					txtEditUserPswd.setText("");

				}
			}
		};
		btnShowEmpDetails.addActionListener(actionLstnrbtnShowEmpDetails);
		//----------------------------------------------------------------------------------------------
		//ACTION LISTENER for btnSubmitloginAndPswd
		ActionListener actionLstnrbtnSubmitLoginPswd = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnSubmitloginAndPswd) {
					//Execute when button is pressed
					//-----------------------------
					updateEmpLoginData(txtEditUserName.getText(), txtEditUserPswd.getText());
					// The fields are cleared whether or not the update succeeded, because
					// updateEmpLoginData only logs failures.
					lblEmpDept.setText("");
					txtEditUserName.setText("");
					txtEditUserPswd.setText("");
				}
			}
		};
		btnSubmitloginAndPswd.addActionListener(actionLstnrbtnSubmitLoginPswd);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnResetRefComm
		ActionListener actionLstnrbtnResetRefComm = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnResetRefComm) {
					//Execute when button is pressed
					//-----------------------------
					resetRefComm(txtEditResetRefComm.getText());
					// Cleared even if the update failed, because failures are only logged.
					txtEditResetRefComm.setText("");
				}
			}
		};
		btnResetRefComm.addActionListener(actionLstnrbtnResetRefComm);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnResetBillNumber: the next bill takes the stored counter plus one
		ActionListener actionLstnrbtnResetBillNumber = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnResetBillNumber) {
					//Execute when button is pressed
					//-----------------------------
					thisGlobalFunction.updateData("UPDATE admsequential SET admissionSequential=0");
				}
			}
		};
		btnResetBillNumber.addActionListener(actionLstnrbtnResetBillNumber);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnResetOwnerEmailID
		ActionListener actionLstnrbtnResetResetOwnerEmail = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnResetOwnerEmailID) {
					//Execute when button is pressed
					//-----------------------------
					if (!txtEditOwnerEmailID.getText().isEmpty()) {
						// Runs only when the text is non-empty; the address format is not checked.
						resetOwnerEmail(txtEditOwnerEmailID.getText());
					} else {
						JOptionPane.showMessageDialog(null, "Email cannot be empty" , "ERROR", JOptionPane.ERROR_MESSAGE);
					}

					// Cleared in both branches, so after the error dialog the user types the
					// address again.
					txtEditOwnerEmailID.setText("");
				}
			}
		};
		btnResetOwnerEmailID.addActionListener(actionLstnrbtnResetResetOwnerEmail);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnDBBackUp
		ActionListener actionLstnrbtnTakeDBbackUp = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnDBBackUp) {
					//Execute when button is pressed
					//-----------------------------

					int result = thisGlobalFunction.showYesNoDialog("Do you want to proceed?");
					// Proceeds only when the dialog returns 0; any other result skips the backup
					// without a message.
					if (result==0) {
						try {
							thisGlobalFunction.takeDBbackUp();
						} catch (IOException e) {
							// Backup failures are only printed to the console; the user sees no
							// dialog, and no entry goes to the error log.
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}	
					}

				}
			}
		};
		btnDBBackUp.addActionListener(actionLstnrbtnTakeDBbackUp);
		//----------------------------------------------------------------------------------------------


		//ACTION LISTENER for btnShowWindowToSendWhatsappToOtherMobile
		ActionListener actionLstnrbtnShowWindowToSendWhatsappToOtherMobile = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnShowWindowToSendWhatsappToOtherMobile) {
					//Execute when button is pressed
					//-----------------------------
					String checkBoxStatus = "Y";
					// The selected state maps to "Y" and the cleared state to "N"; no other value
					// can reach the statement.
					if (chboxShowWindowToSendWhatsappToOtherMobile.isSelected()) {
						checkBoxStatus = "Y";
					} 
					else {
						checkBoxStatus = "N";
						
					}

					// The statement is assembled as text because updateData takes a complete SQL
					// string, and both values in it come from fixed literals.
					thisGlobalFunction.updateData("UPDATE settingsmaster SET settingValue='"+
								checkBoxStatus+
								"' WHERE settingField='" +
								"SendWhatsToOtherMobile" +
								"'"
								);
				}
			}
		};
		btnShowWindowToSendWhatsappToOtherMobile.addActionListener(actionLstnrbtnShowWindowToSendWhatsappToOtherMobile);
		//----------------------------------------------------------------------------------------------

		//ACTION LISTENER for btnWhatsappMessageLimit
		ActionListener actionLstnrbtnWhatsappMessageLimit = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object source = event.getSource();
				if (source instanceof JButton && source == btnWhatsappMessageLimit) {
					//Execute when button is pressed
					//-----------------------------
					if (!txtFldWhatsappMessageLimit.getText().isEmpty()) {
						// Arguments go in the order value, then field name; an empty field never
						// gets here because of the else branch.
						updateSettingValue(txtFldWhatsappMessageLimit.getText(), "LimitWhatsMessageToOne");	
					} 
					else {
						JOptionPane.showMessageDialog(null, "Limit cannot be empty" , "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		};
		btnWhatsappMessageLimit.addActionListener(actionLstnrbtnWhatsappMessageLimit);
		//----------------------------------------------------------------------------------------------





		holdingPanel.setVisible(true);
		// Sets the starting colour only; choosing a colour in the chooser replaces it for this
		// session.
		holdingPanel.setBackground(Color.decode("#00008B"));
		Border holdingPanelBorderBlueLine = BorderFactory.createLineBorder(Color.blue ,3); 
		holdingPanel.setBorder(holdingPanelBorderBlueLine);
		add(holdingPanel);



		setBackground(Color.decode("#00008B"));
		// A null layout keeps holdingPanel at the bounds computed above instead of letting
		// JPanel's default layout place it.
		setLayout(null);
		setVisible(true);
	}

	/**
	 * Replaces the combo's items with the named column of each row the query returns, in the
	 * query's order.
	 */
	public void loadCombo(JComboBox thisCombo, String thisQuery, String thisColumn)
	{
		String query = thisQuery;
		// Clears existing items first, so a repeated load does not duplicate names; after a failed
		// query the combo stays empty or partly filled.
		thisCombo.removeAllItems();
		try 
		{
			try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS)) {
				try (Statement stmt = conn.createStatement()) {
					try (ResultSet rs = stmt.executeQuery(query)) {
						while(rs.next()) {
							String data = rs.getString(thisColumn);
							thisCombo.addItem(data);					 
						}					
					}
				}
			
			} 

		} catch (SQLException e) {
			e.printStackTrace();
			// Errors are printed and saved to the error log, and the method returns normally.
			thisErrorLog.saveErrorLogToRecords(e.toString());
		}

	}

	/**
	 * Returns the first column of the first row as text, or "0" when the query fails or matches no
	 * row.
	 */
	public String retrieveData(String queryString)
	{
		String query = queryString;
		String returnData = ""; 
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS)) {
			try (Statement stmt = conn.createStatement()) {
				try (ResultSet rs = stmt.executeQuery(query)) {
					// When there is no row, next() returns false and the following getString
					// throws SQLException, so the catch leaves returnData at its initial "".
					rs.next();
					returnData = rs.getString(1);
				}				
			}

		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(e.toString());
		}

		// The comparison is true only while returnData still holds the initial literal, which
		// happens after a failure; a NULL column value is returned as null.
		if (returnData=="") {
			returnData = "0";
		}

		return returnData;
	}

	/**
	 * Updates every employeeMaster row whose full name equals the combo's current selection, not
	 * the name that was shown when ">" was pressed.
	 */
	public void updateEmpLoginData(String log, String pswd){

		String query = "UPDATE employeeMaster SET username=?,password=COALESCE(?,password) WHERE empFullName=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS); 

			PreparedStatement preparedStmt = conn.prepareStatement(query)) {
			// Parameter 3 is the WHERE value; the three placeholders are bound out of order, but
			// each index matches its position in the query.
			preparedStmt.setString (3, (String) cmbEmployeeList.getSelectedItem());
			preparedStmt.setString (1, log);
			// An empty password binds SQL NULL, and COALESCE(NULL, password) keeps the stored
			// hash; any other text is hashed before it is written.
			preparedStmt.setString (2, pswd.isEmpty() ? null : GlobalFunctions.hashPassword(pswd));
			preparedStmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ProfilesAccess - updateEmpLoginData "+e.toString());
		}
	}

	/**
	 * The statement has no WHERE clause, so the new commission is written to every row of
	 * investReferralmaster.
	 */
	public void resetRefComm(String newComm){

		String query = "UPDATE investReferralmaster SET referralDrComm=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS); 

			PreparedStatement preparedStmt = conn.prepareStatement(query)) {
			preparedStmt.setString (1, newComm);
			preparedStmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ProfilesAccess - resetRefComm "+e.toString());
		}
	}

	/**
	 * Updates only the row whose settingField is PanelColor and whose panelName is
	 * JPatientNotesFrame; if no such row exists, nothing is written and no error is raised.
	 */
	public void resetScreenColor(String newScreenColor){

		String query = "UPDATE settingsMaster SET settingValue=? WHERE settingField=? AND panelName=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS); 

			PreparedStatement preparedStmt = conn.prepareStatement(query)) {
			preparedStmt.setString (1, newScreenColor);
			preparedStmt.setString (2, "PanelColor");
			preparedStmt.setString (3, "JPatientNotesFrame");
			preparedStmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ProfilesAccess - resetScreenColor "+e.toString());
		}
	}

	/**
	 * Writes the value to every settingsmaster row with the given field name; zero matching rows
	 * is not reported.
	 */
	private void updateSettingValue(String settingValue, String settingField){

		String query = "UPDATE settingsmaster SET settingValue=? WHERE settingField=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS)) {
			try (PreparedStatement preparedStmt = conn.prepareStatement(query)) {
				preparedStmt.setString (1, settingValue);
				preparedStmt.setString (2, settingField);
				preparedStmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ProfilesAccess - updateSettingValue "+e.toString());
		}
	}

	/**
	 * Stores the address under settingField OwnerEmailID; callers must reject empty input, as the
	 * button listener does.
	 */
	public void resetOwnerEmail(String ownerEmail){

		String query = "UPDATE settingsMaster SET settingValue=? WHERE settingField=?";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL,sqlConnect.USER,sqlConnect.PASS); 

			PreparedStatement preparedStmt = conn.prepareStatement(query)) {
			preparedStmt.setString (1, ownerEmail);
			preparedStmt.setString (2, "OwnerEmailID");
			preparedStmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("ProfilesAccess - resetOwnerEmail "+e.toString());
		}
	}

	/**
	 * Left empty because the double-click handling is in mousePressed.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// getClickCount reaches 2 on the second press of a double-click, so each branch runs once
		// per double-click; events already consumed are skipped.
		if(e.getClickCount()==2 && !e.isConsumed()){

			// Sets demoStatus to N in every demostatus row; the console line is the only feedback.
			if(e.getSource()==lblSetScreenColor) {		
				System.out.println("in set screen colour");
				//set demostatus as false - (N)
				thisGlobalFunction.updateData("UPDATE demostatus SET demoStatus=\"N\"");
			}

			// Writes a new date and then sets demoStatus to Y, in two separate statements, so a
			// failure between them leaves only the date changed.
			if(e.getSource()==lblResetRefComm) {
				//Extend the demo by 180 days and set demostatus as true - (Y)
				System.out.println("in ref comm label");

				LocalDate currentDate = LocalDate.now();

				// The new date is always 180 days after the current local date, counted in
				// calendar days.
				LocalDate incrementedDate = currentDate.plusDays(180);
				// LocalDate.toString gives ISO yyyy-MM-dd form, which is the text put in the SQL
				// literal.
				String newIncrementedDate = incrementedDate.toString();
				System.out.println("set demostatus date as '"+newIncrementedDate+"'");
				thisGlobalFunction.updateData("UPDATE demostatus SET date='"+newIncrementedDate+"'");                          
				thisGlobalFunction.updateData("UPDATE demostatus SET demoStatus=\"Y\"");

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
