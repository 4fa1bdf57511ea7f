// Stand-in for Twitter's REST API: the tweet search that twitter4j calls, GET /1.1/search/tweets.json?q=...,
// answered from a file of tweets, a tweet a line: the poster's screen name, a space, the text.
// A tweet is found when its text holds every word of q, case-insensitive.
// Start: java stubs/twitterapi/TwitterServer.java PORT FILE
package twitterapi;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class TwitterServer {

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String file) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// The authorization header is never checked, unlike Twitter, which refuses unauthenticated
		// searches.
		server.createContext("/1.1/search/tweets.json", exchange -> {
			List<String> words = Arrays.asList("");
			for (String parameter : exchange.getRequestURI().getRawQuery().split("&"))
				if (parameter.startsWith("q="))
					words = Arrays.asList(URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8).toLowerCase().split("\\s+"));
			String statuses = "";
			List<String> lines = Files.readAllLines(Paths.get(file));
			for (int id = 1; id <= lines.size(); id++) {
				String[] tweet = lines.get(id - 1).split(" ", 2);
				if (tweet.length == 2 && Arrays.asList(tweet[1].toLowerCase().split("\\s+")).containsAll(words))
					statuses += (statuses.isEmpty() ? "" : ",") + "{\"id\":" + id + ",\"text\":" + quote(tweet[1])
							+ ",\"user\":{\"id\":" + id + ",\"name\":" + quote(tweet[0]) + ",\"screen_name\":" + quote(tweet[0]) + "}}";
			}
			byte[] answer = ("{\"statuses\":[" + statuses + "],\"search_metadata\":{}}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
