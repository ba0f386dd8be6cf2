/*
 * Checks report delivery by e-mail and WhatsApp against local servers. One is a GreenMail SMTP
 * server on port 13025 with authentication disabled. The other is a Java process run from
 * stubs/WatiStandIn.java, which serves the WhatsApp API and storage URLs and writes what it
 * receives into a temporary directory. Before each test the database is reset, settingsmaster is
 * pointed at both servers and two billed patients are seeded; the frame starts afterwards so it
 * reads these settings. Tests create reports through the reporting screen, then drive the
 * send-mail panel and inspect the received mail, attachment names, PDF text and the request log.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

/** J1's test message, J19 and J33 to J36: reports by mail and WhatsApp, with the stand-ins. */
class MailAndWhatsAppTest {

	/**
	 * This port is passed to the process and also written into the API and storage URLs in
	 * settingsmaster.
	 */
	static final int WATI_PORT = 18089;
	static Process watiStandIn;
	/**
	 * messages.log and the uploaded files under storage are read from this directory.
	 */
	static Path watiData;

	@RegisterExtension
	static GreenMailExtension smtp = new GreenMailExtension(new ServerSetup(13025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	PatientNotesFrame frame;
	SendMailPanel mrd;

	@BeforeAll
	static void startWatiStandIn() throws Exception {
		watiData = Files.createTempDirectory("wati");
		// java runs the single-file source program directly with the port and data directory as
		// arguments, and inheritIO sends its output to the test console.
		watiStandIn = new ProcessBuilder("java", System.getProperty("basedir") + "/stubs/WatiStandIn.java", String.valueOf(WATI_PORT), watiData.toString()).inheritIO().start();
		// Tries to connect up to 100 times, 200 ms apart. The first successful connection returns;
		// if the port never opens, the loop simply ends and the tests run anyway.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", WATI_PORT)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(200);
			}
		}
	}

	@AfterAll
	static void stopWatiStandIn() {
		watiStandIn.destroy();
	}

