/*
 * Stand-in for the outside WhatsApp service (WATI-style API) and the cloud storage that the lab
 * program uses; it is not the real service. Run: java stubs/WatiStandIn.java <port> <data folder>
 *
 * - PUT  /storage/<name>                       stores the body as <data folder>/storage/<name>
 * - GET  /storage/<name>                       serves that file back (404 when missing)
 * - POST /api/v1/sendSessionMessage/<number>?messageText=...   plain message
 * - POST /api/v1/sendTemplateMessage?whatsappNumber=...        template message, JSON body
 * The message calls need an "Authorization: Bearer <token>" header (401 without one); each message
 * is appended as one line to <data folder>/messages.log and answered with {"result":true}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class WatiStandIn {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path data = Path.of(args[1]);
		Path storage = Files.createDirectories(data.resolve("storage"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/storage/", exchange -> {
			Path file = storage.resolve(Path.of(decode(exchange.getRequestURI().getRawPath().substring("/storage/".length()))).getFileName());
			if ("PUT".equals(exchange.getRequestMethod())) {
				Files.write(file, exchange.getRequestBody().readAllBytes());
				answer(exchange, 201, "{\"url\":\"" + exchange.getRequestURI() + "\"}");
			} else if (Files.isRegularFile(file)) {
				answer(exchange, 200, Files.readAllBytes(file));
			} else {
				answer(exchange, 404, "{\"error\":\"not found\"}");
			}
		});
		server.createContext("/api/v1/", exchange -> {
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
				answer(exchange, 401, "{\"result\":false,\"info\":\"missing token\"}");
				return;
			}
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String line = exchange.getRequestMethod() + " " + decode(exchange.getRequestURI().getRawPath()) + " "
					+ decode(String.valueOf(exchange.getRequestURI().getRawQuery())) + " " + body.replace('\n', ' ') + "\n";
			Files.writeString(data.resolve("messages.log"), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			answer(exchange, 200, "{\"result\":true}");
		});
		server.start();
		System.out.println("WhatsApp and storage stand-in on 127.0.0.1:" + port + ", data in " + data.toAbsolutePath());
	}

	static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	static void answer(HttpExchange exchange, int status, String body) throws IOException {
		answer(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
