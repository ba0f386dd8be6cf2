/*
 * Holds one investigation's master data as strings: ID, name, category, subcategory, cost,
 * percentage and commission, all set once through the constructor. Amounts stay text, so any
 * arithmetic on cost or percentage needs parsing by the caller.
 */
package ixdeNix;

public class ClassInvestComponents {

	String objInvestID = "";
	String objInvestName = "";
	String objInvestCategory = "";
	String objInvestSubCategory = "";
	String objInvestCost = "";
	String objInvestPerc = "";
	String objInvestComm = "";

	ClassInvestComponents(String objInvestID, String objInvestName, String objInvestCategory,
			String objInvestSubCategory, String objInvestCost, String objInvestPerc, String objInvestComm) {
		this.objInvestID = objInvestID;
		this.objInvestName = objInvestName;
		this.objInvestCategory = objInvestCategory;
		this.objInvestSubCategory = objInvestSubCategory;
		this.objInvestCost = objInvestCost;
		this.objInvestPerc = objInvestPerc;
		this.objInvestComm = objInvestComm;

	}

	@Override
	public String toString() {
		return "objInvestID" + this.objInvestID + objInvestName + this.objInvestName + objInvestCategory
				+ this.objInvestCategory + objInvestSubCategory + this.objInvestSubCategory + objInvestCost
				+ this.objInvestCost + objInvestPerc + this.objInvestPerc + objInvestComm + this.objInvestComm;
	}

}
