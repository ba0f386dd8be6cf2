/*
 * Reads the centre's details from a JSON file on local disk and formats them as an HTML table for
 * display. Parsing copies each object under the details key into a local array, and any failure is
 * logged through SaveErrorLog, leaving that array empty or partly filled. The HTML is then built
 * from those entries. If no hospital name was found, the user sees an error dialog and an empty
 * string comes back.
 */
package ixdeNix;

import java.io.FileReader;
import java.util.Iterator;

import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GetUserCentreDetails {
	
	SaveErrorLog thisErrorLog= new SaveErrorLog();
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	GetUserCentreDetails(){
		
	}
	
public String getCentreInfo(){


	
String hospitalName = "";
String centreDetailString = "";

String hospitalInfoFileName="C:\\ClinicData\\udsoftjUserHospitalInfo.txt"; //path of the hospital info file
String hospitalInfoJSONObjectName="udSoftJUserHospitalDetails";	//JSON key of the hospital details list

// Kept apart from the parsed list so that, when parsing fails, the building loop below sees only
// what was copied, possibly nothing.
JSONArray hospitalEntries = new JSONArray(); //array to hold the hospital details entries


JSONParser parser = new JSONParser();

try {

	JSONObject jsonObject = (JSONObject) parser.parse(new FileReader(hospitalInfoFileName)); //reads the hospital info file

	// If the key is absent this is null and the iterator call throws, which the catch below logs
	// in the same way as a missing or malformed file.
	JSONArray hospitalList = (JSONArray) jsonObject.get(hospitalInfoJSONObjectName); //get the hospital details list

	Iterator<JSONObject> iterator = hospitalList.iterator();
	while (iterator.hasNext()) {
		hospitalEntries.add(iterator.next());

	}

} catch (Exception e) {

	e.printStackTrace();
	thisErrorLog.saveErrorLogToRecords("GetUserCentreDetails-getCentreInfo() "+e.toString());
	}
 
if (!hospitalEntries.isEmpty()) {

	for (int j = 0; j < hospitalEntries.size(); j++) {
		JSONObject hospitalEntry = (JSONObject) hospitalEntries.get(j);

		hospitalName =(String) hospitalEntry.get("hospitalName");
		
		String centreTagLine=(String) hospitalEntry.get("centreTagLine");
		String centreStreetAddress=(String) hospitalEntry.get("centreStreetAddress");
		String centreAreaAddress1=(String) hospitalEntry.get("centreAreaAddress1");
		String centreAreaAddress2=(String) hospitalEntry.get("centreAreaAddress2");
		String centreCityAddress=(String) hospitalEntry.get("centreCityAddress");
		String centreStateAddress=(String) hospitalEntry.get("centreStateAddress");
		String centrePincode=(String) hospitalEntry.get("centrePincode");
		String centrePhone1=(String) hospitalEntry.get("centrePhone1");
		String centrePhone2=(String) hospitalEntry.get("centrePhone2");
		String centreEmail=(String) hospitalEntry.get("centreEmail");
		String centreFacebookAddress=(String) hospitalEntry.get("centreFacebookAddress");
		String centreWebSiteAddress=(String) hospitalEntry.get("centreWebSiteAddress");
		// The string is reset for each entry, so with several entries only the last one's table is
		// returned, and hospitalName also comes from that entry.
		centreDetailString = "<table border =\"0\" cellpadding=\"0\" cellspacing=\"0\" table-layout:fixed style=\"width: 100%;\">";
		centreDetailString+="<tbody>";
		centreDetailString +="<tr><td text-align: center><font color=\"red\" size=\"3\">"+hospitalName+"</font></td></tr>";
		
		// Each optional row is added only when its field is present; for the second area line an
		// empty value also skips the row.
		if(centreTagLine!=null)
			centreDetailString +="<tr><td text-align: center><font size=\"5\">"+centreTagLine+"</font></td></tr>";
		if(centreStreetAddress!=null)
			centreDetailString +="<tr><td text-align: center><font size=\"4\">"+centreStreetAddress+","+centreAreaAddress1+"</font></td></tr>";
		
		if(centreAreaAddress2!=null && !centreAreaAddress2.isEmpty())
			centreDetailString +="<tr><td text-align: center><font size=\"4\">"+centreAreaAddress2+"</font></td></tr>";
		
		if(centreCityAddress!=null)
			centreDetailString +="<tr><td text-align: center><font size=\"4\">"+centreCityAddress+","+centreStateAddress+","+centrePincode+"</font></td></tr>";
	
		// The second phone and the email are joined by commas onto the phone row, and the closing
		// tags after them are added whether or not that row was opened.
		if(centrePhone1!=null)
			centreDetailString +="<tr><td text-align: center><font size=\"4\">"+centrePhone1;
		if(centrePhone2!=null)
			centreDetailString +=","+centrePhone2;
		if(centreEmail!=null)
			centreDetailString +=","+centreEmail;
		centreDetailString +="</font></td></td></tr>";
		if(centreFacebookAddress!=null)
			centreDetailString +="<tr><td text-align: center><font size=\"4\">"+centreFacebookAddress;
		if(centreWebSiteAddress!=null)
			centreDetailString +=","+centreWebSiteAddress;
		centreDetailString +="</font></td></tr><hr></tbody></table>";
	
	}
	
}


// When no entry was read, hospitalName keeps its starting value, so this branch shows the error
// and returns an empty string.
if (hospitalName!="")
	return centreDetailString;
else{
	JOptionPane.showMessageDialog(null,"Missing Hospital Detail Link", "Error", JOptionPane.ERROR_MESSAGE); 
	return "";
}

}
}
