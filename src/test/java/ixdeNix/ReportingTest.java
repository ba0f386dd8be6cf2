/*
 * Exercises the reporting workflow and its master screens against a reset database. The database
 * is seeded with one billed patient who has two pending investigations, plus a master report text
 * file whose tagged block holds the first investigation's normal text. The tests start by picking
 * a pending patient, loading a report and swapping in abnormal paragraphs. They go on to writing
 * the Word report with an attached image, and then to the masters screens that create or edit
 * investigations and save base and abnormal paragraphs. Dialogs are answered through answering,
 * whose returned messages the assertions compare. seedBilledPatient rewrites the master file
 * before every test, so text that one test appends does not reach the next.
 */
package ixdeNix;

import static ixdeNix.AppTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.text.StyleConstants;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J15 to J18 and J20 to J22: pending reports, report text, paragraphs, Word report, master texts. */
class ReportingTest {

	/**
	 * Master report text file. The report texts that both the reporting and masters panes show are
	 * checked against its contents, and some tests append extra tagged blocks to it or move it
	 * away.
	 */
	static final File MASTER_REPORT = new File("127.0.0.1\\C:\\ClinicSuite\\investMasterReportCopy2.txt");
	/**
	 * Record folder for registration and admission 20260100001. Loading a report is expected to
	 * create Reports and Images subfolders under its "1" folder.
	 */
	static final String PATIENT_FOLDER = "\\Applehealth\\patientRecords\\20260100001\\20260100001";

	PatientNotesFrame frame;
	TaskReporting reporting;

	/** A billed patient with two pending reports and the master text of the first. */
	static void seedBilledPatient() throws Exception {
		// The shared masters seed the investigations used here. Later tests show investigation 1
		// as USG Abdomen and investigation 3 as USG Pelvis.
		FrontDeskTest.seedMasters();
		// The bill is the first row after resetDatabase, and both pending report rows point at
		// investBillingID 1, so they belong to this bill.
		sql("INSERT INTO patientmaster (reg_id, firstName, middleName, lastName, DOB, gender, fullName, mobile, email) "
				+ "VALUES ('20260100001', 'Asha', '', 'Rao', '1990', 'Female', 'Asha Rao', '5550100001', 'asha@localhost')",
				"INSERT INTO investbilling (billNumber, registration_id, admission_id, patientName, date, referredBy, nettAmount) "
						+ "VALUES ('20260100001', '20260100001', '20260100001', 'Asha Rao', CURDATE(), 'Dr Ref', 1300)",
				"INSERT INTO investpatientreport2 (investBillingID, reg_id, adm_id, investigationID) VALUES (1, '20260100001', '20260100001', 1), (1, '20260100001', '20260100001', 3)");
		// Only investigation 1 gets a tagged block. The inner pjAb1 tag marks the paragraph that
		// an abnormal para replaces, and its text "normal size" is what the tests look for after
		// loading.
		Files.writeString(MASTER_REPORT.toPath(), "<USGABD><p>Liver: <pjAb1>normal size</pjAb1> spleen normal.</USGABD></p>");
	}

	@BeforeEach
	void start() throws Exception {
		resetDatabase();
		seedBilledPatient();
		frame = startLoggedIn();
		reporting = frame.taskReporting;
	}

	@AfterEach
	void closeFrame() throws Exception {
		close(frame);
	}

	void pickPatientAndLoadFirstReport() throws Exception {
		pickPatientAndLoadFirstReport(frame);
	}

	/** Reporting ▸ Show Patient ▸ the first pending patient ▸ double-click its first investigation. */
	static void pickPatientAndLoadFirstReport(PatientNotesFrame frame) throws Exception {
		onEdt(frame.menuSubItemReporting::doClick);
		// btnNewPatient fills the pending list. Selecting index 0 loads that patient's
		// investigations into tableSelectInvestName, so row 0 exists before the double-click.
		onEdt(() -> { frame.taskReporting.btnNewPatient.doClick(); frame.taskReporting.patList.setSelectedIndex(0); });
		FrontDeskTest.doubleClick(frame.taskReporting.tableSelectInvestName, 0);
	}

