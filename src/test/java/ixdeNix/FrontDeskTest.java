/*
 * Drives the front-desk panel end to end against a freshly loaded database that is seeded with a
 * referral doctor and a USG investigation. Each test starts a logged-in frame and opens the panel
 * through the New menu item. It then changes the panel's controls on the event thread and checks
 * the visible labels and the rows written to the database and to disk. Within a test the steps
 * depend on each other: a patient is registered or selected before billing, and the bill is saved
 * before payment or appointment listing.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J7 to J14: register, find and book, edit, appointments, bill, reductions, submit, payment and invoice. */
class FrontDeskTest {

	PatientNotesFrame frame;
	PatientRecords3 desk;

	@BeforeEach
	void startWithMasters() throws Exception {
		// The database is reset and seeded before the frame starts, so the frame reads the seeded
		// masters.
		resetDatabase();
		seedMasters();
		frame = startLoggedIn();
		desk = frame.mdHomeoPanel;
		// Every test touches desk only after this click has shown the front-desk panel.
		onEdt(frame.menuSubItemNew::doClick);
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	static void seedMasters() throws Exception {
		// Adds a referral doctor with commission 10 and a USG investigation costing 500. That
		// price is consistent with the gross of 1300 checked later, which is 800 for the first
		// listed item plus 500.
		sql("INSERT INTO investreferralmaster (referralDrName, referralDrComm) VALUES ('Dr Ref', 10)",
				"INSERT INTO investmaster (investSerialID, investigationID, HIPAAID, investName, investCost, investCategory, investSubCategory, investReportTag) VALUES "
						+ "(3,3,'3','USG Pelvis',500,'USG','Abdomen','USGPEL')");
	}

	void register(String first, String last) throws Exception {
		onEdt(() -> {
			// btnNewPatient is pressed first so the registration form is showing before its fields
			// are filled.
			desk.btnNewPatient.doClick();
			desk.txtFieldPatFirstName2.setText(first);
			desk.txtFieldPatLastName2.setText(last);
			desk.txtFieldPatGender2.setSelectedItem("Female");
			desk.cmbSubmitPatBirthYear.setSelectedItem("1990");
			desk.lblCaseSheetEmailTxt2.setText(first.toLowerCase() + "@localhost");
			desk.lblCaseSheetNationalityTxt2.setText("Kenyan");
		});
		// Submitting asks for confirmation, and "Yes" lets the patient be written.
		answering(desk.btnSubmitPatientDetails::doClick, "Yes");
	}

	void press(String text) throws Exception {
		onEdt(() -> pressButton(desk, text));
	}

	static void doubleClick(JTable table, int row) throws Exception {
		onEdt(() -> doubleClickNow(table, row));
	}

	static void doubleClickNow(JTable table, int row) {
		doubleClickNow(table, row, 0);
	}

	/**
	 * Sends a single MOUSE_PRESSED with clickCount 2, which is the event the tables react to. x
	 * lies one pixel inside the cell, and y is two pixels into the row, computed as row × row
	 * height, so rows are assumed to share one height.
	 */
	static void doubleClickNow(JTable table, int row, int column) {
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				table.getCellRect(row, column, false).x + 1, row * table.getRowHeight() + 2, 2, false));
	}

	void billBothItems() throws Exception {
		// The same sequence precedes every bill in these tests. Rows 0 and 1 are double-clicked so
		// the bill holds both USG entries, which the appointments test later lists as two items.
		onEdt(() -> desk.cmbSelectCategory.setSelectedItem("USG"));
		press(">");
		press("V");
		doubleClick(desk.tblInvestNames, 0);
		doubleClick(desk.tblInvestNames, 1);
	}

	@Test
	void registerChecksTheMandatoryNamesThenWritesThePatientAndItsFolder() throws Exception {
		// An empty form yields exactly one validation dialog and writes nothing.
		assertEquals(List.of("First,Last Name,Gender fields mandatory"), answering(desk.btnSubmitPatientDetails::doClick, "OK"));
		onEdt(() -> { desk.txtFieldPatFirstName2.setText("Ravi"); desk.txtFieldPatLastName2.setText("Kumar"); desk.txtFieldPatGender2.setSelectedItem("Male"); });
		// Answering "No" to the confirmation must leave both the registration counter and
		// patientmaster at 0 and the tabs hidden.
		answering(desk.btnSubmitPatientDetails::doClick, "No");
		assertEquals(List.of("0", "0"), List.of(value("SELECT registrationSequential FROM regsequential"), value("SELECT COUNT(*) FROM patientmaster")));
		assertFalse(desk.tabbedPane.isVisible());
		register("Asha", "Rao");
		String regId = value("SELECT reg_id FROM patientmaster WHERE fullName='Asha Rao'");
		// reg_id is the current year and month followed by a five-digit sequence, so the first
		// patient of the month ends in 00001 and regsequential moves to 1.
		assertEquals(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + "00001", regId);
		assertEquals("1", value("SELECT registrationSequential FROM regsequential"));
		// The patient folder is a backslash path rooted at the current drive.
		assertTrue(new File("\\Applehealth\\patientRecords\\" + regId).isDirectory());
		assertEquals("Asha Rao", desk.lblShowPatFirstName.getText());
	}

	@Test
	void findAPatientAndBookAnAppointment() throws Exception {
		register("Ravi", "Kumar");
		register("Asha", "Rao");
		// Empty search text lists every patient, so the list model, the backing list and the edit
		// combo each hold 2.
		onEdt(() -> { desk.txtFldSearchPatient.setText(""); desk.txtFldSearchPatient.postActionEvent(); });
		assertEquals(List.of(2, 2, 2), List.of(desk.model.size(), desk.patListArray2.size(), desk.cmbEditPatientDetails.getItemCount()));
		// The panel is restored to its defaults between searches, and "Ash" matches only one of
		// the two patients.
		onEdt(() -> { desk.restorePanelDefaultSetting(); desk.txtFldSearchPatient.setText("Ash"); desk.txtFldSearchPatient.postActionEvent(); });
		assertEquals(1, desk.model.size());
		assertEquals(List.of("Do you want to book an appointment for Asha Rao(" + value("SELECT reg_id FROM patientmaster WHERE firstName='Asha'") + ")"),
				answering(() -> desk.patList.setSelectedIndex(0), "Yes"));
		assertEquals("Asha Rao", desk.lblShowPatFirstName.getText());
		assertTrue(desk.tabbedPane.isVisible());
	}

	@Test
	void editPatientDetailsUpdatesTheRecord() throws Exception {
		register("Asha", "Rao");
		String regId = value("SELECT reg_id FROM patientmaster");
		onEdt(() -> {
			desk.btnNewPatient.doClick();
			desk.tabbedPane2.setSelectedIndex(2);
			// Combo entries take the form full name followed by the reg_id in parentheses.
			desk.cmbEditPatientDetails.setSelectedItem("Asha Rao(" + regId + ")");
		});
		// This is a separate event-thread task so the combo's selection handlers have filled the
		// edit form before the last name is overwritten.
		onEdt(() -> desk.txtFieldPatLastName3.setText("Menon"));
		press("Save Changes");
		assertEquals(List.of("Asha Menon", "Kenyan"), rows("SELECT fullName, Nationality FROM patientmaster").get(0));
		onEdt(() -> { desk.restorePanelDefaultSetting(); desk.txtFldSearchPatient.setText("Ash"); desk.txtFldSearchPatient.postActionEvent(); });
		answering(() -> desk.patList.setSelectedIndex(0), "Yes");
		assertEquals("Asha Menon", desk.lblShowPatFirstName.getText());
		billBothItems();
		onEdt(desk.saveFinalBill::doClick);
		// The bill carries the edited name, which shows the edit reached billing through the
		// reselected patient.
		assertEquals("Asha Menon", value("SELECT patientName FROM investbilling"));
	}

	@Test
	void billReduceSubmitAndPayMakesTheInvoice() throws Exception {
		register("Asha", "Rao");
		onEdt(() -> desk.cmbSelectCategory.setSelectedItem("USG"));
		press(">");
		press("V");
		doubleClick(desk.tblInvestNames, 0);
		// With one item billed, nett is 800.
		assertEquals("800", desk.lblNettAmountText.getText());
		// Double-clicking a billed row opens the item reduction box, and saving the bill while it
		// is open is refused.
		doubleClick(desk.tblInvestBillingMain, 0);
		assertEquals(List.of("Please close the item reduction box"), answering(desk.saveFinalBill::doClick, "OK"));
		// In amount mode, 100 cuts that item by 100. Adding the second item then gives gross 1300
		// (800 + 500) and nett 1200 (1300 − 100).
		onEdt(() -> { desk.radioBtnItemReductionAmt.doClick(); desk.txtEdItemReductionPerc.setText("100"); desk.btnItemReductionSubmit.doClick(); });
		doubleClick(desk.tblInvestNames, 1);
		assertEquals(List.of("1300", "1200"), List.of(desk.lblGrossAmountText.getText(), desk.lblNettAmountText.getText()));
		onEdt(() -> {
			desk.txtEdReductionAmount.setText("10");
			// keyPressed is called directly rather than dispatched. The 10 in the bill reduction
			// field takes nett from 1200 to 1080, which matches 10 percent of 1200.
			desk.keyPressed(new KeyEvent(desk.txtEdReductionAmount, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		assertEquals("1080", desk.lblNettAmountText.getText());
		onEdt(desk.saveFinalBill::doClick);
		String admId = value("SELECT admission_id FROM investbilling");
		// Gross stays at 1300 while nett is 1080; referredBy comes from the seeded referral
		// doctor.
		assertEquals(List.of("1080", "1300", "Dr Ref"), rows("SELECT nettAmount, grossAmount, referredBy FROM investbilling").get(0));
		// One report row is written per billed investigation under the new admission id.
		assertEquals("2", value("SELECT COUNT(*) FROM investpatientreport2 WHERE adm_id='" + admId + "'"));
		assertEquals("1080", desk.txtFieldBillPaymentAmount.getText());
		onEdt(() -> { // typing the last digit of 1000: the key is pressed, the text changes, the key is released
			desk.txtFieldBillPaymentPaidAmount.setText("100");
			desk.txtFieldBillPaymentPaidAmount.dispatchEvent(new KeyEvent(desk.txtFieldBillPaymentPaidAmount, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_0, '0'));
			desk.txtFieldBillPaymentPaidAmount.setText("1000");
			desk.txtFieldBillPaymentPaidAmount.dispatchEvent(new KeyEvent(desk.txtFieldBillPaymentPaidAmount, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
		// The balance, 1080 − 1000 = 80, is expected once the key release arrives after the text
		// changed.
		assertEquals("80", desk.txtFieldBillPaymentBalance.getText());
		onEdt(desk.btnBillPaymentSubmit::doClick);
		// The payment row holds the paid amount and today's date in ISO form.
		assertEquals(List.of("1000", java.time.LocalDate.now().toString()), rows("SELECT paymentAmount, date FROM investpatientpayment").get(0));
		String regId = value("SELECT reg_id FROM patientmaster");
		// The invoice lives under the patient folder, then the admission id, then Accounts.
		File invoice = new File("\\Applehealth\\patientRecords\\" + regId + "\\" + admId + "\\Accounts\\Inv_" + admId + ".docx");
		try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(invoice)))) {
			assertTrue(text.getText().contains("Asha Rao"), text.getText());
			assertTrue(text.getText().contains("USG Pelvis"), text.getText());
			assertTrue(text.getText().contains(admId), text.getText());
		}
	}

	@Test
	void resetBillNumberInAccessMakesTheNextBillEndIn00001() throws Exception {
		// The counter is set to 41 so that a bill ending in 00001 can only come from the reset,
		// not from the counter continuing.
		sql("UPDATE admsequential SET admissionSequential=41");
		// One event-thread task opens the access screen, resets the bill number and returns to the
		// front desk, in that order.
		onEdt(() -> { frame.menuSubItemProfileAccess.doClick(); frame.profilesAccess.btnResetBillNumber.doClick(); frame.menuSubItemNew.doClick(); });
		register("Asha", "Rao");
		billBothItems();
		onEdt(desk.saveFinalBill::doClick);
		String admId = value("SELECT admission_id FROM investbilling");
		assertTrue(admId.endsWith("00001"), admId);
	}

	@Test
	void submitNeedsInvestigationsAndTheRegistrationFolder() throws Exception {
		register("Asha", "Rao");
		// An empty bill is refused before any sequence is taken, so admsequential and
		// investbilling both stay at 0.
		assertEquals(List.of("Please add an investigation to the bill"), answering(desk.saveFinalBill::doClick, "OK"));
		assertEquals(List.of("0", "0"), List.of(value("SELECT admissionSequential FROM admsequential"), value("SELECT COUNT(*) FROM investbilling")));
		// Removing the registration folder makes the next save refused with its own message, and
		// no bill row is written.
		new File("\\Applehealth\\patientRecords\\" + value("SELECT reg_id FROM patientmaster")).delete();
		billBothItems();
		assertEquals(List.of("Registration folder not created"), answering(desk.saveFinalBill::doClick, "OK"));
		assertEquals("0", value("SELECT COUNT(*) FROM investbilling"));
	}

	@Test
	void appointmentsOfTodayListTheBills() throws Exception {
		register("Asha", "Rao");
		billBothItems();
		onEdt(desk.saveFinalBill::doClick);
		// The appointment table used here is on tab 3 of tabbedPane2.
		onEdt(() -> { desk.btnNewPatient.doClick(); desk.tabbedPane2.setSelectedIndex(3); });
		press("Show Appts");
		// Columns 2 to 4 hold the patient name, the referral doctor and the comma-joined
		// investigation names.
		assertEquals(1, desk.modelDaysAppt.getRowCount());
		assertEquals("Asha Rao", desk.modelDaysAppt.getValueAt(0, 2));
		assertEquals("Dr Ref", desk.modelDaysAppt.getValueAt(0, 3));
		assertEquals("USG Abdomen, USG Pelvis", desk.modelDaysAppt.getValueAt(0, 4));
	}
}
