// Stands in for the content server behind AppConstants.baseUrl/appUrl (https://host.example/tools/):
// a small file server over the sample content in stubs/content, laid out by URL path
// (https://host.example/tools/passwordgenerator/our_apps.txt is stubs/content/tools/passwordgenerator/our_apps.txt).
// start() serves it on a free local port and sets the system property content.url to its address,
// which AppConstants puts in place of https://host.example/. In the text files it serves, that
// placeholder host becomes the server's own address, so links between the files lead back here.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ContentServer {
    public static final String PROPERTY = "content.url";
    public static final String HOST = "https://host.example/";

    /** Starts the server once per JVM (or keeps the address already set) and returns its base URL. */
    public static synchronized String start() {
        String url = System.getProperty(PROPERTY);
        if (url != null) return url;
        try {
            return serve();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String serve() throws IOException {
        File root = new File(System.getProperty("content.dir", "stubs/content")).getCanonicalFile();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            byte[] body;
            if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
                body = Files.readAllBytes(file.toPath());
                if (!file.getName().matches("(?i).*\\.(png|jpe?g|gif|webp|zip)")) {
                    body = new String(body, StandardCharsets.UTF_8).replace(HOST, base).getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = ("Not found: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(PROPERTY, base);
        return base;
    }
}