	@Test
	void pendingListSearchAndPick() throws Exception {
		onEdt(frame.menuSubItemReporting::doClick);
		onEdt(reporting.btnNewPatient::doClick);
		// Entries take the form name(registration id).
		assertEquals("Asha Rao(20260100001)", reporting.model.get(0));
		// postActionEvent fires the field's action listener as Enter would. The lower-case "as"
		// matches only through the "As" of "Asha", so the search must ignore case.
		onEdt(() -> { reporting.txtFldSearchPatient.setText("as"); reporting.txtFldSearchPatient.postActionEvent(); });
		assertEquals(1, reporting.model.size());
		onEdt(() -> { reporting.txtFldSearchPatient.setText("Zed"); reporting.txtFldSearchPatient.postActionEvent(); });
		assertEquals(0, reporting.model.size());
		onEdt(() -> { reporting.txtFldSearchPatient.setText("Asha"); reporting.txtFldSearchPatient.postActionEvent(); reporting.patList.setSelectedIndex(0); });
		// The age label is the current year minus the DOB year 1990, followed by "yrs " with a
		// trailing space.
		assertEquals((java.time.LocalDate.now().getYear() - 1990) + "yrs ", reporting.lblShowDob.getText());
		// Both seeded investigations are listed, and column 3 holds the investigation name.
		assertEquals(2, reporting.modelSelectInvestName.getRowCount());
		assertEquals("USG Abdomen", reporting.modelSelectInvestName.getValueAt(0, 3));
	}

	@Test
	void loadReportMakesTheFoldersAndSwapsAParagraph() throws Exception {
		// Both abnormal paras use the pjAb1 code found in the master text, so they fill rows 0 and
		// 1 of tableSelectAbnormalPara in insertion order.
		sql("INSERT INTO investsubheading (investigationID, code, para, paraType) VALUES (1, 'pjAb1', 'enlarged liver', 'Abnormal'), (1, 'pjAb1', 'fatty liver', 'Abnormal')");
		pickPatientAndLoadFirstReport();
		assertTrue(reporting.txtPaneShowNormalReport.getText().contains("normal size"));
		assertTrue(new File(PATIENT_FOLDER + "\\1\\Reports").isDirectory());
		assertTrue(new File(PATIENT_FOLDER + "\\1\\Images\\").isDirectory());
		// The header combo is filled from the inner tag of the loaded text, here pjAb1.
		assertEquals("pjAb1", reporting.cmbSelectHeader.getSelectedItem());
		onEdt(reporting.btnShowAbnormalParas::doClick);
		assertEquals(List.of("Do you want to replace para in report with selected para?"),
				answering(() -> FrontDeskTest.doubleClickNow(reporting.tableSelectAbnormalPara, 0), "Yes"));
		String report = reporting.txtPaneShowNormalReport.getText();
		assertTrue(report.contains("enlarged liver") && !report.contains("normal size"), report);
		// Replacing a second time must remove the first replacement, so the pjAb1 block stays
		// addressable after each swap.
		answering(() -> FrontDeskTest.doubleClickNow(reporting.tableSelectAbnormalPara, 1), "Yes");
		report = reporting.txtPaneShowNormalReport.getText();
		assertTrue(report.contains("fatty liver") && !report.contains("enlarged liver"), report);
	}

	@Test
	void imageViewerShowsTheImageChosenUnderItsInvestigation() throws Exception {
		// A one-element array lets the lambda hand back the viewer that was built on the EDT.
		PersonInvestigationImageViewer[] viewer = new PersonInvestigationImageViewer[1];
		onEdt(() -> { viewer[0] = new PersonInvestigationImageViewer(); viewer[0].addTestData(); });
		assertTrue(viewer[0].getLayout() instanceof java.awt.BorderLayout);
		javax.swing.JTree tree = find(viewer[0], javax.swing.JTree.class);
		// Root child 0 is the first patient node that addTestData adds. Its second child's first
		// child is an image node under the second investigation.
		var john = (javax.swing.tree.DefaultMutableTreeNode) ((javax.swing.tree.TreeNode) tree.getModel().getRoot()).getChildAt(0);
		var imageOfSecondInvestigation = (javax.swing.tree.DefaultMutableTreeNode) john.getChildAt(1).getChildAt(0);
		onEdt(() -> tree.setSelectionPath(new javax.swing.tree.TreePath(imageOfSecondInvestigation.getPath())));
		// assertSame requires the table cell to hold the node's user object itself, not an equal
		// copy or its string.
		assertSame(imageOfSecondInvestigation.getUserObject(), find(viewer[0], javax.swing.JTable.class).getValueAt(0, 0));
	}

