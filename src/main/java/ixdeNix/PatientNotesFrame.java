/*
 * Runs the main application window: a maximized frame whose menu bar swaps one feature panel at a
 * time into the content pane, with each panel gated by per-department access roles. Startup first
 * reads a demo status and stops with an error dialog when it is "N". Otherwise it builds the
 * menus, adds every panel, hides all but the login panel, and takes the role list from the login
 * panel. Each menu handler then reads the employee ID from the login panel and looks up the
 * department with retrieveEmployeeDepartment. It scans the role list for a row matching that panel
 * name and department, opens the panel only for access "R" or "W" (Help also takes "Y"), and
 * removes and hides the other feature panels. retrieveData and retrieveEmployeeDepartment each
 * open a fresh JDBC connection per call, and the three employee fields are rewritten on every menu
 * choice.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The frame is its own listener: actionPerformed handles the menu items, mouseClicked handles the
 * Help menu, and the key and other mouse callbacks have empty bodies.
 */
public class PatientNotesFrame extends JFrame implements ActionListener, KeyListener, MouseListener {
	/**
	 * Supplies DB_URL, USER and PASS, which retrieveData and retrieveEmployeeDepartment read each
	 * time they open a new connection.
	 */
	MySQLConnectionClass														sqlConnect										= new MySQLConnectionClass();
	/**
	 * Receives the failing method's name followed by the SQLException text whenever one of this
	 * frame's own queries fails.
	 */
	SaveErrorLog																thisErrorLog									= new SaveErrorLog();
	/**
	 * Provides the demo-status lookup, the startup error dialog and the database restore call used
	 * by the DB menu.
	 */
	GlobalFunctions																thisGlobalFunction								= new GlobalFunctions();
	SendMsgTwilioClass															thisSendMsgTwilio								= new SendMsgTwilioClass();
	GetUserCentreDetails														thisCentreInfo									= new GetUserCentreDetails();
	GetBillingSummary															thisBillSummary									= new GetBillingSummary();
	ArrayList<BillingMainClass>													arrThisBillClass								= new ArrayList<BillingMainClass>();
	/**
	 * Login panel. It is never removed by the handlers and supplies the logged-in employee's ID
	 * (both employeeLogInID and getEmpID() are read), the display name and the access role list.
	 */
	UserLogin																	thisUserLogin									= new UserLogin();
	String																		employeeCurrentlyLoggedIn						= "";																										// to initialise access status of particular employee
	/**
	 * Read once in the constructor and used only by changeFrameTitle, so later logins do not
	 * update it.
	 */
	String																		empCurrentLoggedInName							= "";
	/**
	 * Department of the current employee as stored in accessMaster, or "0" when no row is found.
	 * Each role's arrRoleName is compared against it.
	 */
	String																		employeeDepartment								= "";
	/**
	 * Access type taken from the last matching role row. "R" or "W" opens a panel, Help also
	 * accepts "Y", and anything else, including "", denies access.
	 */
	String																		employeeGrantAccessStatus						= "";

	/**
	 * Role rows, each carrying a panel key (arrPanelName), a department (arrRoleName) and an
	 * access type (arrRoleAccessType). It is assigned once from the login panel in the constructor
	 * and only read afterwards.
	 */
	ArrayList<AccessRoleClass>													mainFrameArrRoleClass							= new ArrayList<AccessRoleClass>();

	/**
	 * Feature panels, one per menu choice. Each handler adds the chosen panel and removes and
	 * hides the rest, so at most one of these is visible next to the login panel.
	 */
	PatientRecords3																mdHomeoPanel									= new PatientRecords3();
	MastersAssociates															masterAssociates								= new MastersAssociates();
	MastersInvestigation														masterInvestigation								= new MastersInvestigation();
	LoadAbnormalPara															panelThisSubHeading								= new LoadAbnormalPara();
	MISAccountsBooks															misAccountsBooks								= new MISAccountsBooks();
	ReceivablePanel																misAccountBalPymt								= new ReceivablePanel();
	MISCommAcruals																misCommAccruals									= new MISCommAcruals();
	ProfilesAccess																profilesAccess									= new ProfilesAccess();
	ProfilesEmployee															profilesEmployee								= new ProfilesEmployee();
	TaskReporting																taskReporting									= new TaskReporting();
	SendMailPanel																panelSendMail									= new SendMailPanel();
	panelHelp																	panelThisHelp									= new panelHelp();

