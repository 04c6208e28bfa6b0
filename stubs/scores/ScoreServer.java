/*
 * Stand-in for the game's score server (http://scores.example/java/score.aspx), not the server itself.
 * It keeps the scores it is sent in memory, per id:
 *   ?id=N&top=10             the best ten as name#score#name#score..., or Nodata when it has none
 *   ?id=N&name=..&score=..   keeps the score and answers OK
 * The game reaches it as an HTTP proxy: start the emulator's java with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT. Run: java -cp target/classes scores.ScoreServer PORT
 */
package scores;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer implements HttpHandler {

	private final Map<String, List<Object[]>> scores = new HashMap<String, List<Object[]>>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/java/score.aspx", new ScoreServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099).getAddress().getPort();
		System.out.println("score server on 127.0.0.1:" + port);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String answer;
		synchronized (scores) {
			List<Object[]> list = scores.get(query.get("id"));
			if (list == null) {
				list = new ArrayList<Object[]>();
				scores.put(query.get("id"), list);
			}
			if (query.containsKey("name")) {
				list.add(new Object[] { query.get("name"), Integer.valueOf(query.get("score")) });
				answer = "OK";
			} else {
				answer = top(list, query.containsKey("top") ? Integer.parseInt(query.get("top")) : 10);
			}
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String top(List<Object[]> list, int count) {
		if (list.isEmpty()) {
			return "Nodata";
		}
		List<Object[]> sorted = new ArrayList<Object[]>(list);
		Collections.sort(sorted, (a, b) -> ((Integer) b[1]).compareTo((Integer) a[1]));
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < Math.min(count, sorted.size()); i++) {
			answer.append(i == 0 ? "" : "#").append(sorted.get(i)[0]).append('#').append(sorted.get(i)[1]);
		}
		return answer.toString();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return values;
	}
}
