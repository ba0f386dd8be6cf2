/*
 * Holds the MySQL connection settings that other classes read directly: a JDBC URL built from a
 * server address, plus fixed user and password constants. The address is resolved when an instance
 * is created, because a field initializer calls getServerIP. That method reads a JSON file and
 * ends the program when no address is found. getServerIP2 instead finds a LAN IPv4 address of the
 * local machine by walking its network interfaces, but only getServerIP feeds the URL.
 */
package ixdeNix;

import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MySQLConnectionClass {
	
	String thisServerIP = getServerIP();
	String DB_URL = "jdbc:mysql://"+thisServerIP+"/udsoftj2";
	   static final String USER = "root";
	   static final String PASS = "DB_PASSWORD_PLACEHOLDER";
	 
	   
	 
	 
	
	MySQLConnectionClass(){
		
	}
	
	// Reads the server IP from the JSON config file; exits the application if none is found
	public String getServerIP(){
		
		String strServerIP = "";
		
		// The config must hold an array under the key below whose objects carry a serverIP string.
		String serverIPFileName = "C:\\Applehealth\\MySQLconnectionServerIP.txt";
		String serverIPJSONObjectName = "MySQLconnectServerIP";
		
		
		JSONArray serverIPEntries = new JSONArray();
		JSONParser parser = new JSONParser();
		    
			    // Any failure is caught and printed, leaving serverIPEntries empty; this covers a
			    // missing file, bad JSON, a missing key (a null list) or a wrong type.
			    try (FileReader reader = new FileReader(serverIPFileName)) {
			    	JSONObject jsonObject = (JSONObject) parser.parse(reader);
			    
			    	JSONArray serverIPList = (JSONArray) jsonObject.get(serverIPJSONObjectName);
			    	Iterator<JSONObject> iterator = serverIPList.iterator();
			    
			    
			    
			    
			    	while(iterator.hasNext()) {
			    	
			    		serverIPEntries.add(iterator.next()); 
			    	}
			    } 
			    catch(Exception e){
			    	e.printStackTrace();
			    }
		
		
		if(!serverIPEntries.isEmpty()){
			// Each pass overwrites strServerIP, so the last entry in the array decides; two
			// entries with addresses A and B give B.
			for(int j = 0; j < serverIPEntries.size(); j++){
						
				JSONObject jsonArrayObject = (JSONObject) serverIPEntries.get(j);
						
						strServerIP = (String) jsonArrayObject.get("serverIP");
				 }
		}
		// an entry without a serverIP value leaves null
		if(strServerIP != null && !"".equals(strServerIP)){return strServerIP;}
		else { JOptionPane.showMessageDialog(null,"Missing Network Link",
					              "Error", JOptionPane.ERROR_MESSAGE);
				// System.exit ends the JVM, so the return after it only satisfies the compiler.
				System.exit(0);
				return "";}
		
	}
	
	public String getServerIP2() {
		return getLanIpAddressOfLocalPC();
    }

    /**
     * Walks every interface that is up and not loopback, and keeps the last IPv4 address that
     * isLANAddress accepts. With no match, or after a SocketException, it returns an empty string.
     */
    public String getLanIpAddressOfLocalPC() {
    	String addressStr = "";
    	try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    // Skip loopback and inactive interfaces
                    continue;
                }

                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress() && isLANAddress(address)) {
                    	// InetAddress.toString gives the host name, a slash and the literal
                    	// address, so stripping slashes below leaves just the address when no host
                    	// name is attached.
                    	addressStr = address.toString();
                        System.out.println("LAN IP Address: " + address.getHostAddress());
                        
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    	addressStr = addressStr.replaceAll("/", "");
    	System.out.println("inside the  Mysql connection function and server is "+addressStr);
    	return addressStr;
    	
    }
    /**
     * Site-local addresses are the private IPv4 ranges 10.x, 172.16 to 172.31.x and 192.168.x.
     */
    private static boolean isLANAddress(InetAddress address) {
        // Site-local, non-link-local, non-loopback addresses count as LAN
        return address.isSiteLocalAddress() && !address.isLinkLocalAddress() && !address.isLoopbackAddress();
    }

    
}