	@Test
	void openInWordWritesTheReportWithItsImage() throws Exception {
		// USG Pelvis moves to a second bill of the patient: the Abdomen report stays under the first
		sql("INSERT INTO investbilling (billNumber, registration_id, admission_id, patientName, date, referredBy, nettAmount) "
				+ "VALUES ('20260100002', '20260100001', '20260100002', 'Asha Rao', CURDATE(), 'Self', 500)",
				"UPDATE investpatientreport2 SET investBillingID=2, adm_id='20260100002' WHERE investigationID=3");
		// Both rows are still listed for the patient even though they now belong to different
		// bills.
		pickPatientAndLoadFirstReport();
		// Column 2 shows the admission id, so the rows come from bills 20260100001 and
		// 20260100002.
		assertEquals(List.of("20260100001", "20260100002"), List.of(reporting.modelSelectInvestName.getValueAt(0, 2), reporting.modelSelectInvestName.getValueAt(1, 2)));
		File image = new File("scan.jpg");
		// The bytes are not checked. The test checks only that the image is recorded against the
		// report and that the document is written.
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		// The answers follow the order in which the dialogs appear. The file: entry answers a
		// chooser with scan.jpg, and the final No declines the last prompt.
		answering(reporting.btnPrintReport::doClick, "Save Report Images to Patient Records now?|OK", "Yes",
				"file:" + image.getAbsolutePath(), "No");
		String docx = value("SELECT docxFilePath FROM investpatientreport2 WHERE investigationID=1");
		// The docx lands in the Reports folder of admission folder 1. Its name starts with the
		// registration id, then investigation id 1, then a varying suffix.
		assertTrue(docx.startsWith(PATIENT_FOLDER + "\\1\\Reports\\20260100001_1_"), docx);
		// The one image chosen above gives exactly one row for report 1.
		assertEquals("1", value("SELECT COUNT(*) FROM investpatientreportimages WHERE investPatientReportID=1"));
		try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(docx)))) {
			assertTrue(text.getText().contains("Asha"), text.getText());
			assertTrue(text.getText().contains("USG Abdomen"), text.getText());
			assertTrue(text.getText().contains("normal size"), text.getText());
			// The referrer is taken from the bill and separated from its label by a tab.
			assertTrue(text.getText().contains("Referred by:\tDr Ref"), text.getText());
		}
		onEdt(reporting.btnNewPatient::doClick);
		onEdt(() -> reporting.patList.setSelectedIndex(0));
		// Only the Pelvis row remains pending, so printing the Abdomen report removed it from the
		// list.
		assertEquals(1, reporting.modelSelectInvestName.getRowCount());
	}

	@Test
	void newInvestigationChecksItsFieldsAndItsTextLoadsInReporting() throws Exception {
		MastersInvestigation masters = frame.masterInvestigation;
		onEdt(frame.menuSubItemMastersInvest::doClick);
		// Picking the USG category and showing its subcategories readies the form. Name, cost and
		// report text are filled, but the code is left empty.
		onEdt(() -> { masters.radioSaveInvest.doClick(); masters.cmbInvestCategory.setSelectedItem("USG"); masters.btnShowSubCate.doClick();
			masters.txtEditEnterInvestName.setText("USG Neck"); masters.txtFieldInvestCost.setText("700"); masters.txtPaneMasterReport2.setText("Thyroid normal."); });
		// With the code missing, the save is refused with exactly one message.
		assertEquals(List.of("Investigation Code cannot be null"), answering(masters.btnSaveInvest::doClick, "OK"));
		onEdt(() -> { masters.txtEditEnterInvestNameCode.setText("USGNECK"); masters.txtFieldInvestCost.setText("700 Rs"); });
		String refused = answering(masters.btnSaveInvest::doClick, "OK").get(0);
		assertTrue(refused.startsWith("Investigation not saved: "), refused);
		// The refused save must not have written a USGNECK block into the master file, so a failed
		// save leaves the file untouched.
		assertFalse(Files.readString(MASTER_REPORT.toPath()).contains("USGNECK"));
		onEdt(() -> { masters.txtFieldInvestCost.setText("700"); masters.btnSaveInvest.doClick(); });
		// The saved row is expected as investigationID 4, with the cost stored as 700.
		assertEquals(List.of("4", "USG Neck", "700"), rows("SELECT investigationID, investName, investCost FROM investmaster WHERE investReportTag='USGNECK'").get(0));
		// A pending report for investigation 4 on bill 1 lands at row 2 of the patient's list,
		// after the two seeded rows.
		sql("INSERT INTO investpatientreport2 (investBillingID, reg_id, adm_id, investigationID) VALUES (1, '20260100001', '20260100001', 4)");
		onEdt(frame.menuSubItemReporting::doClick);
		onEdt(() -> { reporting.btnNewPatient.doClick(); reporting.patList.setSelectedIndex(0); });
		// Double-clicking row 2 must load the new investigation's text from the master file.
		FrontDeskTest.doubleClick(reporting.tableSelectInvestName, 2);
		assertTrue(reporting.txtPaneShowNormalReport.getText().contains("Thyroid normal."));
		LoadAbnormalPara para = frame.panelThisSubHeading;
		onEdt(frame.menuSubItemMastersSubHeading::doClick);
		onEdt(() -> { para.cmbInvestCategory.setSelectedItem("USG"); para.btnShowSubCate.doClick(); para.btnShowInvest.doClick(); para.cmbSelectInvest.setSelectedItem("USG Neck"); });
		// No answers are given here, so answering only absorbs any dialog that shows up.
		answering(para.btnShowInvestReport::doClick);
		// The sub-heading panel must read the same new text that the investigation master saved.
		assertTrue(para.txtPaneMasterReport2.getText().contains("Thyroid normal."), para.txtPaneMasterReport2.getText());
	}

	@Test
	void pathologyInvestigationWithoutReportTextGetsItsCode() throws Exception {
		MastersInvestigation masters = frame.masterInvestigation;
		onEdt(frame.menuSubItemMastersInvest::doClick);
		// For PATHOLOGY the report text pane is hidden but the code field stays, so the
		// investigation is saved without any report text.
		onEdt(() -> { masters.radioSaveInvest.doClick(); masters.cmbInvestCategory.setSelectedItem("PATHOLOGY"); masters.btnShowSubCate.doClick(); });
		assertFalse(masters.txtPaneMasterReport2.isShowing());
		assertTrue(masters.txtEditEnterInvestNameCode.isShowing());
		onEdt(() -> { masters.txtEditEnterInvestName.setText("ESR"); masters.txtFieldInvestCost.setText("150");
			masters.txtEditEnterInvestNameCode.setText("ESR"); masters.btnSaveInvest.doClick(); });
		// The test never selects a subcategory, so Blood must be the value that btnShowSubCate
		// leaves selected for PATHOLOGY.
		assertEquals(List.of("ESR", "PATHOLOGY", "Blood"), rows("SELECT investName, investCategory, investSubCategory FROM investmaster WHERE investReportTag='ESR'").get(0));
	}

	@Test
	void editInvestigationSavesCostAndText() throws Exception {
		// An empty USGPEL block is appended. USG Pelvis then has a tag but no text, which the show
		// button reports as not created.
		Files.writeString(MASTER_REPORT.toPath(), "<USGPEL></USGPEL>", java.nio.file.StandardOpenOption.APPEND);
		MastersInvestigation masters = frame.masterInvestigation;
		onEdt(frame.menuSubItemMastersInvest::doClick);
		onEdt(() -> { masters.radioEditInvest.doClick(); masters.cmbInvestCategory.setSelectedItem("USG"); masters.btnShowSubCate.doClick();
			masters.btnShowInvest.doClick(); masters.cmbSelectInvest.setSelectedItem("USG Pelvis"); });
		assertEquals(List.of("Report NOT created for selected Investigation"), answering(masters.btnShowInvestReport::doClick, "OK"));
		// The degree sign is saved here and read back later in reporting as the entity &#176;.
		onEdt(() -> { masters.txtPaneMasterReport2.setText("Uterus anteverted, angle 60°."); masters.btnSaveEdit.doClick(); });
		onEdt(() -> { masters.cmbSelectInvest.setSelectedItem("USG Abdomen"); masters.btnShowInvestReport.doClick(); });
		// Showing USG Abdomen loads its seeded cost of 800 along with its text.
		assertEquals("800", masters.txtFieldInvestCost.getText());
		assertTrue(masters.txtPaneMasterReport2.getText().contains("normal size"));
		onEdt(() -> {
			int start = masters.txtPaneMasterReport2.getText().indexOf("spleen normal");
			masters.txtPaneMasterReport2.select(start, start + "spleen normal".length());
			// mouseReleased is called directly so the panel sees the selection. The button
			// labelled "Make this a Para" then wraps the selected text in p tags.
			masters.mouseReleased(new java.awt.event.MouseEvent(masters.txtPaneMasterReport2, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			pressButton(masters, "Make this a Para");
		});
		assertTrue(masters.txtPaneMasterReport2.getText().contains("<p>spleen normal</p>"), masters.txtPaneMasterReport2.getText());
		onEdt(() -> { masters.txtFieldInvestCost.setText("850");
			masters.txtPaneMasterReport2.setText(masters.txtPaneMasterReport2.getText().replace("spleen normal", "spleen mildly enlarged"));
			masters.btnSaveEdit.doClick(); });
		// investSerialID 1 is the USG Abdomen row being edited, so its cost is now 850.
		assertEquals("850", value("SELECT investCost FROM investmaster WHERE investSerialID=1"));
		pickPatientAndLoadFirstReport();
		// Reporting reads the edited text, so the masters save and reporting share the same master
		// file.
		assertTrue(reporting.txtPaneShowNormalReport.getText().contains("spleen mildly enlarged"));
		// Row 1 is USG Pelvis, whose text was saved with the degree sign.
		FrontDeskTest.doubleClick(reporting.tableSelectInvestName, 1);
		assertTrue(reporting.txtPaneShowNormalReport.getText().contains("angle 60&#176;"), reporting.txtPaneShowNormalReport.getText());
	}

	@Test
	void editInvestigationOfANameWithAQuoteAndOfTextsThatAreMissing() throws Exception {
		// The doubled quote is SQL escaping, so the stored name is Mother's Doppler. The edit
		// screen has to select and show it by that name.
		sql("INSERT INTO investmaster (investSerialID, investigationID, HIPAAID, investName, investCost, investCategory, investSubCategory, investReportTag) "
				+ "VALUES (4, 4, '4', 'Mother''s Doppler', 900, 'USG', 'Abdomen', 'USGMD')");
		// A tagged block for USGMD is appended, laid out like the seeded block.
		Files.writeString(MASTER_REPORT.toPath(), "<USGMD><p>Flow normal.</USGMD></p>", java.nio.file.StandardOpenOption.APPEND);
		MastersInvestigation masters = frame.masterInvestigation;
		onEdt(frame.menuSubItemMastersInvest::doClick);
		onEdt(() -> { masters.radioEditInvest.doClick(); masters.cmbInvestCategory.setSelectedItem("USG"); masters.btnShowSubCate.doClick();
			masters.btnShowInvest.doClick(); masters.cmbSelectInvest.setSelectedItem("Mother's Doppler"); masters.btnShowInvestReport.doClick(); });
		assertTrue(masters.txtPaneMasterReport2.getText().contains("Flow normal."), masters.txtPaneMasterReport2.getText());
		String text = masters.txtPaneMasterReport2.getText();
		onEdt(() -> {
			masters.txtPaneMasterReport2.select(0, 4);
			masters.mouseReleased(new java.awt.event.MouseEvent(masters.txtPaneMasterReport2, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			// The second release comes with an empty selection and replaces the first, so "Make
			// this a Para" has nothing to wrap and the text must stay as it was.
			masters.txtPaneMasterReport2.select(0, 0);
			masters.mouseReleased(new java.awt.event.MouseEvent(masters.txtPaneMasterReport2, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			pressButton(masters, "Make this a Para");
		});
		assertEquals(text, masters.txtPaneMasterReport2.getText());
		// A name holding a quote must still save its new cost.
		onEdt(() -> { masters.txtFieldInvestCost.setText("950"); masters.btnSaveEdit.doClick(); });
		assertEquals("950", value("SELECT investCost FROM investmaster WHERE investSerialID=4"));
		onEdt(() -> { masters.cmbInvestCategory.setSelectedItem("PATHOLOGY"); masters.btnShowSubCate.doClick(); masters.btnShowInvest.doClick(); });
		// The investigation shown for PATHOLOGY has no block in the master file, so the show
		// button refuses.
		assertEquals(List.of("Report NOT created for selected Investigation"), answering(masters.btnShowInvestReport::doClick, "OK"));
		File moved = new File("master-report.moved");
		// Moving the file away makes the read fail. The finally block moves it back, so the path
		// holds the file again whatever the assertion does.
		Files.move(MASTER_REPORT.toPath(), moved.toPath());
		try {
			String message = answering(masters.btnShowInvestReport::doClick, "OK").get(0);
			assertTrue(message.startsWith("Master report file not read: "), message);
		} finally {
			Files.move(moved.toPath(), MASTER_REPORT.toPath());
		}
	}

	@Test
	void addParaSavesUnderTheChosenInvestigationAndRefusesEmptyOrUnmarkedParas() throws Exception {
		sql("INSERT INTO investsubheading (investigationID, code, para, paraType) VALUES (1, 'pjAb1', 'enlarged liver', 'Abnormal')");
		LoadAbnormalPara para = frame.panelThisSubHeading;
		onEdt(frame.menuSubItemMastersSubHeading::doClick);
		onEdt(() -> { para.cmbInvestCategory.setSelectedItem("USG"); para.btnShowSubCate.doClick(); para.btnShowInvest.doClick();
			para.cmbSelectInvest.setSelectedItem("USG Abdomen"); para.btnShowInvestReport.doClick(); });
		// With both para panes empty, the save buttons do nothing and no dialog appears.
		answering(() -> { para.btnSaveBasePara.doClick(); para.btnSaveAbnormalPara.doClick(); });
		assertTrue(noDialogShown());
		onEdt(() -> para.txtPaneBasePara.setText("normal in size"));
		// A base para must be marked in the report with [[[ and ]]]. Without the markers nothing
		// is saved, as the zero count shows.
		assertEquals(List.of("Mark the base para in the report with [[[ and ]]]"), answering(para.btnSaveBasePara::doClick, "OK"));
		assertEquals("0", value("SELECT COUNT(*) FROM investsubheading WHERE paraType='Base'"));
		onEdt(() -> {
			// plainText gives offsets in document positions, which select uses; getText would
			// count HTML markup and give the wrong start.
			int start = plainText(para.txtPaneMasterReport2).indexOf("echotexture");
			para.txtPaneMasterReport2.select(start, start + "echotexture".length());
			para.btnSetItalics.doClick();
		});
		assertTrue(para.txtPaneMasterReport2.getText().contains("<i>echotexture</i>"), para.txtPaneMasterReport2.getText());
		// the combo now names USG Pelvis, whose report was not shown
		onEdt(() -> { para.cmbSelectInvest.setSelectedItem("USG Pelvis");
			// Wrapping the phrase in the markers and pressing show copies it into txtPaneBasePara,
			// ready for the save.
			para.txtPaneMasterReport2.setText(para.txtPaneMasterReport2.getText().replace("normal in size", "[[[normal in size]]]")); para.btnShowBasePara.doClick(); });
		answering(para.btnSaveBasePara::doClick, "Yes");
		// The save follows the combo, not the report on screen: the row gets investigationID 3
		// although its text came from investigation 1's report. A first base para takes the code
		// pj1.
		assertEquals(List.of("3", "pj1"), rows("SELECT investigationID, code FROM investsubheading WHERE paraType='Base'").get(0));
		assertFalse(para.txtPaneMasterReport2.getText().contains("\\"), para.txtPaneMasterReport2.getText());
		onEdt(() -> para.txtPaneAbnormalPara.setText("bulky uterus"));
		answering(para.btnSaveAbnormalPara::doClick, "Yes");
		// Investigation 1 already has a pjAb1 para, yet this one for investigation 3 also gets
		// pjAb1, so abnormal codes are numbered per investigation.
		assertEquals(List.of("3", "pjAb1"), rows("SELECT investigationID, code FROM investsubheading WHERE para='bulky uterus'").get(0));
	}

	/**
	 * Returns the document text without markup. Offsets 0 and getLength are always in range, so
	 * the checked BadLocationException is only rethrown as an unchecked one.
	 */
	static String plainText(javax.swing.JTextPane pane) {
		try {
			return pane.getDocument().getText(0, pane.getDocument().getLength());
		} catch (javax.swing.text.BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void subHeadingFileStaysValidJsonAsRecordsAreAdded() throws Exception {
		File file = new File("investSubHeading.txt");
		// The file starts as an object holding an empty array. Each save must append to that array
		// and leave the file parseable.
		Files.writeString(file.toPath(), "{\"investSubHeading\":[]}");
		panelAddSubHeading[] panel = new panelAddSubHeading[1];
		onEdt(() -> panel[0] = new panelAddSubHeading());
		// Called off the EDT. The para holds a quote and a newline, which must be escaped for the
		// file to parse back as JSON.
		panel[0].saveInvestAbnormalPara("1", "USG Abdomen", "pjAb1", "(pj1)", "(/pj1)", "1", "liver \"bright\"\nand enlarged");
		panel[0].saveInvestAbnormalPara("1", "USG Abdomen", "pjAb2", "(pj1)", "(/pj1)", "1", "normal");
		var list = (org.json.simple.JSONArray) ((org.json.simple.JSONObject) new org.json.simple.parser.JSONParser()
				.parse(Files.readString(file.toPath()))).get("investSubHeading");
		assertEquals(2, list.size());
		// Array order follows save order, and the para comes back with its quote and newline
		// intact.
		assertEquals("liver \"bright\"\nand enlarged", ((org.json.simple.JSONObject) list.get(0)).get("para"));
		assertEquals("pjAb2", ((org.json.simple.JSONObject) list.get(1)).get("subHeadingName"));
	}

	@Test
	void addParaSavesABaseAndAnAbnormalPara() throws Exception {
		LoadAbnormalPara para = frame.panelThisSubHeading;
		onEdt(frame.menuSubItemMastersSubHeading::doClick);
		assertTrue(para.isShowing());
		onEdt(() -> { para.cmbInvestCategory.setSelectedItem("USG"); para.btnShowSubCate.doClick(); para.btnShowInvest.doClick();
			para.cmbSelectInvest.setSelectedItem("USG Abdomen"); para.btnShowInvestReport.doClick(); });
		// The [[[ ]]] markers around a phrase make btnShowBasePara copy it, without the markers,
		// into the base pane.
		onEdt(() -> { para.txtPaneMasterReport2.setText(para.txtPaneMasterReport2.getText().replace("normal in size", "[[[normal in size]]]")); para.btnShowBasePara.doClick(); });
		assertEquals("normal in size", para.txtPaneBasePara.getText());
		answering(para.btnSaveBasePara::doClick, "Yes");
		// The first base para for an investigation gets code pj1 and paraType Base.
		assertEquals(List.of("pj1", "normal in size", "Base"), rows("SELECT code, para, paraType FROM investsubheading").get(0));
		onEdt(() -> { para.btnShowListOfBasePara.doClick(); para.txtPaneAbnormalPara.setText("enlarged"); para.txtPaneAbnormalPara.requestFocus(); });
		// requestFocus is asynchronous, so focus is polled up to 100 times at 50 ms, about five
		// seconds, before styling.
		for (int i = 0; i < 100 && !para.txtPaneAbnormalPara.isFocusOwner(); i++)
			Thread.sleep(50);
		onEdt(() -> { para.txtPaneAbnormalPara.selectAll(); para.btnAbnormalMakeBold.doClick(); para.btnAbnormalMakeUnderLine.doClick(); });
		// Character element 0 carries the attributes of the first character. Bold and underline
		// were both applied to the whole selection.
		var style = para.txtPaneAbnormalPara.getStyledDocument().getCharacterElement(0).getAttributes();
		assertEquals(List.of(true, true), List.of(StyleConstants.isBold(style), StyleConstants.isUnderline(style)));
		// The list of base paras shows the one saved above.
		assertEquals(1, para.modelTableListOfBasePara.getRowCount());
		answering(para.btnSaveAbnormalPara::doClick, "Yes");
		// The first abnormal para gets code pjAb1 and paraType Abnormal.
		assertEquals(List.of("pjAb1", "enlarged", "Abnormal"), rows("SELECT code, para, paraType FROM investsubheading WHERE paraType='Abnormal'").get(0));
	}
}
