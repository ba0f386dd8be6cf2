/*
 * JUnit tests that drive the logged-in Swing frame through the accounts books, referral commission
 * and commission accrual panels against a freshly reset database. Each test starts with two bills
 * dated today for one referrer: Asha Rao's nett 1200 is fully paid at the front desk, and Ravi
 * Kumar's nett 800 has 500 paid through the Receivable panel's columns, leaving 300 due. The tests
 * act on the panels on the event thread through onEdt, press buttons by label, answer dialogs
 * through answering, and check table cells, pane text, saved rows and an exported workbook.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J24 Books, J25 commission, J27 accruals, on two bills paid at the front desk and at Receivable. */
class AccountsTest {

	PatientNotesFrame frame;

	@BeforeEach
	void twoBillsWithPayments() throws Exception {
		resetDatabase();
		FrontDeskTest.seedMasters();
		// Bill 1 lists investigations 1 and 3 and bill 2 only investigation 1; both name
		// referralID 2, with referral commissions of 120 and 80.
		sql("INSERT INTO patientmaster (reg_id, firstName, middleName, lastName, DOB, gender, fullName) VALUES "
				+ "('20260100001', 'Asha', '', 'Rao', '1990', 'Female', 'Asha Rao'), ('20260100002', 'Ravi', '', 'Kumar', '1980', 'Male', 'Ravi Kumar')",
				"INSERT INTO investbilling (billNumber, billSerialNumber, registration_id, admission_id, patientName, patientType, date, time, referredBy, referralID, "
						+ "consultantName, consultantID, listOfInvest, investListWithCost, grossAmount, finalReduction, nettAmount, referralCommission, consultantAmount) VALUES "
						+ "('20260100003', 1, '20260100001', '20260100003', 'Asha Rao', 'Private', CURDATE(), '10:00 AM', 'Dr Ref', 2, 'In-house', 1, '1,3', '1,800,0,0,800,3,500,0,100,400', 1300, '0', 1200, 120, 0), "
						+ "('20260100004', 2, '20260100002', '20260100004', 'Ravi Kumar', 'Private', CURDATE(), '11:00 AM', 'Dr Ref', 2, 'In-house', 1, '1', '1,800,0,0,800', 800, '0', 800, 80, 0)",
				// the front desk's payment columns
				"INSERT INTO investpatientpayment (investBillingID, registration_id, admission_id, patientName, patientType, date, time, mode, chqNumber, paymentAmount) "
						+ "VALUES (1, '20260100001', '20260100003', 'Asha Rao', 'Private', CURDATE(), '10:05', 'Cash', '', 1200)",
				// the Receivable panel's payment columns
				"INSERT INTO investpatientpayment (investBillingID, patientID, patientName, patientType, date, time, mode, chqNumber, paymentAmount) "
						+ "VALUES (2, '20260100004', 'Ravi Kumar', 'Private', CURDATE(), '11:05', 'Cash', '', 500)");
		frame = startLoggedIn();
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	String showView(MISAccountsBooks books, String view, String name) throws Exception {
		onEdt(() -> {
			books.accountsSelectCategory.setSelectedItem(view);
			if (name != null) { books.cmbSearchResult.addItem(name); books.cmbSearchResult.setSelectedItem(name); }
			pressButton(books, "Show Summary");
		});
		// Whitespace runs are collapsed to single spaces, so the assertions do not depend on how
		// the pane formats its HTML.
		return books.accountsDisplayTextPane.getText().replaceAll("\\s+", " ");
	}

	@Test
	void booksShowPaymentsPaidAndBalanceInEveryView() throws Exception {
		MISAccountsBooks books = frame.misAccountsBooks;
		onEdt(frame.menuSubItemAccountsBooks::doClick);
		String summary = showView(books, "Summary", null);
		// The literal date is swapped for today's, because both bills and payments were stored
		// with CURDATE(); the payment shows as date--mode-amount.
		assertTrue(summary.contains("2026-12-17--Cash-1200".replace("2026-12-17", java.time.LocalDate.now().toString())), summary);
		// Column 16 holds the balance of each bill: 1200 - 1200 = 0 for Asha, 800 - 500 = 300 for
		// Ravi.
		assertEquals(List.of(0, 300), List.of(Integer.parseInt(books.modelTblMISsummary.getValueAt(0, 16).toString()), Integer.parseInt(books.modelTblMISsummary.getValueAt(1, 16).toString())));
		onEdt(() -> pressButton(books, "Show Summary"));
		// A second press must rebuild the table rather than add to it, so there are still exactly
		// two rows.
		assertEquals(2, books.modelTblMISsummary.getRowCount());
		String pending = showView(books, "Balance Pending", null);
		assertTrue(pending.contains("Ravi Kumar") && !pending.contains("Asha Rao") && pending.contains("<font color=\"red\">300</font>"), pending);
		// Splitting on "<tr>" yields one piece more than the number of rows, so 2 means the
		// heading row plus Ravi's bill only.
		assertEquals(2, pending.split("<tr>").length - 1, "the heading and the one bill with a balance: " + pending);
		// Choosing Patient Name without picking a patient must raise exactly this one dialog,
		// answered with OK.
		assertEquals(List.of("Please Select a valid Patient Name"), answering(() -> {
			books.accountsSelectCategory.setSelectedItem("Patient Name"); pressButton(books, "Show Summary"); }, "OK"));
		String byPatient = showView(books, "Patient Name", "Ravi Kumar");
		assertTrue(byPatient.contains("Ravi Kumar") && !byPatient.contains("Asha Rao") && byPatient.contains("USG Abdomen"), byPatient);
		String byReferrer = showView(books, "Referal Dr", "Dr Ref");
		assertTrue(byReferrer.contains("Cash-1200") && byReferrer.contains("Cash-500") && byReferrer.contains("USG Pelvis") && byReferrer.contains("<font color=\"red\">300</font>"), byReferrer);
		assertFalse(byReferrer.contains("white"), byReferrer);
		// A range in which neither bill falls must end in a single "No records" dialog instead of
		// an empty report.
		onEdt(() -> { books.datePicker.getModel().setDate(2020, 0, 1); books.datePicker3.getModel().setDate(2020, 0, 2); });
		assertEquals(List.of("No records for period selected"), answering(() -> {
			books.accountsSelectCategory.setSelectedItem("Referal Dr"); books.cmbSearchResult.addItem("Dr Ref"); pressButton(books, "Show Summary"); }, "OK"));
	}

	@Test
	void commissionOfFullyPaidBillsIsShownAndSaved() throws Exception {
		MISAccountsBooks books = frame.misAccountsBooks;
		onEdt(frame.menuSubItemAccountsBooks::doClick);
		onEdt(() -> pressButton(books, "Calculate Comm."));
		String comm = books.textPaneRefComm.getText().replaceAll("\\s+", " ");
		assertTrue(comm.contains("Asha Rao") && comm.contains("120"), comm);
		answering(() -> pressButton(books, "PRINT"), "Yes");
		// Both bills are recorded for referrer 2, but only the fully paid one keeps its 120;
		// Ravi's bill, with 300 still due, is saved with 0.
		assertEquals(List.of(List.of("1", "2", "120"), List.of("2", "2", "0")), rows("SELECT investBillingID, investReferralID, amount FROM investcommrecord ORDER BY investBillingID"));
	}

	@Test
	void accrualsByDatesAndByReferrerAndTheirExport() throws Exception {
		MISCommAcruals accruals = frame.misCommAccruals;
		onEdt(frame.menuSubItemCommAccruals::doClick);
		onEdt(accruals.btnGetPymtDetails::doClick);
		// Five rows for the two bills, with row 1 holding Asha's second investigation.
		assertEquals(5, accruals.tblBillingMain.getRowCount());
		assertEquals("USG Pelvis", accruals.tblBillingMain.getValueAt(1, 5));
		// In row 2, column 11 is text while columns 12 and 13 are integers: 1200 paid and 0 due.
		assertEquals(List.of("1200", 1200, 0), List.of(accruals.tblBillingMain.getValueAt(2, 11), accruals.tblBillingMain.getValueAt(2, 12), accruals.tblBillingMain.getValueAt(2, 13)));
		assertEquals(List.of(500, 300), List.of(accruals.tblBillingMain.getValueAt(4, 12), accruals.tblBillingMain.getValueAt(4, 13)));
		// "Self" refers no bill here, so the search by name must leave the table empty.
		onEdt(() -> { accruals.cmbChooseSearchOption.setSelectedItem("Names"); accruals.cmbSelectPatient.setSelectedItem("Self"); accruals.btnGetPymtDetails.doClick(); });
		assertEquals(0, accruals.tblBillingMain.getRowCount());
		onEdt(() -> { accruals.cmbSelectPatient.setSelectedItem("Dr Ref"); accruals.btnGetPymtDetails.doClick(); accruals.btnExportToExcel.doClick(); });
		assertEquals(5, accruals.tblBillingMain.getRowCount());
		// The export is named after today's date in ddMMMyyyy form, so the file looked for is the
		// one written by this run.
		File export = new File("C:\\LabSuite\\Comm\\accruals" + new SimpleDateFormat("ddMMMyyyy").format(new Date()) + ".xlsx");
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(export))) {
			Row first = book.getSheetAt(0).getRow(0);
			assertEquals(List.of("Asha Rao", "USG Abdomen"), List.of(first.getCell(4).getStringCellValue(), first.getCell(5).getStringCellValue()));
			assertEquals("300", book.getSheetAt(0).getRow(4).getCell(13).getStringCellValue());
		}
	}
}
