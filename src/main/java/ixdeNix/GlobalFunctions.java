/*
 * Shared helpers for the Swing panels that back the program's database reads and writes, on-disk
 * patient folders, report and bill Word and PDF files, mail, WhatsApp and MySQL backup. Each
 * database helper opens its own connection from the URL, user and password of sqlConnect and
 * closes it in the same call. SQL and I/O failures are printed, written through thisErrorLog and
 * swallowed, so callers get an empty or default value instead of an exception. Most report
 * features build on a few shared pieces: getSetting reads the settingsMaster values, serverFile
 * resolves stored paths, and fillTemplate plus writeDocx produce the Word documents that
 * convertDocxFileToPDF2 turns into PDFs.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.docx4j.Docx4J;
import org.docx4j.convert.in.xhtml.XHTMLImporterImpl;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Helpers shared by the panels: database reads and writes, look of the panels, dialogs, patient
 * folders, report and bill documents, mail, WhatsApp and database backup.
 */
public class GlobalFunctions {

	/**
	 * Source of DB_URL, USER, PASS, thisServerIP and getServerIP, which every connection, path and
	 * mysqldump or mysql call here reads.
	 */
	MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	SaveErrorLog thisErrorLog = new SaveErrorLog();

	Color colorFromFunction = Color.white;
	Font newFontLato = new Font("Roboto", Font.PLAIN, 13);
	Font newFontRoboto = new Font("Roboto", Font.PLAIN, 13);

	/**
	 * Starts with a backslash and no drive, so on Windows the folders land on the root of the
	 * current drive; every folder helper below appends reg id, admission id and investigation id
	 * to it.
	 */
	static final String PATIENT_RECORDS = "\\Applehealth\\patientRecords\\";
	/**
	 * Appended as-is to the text of sqlConnect.getServerIP() to form the path of the master report
	 * file.
	 */
	static final String MASTER_REPORT_FILE = "\\C:\\ClinicSuite\\investMasterReportCopy2.txt";
	static final String BACKUP_FOLDER = "C:\\Applehealth\\DBBackup";

	/** One report row of investpatientreport2 with its patient, for the MRD list. */
	static class listOfAdmIDForInvestImages {
		/**
		 * Filled only by getReportList, one field per column of REPORT_LIST_QUERY, with SQL NULL
		 * stored as "".
		 */
		String investid = "", investDate = "", investPatFullName = "", invDocxPath = "", invPdfPath = "",
				investPatRegID = "", investPatAdmID = "", investpatrepid = "", email = "";
	}

	/** One image stored for a report. */
	static class getPatientImagesTableIDAndImagePath {
		String investPatientReportImagesID = "", imgPath = "", sendThisImageMail = "";
	}

	public GlobalFunctions() {
	}

	// ---------------------------------------------------------------- database

