/*
 * Holds one billing record's values as plain strings: bill and patient identifiers, date and time,
 * referrer and consultant, the investigation lists and the money amounts. The constructor copies
 * its eighteen arguments into the same-named fields. toString lists every field as name=value
 * pairs separated by commas, with no surrounding braces.
 */
package ixdeNix;

public class BillingMainClass   {

	String investBillingID = "";
 String billNumber = "";
 String patientID = "";
 String patientName = "";
 String patientType = "";
 String date =  "";
 String time = "";
 String referredBy = "";
 String referralID = "";
 String consultantName = "";
 String consultantID = "";
 String listOfInvest = "";
 /**
  * The same five-values-per-investigation comma list that BillPrintClass splits into name and cost
  * rows.
  */
 String investListWithCost = "";
 String grossAmount = "";
 String finalReduction = "";
 String nettAmount = "" ;
 String referralCommission = "";
 String consultantAmount = "";
 
 
	

	/**
	 * Arguments are positional and all strings, so swapping two of them, such as grossAmount and
	 * nettAmount, still compiles and silently stores the wrong values.
	 */
	BillingMainClass( String investBillingID,
			String billNumber,
			 String patientID,
			 String patientName,
			 String patientType,
			 String date,
			 String time,
			 String referredBy,
			 String referralID,
			 String consultantName,
			 String consultantID,
			 String listOfInvest,
			 String investListWithCost,
			 String grossAmount,
			 String finalReduction,
			 String nettAmount,
			 String referralCommission,
			 String consultantAmount 
			) {
		this.investBillingID = investBillingID;
		this.billNumber = billNumber;
		this.patientID = patientID;
		this.patientName = patientName;
		this.patientType = patientType;
		this.date = date;
		this.time = time;
		this.referredBy = referredBy;
		this.referralID = referralID;
		this.consultantName = consultantName;
		this.consultantID = consultantID;
		this.listOfInvest = listOfInvest;
		this.investListWithCost = investListWithCost;
		this.grossAmount = grossAmount;
		this.finalReduction = finalReduction;
		this.nettAmount = nettAmount;
		this.referralCommission = referralCommission;
		this.consultantAmount = consultantAmount;
	}
	
	/**
	 * Produces one flat line, suited to logging, with fields in declaration order.
	 */
	@Override
	public String toString() {
		return "investBillingID=" + this.investBillingID +
				", billNumber=" + this.billNumber +
				", patientID=" + this.patientID +
				", patientName=" + this.patientName +
				", patientType=" + this.patientType +
				", date=" +  date +
				", time=" + this.time +
				", referredBy=" + this.referredBy +
				", referralID=" + this.referralID +
				", consultantName=" + this.consultantName +
				", consultantID=" + this.consultantID +
				", listOfInvest=" + this.listOfInvest +
				", investListWithCost=" + this.investListWithCost +
				", grossAmount=" + this.grossAmount +
				", finalReduction=" + this.finalReduction +
				", nettAmount=" + this.nettAmount +
				", referralCommission=" + this.referralCommission +
				", consultantAmount=" + this.consultantAmount;
						
				
	}

}