	/**
	 * Top-level menus. Log Out and DB are menus that hold one item each, while Help holds no items
	 * and is reached through mouse clicks.
	 */
	JMenu																		menuItemTaskScheduler							= new JMenu("Task Scheduler");
	JMenu																		menuItemMasters									= new JMenu("Masters");
	JMenu																		menuItemMIS										= new JMenu("MIS");
	JMenu																		menuItemProfiles								= new JMenu("Settings");
	JMenu																		menuItemMail									= new JMenu("MRD");
	JMenu																		menuItemHelp									= new JMenu("Help");
	JMenu																		menuExit										= new JMenu("Log Out");
	JMenu																		menuDB											= new JMenu("DB");

	/**
	 * Leaf items that actionPerformed tells apart by source identity. Accounts and COMM are
	 * submenus nested under MIS rather than actionable items.
	 */
	JMenuItem																	menuSubItemNew									= new JMenuItem("New Appt");
	JMenuItem																	menuSubItemReporting							= new JMenuItem("Reporting");
	JMenuItem																	menuSubItemMastersInvest						= new JMenuItem("Investigations");
	JMenuItem																	menuSubItemMastersSubHeading					= new JMenuItem("Add Para");
	JMenuItem																	menuSubItemMastersAssoc							= new JMenuItem("Associates");
	JMenu																		menuSubItemAccounts								= new JMenu("Accounts");
	JMenuItem																	menuSubItemAccountsBooks						= new JMenuItem("Books");
	JMenuItem																	menuSubItemAccountsBalPymt						= new JMenuItem("Receivable");
	JMenu																		menuSubItemMISComm								= new JMenu("COMM");
	JMenuItem																	menuSubItemCommAccruals							= new JMenuItem("Accruals");
	JMenuItem																	menuSubItemEmpProfile							= new JMenuItem("Employee");
	JMenuItem																	menuSubItemProfileAccess						= new JMenuItem("Access");
	JMenuItem																	menuSubItemSendMail								= new JMenuItem("Mail & Reports");

	/**
	 * Single entries placed under the Log Out and DB menus respectively.
	 */
	JMenuItem																	menuItemLogOut									= new JMenuItem("Log Out");
	JMenuItem																	menuItemDbRestore								= new JMenuItem("Restore DB");

	/**
	 * Builds the frame on the Swing event dispatch thread. The constructor does all setup,
	 * including making the window visible.
	 */
	public static void main(String[] args) {
		javax.swing.SwingUtilities.invokeLater(PatientNotesFrame::new);
	}

