package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's content server, which cannot be had here. It answers, on 127.0.0.1, the
 * plain-HTTP requests that the game sends to the hosts its code names: daily packs
 * (NetworkUtils.sendRequestForDailyPack and its backup host), the classic theme version, list and
 * word files (ClassicDataLoader.checkForThemeUpdation), the app configuration
 * (SceneManager.updateAppConfigurations) and the ad gaps (NetworkUtils.updateInterestitialTimeAndWordGap).
 * Anything else (the pre-in-app user list, rankings, ...) gets 404, so the game's own failure
 * paths run. The code's URLs stay as they are: start() points the JVM's http.proxyHost and
 * http.proxyPort at this server, which then routes on the absolute URI of each request line
 * (libGDX's Net sends through HttpURLConnection, which honours those properties).
 * Content comes from words.txt beside this class: blocks parted by a blank line, each a line
 * "Theme||message[||status]" and then the theme's words, "WORD||HINT||TAG" a line.
 */
public class ContentServer {

	private static final String DICTIONARY = "Dictionary";

	private final HttpServer server;
	private final Map<String, List<String>> themes = new LinkedHashMap<String, List<String>>();
	private final List<String> themeLines = new ArrayList<String>();
	private volatile int dailyPackError;

	private ContentServer() throws IOException {
		readWords();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
	}

	/** Starts a server on a free port and points the JVM's http proxy at it. */
	public static ContentServer start() throws IOException {
		ContentServer contentServer = new ContentServer();
		contentServer.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(contentServer.getPort()));
		return contentServer;
	}

	/**
	 * Stops the server. The proxy settings stay, so later requests fail at once (connection
	 * refused, the game's failed() paths) instead of going out to the network.
	 */
	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 0 answers daily packs; an HTTP status, e.g. 503, answers that status (empty of packs) instead. */
	public void setDailyPackError(int error) {
		dailyPackError = error;
	}

	private void readWords() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				ContentServer.class.getResourceAsStream("words.txt"), StandardCharsets.UTF_8));
		List<String> words = null;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (line.isEmpty()) {
				words = null;
			} else if (words == null) {
				words = new ArrayList<String>();
				themes.put(line.substring(0, line.indexOf("||")), words);
				themeLines.add(line);
			} else {
				words.add(line);
			}
		}
		reader.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String target = host + uri.getPath();
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (uri.getQuery() != null) {
			for (String pair : uri.getQuery().split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals), pair.substring(equals + 1));
				}
			}
		}
		String file = query.get("file");
		String body = null;
		if (!"GET".equals(exchange.getRequestMethod())) {
			// POSTs (rankings) are not served
		} else if ((target.equals("data.hangman.example/RegionFindingWeb/")
				|| target.equals("backup.hangman.example/RegionFindingWeb/")) && file != null) {
			if (dailyPackError != 0) {
				answer(exchange, dailyPackError, "Error");
				return;
			}
			body = dailyPack(file);
		} else if (target.equals("hangman-content.example/HangmanContentService2/hangmancontentservice")
				&& file != null) {
			body = themeFile(file);
		} else if (target.equals("data.hangman.example/HangmanOldLibGdxData/AdGaps.txt")) {
			// word gap, then time gap
			body = "8\n3\n";
		} else if (target.equals("config.example/AppConfigurations/hangman/HangmanAppConfig.properties")) {
			// No banner URL: the game keeps its own banner.
			body = "BANNER_ADS_SRC=admob\nINTERSTITIAL_PRIORITY_ORDER=admob,chartboost,mopub\n";
		}
		if (body == null) {
			answer(exchange, 404, "Not Found");
		} else {
			answer(exchange, 200, body);
		}
	}

	/**
	 * A pack for the date yyyyMMdd: 20 regular words (25 on a Sunday) from the themes other than
	 * Dictionary, and 10 Dictionary words, picked by a shuffle seeded with the date.
	 */
	private String dailyPack(String file) {
		LocalDate date;
		try {
			date = LocalDate.parse(file, DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			return null;
		}
		List<String> regular = new ArrayList<String>();
		for (Map.Entry<String, List<String>> theme : themes.entrySet()) {
			if (!theme.getKey().equals(DICTIONARY)) {
				regular.addAll(theme.getValue());
			}
		}
		List<String> vocab = new ArrayList<String>(themes.get(DICTIONARY));
		Random random = new Random(Long.parseLong(file));
		Collections.shuffle(regular, random);
		Collections.shuffle(vocab, random);
		int regularSize = date.getDayOfWeek() == DayOfWeek.SUNDAY ? 25 : 20;
		StringBuilder pack = new StringBuilder();
		for (String word : regular.subList(0, regularSize)) {
			pack.append(word).append("||Mixed||").append(file).append('\n');
		}
		for (String word : vocab.subList(0, 10)) {
			pack.append(word).append("||").append(DICTIONARY).append("||").append(file).append('\n');
		}
		return pack.toString();
	}

	/** version.txt, THEMES.txt or a theme's words as Name_with_underscores.csv (a header line first). */
	private String themeFile(String file) {
		if (file.equals("version.txt")) {
			return "1";
		}
		if (file.equals("THEMES.txt")) {
			return String.join("\n", themeLines) + "\n";
		}
		for (Map.Entry<String, List<String>> theme : themes.entrySet()) {
			if (file.equals(theme.getKey().replace(' ', '_') + ".csv")) {
				return "WORD||HINT||TAG\n" + String.join("\n", theme.getValue()) + "\n";
			}
		}
		return null;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
