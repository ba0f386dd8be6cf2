/*
 * Holds one consultant's master data as strings: row ID, consultant ID, name, qualification, two
 * mobile numbers and a centre name, all set through the constructor.
 */
package ixdeNix;

public class ConsultantMasterClass {
	
	String investConsultantMasterID = "";
	 String consultantID = "";
	 String consName = "";
	 String consQual = "";
	 String consMobile1 = "";
	 String consCentreName = "";
	 String consMobile2 = "";
	 

	 
	 /**
	  * The centre name comes between the two mobile numbers in the parameter list, so callers must
	  * pass the values in that order.
	  */
	 ConsultantMasterClass ( String investConsultantMasterID
			,String  consultantID
			,String  consName
			,String  consQual
			, String consMobile1
			, String consCentreName
			, String consMobile2
			
			
			) {
		 this.investConsultantMasterID = investConsultantMasterID;
		 this.consultantID = consultantID;
		 this.consName = consName;
		 this.consQual = consQual;
		 this.consMobile1 = consMobile1;
		 this.consCentreName = consCentreName;
		 this.consMobile2 = consMobile2;
	 }
	 
	 @Override
	 public String toString() {
			return "investConsultantMasterID" + this.investConsultantMasterID + 
					consultantID + this.consultantID +
					consName + this.consName +
					consQual + this.consQual +
					consMobile1 + this.consMobile1 +
					consCentreName + this.consCentreName +
					consMobile1 + this.consMobile1 +
					consMobile2 + this.consMobile2 ;
							
					
		}
}
