package sermons;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the sermon server, which can't be had here. An HTTPS server on 127.0.0.1:443 that
 * answers GET /smartappbook/app/vsermon/youtubeJSON.php with the sermon list in the JSON file
 * named when it starts, read anew for each request, and 404 for any other path. Its certificate
 * is the key store named by javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword.
 */
public class SermonServer {

	static final String PATH = "/smartappbook/app/vsermon/youtubeJSON.php";

	public static HttpsServer start(File list) throws IOException, GeneralSecurityException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			byte[] body = new byte[0];
			int status = 404;
			if ("GET".equals(exchange.getRequestMethod())
					&& PATH.equals(exchange.getRequestURI().getPath())) {
				body = Files.readAllBytes(list.toPath());
				status = 200;
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		System.out.println("sermon server on https://127.0.0.1:443" + PATH + ", list " + args[0]);
	}
}
