/*
 * Holds one investigation's definition as package-visible Strings set by the constructor in
 * parameter order: its HIPAAID, cost, category, subcategory, consultant and default normal report.
 */
package ixdeNix;

public class InvestReportClass {
	String investSerialID ="";
	String investigationID="";
	String HIPAAID="";
	String investCost="";
	String	investName="";
	String investCategory="";
	String investSubCategory ="";	
	String consultantID ="";
	String investNormalReport ="";
	
	
	InvestReportClass(String investSerialID, String investigationID, String HIPAAID,String investCost,String investName,String investCategory,String investSubCategory,String consultantID,String investNormalReport)
	{
		this.investSerialID=investSerialID;
		this.investigationID=investigationID;
		this.HIPAAID=HIPAAID;
		this.investCost=investCost;
		this.investName=investName;
		this.investCategory=investCategory;
		this.investSubCategory=investSubCategory;		
		this.consultantID=consultantID;
		this.investNormalReport=investNormalReport;	

	}
	/**
	 * Gives each value as name=value separated by commas, in the same order as the constructor
	 * parameters, which keeps printed lists readable.
	 */
	public String toString() {
        return "investSerialID="+investSerialID + ", investigationID="+investigationID +", HIPAAID="+HIPAAID+", investCost="+investCost+", investName="+investName
        		+", investCategory="+investCategory+", investSubCategory="+investSubCategory+", consultantID="+consultantID+", investNormalReport="+investNormalReport;
		
    }
}
