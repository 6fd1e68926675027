// Stand-in for the app's server, on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves files under stubs/stubserver/files on a free loopback port, publishing its base URL as
 * url.server.
 */
public class StubServer {
	private static String url;

	public static synchronized void start() throws IOException {
		if (url == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				File file = new File("stubs/stubserver/files", exchange.getRequestURI().getPath());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
			url = "http://127.0.0.1:" + server.getAddress().getPort();
			System.setProperty("url.server", url);
		}
	}
}
