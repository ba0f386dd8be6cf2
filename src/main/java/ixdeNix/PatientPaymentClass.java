/*
 * Plain holder for one patient payment record as nine strings whose names follow the payment
 * table's columns listed below, filled by the constructor and rendered by toString.
 */
package ixdeNix;

public class PatientPaymentClass {
	
	 //	investPatientPaymentID	
	 //  |  investBillingID   |	PatientID	| PatientName  | 
	 //	patientType|	Date | Time | Mode | PaymentAmount		
	 
	String investPatientPaymentID = "";
	String investBillingID ="";
	String patientID= "";
	String patientName="";
	String patientType="";
	String date = "";
	String time = "";
	String mode = "";
	String paymentAmount = "";
	
	
	/**
	 * The constructor overwrites every empty-string default, so a null argument stays null.
	 * Amount, date and time are kept as text with no parsing or checks.
	 */
	PatientPaymentClass(String investPatientPaymentID, String investBillingID, String patientID, String patientName, String patientType, 
			String date, String time, String mode, String paymentAmount ) {
		this.investPatientPaymentID=investPatientPaymentID;
		this.investBillingID = investBillingID;
		this.patientID= patientID;
		this.patientName= patientName;
		this.patientType= patientType;
		this.date= date;
		this.time= time;
		this.mode= mode;
		this.paymentAmount= paymentAmount;
		
	}

	/**
	 * Each value follows its label, separated by commas.
	 */
	public String toString() {
		// A null field prints as null, for example mode=null, paymentAmount=250.
		return "investPatientPaymentID=" + investPatientPaymentID + 
				", investBillingID=" + investBillingID + ", patientID=" + patientID + 
				", patientName=" + patientName + 
				", patientType=" + patientType + 
				", date=" + date + 
				", time=" + time + 
				", mode=" + mode + 
				", paymentAmount=" + paymentAmount;
		
				
	}
	
	
	
}
