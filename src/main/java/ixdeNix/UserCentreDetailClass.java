/*
 * Holds thirteen address, phone, email and web strings, all set at once by the constructor, and
 * renders them as one comma-separated name=value line in toString.
 */
package ixdeNix;

public class UserCentreDetailClass {
	
	/**
	 * Each field starts empty, but the constructor, the only one this class has, overwrites every
	 * one of them.
	 */
	String hospitalName = "";
	String centreTagLine = "";
	String centreStreetAddress = "";
	String centreAreaAddress1 = "";
	String centreAreaAddress2 = "";
	String centreCityAddress = "";
	String centreStateAddress = "";
	String centrePincode = "";
	String centrePhone1 = "";
	String centrePhone2 = "";
	String centreEmail = "";
	String centreFacebookAddress = "";
	String centreWebSiteAddress = "";
			
	/**
	 * Parameters map one to one onto the fields in declaration order; because all thirteen are
	 * strings, swapping two arguments compiles silently and stores the values under the wrong
	 * names.
	 */
	UserCentreDetailClass(String hospitalName, String centreTagLine, String centreStreetAddress, String centreAreaAddress1,
			String centreAreaAddress2,String centreCityAddress,String centreStateAddress,String centrePincode, 
			String centrePhone1,String centrePhone2,String centreEmail,String centreFacebookAddress, 
			String centreWebSiteAddress) {

		super();
		
			this.hospitalName = hospitalName;
			this.centreTagLine = centreTagLine;
			this.centreStreetAddress = centreStreetAddress;
			this.centreAreaAddress1 = centreAreaAddress1;
			this.centreAreaAddress2 = centreAreaAddress2;
			this.centreCityAddress= centreCityAddress;
			this.centreStateAddress= centreStateAddress;
			this.centrePincode= centrePincode;
			this.centrePhone1= centrePhone1;
			this.centrePhone2= centrePhone2;
			this.centreEmail= centreEmail;
			this.centreFacebookAddress= centreFacebookAddress;
			this.centreWebSiteAddress = centreWebSiteAddress;

			
	}
	
	@Override
    public String toString() {
        // Every field appears in declaration order, and a null field prints as the text null
        // rather than as an empty value.
        return ("hospitalName=" + hospitalName + ", centreTagLine="
        		+ centreTagLine + ", centreStreetAddress="
        		+ centreStreetAddress + ", centreAreaAddress1="
        		+ centreAreaAddress1 + ", centreAreaAddress2="
        		+ centreAreaAddress2 + ", centreCityAddress="
        		+ centreCityAddress + ", centreStateAddress="
        		+ centreStateAddress + ", centrePincode="
        		+ centrePincode + ", centrePhone1="
        		+ centrePhone1 + ", centrePhone2="
        		+ centrePhone2 + ", centreEmail="
        		+ centreEmail + ", centreFacebookAddress="
        		+ centreFacebookAddress + ", centreWebSiteAddress="
        		+ centreWebSiteAddress);
    }

}