	/**
	 * Gates startup on the demo status, then builds and shows the window with only the login panel
	 * visible. When the status is "N", only an error dialog appears and the frame is never made
	 * visible.
	 */
	PatientNotesFrame() {
		// This call runs before the demo check, so it happens even when startup is then refused.
		thisSendMsgTwilio.sendEmpTestWati("5550100000");
		String demoStatusValidYesOrNo = thisGlobalFunction.retrieveData("SELECT demoStatus FROM demostatus", "check demo status");
		System.out.flush();
		// Only the exact text "N" stops startup; any other returned value lets construction
		// continue.
		if (demoStatusValidYesOrNo.equals("N")) {
			thisGlobalFunction.showJoptionPaneErrrorMessage("Please Contact System Administrator to start application");
		} else {
			empCurrentLoggedInName = thisUserLogin.getEmpName();
			setTitle("UDSoft Prepare Patient Reports quicker and more efficiently");
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// pack runs before the menu bar and panels exist; the maximized state set below
			// decides the final window size.
			pack();
			setLocationRelativeTo(null);

			// The background colour comes from settingsMaster. Color.decode accepts forms such as
			// "#RRGGBB" or "0x...", and text it cannot parse throws NumberFormatException, which
			// aborts construction. A missing row makes retrieveData return "0", which decodes to
			// black.
			String strColor = retrieveData("SELECT settingValue FROM settingsMaster WHERE settingField=\"PanelColor\"");
			this.getContentPane().setBackground(Color.decode(strColor));
			setExtendedState(java.awt.Frame.MAXIMIZED_BOTH);
			// Seeded from the login panel at construction; every menu handler reads the ID again
			// before checking access.
			employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;

			// Bar order is Task Scheduler, MRD, MIS (with the Accounts and COMM submenus),
			// Masters, Settings, Help, Log Out and DB.
			JMenuBar MainMenuBar = new JMenuBar();
			menuItemTaskScheduler.add(menuSubItemNew);
			menuItemTaskScheduler.add(menuSubItemReporting);

			menuItemMasters.add(menuSubItemMastersInvest);
			menuItemMasters.add(menuSubItemMastersAssoc);
			menuItemMasters.add(menuSubItemMastersSubHeading);

			menuItemMIS.add(menuSubItemAccounts);
			menuSubItemAccounts.add(menuSubItemAccountsBooks);
			menuSubItemAccounts.add(menuSubItemAccountsBalPymt);
			menuItemMIS.add(menuSubItemMISComm);
			menuSubItemMISComm.add(menuSubItemCommAccruals);

			menuItemProfiles.add(menuSubItemEmpProfile);
			menuItemProfiles.add(menuSubItemProfileAccess);

			menuItemMail.add(menuSubItemSendMail);
			menuExit.add(menuItemLogOut);
			menuDB.add(menuItemDbRestore);

			MainMenuBar.add(menuItemTaskScheduler);
			MainMenuBar.add(menuItemMail);
			MainMenuBar.add(menuItemMIS);
			MainMenuBar.add(menuItemMasters);
			MainMenuBar.add(menuItemProfiles);
			MainMenuBar.add(menuItemHelp);
			MainMenuBar.add(menuExit);
			MainMenuBar.add(menuDB);

			setJMenuBar(MainMenuBar);

			// Every leaf item routes its ActionEvent to actionPerformed, which compares the source
			// against each field in turn.
			menuSubItemNew.addActionListener(this);
			menuSubItemReporting.addActionListener(this);
			menuSubItemMastersInvest.addActionListener(this);
			menuSubItemMastersSubHeading.addActionListener(this);
			menuSubItemMastersAssoc.addActionListener(this);
			menuSubItemAccountsBooks.addActionListener(this);
			menuSubItemAccountsBalPymt.addActionListener(this);
			menuSubItemCommAccruals.addActionListener(this);
			menuSubItemEmpProfile.addActionListener(this);
			menuSubItemProfileAccess.addActionListener(this);
			menuSubItemSendMail.addActionListener(this);
			menuItemDbRestore.addActionListener(this);

			// Help is a JMenu with no items, so it is wired for mouse clicks and handled in
			// mouseClicked rather than actionPerformed.
			menuItemHelp.addMouseListener(this);
			menuItemLogOut.addActionListener(this);

			// With the content pane's default BorderLayout, each add without a constraint targets
			// the center. The last one added, the login panel, is therefore the component laid out
			// there.
			add(mdHomeoPanel);
			add(masterAssociates);
			add(masterInvestigation);
			add(panelThisSubHeading);
			add(misAccountsBooks);
			add(misAccountBalPymt);
			add(misCommAccruals);
			add(profilesAccess);
			add(profilesEmployee);
			add(panelSendMail);
			add(panelThisHelp);
			add(taskReporting);
			add(thisUserLogin);

			// All feature panels start hidden; the login panel stays visible so the user can sign
			// in.
			mdHomeoPanel.setVisible(false);
			masterAssociates.setVisible(false);
			masterInvestigation.setVisible(false);
			panelThisSubHeading.setVisible(false);
			misAccountsBooks.setVisible(false);
			misAccountBalPymt.setVisible(false);
			misCommAccruals.setVisible(false);
			profilesAccess.setVisible(false);
			profilesEmployee.setVisible(false);
			taskReporting.setVisible(false);
			panelSendMail.setVisible(false);
			panelThisHelp.setVisible(false);

			// The frame is shown before the focus request, since requestFocus only succeeds for a
			// component inside a displayable, visible window.
			setVisible(true);
			thisUserLogin.txtFldUserName.setEditable(true);
			// show the start of the user name field
			thisUserLogin.txtFldUserName.setCaretPosition(0);

			thisUserLogin.txtFldUserName.requestFocus();

			// role list used for access control
			mainFrameArrRoleClass = thisUserLogin.getAccessRoleList();
		}
	}

