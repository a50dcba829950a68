/*
 * Stand-in for the app's login server, which can't be had here: a small HTTP server that answers
 * POST /user/apploginshiro with the form usercode=..&pwd=<MD5 of the password> from its own user file, stubs/users.txt
 * (tab-separated, the first line naming the columns of userinfo). It answers code 200 with a new
 * sessionid and the user's userinfo, or code 500 when the user is unknown or the password is wrong.
 * Run it alone from the project's folder: java stubs/loginserver/LoginServer.java [port]
 */
package loginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginServer {
	private static final List<String> NUMBERS = List.of("user_id", "balance", "role_id");

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
		System.out.println("login server on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on 127.0.0.1 at port (0: a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/user/apploginshiro", exchange -> {
			Map<String, String> form = new HashMap<>();
			String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : raw.isEmpty() ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			byte[] body = login(form.get("usercode"), form.get("pwd")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String login(String usercode, String pwd) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get("stubs", "users.txt"), StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			Map<String, String> user = new HashMap<>();
			for (int i = 0; i < columns.length; i++) {
				user.put(columns[i], values[i]);
			}
			if (user.get("user_code").equals(usercode) && user.get("user_pwd").equals(pwd)) {
				StringBuilder info = new StringBuilder();
				StringBuilder role = new StringBuilder();
				for (String column : columns) {
					StringBuilder to = column.startsWith("role_") ? role : info;
					String value = user.get(column);
					to.append(to.length() == 0 ? "" : ",").append(json(column)).append(':')
							.append(NUMBERS.contains(column) ? value : json(value));
				}
				return "{\"code\":200,\"sessionid\":" + json(UUID.randomUUID().toString())
						+ ",\"userinfo\":{" + info + ",\"r\":{" + role + "}}}";
			}
		}
		return "{\"code\":500}";
	}

	private static String json(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
