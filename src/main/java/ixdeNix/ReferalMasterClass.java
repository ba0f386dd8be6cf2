/*
 * Holds one referral record as eight strings set together by the constructor, with toString
 * listing each as name=value, separated by commas.
 */
package ixdeNix;

public class ReferalMasterClass {	
	
    String investReferralMasterID = "";
    String referralID="";
	String referralDrName="";	
	String referralDrQual="";	
	String referralDrMobile1="";	
	String referralDrClinicName="";	
	String referralDrMobile2="";	
	String referralDrComm="";	
	
	/**
	 * Arguments are stored in parameter order, and since all are strings, swapped arguments
	 * compile without warning; a null argument replaces the empty default and prints as null in
	 * toString.
	 */
	ReferalMasterClass(String investReferralMasterID,String referralID,String referralDrName,
		String referralDrQual,String referralDrMobile1,String referralDrClinicName,String referralDrMobile2,String referralDrComm) {
		
		super();
			this.investReferralMasterID = investReferralMasterID;
			this.referralID = referralID;
			this.referralDrName = referralDrName;
			this.referralDrQual = referralDrQual;
			this.referralDrMobile1 = referralDrMobile1;
			this.referralDrClinicName = referralDrClinicName;
			this.referralDrMobile2 = referralDrMobile2;
			this.referralDrComm = referralDrComm;
					
	}
	
	@Override
    public String toString() {
        return ("investReferralMasterID=" + investReferralMasterID + ", referralID="
        		+ referralID + ", referralDrName=" + referralDrName
        		+ ", referralDrQual=" + referralDrQual + ", referralDrMobile1="
        		+ referralDrMobile1 + ", referralDrClinicName=" + referralDrClinicName
        		+ ", referralDrMobile2=" + referralDrMobile2 + ", referralDrComm=" + referralDrComm);
    }
	
}
