/*
 * Rebuilds the test database by piping a drop statement and the schema script into the mysql
 * command-line client. It also offers short JDBC helpers that run statements or read results as
 * lists of strings. The GUI helpers run work on the Swing event thread with invokeAndWait, so a
 * test sees the frame's state only after each action has finished. answering starts its action
 * with invokeLater so that the action can block in a modal dialog, then polls the open windows for
 * each dialog in turn and drives its buttons, fields, lists or file chooser. The component
 * searches walk the container tree depth-first.
 */
package ixdeNix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a fresh database from the shipped schema, SQL against it, the main frame logged in
 * as the seeded admin, and answers to the dialogs that the program shows.
 */
class AppTestSupport {

	/**
	 * thisServerIP and DB_URL are instance fields, so this single instance supplies the host and
	 * URL to every helper below.
	 */
	static final MySQLConnectionClass CONNECTION = new MySQLConnectionClass();

	static void resetDatabase() throws Exception {
		// stderr is merged into stdout so a failure message includes the client's errors, and
		// reading one stream cannot stall on an unread second pipe.
		Process process = new ProcessBuilder("mysql", "-h", CONNECTION.thisServerIP, "-u", MySQLConnectionClass.USER,
				"-p" + MySQLConnectionClass.PASS).redirectErrorStream(true).start();
		// Closing the client's stdin ends its input, which lets it finish and exit; waiting for
		// the exit code before this would hang.
		try (var in = process.getOutputStream()) {
			in.write("DROP DATABASE IF EXISTS udsoftj2;\n".getBytes());
			// The basedir system property must be set to the project root; if it is missing,
			// Path.of gets a null first element and throws.
			in.write(Files.readAllBytes(Path.of(System.getProperty("basedir"), "src/main/resources/udsoftj2.sql")));
		}
		// All output is read before waitFor so that a full pipe buffer cannot block the client.
		String output = new String(process.getInputStream().readAllBytes());
		if (process.waitFor() != 0)
			throw new IllegalStateException("schema not loaded: " + output);
	}

	/**
	 * Each call opens its own connection and runs the statements in order on one Statement; the
	 * first failure stops the rest and propagates.
	 */
	static void sql(String... statements) throws Exception {
		try (Connection conn = DriverManager.getConnection(CONNECTION.DB_URL, MySQLConnectionClass.USER, MySQLConnectionClass.PASS);
				Statement stmt = conn.createStatement()) {
			for (String statement : statements)
				stmt.execute(statement);
		}
	}

	/**
	 * Every column is read as text via getString, so numbers come back as strings such as "1080"
	 * and SQL NULL comes back as null.
	 */
	static List<List<String>> rows(String query) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		try (Connection conn = DriverManager.getConnection(CONNECTION.DB_URL, MySQLConnectionClass.USER, MySQLConnectionClass.PASS);
				Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(query)) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.add(rs.getString(i));
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Returns null only when the query yields no rows; COUNT(*) on an empty table still gives "0".
	 */
	static String value(String query) throws Exception {
		List<List<String>> rows = rows(query);
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}

	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	static PatientNotesFrame startFrame() throws Exception {
		AtomicReference<PatientNotesFrame> frame = new AtomicReference<>();
		// The frame is built on the event thread, and invokeAndWait guarantees the reference is
		// set before get reads it.
		onEdt(() -> frame.set(new PatientNotesFrame()));
		return frame.get();
	}

	static PatientNotesFrame startLoggedIn() throws Exception {
		PatientNotesFrame frame = startFrame();
		// Logs in with the schema's seeded admin account.
		login(frame, "admin", "admin");
		return frame;
	}

	static void login(PatientNotesFrame frame, String user, String password) throws Exception {
		onEdt(() -> {
			frame.thisUserLogin.txtFldUserName.setText(user);
			frame.thisUserLogin.txtFldUserPswd.setText(password);
			// doClick runs the login handler synchronously inside this event-thread task, so the
			// login has run when login returns.
			frame.thisUserLogin.btnSubmitUser.doClick();
		});
	}

	static void close(Window window) throws Exception {
		if (window != null)
			onEdt(window::dispose);
	}

	/**
	 * Runs the action on the event thread and answers, in order, each dialog that it shows: an
	 * answer is the text of the button to press, "=text" to type text into the dialog's field and
	 * press OK, "file:path" to choose a file, "pick:text" to select the list entries that end with
	 * text, or several of these joined by "|". Returns the messages of those dialogs.
	 */
	static List<String> answering(Runnable action, String... answers) throws Exception {
		List<String> messages = new ArrayList<>();
		// invokeLater is used rather than invokeAndWait because the action may open a modal
		// dialog, which would block this thread until the dialog was answered.
		SwingUtilities.invokeLater(action);
		for (String answer : answers) {
			// Answers are consumed in order, one dialog each; a dialog that never appears fails
			// the test after the wait times out.
			JDialog dialog = waitForDialog();
			messages.add(messageOf(dialog));
			onEdt(() -> {
				// Steps apply in order to the same dialog. For example, "pick:scan2.jpg|OK"
				// selects the matching list entries and then presses OK.
				for (String step : answer.split("\\|")) {
					if (step.startsWith("=")) {
						// An "=" step needs a text field in the dialog; find returns null when
						// there is none, and setText then throws.
						find(dialog, JTextField.class).setText(step.substring(1));
						pressButton(dialog, "OK");
					} else if (step.startsWith("pick:")) {
						JList<?> list = find(dialog, JList.class);
						for (int i = 0; i < list.getModel().getSize(); i++)
							if (String.valueOf(list.getModel().getElementAt(i)).endsWith(step.substring(5)))
								list.addSelectionInterval(i, i);
					} else if (step.startsWith("file:")) {
						JFileChooser chooser = find(dialog, JFileChooser.class);
						chooser.setSelectedFile(new File(step.substring(5)));
						chooser.approveSelection();
					} else {
						pressButton(dialog, step);
					}
				}
			});
		}
		// An empty task is queued behind the last answer's events, so any work they trigger has
		// run before the messages are returned.
		onEdt(() -> { });
		return messages;
	}

	/** Whether no dialog is showing; one that is gets closed. */
	static boolean noDialogShown() throws Exception {
		// A one-element array lets the lambda report its result back to this thread.
		boolean[] none = { true };
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					none[0] = false;
					window.dispose();
				}
			}
		});
		return none[0];
	}

	static JDialog waitForDialog() throws Exception {
		// Polls every 50 ms for up to 60 seconds and returns the first showing JDialog in
		// Window.getWindows order.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing())
					return (JDialog) window;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog was shown");
	}

	static String messageOf(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class);
		// Dialogs without an option pane, and panes whose message is not a String, are identified
		// by their title.
		if (pane == null)
			return dialog.getTitle();
		Object message = pane.getMessage();
		return message instanceof String ? (String) message : dialog.getTitle();
	}

	static void pressButton(Container container, String text) {
		for (AbstractButton button : findAll(container, AbstractButton.class)) {
			// Only showing buttons count, so a hidden button with the same text is skipped; the
			// first match in tree order is clicked.
			if (text.equals(button.getText()) && button.isShowing()) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text + " in " + container);
	}

	static <T> T find(Container container, Class<T> type) {
		List<T> all = findAll(container, type);
		return all.isEmpty() ? null : all.get(0);
	}

	static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			// Recursion also enters matching components, so nested components of the same type are
			// found too, each parent before its children.
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}
}
