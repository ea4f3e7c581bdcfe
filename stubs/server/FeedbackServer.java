// Stands in for the feedback server (https://api.example/feedback): a small local server that takes
// the app's POSTed feedback JSON and keeps it (received() lists what it kept, oldest first). It
// answers {"response": "Feedback N received", "promptTokens": 0, "completionTokens": 0, "date": the
// request's date}; a body that is not a JSON object, or feedback with no content, gets 400 and is not
// kept. start() serves it on a free local port and sets the system property feedback.url, which
// ChatApi.feedback posts to in place of the code's URL.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class FeedbackServer {
    public static final String PROPERTY = "feedback.url";
    private static final List<JSONObject> RECEIVED = new ArrayList<>();

    /** Starts the server once per JVM (or keeps the address already set) and returns its URL. */
    public static String start() {
        return ChatServer.serve(PROPERTY, "/feedback", FeedbackServer::handle);
    }

    /** The feedback kept so far, oldest first. */
    public static synchronized List<JSONObject> received() {
        return new ArrayList<>(RECEIVED);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject feedback = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (feedback.optString("content").trim().isEmpty()) {
                status = 400;
                answer.put("error", "The feedback has no content.");
            } else {
                int count;
                synchronized (FeedbackServer.class) {
                    RECEIVED.add(feedback);
                    count = RECEIVED.size();
                }
                answer.put("response", "Feedback " + count + " received").put("promptTokens", 0).put("completionTokens", 0)
                        .put("date", feedback.optString("date"));
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject();
            try {
                answer.put("error", "Not a feedback request: " + e.getMessage());
            } catch (Exception ignored) {
            }
        }
        ChatServer.respond(exchange, status, answer);
    }
}
