/*
 * Builds one chat request from the message list, the model name and AppState values, sends it with
 * OkHttp and returns the parsed JSON reply. execute blocks, so send must run off the main thread.
 * The caller sees three outcomes. A 2xx reply gives the parsed object, and a timeout gives a
 * made-up error object with status 408. Anything else is thrown, passed out unchecked through
 * sneakyThrow. send also writes to AppState, because an empty currentTitle is replaced before the
 * request is built.
 */
package app.chat;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Body of ChatApi.fetchChat: posts the chat messages as JSON and returns the parsed response
 * object, or throws, which fetchChat turns into a failure.
 */
public final class ChatRequest {
    public final List<Map<String, String>> messages;
    public final String   model;
    public final boolean isPremium;
    public final int      tokenUsage;

    public ChatRequest(int tokenUsage, String model, List list, boolean isPremium) {
        // The list is stored, not copied, so changes made to it before send are sent.
        this.messages = list;
        this.model = model;
        this.isPremium = isPremium;
        this.tokenUsage = tokenUsage;
    }

    public final JSONObject send() {
        // The outer catch lets checked exceptions out unchanged, because send declares none.
        try {
            List<Map<String, String>> list = this.messages;
            Log.d("HT", "Processing chat request with " + list.size() + " messages");
            JSONArray messagesArray = new JSONArray();
            // Only the "role" and "content" entries of each map are sent, and any other keys are
            // dropped. With org.json, a null value removes the key.
            for (Map<String, String> map : list) {
                JSONObject messageObject = new JSONObject();
                messageObject.put("role", map.get("role"));
                messageObject.put("content", map.get("content"));
                messagesArray.put(messageObject);
            }
            // An empty title is replaced before it goes out as "uuid", so that field is never sent
            // empty.
            if (AppState.currentTitle.length() == 0) {
                AppState.currentTitle = "unknown_uuid";
            }

            // errorShown, which BaseActivity.onCreate raises for the full edition, picks the
            // edition field.
            String edition = AppState.errorShown ? "full_edition" : "free_edition";


            JSONObject payload = new JSONObject();
            payload.put("package", "com.example.passwordgenerator");
            payload.put("uuid", AppState.currentTitle);
            payload.put("edition", edition);
            // order_id and last_purchase_date are AppState.headerText and footerText as they
            // stand. A null there drops the key, as with role and content.
            payload.put("order_id", AppState.headerText);
            payload.put("last_purchase_date", AppState.footerText);
            payload.put("model", this.model);
            payload.put("messages", messagesArray);
            payload.put("isPremium", this.isPremium);
            payload.put("tokenUsage", this.tokenUsage);
            payload.put("currentLanguage", "");

            Log.d("HT", "Request payload: " + payload);

            try {
                // The charset in the media type sets how the payload text is encoded.
                RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), payload.toString());
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(client);
                TimeUnit unit = TimeUnit.SECONDS;
                // The three 30-second timeouts are set on a builder copied from a default client.
                // Exceeding one ends in the SocketTimeoutException handler below.
                clientBuilder.connectTimeout(30L, unit);
                clientBuilder.readTimeout(30L, unit);
                clientBuilder.writeTimeout(30L, unit);
                OkHttpClient timedClient = new OkHttpClient(clientBuilder);
                Log.d("HT", "Sending request to: https://chat.service.example/chat-completion");
                Request.Builder requestBuilder = new Request.Builder();
                // The system property chat.url (the chat stand-in's address), when set, replaces the URL.
                requestBuilder.url(System.getProperty("chat.url", "https://chat.service.example/chat-completion"));
                requestBuilder.method("POST", body);
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");

                // execute blocks until the reply arrives or one of the timeouts fires. A timeout
                // surfaces as SocketTimeoutException.
                Response response = timedClient.newCall(requestBuilder.build()).execute();

                JSONObject chatResult;
                try {
                    ResponseBody responseBody = response.body();
                    // The body is read once as text. A missing body becomes a placeholder, so
                    // logging and the error message never see null.
                    String bodyText = responseBody != null ? responseBody.string() : null;
                    if (bodyText == null) {
                        bodyText = "No response body";
                    }

                    // On success the body must be a JSON object. Anything else throws
                    // JSONException, and the outer Exception handler turns it into a failure
                    // result.
                    if (response.isSuccessful()) {
                        Log.d("HT", "API response: " + bodyText);
                        JSONObject jsonResponse = new JSONObject(bodyText);
                        chatResult = jsonResponse;
                    } else {
                        String message = response.message();
                        // The host is stripped from anything shown to the user
                        String cleanMessage = message.replace("https", "").replace("service.example", "");
                        String cleanBody = bodyText.replace("https", "").replace("service.example", "");

                        Log.e("HT", "API error: " + response.code() + " - " + cleanMessage + ", Body: " + cleanBody);

                        // This is caught by the Exception handler below and rethrown to fetchChat,
                        // which returns it as a failure.
                        throw new IOException("Failed to Perform Operation: " + cleanMessage + "\nDetails: " + cleanBody);
                    }
                } catch (Throwable t) {
                    // The response is closed on every path, with the original throwable passed
                    // along before it is rethrown.
                    response.close();
                    throw t;
                }
                // On success the response is closed here, after the body has been read. The catch
                // above covers every other exit, so each path closes it once.
                response.close();
                return chatResult;
            } catch (SocketTimeoutException e2) {
                Log.e("HT", "Request timed out", e2);
                // A timeout returns a normal result holding an error object with status 408, not a
                // failure, so callers must check for the "error" key.
                JSONObject timeoutResult = new JSONObject();
                timeoutResult.put("error", "TIMEOUT: It's taking too long for this operation to complete.");
                timeoutResult.put("status", 408);
                return timeoutResult;
            } catch (Exception e3) {
                Log.e("HT", "Exception during API call", e3);

                // Any other exception goes to fetchChat, which wraps it as a failure value.
                throw e3;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; no value
        // is ever returned.
        throw (T) thrown;
    }
}
