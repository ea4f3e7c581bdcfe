// Stands in for the chat completion server (https://chat.service.example/chat-completion): a small
// local server that answers the app's POST with a reply computed from the messages it is sent (it
// quotes the newest user message and counts its words and the user's messages so far), in the
// {"choices":[{"message":{"role":"assistant","content":...}}]} shape. Its error answer: a request
// over the model's context of 16000 tokens (the request's tokenUsage) gets {"error": ...}; an unknown
// model gets 404, a body that is not a chat request 400. start() serves it on a free local port and
// sets the system property chat.url, which ChatRequest posts to in place of the code's URL.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class ChatServer {
    public static final String PROPERTY = "chat.url";
    public static final int CONTEXT_TOKENS = 16000;
    static final List<String> MODELS = Arrays.asList("qwen/qwen3-235b-a22b", "qwen/qwen3-30b-a3b", "qwen/qwen3-14b:free", "qwen/qwen3-8b:free");

    /** Starts the server once per JVM (or keeps the address already set) and returns its URL. */
    public static String start() {
        return serve(PROPERTY, "/chat-completion", ChatServer::handle);
    }

    /**
     * Serves handler at path on a free loopback port, once per JVM: the URL is kept in the system
     * property, which an address already set there overrides.
     */
    static synchronized String serve(String property, String path, HttpHandler handler) {
        String url = System.getProperty(property);
        if (url != null) return url;
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext(path, handler);
            server.start();
            url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + path;
            System.setProperty(property, url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String model = request.getString("model");
            JSONArray messages = request.getJSONArray("messages");
            if (!MODELS.contains(model)) {
                status = 404;
                answer.put("error", "Unknown model: " + model);
            } else if (request.optInt("tokenUsage") > CONTEXT_TOKENS) {
                answer.put("error", "The request has " + request.optInt("tokenUsage") + " tokens, over the model's context of "
                        + CONTEXT_TOKENS + ".");
            } else {
                JSONObject message = new JSONObject().put("role", "assistant").put("content", reply(model, messages));
                answer.put("choices", new JSONArray().put(new JSONObject().put("message", message)));
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject();
            try {
                answer.put("error", "Not a chat request: " + e.getMessage());
            } catch (Exception ignored) {
            }
        }
        respond(exchange, status, answer);
    }

    /** Sends answer as the JSON body with the given status. */
    static void respond(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Quotes the newest user message and counts its words and the user messages so far. */
    static String reply(String model, JSONArray messages) throws Exception {
        String last = "";
        int asked = 0;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if ("user".equals(m.getString("role"))) {
                last = m.getString("content").trim();
                asked++;
            }
        }
        int words = last.isEmpty() ? 0 : last.split("\\s+").length;
        return "**You said:** " + last + "\n\n" + words + (words == 1 ? " word" : " words") + " in your message "
                + asked + " of this conversation (" + messages.length() + " messages sent to " + model + ").";
    }
}
