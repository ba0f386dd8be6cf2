/*
 * Holds one investigation's identifier, name and gross, reduction and net costs as strings, set
 * through the package-private constructor; toString joins the values with no separators between
 * them.
 */
package ixdeNix;

public class InvestListWithCost {
	String investID ="";
	String investName="";
	String investGrossCost="";
	String investReduction ="";
	String investNettCost="";
	
	InvestListWithCost(String investID, String investName, String investGrossCost, String investReduction, String investNettCost){
		this.investID=investID;
		this.investName=investName;
		this.investGrossCost=investGrossCost;
		this.investReduction=investReduction;
		this.investNettCost=investNettCost;
	
	}
	public String toString() {
        return "investID"+investID + investName + investName + investGrossCost + investGrossCost
        		+ investReduction + investReduction + investNettCost + investNettCost;
    }
	
}
