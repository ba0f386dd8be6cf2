/*
 * Checks startup, login and logout against a fresh database. Each test builds its own frame, and
 * closeFrame closes whatever frame the test left in the field. Startup must show the login panel
 * in the default panel colour, or refuse to start while demo status is N. Login is tested for an
 * unknown user, a wrong password, an inactive user, and a plain stored password that is replaced
 * by its pbkdf2 hash. The menu opens a panel only for a department that has access to it.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J1 start, J2 log in, J3 open a screen, J4 log out. */
class StartAndLoginTest {

	PatientNotesFrame frame;

	@BeforeEach
	void freshDatabase() throws Exception {
		resetDatabase();
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	@Test
	void startOpensTheFrameWithTheLoginPanelAndPanelColour() throws Exception {
		frame = startFrame();
		assertTrue(frame.isShowing());
		assertTrue(frame.thisUserLogin.isVisible());
		// #00008B is the panel colour the reset database yields.
		assertEquals(Color.decode("#00008B"), frame.getContentPane().getBackground());
	}

	@Test
	void startIsRefusedWhenDemoStatusIsN() throws Exception {
		sql("UPDATE demostatus SET demoStatus='N'");
		// The constructor runs inside answering so its refusal dialog can be answered. frame gets
		// the refused instance, which must not be showing.
		List<String> messages = answering(() -> frame = new PatientNotesFrame(), "OK");
		assertEquals(List.of("Please Contact System Administrator to start application"), messages);
		assertFalse(frame.isShowing());
	}

	@Test
	void loginChecksTheUserThenHidesTheLoginPanel() throws Exception {
		frame = startFrame();
		assertEquals(List.of("Username does not exist"),
				answering(() -> { frame.thisUserLogin.txtFldUserName.setText("nobody"); frame.thisUserLogin.txtFldUserPswd.setText("x");
					frame.thisUserLogin.btnSubmitUser.doClick(); }, "OK"));
		assertEquals(List.of("Invalid UserName or Login"),
				answering(() -> { frame.thisUserLogin.txtFldUserName.setText("admin"); frame.thisUserLogin.txtFldUserPswd.setText("wrong");
					frame.thisUserLogin.btnSubmitUser.doClick(); }, "OK"));
		// Both login attempts failed, so the menu still denies access.
		assertEquals(List.of("Access Denied"), answering(frame.menuSubItemProfileAccess::doClick, "OK"));
		sql("UPDATE employeemaster SET employeeActiveStatus='N'");
		// The user name field still holds admin from the attempt before, so only the password is
		// set.
		assertEquals(List.of("User not activated"),
				answering(() -> { frame.thisUserLogin.txtFldUserPswd.setText("admin"); frame.thisUserLogin.btnSubmitUser.doClick(); }, "OK"));
		sql("UPDATE employeemaster SET employeeActiveStatus='Y'");
		login(frame, "admin", "admin");
		assertFalse(frame.thisUserLogin.isVisible());
		assertTrue(value("SELECT password FROM employeemaster WHERE userName='admin'").startsWith("pbkdf2$"));
	}

	@Test
	void aPasswordStoredBeforeHashingLogsInOnceAndIsThenKeptAsItsHash() throws Exception {
		// The plain password must still match once at login, after which the stored value is
		// replaced by its hash.
		sql("UPDATE employeemaster SET password='admin'");
		frame = startFrame();
		login(frame, "admin", "admin");
		assertFalse(frame.thisUserLogin.isVisible());
		String stored = value("SELECT password FROM employeemaster WHERE userName='admin'");
		assertTrue(stored.startsWith("pbkdf2$") && !stored.contains("admin"), stored);
		onEdt(frame.menuItemLogOut::doClick);
		// The second login must match against the hash stored by the first.
		login(frame, "admin", "admin");
		assertFalse(frame.thisUserLogin.isVisible());
	}

	@Test
	void menuOpensItsPanelAndLogOutShowsTheLoginAgain() throws Exception {
		frame = startLoggedIn();
		onEdt(frame.menuSubItemReporting::doClick);
		assertTrue(frame.taskReporting.isShowing());
		// The title ends with the logged-in user's full name followed by the user name in
		// brackets.
		assertTrue(frame.getTitle().endsWith("User logged in as   System  Admin(admin)"), frame.getTitle());
		onEdt(frame.menuItemLogOut::doClick);
		assertFalse(frame.taskReporting.isVisible());
		assertTrue(frame.thisUserLogin.isVisible());
	}

	@Test
	void menuShowsAccessDeniedForADepartmentWithoutTheRight() throws Exception {
		// Every access row is moved to FrontDesk, which removes the books menu for the admin's
		// department, as the Access Denied below shows.
		sql("UPDATE accessmaster SET department='FrontDesk'");
		frame = startLoggedIn();
		assertEquals(List.of("Access Denied"), answering(frame.menuSubItemAccountsBooks::doClick, "OK"));
		assertFalse(frame.misAccountsBooks.isVisible());
	}
}
