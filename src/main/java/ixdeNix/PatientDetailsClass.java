/*
 * Plain holder for one patient's details as eleven strings, set once by the constructor in
 * parameter order. toString gives a labelled one-line summary, and listOutFullName returns the
 * stored full name.
 */
package ixdeNix;

public class PatientDetailsClass {
	
	 String ID;
	 String 	firstName;
	 String 	middleName;
	 String 	lastName;
	 String 	DOB;
	 String 	gender;
	 String  	address; 
	 String fullName;
	 String Mobile;
	 String Email;
	 String Nationality;
	
	/**
	 * fullName is stored as given and is not built from the first, middle and last names, so it
	 * can differ from them.
	 */
	PatientDetailsClass(String ID, String firstName, String middleName, String lastName, String DOB, String gender, String address,
			String fullName,String Mobile,String Email,String Nationality ) {
		this.ID=ID;
		this.firstName= firstName;
		this.middleName = middleName;
		this.lastName= lastName;
		this.DOB= DOB;
		this.gender= gender;
		this.address= address;
		this.fullName=fullName;
		this.Mobile=Mobile;
		this.Email=Email;
		this.Nationality=Nationality;
		
	}

	public String toString() {
		// From address onward the separator becomes a comma with no space, as in address:
		// X,fullName:Y,Mobile:Z; null fields print as null.
		return "Pat ID: " + ID + ", "+ "firstName: " + firstName + ", "
				+ "middleName: " + middleName + ", "+ "lastName: " + lastName + ", "
				+ "DOB: " + DOB + ", "+ "gender: " + gender + ", "
				+ "address: " + address +","+"fullName:"+ fullName 
				+","+"Mobile:"+ Mobile+","+"Email:"+ Email+","+"Nationality:"+ Nationality;
	}
	
	public String listOutFullName() {
		return fullName;
	}
	
	
}
