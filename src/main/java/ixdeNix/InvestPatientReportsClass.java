/*
 * Holds one investigation report for a patient, carrying bill, patient, referral, consultant and
 * investigation details alongside the report text. Every field is a String that starts empty and
 * is set by the single constructor. No setters exist, but the fields are package-visible and can
 * be changed directly.
 */
package ixdeNix;

public class InvestPatientReportsClass {
	
	String investPatientReportID ="";
	String investBillingID="";
	String patientID="";
	String patientName="";
	String patientType="";
	String date="";
	String time="";
	String referredBy="";
	String referralID="";
	String consultantName="";
	String consultantID="";
	String investigationID="";	
	String objInvestName="";
	String objInvestCategory="";		
	String objInvestSubCategory="";
	String investReport="";		
	
	/**
	 * All sixteen parameters are Strings, so swapping two arguments still compiles; callers must
	 * keep this exact order.
	 */
	InvestPatientReportsClass(String investPatientReportID, String investBillingID, String patientID,String patientName,String patientType,String date,String time,String referredBy,String referralID,String consultantName,String consultantID,String investigationID,String objInvestName,String objInvestCategory,String objInvestSubCategory,String investReport)
	{
		this.investPatientReportID=investPatientReportID;
		this.investBillingID=investBillingID;
		this.patientID=patientID;
		this.patientName=patientName;
		this.patientType=patientType;
		this.date=date;
		this.time=time;
		this.referredBy=referredBy;
		this.referralID=referralID;
		this.consultantName=consultantName;
		this.consultantID=consultantID;
		this.investigationID=investigationID;	
		this.objInvestName=objInvestName;
		this.objInvestCategory=objInvestCategory;		
		this.objInvestSubCategory=objInvestSubCategory;
		this.investReport=investReport;		

	}
	/**
	 * Builds one unlabelled string from the values, starting with the report ID's label; the
	 * report text itself is not included.
	 */
	public String toString() {
        return "investPatientReportID"+investPatientReportID + investBillingID + investBillingID +patientID+patientID+patientName+patientName
        		+patientType+patientType+date+date+time+time+referredBy+referredBy+referralID+referralID+consultantName
        		+consultantName+consultantID+consultantID+investigationID+investigationID+objInvestName+objInvestName+objInvestCategory
        		+objInvestCategory+objInvestSubCategory+objInvestSubCategory+objInvestSubCategory+objInvestSubCategory;
		
    }
}
