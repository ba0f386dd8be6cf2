/*
 * Covers the settings screens, with a reset database and a logged-in frame for each test. The
 * areas are associates, employee profiles and their logins, access settings, demo switches,
 * database backup and restore, and help. Some tests close the frame and start a new one to show
 * that a saved password or panel colour takes effect in a new frame. Dialogs are answered through
 * answering, and saved values are read back with SQL.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J23 associates, J28 to J32 employees and access settings, J31 backup, J5 restore, J6 help. */
class SettingsTest {

	PatientNotesFrame frame;

	@BeforeEach
	void start() throws Exception {
		resetDatabase();
		frame = startLoggedIn();
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	/**
	 * Sends one MOUSE_PRESSED event with click count 2 straight to the component, so a listener
	 * that checks getClickCount on press sees a double-click. No release or click event follows.
	 */
	static void doubleClick(JComponent component) {
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 2, false));
	}

	@Test
	void associatesAreAddedAndListedUnderTheirHeadings() throws Exception {
		MastersAssociates associates = frame.masterAssociates;
		onEdt(frame.menuSubItemMastersAssoc::doClick);
		onEdt(() -> { associates.cmbSelectCategory.setSelectedItem("Referal Dr"); associates.txtFldAssocName.setText("Dr Mehta");
			associates.txtFldAssocMobile.setText("5550100009"); associates.txtFldAssocAddress.setText("Main Road");
			// The Submit label has two spaces on each side, and pressButton is given that exact
			// text.
			pressButton(associates, "  Submit  "); pressButton(associates, "Show List"); });
		// No commission was entered, so 40 is the value the form saves by default.
		assertEquals(List.of("Dr Mehta", "40"), rows("SELECT referralDrName, referralDrComm FROM investreferralmaster WHERE referralDrName='Dr Mehta'").get(0));
		// The list order is not fixed by this test. The row is 0 if row 0 names Dr Mehta,
		// otherwise 1.
		int row = associates.tblModelShowExistingAssoc.getValueAt(0, 1).equals("Dr Mehta") ? 0 : 1;
		// Columns are looked up by header and converted to model indices, so the checks hold even
		// if the view's column order changes.
		assertEquals("5550100009", associates.tblModelShowExistingAssoc.getValueAt(row, associates.tblShowExistingAssoc.getColumn("Mobile").getModelIndex()));
		assertEquals("Main Road", associates.tblModelShowExistingAssoc.getValueAt(row, associates.tblShowExistingAssoc.getColumn("Address").getModelIndex()));
		// Choosing the Consultant category sends the same form to investconsultantmaster instead.
		onEdt(() -> { associates.cmbSelectCategory.setSelectedItem("Consultant"); associates.txtFldAssocName.setText("Dr Iyer"); pressButton(associates, "  Submit  "); });
		assertEquals("1", value("SELECT COUNT(*) FROM investconsultantmaster WHERE consName='Dr Iyer'"));
	}

	@Test
	void newEmployeeGetsALoginThatAccessShowsAndChanges() throws Exception {
		ProfilesEmployee employees = frame.profilesEmployee;
		onEdt(frame.menuSubItemEmpProfile::doClick);
		onEdt(() -> { employees.txtFldAssocFirstName.setText("Meena"); employees.txtFldAssocLastName.setText("Shah"); employees.txtFldAssocDept.setText("FrontDesk");
			// The save is given three comma-separated mobiles, which it refuses. The form keeps
			// its entries so they can be corrected.
			employees.txtFldAssocMobile.setText("5550100011, 5550100012, 5550100013"); });
		String refused = answering(() -> pressButton(employees, "Submit Emp"), "OK").get(0);
		assertTrue(refused.startsWith("Employee not saved: "), refused);
		assertEquals("Meena", employees.txtFldAssocFirstName.getText());
		onEdt(() -> employees.txtFldAssocMobile.setText("5550100011"));
		String saved = answering(() -> pressButton(employees, "Submit Emp"), "OK").get(0);
		// The message ends with a generated 12-character alphanumeric password, which the next
		// line cuts off with substring.
		assertTrue(saved.matches("Employee saved\\. User name: Meena, password: [A-Za-z0-9]{12}"), saved);
		String password = saved.substring(saved.length() - 12);
		onEdt(() -> pressButton(employees, "Show List"));
		// Two rows: the existing admin and the new employee.
		assertEquals(2, employees.tblModelShowExistingAssoc.getRowCount());
		String stored = value("SELECT password FROM employeemaster WHERE userName='Meena'");
		// The stored value is a pbkdf2$ hash that does not contain the plain password.
		assertTrue(stored.startsWith("pbkdf2$") && !stored.contains(password), stored);
		close(frame);
		// Logging in on a new frame shows the password check reads the stored hash.
		frame = startFrame();
		login(frame, "Meena", password);
		assertFalse(frame.thisUserLogin.isVisible());
		onEdt(frame.menuItemLogOut::doClick);
		login(frame, "admin", "admin");
		ProfilesAccess access = frame.profilesAccess;
		onEdt(frame.menuSubItemProfileAccess::doClick);
		onEdt(() -> { access.cmbEmployeeList.setSelectedItem("Meena Shah"); access.btnShowEmpDetails.doClick(); });
		// The password field shows empty rather than the stored hash.
		assertEquals(List.of("Meena", "", "Dept: FrontDesk"), List.of(access.txtEditUserName.getText(), access.txtEditUserPswd.getText(), access.lblEmpDept.getText()));
		onEdt(() -> { access.txtEditUserName.setText("meena.s"); access.btnSubmitloginAndPswd.doClick(); });
		// With the password field left empty, changing the user name keeps the stored hash
		// unchanged.
		assertEquals(List.of("meena.s", stored), rows("SELECT userName, password FROM employeemaster WHERE empFullName='Meena Shah'").get(0));
		onEdt(() -> { access.btnShowEmpDetails.doClick(); access.txtEditUserPswd.setText("secret"); access.btnSubmitloginAndPswd.doClick();
			access.txtEditResetRefComm.setText("25"); access.btnResetRefComm.doClick(); });
		assertTrue(value("SELECT password FROM employeemaster WHERE userName='meena.s'").startsWith("pbkdf2$"));
		// The commission reset applies to every referral row, so DISTINCT yields the single value
		// 25.
		assertEquals("25", value("SELECT DISTINCT referralDrComm FROM investreferralmaster"));
		onEdt(frame.menuItemLogOut::doClick);
		login(frame, "meena.s", "secret");
		assertFalse(frame.thisUserLogin.isVisible());
	}

	@Test
	void colourEmailAndWhatsAppSettings() throws Exception {
		ProfilesAccess access = frame.profilesAccess;
		onEdt(frame.menuSubItemProfileAccess::doClick);
		// Answering the colour dialog with OK saves #FF0000.
		answering(access.btnSetPanelColor::doClick, "OK");
		assertEquals("#FF0000", value("SELECT settingValue FROM settingsmaster WHERE settingField='PanelColor'"));
		// The owner email cannot be saved empty.
		assertEquals(List.of("Email cannot be empty"), answering(access.btnResetOwnerEmailID::doClick, "OK"));
		onEdt(() -> { access.txtEditOwnerEmailID.setText("lab@localhost"); access.btnResetOwnerEmailID.doClick(); });
		assertEquals("lab@localhost", value("SELECT settingValue FROM settingsmaster WHERE settingField='OwnerEmailID'"));
		onEdt(() -> { access.chboxShowWindowToSendWhatsappToOtherMobile.setSelected(true); access.btnShowWindowToSendWhatsappToOtherMobile.doClick(); });
		assertEquals("Y", value("SELECT settingValue FROM settingsmaster WHERE settingField='SendWhatsToOtherMobile'"));
		assertEquals(List.of("Limit cannot be empty"), answering(access.btnWhatsappMessageLimit::doClick, "OK"));
		onEdt(() -> { access.txtFldWhatsappMessageLimit.setText("3"); access.btnWhatsappMessageLimit.doClick(); });
		assertEquals("3", value("SELECT settingValue FROM settingsmaster WHERE settingField='LimitWhatsMessageToOne'"));
		close(frame);
		frame = startFrame();
		// The new frame reads PanelColor at startup, so its content pane turns red.
		assertEquals(Color.RED, frame.getContentPane().getBackground());
	}

	@Test
	void demoSwitchesRefuseAndAllowTheNextStart() throws Exception {
		ProfilesAccess access = frame.profilesAccess;
		onEdt(frame.menuSubItemProfileAccess::doClick);
		// A double-click on the screen-colour label sets demoStatus to N. The frame built next
		// then refuses to start.
		onEdt(() -> doubleClick(access.lblSetScreenColor));
		assertEquals("N", value("SELECT demoStatus FROM demostatus"));
		assertEquals(List.of("Please Contact System Administrator to start application"), answering(PatientNotesFrame::new, "OK"));
		onEdt(() -> doubleClick(access.lblResetRefComm));
		// A double-click on the other label sets the status back to Y, dated 180 days from today.
		assertEquals(List.of("Y", java.time.LocalDate.now().plusDays(180).toString()), rows("SELECT demoStatus, date FROM demostatus").get(0));
	}

	@Test
	void backupThenRestoreBringsBackADeletedRow() throws Exception {
		ProfilesAccess access = frame.profilesAccess;
		onEdt(frame.menuSubItemProfileAccess::doClick);
		// Yes confirms the backup, and OK closes the message naming the dump file.
		List<String> messages = answering(access.btnDBBackUp::doClick, "Yes", "OK");
		assertEquals("Do you want to proceed?", messages.get(0));
		assertTrue(messages.get(1).startsWith("Back up saved to "), messages.get(1));
		// The dump path is whatever follows the fixed message prefix.
		File dump = new File(messages.get(1).substring("Back up saved to ".length()));
		assertTrue(dump.length() > 0);
		// Deleting the referral rows leaves restore something to bring back.
		sql("DELETE FROM investreferralmaster");
		assertEquals(List.of("Restore udsoftj2 from " + dump.getName() + "?", "udsoftj2 restored from " + dump.getName()),
				answering(frame.menuItemDbRestore::doClick, "file:" + dump.getAbsolutePath(), "Yes", "OK").subList(1, 3));
		// The Self row saved in the dump comes back after the restore.
		assertEquals("Self", value("SELECT referralDrName FROM investreferralmaster"));
	}

	@Test
	void helpShowsThePageAndItsLinksMoveToTheirSection() throws Exception {
		// Help is opened by calling frame.mouseClicked with the help menu item as the source, not
		// by doClick.
		onEdt(() -> frame.mouseClicked(new MouseEvent(frame.menuItemHelp, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertTrue(frame.panelThisHelp.isShowing());
		var pane = frame.panelThisHelp.txtPaneMasterHelp;
		assertTrue(pane.getText().contains("Accounts"));
		// An ACTIVATED link with description #accounts must move the caret to the start of the
		// element whose id is accounts.
		onEdt(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "#accounts")));
		assertEquals(((HTMLDocument) pane.getDocument()).getElement("accounts").getStartOffset(), pane.getCaretPosition());
	}
}
