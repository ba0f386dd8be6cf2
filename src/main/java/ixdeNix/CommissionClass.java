/*
 * Holds one commission entry as strings: a serial ID, an investigation category and subcategory,
 * and a percentage, all set once through the constructor.
 */
package ixdeNix;

public class CommissionClass {

	String commSerialID = "";
	String investCategory = "";
	String investSubCategory = "";
	String commPerc = "";

	CommissionClass(String commSerialID, String investCategory, String investSubCategory, String commPerc) {
		this.commSerialID = commSerialID;
		this.investCategory = investCategory;
		this.investSubCategory = investSubCategory;
		this.commPerc = commPerc;

	}

	@Override
	public String toString() {
		return "commSerialID" + this.commSerialID + investCategory + this.investCategory + investSubCategory
				+ investSubCategory + commPerc + this.commPerc;

	}

}
