/*
 * Holds one report image entry: the patient's registration ID, name and admission ID, the report
 * and image row IDs, and the image path, all set through the constructor.
 */
package ixdeNix;

public class ClassReportImagesList {

	String reg_id = "";
	String patName = "";
	String adm_id = "";
	String investPatientReportID = "";
	String investPatientReportImagesID = "";
	String imgPath = "";

	ClassReportImagesList(String reg_id, String patName, String adm_id, String investPatientReportID,
			String investPatientReportImagesID, String imgPath) {
		this.patName = patName;
		this.investPatientReportImagesID = investPatientReportImagesID;
		this.reg_id = reg_id;
		this.adm_id = adm_id;
		this.investPatientReportID = investPatientReportID;
		this.imgPath = imgPath;

	}

}