	// column 1 of the first row; "0" when there is no row or the value is empty, null for SQL NULL
	public String retrieveData(String queryString, String context) {
		String returnData = "";
		// If the query returns no row, rs.next() is false and getString throws SQLException; that
		// is logged and returnData stays "", which becomes "0" below.
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(queryString)) {
			rs.next();
			returnData = rs.getString(1);
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(context + " " + e.toString());
		}
		// A SQL NULL in the first column comes back as null and passes through unchanged, so
		// callers must handle both "0" and null.
		if (returnData != null && returnData.isEmpty())
			returnData = "0";
		return returnData;
	}

	public void updateData(String queryString) {
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement()) {
			stmt.executeUpdate(queryString);
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-updateData() " + e.toString());
		}
	}

	/**
	 * The combo is cleared before the query runs, so a failing query leaves it empty rather than
	 * holding the old items.
	 */
	public void loadCombo(JComboBox combo, String queryString, String column, String context) {
		combo.removeAllItems();
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(queryString)) {
			while (rs.next()) {
				combo.addItem(rs.getString(column));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords(context + " " + e.toString());
		}
	}

	// value of a settingsmaster row, "" when it is missing
	String getSetting(String settingField) {
		String value = "";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement("SELECT settingValue FROM settingsMaster WHERE settingField=?")) {
			stmt.setString(1, settingField);
			try (ResultSet rs = stmt.executeQuery()) {
				// A row whose value is SQL NULL is treated like a missing row and yields "".
				if (rs.next() && rs.getString(1) != null)
					value = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-getSetting() " + e.toString());
		}
		return value;
	}

	// ---------------------------------------------------------------- login passwords

	static final int PASSWORD_ITERATIONS = 310000;

	// a stored login password: "pbkdf2$<iterations>$<salt>$<hash>", PBKDF2-HMAC-SHA256 with a random salt
	static String hashPassword(String password) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return "pbkdf2$" + PASSWORD_ITERATIONS + "$" + Base64.getEncoder().encodeToString(salt) + "$"
				+ Base64.getEncoder().encodeToString(pbkdf2(password, salt, PASSWORD_ITERATIONS));
	}

	// whether a typed password fits the stored one; a row stored before hashing holds the password itself
	static boolean passwordMatches(String password, String stored) {
		// A value without the "pbkdf2$" prefix is treated as a plain password and compared with
		// equals; a null stored value throws NullPointerException from isPasswordHash.
		if (!isPasswordHash(stored))
			return stored.equals(password);
		// Splitting "pbkdf2$<iterations>$<salt>$<hash>" on "$" gives parts[1] iterations, parts[2]
		// salt and parts[3] hash. The iteration count stored with each hash is reused, so hashes
		// made with an older count still match.
		String[] parts = stored.split("\\$");
		byte[] hash = pbkdf2(password, Base64.getDecoder().decode(parts[2]), Integer.parseInt(parts[1]));
		return MessageDigest.isEqual(hash, Base64.getDecoder().decode(parts[3]));
	}

	static boolean isPasswordHash(String stored) {
		return stored.startsWith("pbkdf2$");
	}

	/**
	 * Derives a 256-bit key, 32 bytes, and wraps any GeneralSecurityException as an unchecked
	 * IllegalStateException, so hashPassword and passwordMatches declare no checked exception.
	 */
	private static byte[] pbkdf2(String password, byte[] salt, int iterations) {
		try {
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- look and dialogs

	public void setFontForAllLabels(Container container, Font labelFont, Font otherFont) {
		// Walks the component tree depth-first. A JLabel is itself a Container, so the recursion
		// below also reaches every label, and no component in a nested panel is missed.
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel)
				c.setFont(labelFont);
			else if (c instanceof JTextComponent)
				c.setFont(otherFont);
			if (c instanceof Container)
				setFontForAllLabels((Container) c, labelFont, otherFont);
		}
	}

	public static void setLabelForegroundColor(Container container, Color color) {
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel)
				c.setForeground(color);
			if (c instanceof Container)
				setLabelForegroundColor((Container) c, color);
		}
	}

	public void showJoptionPaneErrrorMessage(String message) {
		JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public void createDialogBox(String message, String title) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public int showYesNoDialog(String message) {
		return JOptionPane.showConfirmDialog(null, message, "Confirm", JOptionPane.YES_NO_OPTION);
	}

	// "name, mobile" typed by the user when sending to another mobile is allowed, else null
	public String getTextValueFromOptionPane() {
		// Returns null without showing any dialog unless the SendWhatsToOtherMobile setting is
		// exactly "Y"; the dialog itself also returns null when cancelled.
		if (!getSetting("SendWhatsToOtherMobile").equals("Y"))
			return null;
		return JOptionPane.showInputDialog(null, "Enter name, mobile", "Send to other mobile", JOptionPane.QUESTION_MESSAGE);
	}

	// ---------------------------------------------------------------- appointments and age

	// one row per bill in the date range: date, time, name, referred by, investigations, reg, adm, bill id
	public void getInvestAppts(Date fromDate, Date toDate, DefaultTableModel model) {
		// Clears the model first, so rows from an earlier range never stay behind, even when the
		// query then fails.
		model.setRowCount(0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String query = "SELECT date, time, patientName, referredBy, listOfInvest, registration_id, admission_id, investBillingID "
				+ "FROM investBilling WHERE date BETWEEN ? AND ? ORDER BY date, investBillingID";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(query);
				PreparedStatement nameStmt = conn.prepareStatement("SELECT investName FROM investMaster WHERE investSerialID=?")) {
			stmt.setString(1, formatter.format(fromDate));
			stmt.setString(2, formatter.format(toDate));
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					String investNames = "";
					// listOfInvest holds comma-separated investMaster ids. For example "1,3"
					// becomes the two names joined as "name1, name3". Blank entries are skipped,
					// and ids with no investMaster row add nothing.
					for (String investID : nullToEmpty(rs.getString("listOfInvest")).split(",")) {
						if (investID.trim().isEmpty())
							continue;
						nameStmt.setString(1, investID.trim());
						try (ResultSet names = nameStmt.executeQuery()) {
							if (names.next())
								investNames += (investNames.isEmpty() ? "" : ", ") + names.getString(1);
						}
					}
					model.addRow(new Object[] { nullToEmpty(rs.getString("date")), nullToEmpty(rs.getString("time")),
							nullToEmpty(rs.getString("patientName")), nullToEmpty(rs.getString("referredBy")), investNames,
							nullToEmpty(rs.getString("registration_id")), nullToEmpty(rs.getString("admission_id")),
							nullToEmpty(rs.getString("investBillingID")) });
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-getInvestAppts() " + e.toString());
		}
	}

	// age in years from the birth year kept in patientmaster.DOB; "0" when it is missing or bad
	public String getAgeFromDOB(String regID) {
		// With DOB "1990" the age is the current year minus 1990. No row, a SQL NULL
		// (NullPointerException) or non-numeric text (NumberFormatException) all end in the "0"
		// below, because RuntimeException is caught too.
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement("SELECT DOB FROM patientmaster WHERE reg_id=?")) {
			stmt.setString(1, regID);
			try (ResultSet rs = stmt.executeQuery()) {
				if (rs.next())
					return String.valueOf(LocalDate.now().getYear() - Integer.parseInt(rs.getString(1).trim()));
			}
		} catch (SQLException | RuntimeException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-getAgeFromDOB() " + e.toString());
		}
		return "0";
	}

	// ---------------------------------------------------------------- folders and files

	public void createDir(String regID) {
		// mkdirs also creates PATIENT_RECORDS itself when it is missing, and does nothing when the
		// folder already exists.
		new File(PATIENT_RECORDS + regID).mkdirs();
	}

	public boolean checkIfDirExists(String regID) {
		return new File(PATIENT_RECORDS + regID).isDirectory();
	}

	public void createAdmDir(String regID, String admID) {
		// Creates the admission folder and its Accounts subfolder; the second mkdirs alone would
		// already create the first.
		new File(PATIENT_RECORDS + regID + "\\" + admID).mkdirs();
		new File(PATIENT_RECORDS + regID + "\\" + admID + "\\Accounts").mkdirs();
	}

	public void createInvDir(String regID, String admID, String investID) {
		String investFolder = PATIENT_RECORDS + regID + "\\" + admID + "\\" + investID;
		// Reports and Images are created under regID\admID\investID, with any missing parents.
		new File(investFolder + "\\Reports").mkdirs();
		new File(investFolder + "\\Images\\").mkdirs();
	}

	// true while the desktop's word processor holds the document open (its owner or lock file is there)
	public boolean callIsFileChecker(String filePath) {
		File file = new File(filePath);
		File folder = file.getAbsoluteFile().getParentFile();
		// Checks for either the owner file "~$<name>" or the lock file ".~lock.<name>#" beside the
		// document; the document itself need not exist.
		return new File(folder, "~$" + file.getName()).exists() || new File(folder, ".~lock." + file.getName() + "#").exists();
	}

	public void appendToFile(String filePath, String content) {
		try {
			// CREATE with APPEND creates the file when it is missing and otherwise adds content at
			// its end.
			Files.writeString(new File(filePath).toPath(), content, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-appendToFile() " + e.toString());
		}
	}

	public String readHtmlFile(String filePath) {
		try {
			return Files.readString(new File(filePath).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-readHtmlFile() " + e.toString());
			// An unreadable file yields "", so fillTemplate and the report loader go on with an
			// empty template.
			return "";
		}
	}

	public void openPDF(String pdfFilePath) throws IOException {
		openWithDesktop(new File(pdfFilePath));
	}

	// hands a file to the desktop's program for its type; where there is none, says so in the log
	void openWithDesktop(File file) throws IOException {
		// When no desktop OPEN action exists, nothing opens and no exception is thrown; the only
		// trace is the console and the error log.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Desktop.getDesktop().open(file);
		} else {
			System.out.println("No desktop program to open " + file.getPath());
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-openWithDesktop() no desktop program to open " + file.getPath());
		}
	}

	static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	// ---------------------------------------------------------------- report and bill documents

	static final String[] BILL_FIELDS = { "", "", "{{regId}}", "{{name}}", "{{age}}", "{{date}}", "{{gender}}", "{{referredBy}}", "{{billItems}}", "{{billNumber}}" };
	/**
	 * Placeholders are matched by index with the argument array; index 0 is the template path,
	 * index 1 the output path, and an empty entry means that argument is not substituted (a[3] for
	 * reports).
	 */
	static final String[] REPORT_FIELDS = { "", "", "{{report}}", "", "{{investID}}", "{{regId}}", "{{name}}", "{{age}}", "{{gender}}", "{{referredBy}}", "{{investName}}" };

	// master report text of an investigation, the part between its <tag> and </tag>, as an html document
	public String loadInvestReportFromInvestMasterTextFileIntoTextPane(String investID) {
		// Fetches the tag name of the investigation. With no matching row, retrieveData returns
		// "0", and the tag searched for becomes "<0>".
		String reportTag = retrieveData("SELECT investReportTag FROM investMaster WHERE investSerialID='" + investID + "'", "GlobalFunctions-loadInvestReport");
		String masterReport = readHtmlFile(sqlConnect.getServerIP() + MASTER_REPORT_FILE);
		String startTag = "<" + reportTag + ">";
		int start = masterReport.indexOf(startTag);
		// The closing tag is searched only after the opening one; when the opening tag is missing,
		// start is -1 and the search starts at 0, but the check below still yields an empty
		// report.
		int end = masterReport.indexOf("</" + reportTag + ">", start + 1);
		// For tag "USG", the text between "<USG>" and "</USG>" is taken without the tags. Any
		// missing tag gives an empty body, and a full html shell is still returned.
		String report = (start < 0 || end < 0) ? "" : masterReport.substring(start + startTag.length(), end);
		return "<html><head></head><body>" + report + "</body></html>";
	}

	// the bill: template a[0] filled with a[2..9], written as the Word document a[1]
	public void ConvertBillToXHTMLFile(String[] a) {
		writeDocx(fillTemplate(a, BILL_FIELDS), a[1]);
	}

	// the report: template a[0] filled with the patient header and the report body, written as the Word document a[1]
	public void ConvertInXHTMLFile2(String[] a) {
		writeDocx(fillTemplate(a, REPORT_FIELDS), a[1]);
	}

	public void openInvestReportInWord(String[] a) {
		ConvertInXHTMLFile2(a);
		try {
			// The document is written first. When writeDocx fails it only logs, so this may open
			// an old file of the same name or fail with IOException.
			openWithDesktop(new File(a[1]));
		} catch (IOException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-openInvestReportInWord() " + e.toString());
		}
	}

	public void convertDocxFileToPDF2(String docxFilePath, String pdfFilePath) {
		// The PDF stream is opened before the docx is loaded, so a failed load still leaves an
		// empty or truncated file at pdfFilePath.
		try (OutputStream out = new FileOutputStream(pdfFilePath)) {
			// The docx is located through serverFile, while the PDF is written to pdfFilePath
			// exactly as given.
			Docx4J.toPDF(WordprocessingMLPackage.load(serverFile(docxFilePath)), out);
		} catch (Exception e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-convertDocxFileToPDF2() " + e.toString());
		}
	}

	String fillTemplate(String[] a, String[] fields) {
		String template = readHtmlFile(a[0]);
		// The loop stops at whichever array is shorter, so missing trailing arguments leave their
		// placeholders in the text. String.replace swaps every occurrence, and a null argument
		// becomes "".
		for (int i = 2; i < fields.length && i < a.length; i++) {
			if (!fields[i].isEmpty())
				template = template.replace(fields[i], nullToEmpty(a[i]));
		}
		return template;
	}

	void writeDocx(String html, String docxFilePath) {
		try {
			Document document = Jsoup.parse(html);
			// Jsoup repairs the HTML, and the XML syntax with XHTML escaping makes the output
			// well-formed for the XHTML importer. With prettyPrint off, Jsoup adds no whitespace
			// that would turn into extra text in Word.
			document.outputSettings().syntax(Document.OutputSettings.Syntax.xml).escapeMode(Entities.EscapeMode.xhtml).prettyPrint(false);
			WordprocessingMLPackage wordPackage = WordprocessingMLPackage.createPackage();
			wordPackage.getMainDocumentPart().getContent().addAll(new XHTMLImporterImpl(wordPackage).convert(document.html(), null));
			File docxFile = new File(docxFilePath);
			// Missing parent folders are created so save does not fail on a new patient folder; a
			// bare file name has no parent and is written to the working directory.
			if (docxFile.getParentFile() != null)
				docxFile.getParentFile().mkdirs();
			wordPackage.save(docxFile);
		} catch (Exception e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-writeDocx() " + e.toString());
		}
	}

	// ---------------------------------------------------------------- mail and WhatsApp

	// mails the report PDF and its images to the patient through the SMTP server of the settings
	public void sendEmailTLS4(String pdfFilePath, String toEmail, String investName, String[] imagePaths) throws IOException {
		Properties props = new Properties();
		props.put("mail.smtp.host", getSetting("SmtpHost"));
		props.put("mail.smtp.port", getSetting("SmtpPort"));
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		// Sender address and password both come from settings rows; a missing row makes them ""
		// and login fails inside Transport.send.
		final String sender = getSetting("OwnerEmailID");
		final String password = getSetting("OwnerEmailPassword");
		Session session = Session.getInstance(props, new jakarta.mail.Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(sender, password);
			}
		});
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(sender));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmail));
			message.setSubject("Report: " + investName);
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText("Dear Patient,\n\nPlease find attached your " + investName + " report.\n");
			multipart.addBodyPart(text);
			MimeBodyPart pdf = new MimeBodyPart();
			// The PDF is attached from its path as given, with no serverFile lookup; if the file
			// is missing, the IOException from attachFile leaves the method directly.
			pdf.attachFile(new File(pdfFilePath));
			pdf.setFileName(fileName(pdfFilePath));
			multipart.addBodyPart(pdf);
			for (String imagePath : imagePaths) {
				File imageFile = serverFile(imagePath);
				// A missing image is logged and skipped, and the mail is still sent with the
				// remaining attachments.
				if (!imageFile.isFile()) {
					thisErrorLog.saveErrorLogToRecords("GlobalFunctions-sendEmailTLS4() image not found " + imagePath);
					continue;
				}
				MimeBodyPart image = new MimeBodyPart();
				image.attachFile(imageFile);
				image.setFileName(fileName(imagePath));
				multipart.addBodyPart(image);
			}
			message.setContent(multipart);
			Transport.send(message);
		} catch (MessagingException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-sendEmailTLS4() " + e.toString());
			// the callers tell the user of a mail not sent
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * A stored path as written; else the same file on the other side of the server share (a
	 * drive-relative path on the share \\<server>, a path on this server's share on its drive);
	 * each also as the file named after the last backslash inside the folder named by the rest,
	 * where this system does not take the backslash for a separator.
	 */
	File serverFile(String path) {
		// With thisServerIP "srv": "\\srv\r\a.pdf" is tried as is and then as "\r\a.pdf", while
		// "\r\a.pdf" is tried as is and then as "\\srv\r\a.pdf".
		String share = "\\\\" + sqlConnect.thisServerIP;
		String otherSide = path.startsWith(share) ? path.substring(share.length()) : share + path;
		for (String candidate : new String[] { path, otherSide }) {
			int lastBackslash = candidate.lastIndexOf('\\');
			// Splits at the last backslash, so "\\srv\r\a.pdf" gives folder "\\srv\r\" and name
			// "a.pdf"; with no backslash, lastBackslash is -1 and the folder is "".
			File inFolder = new File(candidate.substring(0, lastBackslash + 1), candidate.substring(lastBackslash + 1));
			if (new File(candidate).exists())
				return new File(candidate);
			// lastBackslash > 0 skips the split form when the only backslash is the first
			// character.
			if (lastBackslash > 0 && inFolder.exists())
				return inFolder;
		}
		// When neither candidate exists, the original path is returned unchanged, and the caller's
		// own file access reports the failure.
		return new File(path);
	}

	// uploads the report PDF to the cloud storage, then sends the WhatsApp template with its link
	public void uploadFileToCloudStorage2(String pdfFilePath, String mobileNo, String templateName, String patientName, String investName) {
		try {
			// The PDF name is URL-encoded as one path segment under the CloudStorageURL setting;
			// the same URL later goes into the message as the document link.
			String fileURL = getSetting("CloudStorageURL") + "/" + URLEncoder.encode(fileName(pdfFilePath), StandardCharsets.UTF_8);
			HttpClient client = HttpClient.newHttpClient();
			HttpResponse<String> upload = client.send(HttpRequest.newBuilder(URI.create(fileURL))
					.PUT(HttpRequest.BodyPublishers.ofFile(serverFile(pdfFilePath).toPath())).build(), HttpResponse.BodyHandlers.ofString());
			// Integer division by 100 accepts every status from 200 to 299. A refusal is thrown so
			// that the catch below shows it, and no message is sent.
			if (upload.statusCode() / 100 != 2)
				throw new IOException("upload refused: " + upload.statusCode() + " " + upload.body());
			// Builds the JSON by hand. Every value passes through jsonText so that quotes and
			// backslashes in names cannot break the string literals.
			String body = "{\"template_name\":\"" + jsonText(templateName) + "\",\"broadcast_name\":\"" + jsonText(templateName)
					+ "\",\"parameters\":[{\"name\":\"name\",\"value\":\"" + jsonText(patientName) + "\"},{\"name\":\"investigation\",\"value\":\""
					+ jsonText(investName) + "\"},{\"name\":\"document\",\"value\":\"" + jsonText(fileURL) + "\"}]}";
			HttpResponse<String> sent = client.send(HttpRequest.newBuilder(URI.create(getSetting("WatiApiEndpoint")
					+ "/api/v1/sendTemplateMessage?whatsappNumber=" + URLEncoder.encode(mobileNo, StandardCharsets.UTF_8)))
					.header("Authorization", "Bearer " + getSetting("WatiAccessToken")).header("Content-Type", "application/json")
					.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
			if (sent.statusCode() / 100 != 2)
				throw new IOException("message refused: " + sent.statusCode() + " " + sent.body());
			// Success is reported only after both the upload and the message request return a 2xx
			// status.
			JOptionPane.showMessageDialog(null, "WhatsApp message sent to " + mobileNo);
		} catch (Exception e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-uploadFileToCloudStorage2() " + e.toString());
			JOptionPane.showMessageDialog(null, "WhatsApp message not sent: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	// the name after the last folder separator of a Windows or Linux path
	static String fileName(String path) {
		// With no separator, both lastIndexOf calls give -1 and the whole path is returned;
		// "C:\r\a.pdf" or "/r/a.pdf" both give "a.pdf".
		return path.substring(Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/')) + 1);
	}

	static String jsonText(String value) {
		// Backslashes are doubled before quotes are escaped; in the opposite order, the backslash
		// added before each quote would be doubled too. For example, a"b becomes a\"b.
		return nullToEmpty(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// ---------------------------------------------------------------- backup and restore

	public void takeDBbackUp() throws IOException, InterruptedException {
		new File(BACKUP_FOLDER).mkdirs();
		// The name carries the moment of the backup to the second, so each run writes a new file
		// and keeps the earlier ones.
		File dumpFile = new File(BACKUP_FOLDER, "udsoftj2_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".sql");
		// --databases makes the dump include the database's create and use statements, and
		// --result-file makes mysqldump write the file itself, so stdout carries only messages.
		Process process = new ProcessBuilder("mysqldump", "-h", sqlConnect.thisServerIP, "-u", MySQLConnectionClass.USER,
				"-p" + MySQLConnectionClass.PASS, "--databases", "udsoftj2", "--result-file=" + dumpFile.getPath())
				.redirectErrorStream(true).start();
		// Output is read to its end before waitFor, which keeps the child from blocking on a full
		// pipe. Because stderr is merged into stdout, the failure text contains mysqldump's error
		// messages.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		reportProcessResult(process.waitFor(), "Back up saved to " + dumpFile.getAbsolutePath(), "Back up failed: " + output);
	}

	public void restoreDBFromBackUp(String dbName) throws IOException, InterruptedException {
		JFileChooser chooser = new JFileChooser(new File(BACKUP_FOLDER));
		// Cancelling the chooser, or answering anything but Yes below, returns without running
		// mysql.
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return;
		File dumpFile = chooser.getSelectedFile();
		if (showYesNoDialog("Restore " + dbName + " from " + dumpFile.getName() + "?") != JOptionPane.YES_OPTION)
			return;
		// The chosen dump file is fed to mysql as standard input against dbName.
		Process process = new ProcessBuilder("mysql", "-h", sqlConnect.thisServerIP, "-u", MySQLConnectionClass.USER,
				"-p" + MySQLConnectionClass.PASS, dbName).redirectInput(dumpFile).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		reportProcessResult(process.waitFor(), dbName + " restored from " + dumpFile.getName(), "Restore failed: " + output);
	}

	/**
	 * Only exit code 0 counts as success; any other code is logged and shown together with the
	 * collected process output.
	 */
	void reportProcessResult(int exitCode, String success, String failure) {
		if (exitCode == 0) {
			JOptionPane.showMessageDialog(null, success);
		} else {
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions " + failure);
			JOptionPane.showMessageDialog(null, failure, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	// ---------------------------------------------------------------- reports and images for the MRD panel

	static final String REPORT_LIST_QUERY = "SELECT b.date, p.fullName, r.docxFilePath, r.pdfFilePath, r.reg_id, r.adm_id, r.investigationID, "
			+ "r.investPatientReportID, p.email FROM investpatientreport2 r LEFT JOIN investBilling b ON r.investBillingID=b.investBillingID "
			+ "LEFT JOIN patientMaster p ON r.reg_id=p.reg_id WHERE r.docxFilePath IS NOT NULL AND ";

	public ArrayList<listOfAdmIDForInvestImages> getPatInvestImages(String fromDate, String toDate) {
		return getReportList(REPORT_LIST_QUERY + "b.date BETWEEN ? AND ? ORDER BY b.date, r.investPatientReportID", fromDate, toDate);
	}

	public ArrayList<listOfAdmIDForInvestImages> getPatInvestImagesAsPerPatientNameSelected(String fullName) {
		return getReportList(REPORT_LIST_QUERY + "p.fullName=? ORDER BY b.date, r.investPatientReportID", fullName);
	}

	ArrayList<listOfAdmIDForInvestImages> getReportList(String query, String... params) {
		ArrayList<listOfAdmIDForInvestImages> reports = new ArrayList<>();
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(query)) {
			// Binds the varargs in order to the ? placeholders of the query, so the count must
			// equal the number of placeholders.
			for (int i = 0; i < params.length; i++)
				stmt.setString(i + 1, params[i]);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					listOfAdmIDForInvestImages report = new listOfAdmIDForInvestImages();
					report.investDate = nullToEmpty(rs.getString(1));
					report.investPatFullName = nullToEmpty(rs.getString(2));
					report.invDocxPath = nullToEmpty(rs.getString(3));
					report.invPdfPath = nullToEmpty(rs.getString(4));
					report.investPatRegID = nullToEmpty(rs.getString(5));
					report.investPatAdmID = nullToEmpty(rs.getString(6));
					report.investid = nullToEmpty(rs.getString(7));
					report.investpatrepid = nullToEmpty(rs.getString(8));
					report.email = nullToEmpty(rs.getString(9));
					reports.add(report);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-getReportList() " + e.toString());
		}
		return reports;
	}

	public ArrayList<getPatientImagesTableIDAndImagePath> getPatInvestListIntoArray(String regID, String admID, String investID) {
		ArrayList<getPatientImagesTableIDAndImagePath> images = new ArrayList<>();
		String query = "SELECT investPatientReportImagesID, imgPath, sendThisImageMail FROM investPatientReportImages WHERE reg_id=? AND adm_id=? "
				+ "AND investPatientReportID IN (SELECT investPatientReportID FROM investpatientreport2 WHERE investigationID=? AND adm_id=?) "
				+ "ORDER BY investPatientReportImagesID";
		try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
				PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1, regID);
			stmt.setString(2, admID);
			stmt.setString(3, investID);
			stmt.setString(4, admID);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					getPatientImagesTableIDAndImagePath image = new getPatientImagesTableIDAndImagePath();
					image.investPatientReportImagesID = nullToEmpty(rs.getString(1));
					image.imgPath = nullToEmpty(rs.getString(2));
					image.sendThisImageMail = nullToEmpty(rs.getString(3));
					images.add(image);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("GlobalFunctions-getPatInvestListIntoArray() " + e.toString());
		}
		return images;
	}
}
