package net.melredor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;

// A test's game: the data repository served from `data`, the stand-in client on its own game directory.
final class Game {
	final Path dir = Files.createTempDirectory("pyka");
	Path data = Path.of("stubs/data");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Port 0 lets the system pick a free port, so tests can each run their own server.
	 */
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	private Launcher launcher;

	Game() throws IOException {
		server.createContext("/", exchange -> {
			// Paths map straight under data; a missing file and an empty one both answer 404 with
			// no body.
			Path file = data.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Set before the first type() creates the launcher, so the client started there fetches
		// from this server.
		System.setProperty("pyka.rawBase", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// UTF-8, so the Cyrillic lines compare exactly with the expected strings.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	// Starts the client when none runs yet, then runs the typed lines; returns what was printed.
	String type(String... lines) {
		// Each call returns only its own output, including the start-up lines on the first call.
		out.reset();
		if (launcher == null) {
			launcher = new Launcher(dir.toFile());
		}
		for (String line : lines) {
			launcher.type(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
