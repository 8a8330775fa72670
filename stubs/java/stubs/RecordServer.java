// Stand-in for the payment record server behind IapConfig.notify_url, on loopback:
// GET ...?user_id=U&...&result_code=0 records U and answers "success";
// GET .../U answers "found" for a recorded U. Start: java -cp target/classes stubs.RecordServer PORT
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecordServer {

	public static HttpServer start(int port) throws IOException {
		final Set<String> users = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				String path = exchange.getRequestURI().getPath();
				String answer = "not found";
				if (query != null) {
					String user = null;
					boolean paid = false;
					for (String pair : query.split("&")) {
						if (pair.startsWith("user_id=")) {
							user = pair.substring(8);
						}
						paid |= pair.equals("result_code=0");
					}
					answer = "failed";
					if (user != null && paid) {
						users.add(user);
						answer = "success";
					}
				} else if (users.contains(path.substring(path.lastIndexOf('/') + 1))) {
					answer = "found";
				}
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("record server on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
