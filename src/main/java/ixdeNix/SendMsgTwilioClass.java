package ixdeNix;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * WhatsApp messages through the WATI-style service named by the settings rows WatiApiEndpoint
 * and WatiAccessToken.
 */
public class SendMsgTwilioClass {

	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	SaveErrorLog thisErrorLog = new SaveErrorLog();

	SendMsgTwilioClass() {
	}

	// sends a plain test message to an employee's mobile; a failure is logged and the caller goes on
	public void sendEmpTestWati(String mobile) {
		String message = "Test message: the reporting system has started";
		try {
			String url = thisGlobalFunction.getSetting("WatiApiEndpoint") + "/api/v1/sendSessionMessage/" + mobile
					+ "?messageText=" + URLEncoder.encode(message, StandardCharsets.UTF_8);
			HttpRequest request = HttpRequest.newBuilder(URI.create(url))
					.header("Authorization", "Bearer " + thisGlobalFunction.getSetting("WatiAccessToken"))
					.POST(HttpRequest.BodyPublishers.noBody()).build();
			HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() != 200) {
				thisErrorLog.saveErrorLogToRecords("SendMsgTwilioClass-sendEmpTestWati() status " + response.statusCode() + " " + response.body());
			}
		} catch (Exception e) {
			e.printStackTrace();
			thisErrorLog.saveErrorLogToRecords("SendMsgTwilioClass-sendEmpTestWati() " + e.toString());
		}
	}
}