	/**
	 * Dispatches on the event source with independent if blocks. Each feature branch refreshes the
	 * employee ID and department, scans the role list for its panel key, shows the panel only for
	 * "R" or "W", and removes and hides the other feature panels whether or not access was
	 * granted.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Consultation menu
		if (e.getSource() == menuSubItemNew) {
			// This branch takes the ID from getEmpID(); the other branches read the
			// employeeLogInID field directly.
			this.employeeCurrentlyLoggedIn = thisUserLogin.getEmpID();
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Panel key compared with arrPanelName by String.equals, so a stored role row must
			// match this text exactly, case included.
			String panel = "mdHomeoPanel";

			// Cleared first so a grant from an earlier menu choice cannot carry over when no row
			// matches this panel.
			this.employeeGrantAccessStatus = "";
			// Linear scan with no break, so the last row matching both panel and department wins.
			// For example, rows (mdHomeoPanel, Doctor, R) then (mdHomeoPanel, Doctor, W) give "W".
			// With no match or an empty list the status stays "" and access is denied.
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			// Read and write access both open the panel; this frame treats the two the same.
			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				// Adding a component that is already in the container removes it first, so
				// re-adding the panel never duplicates it and makes it the center component again.
				add(mdHomeoPanel);
				mdHomeoPanel.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			// Runs on both outcomes, so the panel is reset to its defaults even after Access
			// Denied.
			mdHomeoPanel.restorePanelDefaultSetting();

			// The other panels are torn down after the check. This branch never removes
			// mdHomeoPanel itself, so on denial it keeps whatever visibility it already had.
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Reporting menu
		if (e.getSource() == menuSubItemReporting) {
			// Reporting removes the consultation panel before the access check, so it is hidden
			// whether or not reporting access is granted.
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Same scan as the consultation branch, keyed on "taskReporting"; the ID here comes
			// from the employeeLogInID field.
			String panel = "taskReporting";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(taskReporting);
				taskReporting.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			// As in the consultation branch, the reset runs even when access was denied.
			taskReporting.restorePanelDefaultSetting();
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Investigations menu
		if (e.getSource() == menuSubItemMastersInvest) {
			// Panels listed before the investigations panel are removed ahead of the check and the
			// remaining ones after it; all eleven other feature panels end up hidden either way.
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			String panel = "masterInvestigation";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(masterInvestigation);
				masterInvestigation.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Add Para menu
		if (e.getSource() == menuSubItemMastersSubHeading) {
			// Add Para hides the consultation, reporting, associates and investigation panels up
			// front, and the accounts, commission, settings, help and mail panels after the check.
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Add Para role rows are stored under the field name panelThisSubHeading, not under
			// the menu label.
			String panel = "panelThisSubHeading";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(panelThisSubHeading);
				panelThisSubHeading.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}

			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Associates menu
		if (e.getSource() == menuSubItemMastersAssoc) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Associates is keyed on "masterAssociates"; the investigations panel is hidden only
			// after the check here, the reverse of the investigations branch.
			String panel = "masterAssociates";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(masterAssociates);
				masterAssociates.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// MIS Accounts books
		if (e.getSource() == menuSubItemAccountsBooks) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// MIS Books access is looked up under "misAccountsBooks"; its department comes from
			// the same accessMaster query as every branch.
			String panel = "misAccountsBooks";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(misAccountsBooks);
				misAccountsBooks.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}

			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// MIS Accounts balance payment
		if (e.getSource() == menuSubItemAccountsBalPymt) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Receivable uses the key "misAccountBalPymt", which follows the field name and
			// differs from its menu label.
			String panel = "misAccountBalPymt";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(misAccountBalPymt);
				misAccountBalPymt.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// MIS comm accruals menu
		if (e.getSource() == menuSubItemCommAccruals) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Accruals under MIS > COMM is keyed on "misCommAccruals"; every panel before it in
			// the list is removed ahead of the check.
			String panel = "misCommAccruals";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(misCommAccruals);
				misCommAccruals.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Employee Profile menu
		if (e.getSource() == menuSubItemEmpProfile) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Settings > Employee is keyed on "profilesEmployee"; the access panel is removed
			// before the check and help and mail after it.
			String panel = "profilesEmployee";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(profilesEmployee);
				profilesEmployee.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Profile Access menu
		if (e.getSource() == menuSubItemProfileAccess) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Settings > Access uses the key "profilesAccess", so a department needs its own row
			// under that key to open this panel.
			String panel = "profilesAccess";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(profilesAccess);
				profilesAccess.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
		}

		// Send Mail menu
		if (e.getSource() == menuSubItemSendMail) {
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);

			this.employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
			this.employeeDepartment = retrieveEmployeeDepartment(this.employeeCurrentlyLoggedIn);

			// Unlike the other keys, this one is the class name "SendMailPanel" rather than the
			// field name, so role rows must use that spelling. mouseClicked reuses the same key
			// for Help.
			String panel = "SendMailPanel";

			this.employeeGrantAccessStatus = "";
			for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
				if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(this.employeeDepartment)) {
					this.employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
				}
			}

			// Nothing is torn down after this check because every other feature panel, Help
			// included, was already removed above.
			if (this.employeeGrantAccessStatus.equals("W") || this.employeeGrantAccessStatus.equals("R")) {
				add(panelSendMail);
				panelSendMail.setVisible(true);
				String newUser = thisUserLogin.getEmpName();
				setTitle("");
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + this.employeeDepartment + ")");
			} else {
				JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}

		// log out menu
		if (e.getSource() == menuItemLogOut) {
			String employeeCurrentlyLoggedIn = "";
			String employeeDepartment = "";
			String employeeGrantAccessStatus = "";

			// Log out removes and hides all feature panels and shows the login panel again. The
			// role list captured at construction stays in use for the next session.
			remove(mdHomeoPanel);
			mdHomeoPanel.setVisible(false);
			remove(taskReporting);
			taskReporting.setVisible(false);
			remove(masterAssociates);
			masterAssociates.setVisible(false);
			remove(masterInvestigation);
			masterInvestigation.setVisible(false);
			remove(panelThisSubHeading);
			panelThisSubHeading.setVisible(false);
			remove(misAccountsBooks);
			misAccountsBooks.setVisible(false);
			remove(misAccountBalPymt);
			misAccountBalPymt.setVisible(false);
			remove(misCommAccruals);
			misCommAccruals.setVisible(false);
			remove(profilesAccess);
			profilesAccess.setVisible(false);
			remove(profilesEmployee);
			profilesEmployee.setVisible(false);
			remove(panelThisHelp);
			panelThisHelp.setVisible(false);
			remove(panelSendMail);
			panelSendMail.setVisible(false);
			thisUserLogin.setVisible(true);

			employeeDepartment = "";

			System.out.println("Good Bye User.Logging Out.Show Login screen again");
			// Resets the title to the fixed text without a user name or department.
			setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.");
		}
		
		// Restores the database from a backup through the shared helper. IOException and
		// InterruptedException are printed to standard error only, with no dialog shown.
		if(e.getSource()==menuItemDbRestore) {
			System.out.println("Restore Db");
			try {
				thisGlobalFunction.restoreDBFromBackUp("udsoftj2");
			} catch (IOException | InterruptedException e1) {
				e1.printStackTrace();
			}

		}
	

	}

	/**
	 * Key callbacks have empty bodies; this frame acts on no key events.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * Runs a query on a new connection and returns the first column of the first row as text.
	 * Try-with-resources closes the result set, statement and connection in reverse order,
	 * including on failure.
	 */
	public String retrieveData(String query) {
		String returnData = "";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(query);) {
			// With no rows, next() returns false and getString then throws SQLException. The
			// exception is logged below and the empty default is left in place.
			rs.next();
			returnData = rs.getString(1);
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientNotesFrame-retrieveData()" + e.toString());
		}
		// The reference comparison holds while returnData still refers to the initial literal,
		// which is the case after any SQLException, so failures and empty results both come back
		// as "0". A SQL NULL column makes getString return null, which is returned as is.
		if (returnData == "")
			returnData = "0"; // no value read: fall back to "0"
		return returnData;
	}

	/**
	 * Looks up the department for an employee ID in accessMaster through a bound parameter, so the
	 * ID is never concatenated into the SQL. If several rows exist, the first one returned wins.
	 */
	private String retrieveEmployeeDepartment(String employeeID) {
		String returnData = "";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement("SELECT department FROM accessMaster WHERE employeeID=?")) {
			stmt.setString(1, employeeID);
			try (ResultSet rs = stmt.executeQuery()) {
				// An ID with no accessMaster row makes getString throw, and the method then
				// returns "0". That value matches a role only if some role row uses "0" as its
				// department.
				rs.next();
				returnData = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("PatientNotesFrame-retrieveEmployeeDepartment()" + e.toString());
		}
		if (returnData == "")
			returnData = "0"; // no value read: fall back to "0"
		return returnData;
	}

	/**
	 * Replaces the whole title with the name captured in the constructor, dropping the fixed text
	 * and the department.
	 */
	private void changeFrameTitle() {
		setTitle(empCurrentLoggedInName);
	}

	/**
	 * Handles clicks on the Help menu only. The check reuses the "SendMailPanel" role key and also
	 * accepts "Y"; a denied user sees the dialog and returns before the help panel is added.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		// help menu
		if (e.getSource() == menuItemHelp) {

			if (e.getSource() == menuItemHelp) {

				// Every feature panel except help is removed before the check, so a denial still
				// leaves them hidden while the login panel stays in place.
				remove(mdHomeoPanel);
				mdHomeoPanel.setVisible(false);
				remove(taskReporting);
				taskReporting.setVisible(false);
				remove(masterAssociates);
				masterAssociates.setVisible(false);
				remove(masterInvestigation);
				masterInvestigation.setVisible(false);
				remove(panelThisSubHeading);
				panelThisSubHeading.setVisible(false);
				remove(misAccountsBooks);
				misAccountsBooks.setVisible(false);
				remove(misAccountBalPymt);
				misAccountBalPymt.setVisible(false);
				remove(misCommAccruals);
				misCommAccruals.setVisible(false);
				remove(profilesAccess);
				profilesAccess.setVisible(false);
				remove(profilesEmployee);
				profilesEmployee.setVisible(false);
				remove(panelSendMail);
				panelSendMail.setVisible(false);

				employeeCurrentlyLoggedIn = thisUserLogin.employeeLogInID;
				employeeDepartment = retrieveEmployeeDepartment(employeeCurrentlyLoggedIn);

				String panel = "SendMailPanel";
				employeeGrantAccessStatus = "";
				for (int x = 0; x < mainFrameArrRoleClass.size(); x++) {
					if (mainFrameArrRoleClass.get(x).arrPanelName.equals(panel) && mainFrameArrRoleClass.get(x).arrRoleName.equals(employeeDepartment)) {
						employeeGrantAccessStatus = mainFrameArrRoleClass.get(x).arrRoleAccessType;
					}
				}
				// The then-branch is empty: a granted status falls through to add the help panel
				// below.
				if (employeeGrantAccessStatus.equals("W") || employeeGrantAccessStatus.equals("R") || employeeGrantAccessStatus.equals("Y")) {

				} else {
					JOptionPane.showMessageDialog(this, "Access Denied", "Error", JOptionPane.ERROR_MESSAGE);
					// The early return skips adding the help panel, so on denial it keeps its
					// previous visibility.
					return;
				}

				add(panelThisHelp);
				panelThisHelp.setVisible(true);
				String newUser = thisUserLogin.getEmpName();

				setTitle("");
				// The title names the employee and the department resolved just above, the same
				// format the menu handlers use.
				setTitle("UDSoft Prepare Patient Reports quicker and more efficiently.           User logged in as   " + newUser + "(" + employeeDepartment + ")");
			}

		}
	}

	/**
	 * Only clicks matter; press, release, enter and exit have empty bodies.
	 */
	@Override
	public void mousePressed(MouseEvent e) {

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