	@BeforeEach
	void twoReportedPatients() throws Exception {
		resetDatabase();
		// The SMTP port and both URLs are changed before the frame starts, because the frame takes
		// them from settingsmaster.
		sql("UPDATE settingsmaster SET settingValue='13025' WHERE settingField='SmtpPort'",
				"UPDATE settingsmaster SET settingValue='http://127.0.0.1:" + WATI_PORT + "' WHERE settingField='WatiApiEndpoint'",
				"UPDATE settingsmaster SET settingValue='http://127.0.0.1:" + WATI_PORT + "/storage' WHERE settingField='CloudStorageURL'");
		// The first billed patient comes from ReportingTest. A second patient is added with its
		// own bill and a report row for investigation 1, and report rows for investigation 3 are
		// deleted, so each patient has one pending report.
		ReportingTest.seedBilledPatient();
		sql("INSERT INTO patientmaster (reg_id, firstName, middleName, lastName, DOB, gender, fullName, mobile, email) "
				+ "VALUES ('20260100002', 'Ravi', '', 'Kumar', '1980', 'Male', 'Ravi Kumar', '5550100002', 'ravi@localhost')",
				"INSERT INTO investbilling (billNumber, registration_id, admission_id, patientName, date, referredBy, nettAmount) "
						+ "VALUES ('20260100002', '20260100002', '20260100002', 'Ravi Kumar', CURDATE(), 'Dr Ref', 800)",
				"INSERT INTO investpatientreport2 (investBillingID, reg_id, adm_id, investigationID) VALUES (2, '20260100002', '20260100002', 1)",
				"DELETE FROM investpatientreport2 WHERE investigationID=3");
		// Starting the frame sends the WhatsApp test message whose log line the first test checks.
		frame = startLoggedIn();
		mrd = frame.panelSendMail;
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	/** Reporting: load the first pending report, then Open in MS Word without images. */
	void reportFirstPendingPatient() throws Exception {
		ReportingTest.pickPatientAndLoadFirstReport(frame);
		// The first dialog gets two steps: press the button with that long text, then OK. A second
		// dialog gets OK.
		answering(frame.taskReporting.btnPrintReport::doClick, "There are no images to be saved to Patient Records. Open WORD file|OK", "OK");
	}

	void listToday() throws Exception {
		// Opens the send-mail panel, then lists the reports dated today.
		onEdt(frame.menuSubItemSendMail::doClick);
		onEdt(() -> pressButton(mrd, "Get List by Date"));
	}

	static String pdfText(File pdf) throws Exception {
		try (PDDocument document = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(document);
		}
	}

	static List<String> attachmentNames(MimeMessage message) throws Exception {
		List<String> names = new ArrayList<>();
		// The message content is treated as multipart; parts without a file name, such as the body
		// text, are skipped, so only attachments are listed, in order.
		Multipart parts = (Multipart) message.getContent();
		for (int i = 0; i < parts.getCount(); i++) {
			BodyPart part = parts.getBodyPart(i);
			if (part.getFileName() != null)
				names.add(part.getFileName());
		}
		return names;
	}

	@Test
	void startSendsTheWhatsAppTestMessage() throws Exception {
		// Passes only if the frame's startup request reached the local API with that number and
		// text.
		assertTrue(Files.readString(watiData.resolve("messages.log")).contains("POST /api/v1/sendSessionMessage/5550100000 messageText=Test message"));
	}

	@Test
	void sendMailFromReportingWaitsForWordThenMailsThePdf() throws Exception {
		reportFirstPendingPatient();
		String docx = value("SELECT docxFilePath FROM investpatientreport2 WHERE reg_id='20260100001'");
		// A lock file named after the docx path is created in the working directory, and while it
		// exists sending is refused with the close-WORD message.
		File lock = new File(".~lock." + docx + "#");
		Files.writeString(lock.toPath(), "word processor");
		// Two dialogs appear: image selection first, then the refusal caused by the lock.
		assertEquals(List.of("Select Images to be attached to Mail", "Kindly close WORD report for this investigation"),
				answering(frame.taskReporting.btnSendReportByMail::doClick, "OK", "OK"));
		lock.delete();
		// Two images are placed in the report's Images folder, but only scan2 is picked, so the
		// mail carries the PDF and scan2 only.
		Files.write(Path.of(ReportingTest.PATIENT_FOLDER + "\\1\\Images\\", "scan2.jpg"), new byte[] { 1, 2, 3 });
		Files.write(Path.of(ReportingTest.PATIENT_FOLDER + "\\1\\Images\\", "scan3.jpg"), new byte[] { 4, 5, 6 });
		answering(frame.taskReporting.btnSendReportByMail::doClick, "pick:scan2.jpg|OK");
		String pdf = value("SELECT pdfFilePath FROM investpatientreport2 WHERE reg_id='20260100001'");
		assertTrue(pdfText(new File(pdf)).contains("normal size"));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("asha@localhost", mail.getAllRecipients()[0].toString());
		assertEquals("Report: USG Abdomen", mail.getSubject());
		assertEquals(List.of(GlobalFunctions.fileName(pdf), "scan2.jpg"), attachmentNames(mail));
		// Cancelling the image choice still sends the PDF alone.
		answering(frame.taskReporting.btnSendReportByMail::doClick, "Cancel");
		assertEquals(List.of(GlobalFunctions.fileName(pdf)), attachmentNames(smtp.getReceivedMessages()[1]));
		sql("UPDATE patientmaster SET email='' WHERE reg_id='20260100001'");
		// With the address emptied, the second dialog reports the failure, and its message starts
		// with "Mail not sent: ".
		String refused = answering(frame.taskReporting.btnSendReportByMail::doClick, "Cancel", "OK").get(1);
		assertTrue(refused.startsWith("Mail not sent: "), refused);
	}

	@Test
	void listsByDateAndByNameWithTheirImages() throws Exception {
		reportFirstPendingPatient();
		// Called twice so that both seeded patients get a report.
		reportFirstPendingPatient();
		// Java reduces the literal to a doubled backslash, and MySQL reads that as one, so the
		// stored path is a single backslash followed by scan1.jpg.
		sql("INSERT INTO investpatientreportimages (reg_id, adm_id, investPatientReportID, imgPath, sendThisImageMail) VALUES ('20260100001', '20260100001', 1, '\\\\scan1.jpg', 'Send')");
		listToday();
		// Three rows are expected: the first patient's report, its image row, and the second
		// patient's report.
		assertEquals(3, mrd.tblPatInvestImages.getRowCount());
		assertEquals("Asha Rao", mrd.tblPatInvestImages.getValueAt(0, 1));
		assertEquals("\\scan1.jpg", mrd.tblPatInvestImages.getValueAt(1, 5));
		assertEquals("Ravi Kumar", mrd.tblPatInvestImages.getValueAt(2, 1));
		// With the name combo emptied, listing by name is refused.
		onEdt(() -> mrd.cmbSearchResult.removeAllItems());
		assertEquals(List.of("Please select a name"), answering(() -> pressButton(mrd, "Get List for this name"), "OK"));
		// "rav" goes into the first plain text field, skipping formatted date fields. ">" then
		// fills the name combo, and listing by name returns only the matching patient.
		onEdt(() -> { findAll(mrd, javax.swing.JTextField.class).stream().filter(f -> !(f instanceof javax.swing.JFormattedTextField)).findFirst().get().setText("rav"); pressButton(mrd, ">"); pressButton(mrd, "Get List for this name"); });
		assertEquals(1, mrd.tblPatInvestImages.getRowCount());
		assertEquals("Ravi Kumar", mrd.tblPatInvestImages.getValueAt(0, 1));
	}

	@Test
	void displayMakesThePdfOfTheChosenReport() throws Exception {
		reportFirstPendingPatient();
		listToday();
		assertEquals(List.of("Invalid PDF file"), answering(() -> {
			// Column 4 is set without any row being chosen, so Display finds no valid PDF.
			mrd.tblPatInvestImagesColumnSelected = 4;
			pressButton(mrd, "Display Report \\ Images");
		}, "OK"));
		// Double-clicking row 0 in column 4 chooses that report, so Display writes its PDF.
		onEdt(() -> { FrontDeskTest.doubleClickNow(mrd.tblPatInvestImages, 0, 4); pressButton(mrd, "Display Report \\ Images"); });
		// The stored path is prefixed with the local host to form a UNC path.
		String pdf = "\\\\127.0.0.1" + value("SELECT pdfFilePath FROM investpatientreport2 WHERE reg_id='20260100001'");
		assertTrue(pdfText(new File(pdf)).contains("Asha Rao"));
		new File(pdf).delete();
		// Pressing Display again after the delete must write the PDF once more.
		onEdt(() -> pressButton(mrd, "Display Report \\ Images"));
		assertTrue(pdfText(new File(pdf)).contains("Asha Rao"));
	}

	@Test
	void bulkMailSendsEachPatientItsOwnPdfAndImage() throws Exception {
		reportFirstPendingPatient();
		reportFirstPendingPatient();
		// The image is written at the UNC root that the stored image path points to.
		Files.write(Path.of("\\\\127.0.0.1\\scan1.jpg"), new byte[] { 1, 2, 3 });
		sql("INSERT INTO investpatientreportimages (reg_id, adm_id, investPatientReportID, imgPath, sendThisImageMail) VALUES ('20260100001', '20260100001', 1, '\\\\scan1.jpg', 'Send')");
		listToday();
		assertEquals(List.of("Message with multiple attachements Sent"), answering(() -> pressButton(mrd, "Send PDF Report by Mail"), "OK"));
		MimeMessage[] mails = smtp.getReceivedMessages();
		// One mail goes to each patient with only that patient's PDF; only the first patient's
		// mail also carries scan1.jpg.
		assertEquals(2, mails.length);
		for (MimeMessage mail : mails) {
			String reg = mail.getAllRecipients()[0].toString().startsWith("asha") ? "20260100001" : "20260100002";
			String pdf = value("SELECT pdfFilePath FROM investpatientreport2 WHERE reg_id='" + reg + "'");
			List<String> expected = reg.endsWith("1") ? List.of(GlobalFunctions.fileName(pdf), "scan1.jpg") : List.of(GlobalFunctions.fileName(pdf));
			assertEquals(expected, attachmentNames(mail));
			assertTrue(pdfText(new File(pdf)).contains(reg.endsWith("1") ? "Asha Rao" : "Ravi Kumar"));
		}
		// With the second patient's address emptied, the resend mails only the first patient again
		// and reports the second as not mailed, giving frequencies 2 and 1 across both sends.
		sql("UPDATE patientmaster SET email='' WHERE reg_id='20260100002'");
		listToday();
		String refused = answering(() -> pressButton(mrd, "Send PDF Report by Mail"), "OK").get(0);
		assertTrue(refused.startsWith("Not mailed:\nRavi Kumar, USG Abdomen: "), refused);
		List<String> recipients = new ArrayList<>();
		for (MimeMessage mail : smtp.getReceivedMessages())
			recipients.add(mail.getAllRecipients()[0].toString());
		assertEquals(List.of(2, 1), List.of(java.util.Collections.frequency(recipients, "asha@localhost"), java.util.Collections.frequency(recipients, "ravi@localhost")));
	}

	@Test
	void whatsAppUploadsThePdfAndSendsTheTemplate() throws Exception {
		reportFirstPendingPatient();
		listToday();
		// Display is pressed first so the PDF exists before the WhatsApp send.
		onEdt(() -> { FrontDeskTest.doubleClickNow(mrd.tblPatInvestImages, 0, 4); pressButton(mrd, "Display Report \\ Images"); });
		assertEquals(List.of("WhatsApp message sent to 5550100001"), answering(() -> pressButton(mrd, "Send PDF Report by WhatsApp Message"), "OK"));
		String pdfName = GlobalFunctions.fileName(value("SELECT pdfFilePath FROM investpatientreport2 WHERE reg_id='20260100001'"));
		// The send must have uploaded the PDF into the storage folder under its own file name.
		assertTrue(pdfText(watiData.resolve("storage").resolve(pdfName).toFile()).contains("Asha Rao"));
		String message = Files.readString(watiData.resolve("messages.log"));
		// The log must show a template message to the patient's number, with the patient name and
		// investigation as parameter values.
		assertTrue(message.contains("sendTemplateMessage whatsappNumber=5550100001 {\"template_name\":\"patient_report6\""), message);
		assertTrue(message.contains("\"value\":\"Asha Rao\"") && message.contains("\"value\":\"USG Abdomen\""), message);
	}
}
