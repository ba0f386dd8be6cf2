/*
 * Drives the balance-payment screen end to end against a reset database that holds one bill
 * netting 1300, of which 1000 has been paid. Before each test a logged-in frame is started and the
 * balance panel is opened through its menu item, so the panel's buttons can be clicked. The test
 * loads the payment details and checks that only the bill row takes a payment. It then checks that
 * an empty or non-numeric amount is refused with a dialog, that paying 300 clears the balance, and
 * that the export writes the patient and the paid total into a workbook named by today's date.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J26: the receivable list, a balance payment and its Excel export. */
class ReceivableTest {

	PatientNotesFrame frame;
	ReceivablePanel panel;

	@BeforeEach
	void startWithABill() throws Exception {
		resetDatabase();
		// The bill nets 1300 and the only payment is 1000, so the table should show 1000 paid and
		// 300 outstanding. Both rows are dated LocalDate.now(), so the test always runs on today's
		// records.
		sql("INSERT INTO investbilling (billNumber, billSerialNumber, registration_id, admission_id, patientName, patientType, date, time, referredBy, grossAmount, finalReduction, nettAmount) "
				+ "VALUES ('20261200001', 1, '20261200001', '20261200001', 'Asha Rao', 'Private', '" + LocalDate.now() + "', '10:00 AM', 'Dr Ref', 1300, '0', 1300)",
				"INSERT INTO investpatientpayment (investBillingID, registration_id, admission_id, patientName, date, mode, paymentAmount) "
						+ "VALUES (1, '20261200001', '20261200001', 'Asha Rao', '" + LocalDate.now() + "', 'Cash', 1000)");
		frame = startLoggedIn();
		panel = frame.misAccountBalPymt;
		// Opening the panel through its menu item comes first, because the test's later clicks act
		// on the panel this shows.
		onEdt(frame.menuSubItemAccountsBalPymt::doClick);
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	@Test
	void listsBalanceTakesAPaymentAndExports() throws Exception {
		onEdt(panel.btnGetPymtDetails::doClick);
		// Column 10 holds the paid total as a string and column 11 the balance as a number: 1300 -
		// 1000 = 300.
		assertEquals("1000", panel.tblBillingMain.getValueAt(0, 10));
		assertEquals(300, panel.tblBillingMain.getValueAt(0, 11));
		FrontDeskTest.doubleClick(panel.tblBillingMain, 1);
		assertFalse(panel.panelForSubmitPayment.isVisible(), "the payment row below the bill takes no payment");
		// Each attempt starts with a fresh double-click on row 0, which reselects the bill and
		// brings back the submit area before the amount is entered.
		FrontDeskTest.doubleClick(panel.tblBillingMain, 0);
		assertEquals(List.of("Amount cannot be null"), answering(panel.btnSubmitBalancePymt::doClick, "OK"));
		FrontDeskTest.doubleClick(panel.tblBillingMain, 0);
		onEdt(() -> panel.txtEdEnterPayment.setText("300 Rs"));
		// "300 Rs" is not a number. Only the message prefix is checked, because the text after it
		// is not fixed by this test.
		String refused = answering(panel.btnSubmitBalancePymt::doClick, "OK").get(0);
		assertTrue(refused.startsWith("Payment not saved: "), refused);
		FrontDeskTest.doubleClick(panel.tblBillingMain, 0);
		onEdt(() -> { panel.txtEdEnterPayment.setText("300"); panel.btnSubmitBalancePymt.doClick(); });
		// After paying 300 the paid column reads 1300 and the balance 0, so the table must be
		// refreshed from the saved payment.
		assertEquals("1300", panel.tblBillingMain.getValueAt(0, 10));
		assertEquals(0, panel.tblBillingMain.getValueAt(0, 11));
		onEdt(panel.btnExportToExcel::doClick);
		// The expected name is a fixed folder plus today's date in ddMMMyyyy form. Because it is
		// opened with XSSFWorkbook, the file content must be in the XLSX format despite its .xls
		// extension.
		File export = new File("C:\\Medora\\Accounts\\" + new SimpleDateFormat("ddMMMyyyy").format(new Date()) + ".xls");
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(export))) {
			assertEquals("Asha Rao", book.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
			// Cell 9 of the first row carries the paid total, 1300, as text.
			assertEquals("1300", book.getSheetAt(0).getRow(0).getCell(9).getStringCellValue());
		}
	}
}
