package app.chat;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import za.b0_2;
import za.v_2;
import za.w_2;
import za.x_2;
import za.z_2;

/**
 * Coroutine body that posts the chat messages as JSON and returns a result holding either the
 * parsed response object or a failure.
 */
@ga.e_2(c = "info.belnolor.passwordgenerator.common.HT$processChat$2", f = "HT.kt", l = {}, m = "invokeSuspend")
public final class ProcessChatCoroutine extends ga.i_2 implements na.p_2 {
    public final List<Map<String, String>> messages;
    public final String   model;
    public final boolean isPremium;
    public final int      tokenUsage;

    public ProcessChatCoroutine(int tokenUsage, String model, List list, ea.d_2 completion, boolean isPremium) {
        super(completion);
        this.messages = list;
        this.model = model;
        this.isPremium = isPremium;
        this.tokenUsage = tokenUsage;
    }

    @Override
    public final Object a(Object coroutineScope, Object completion) {
        // Builds a fresh instance bound to the given completion, then runs its body.
        return ((ProcessChatCoroutine) e(coroutineScope, (ea.d_2) completion)).g(ca.i_2.a);
    }

    @Override
    public final ea.d_2<ca.i_2> e(Object value, ea.d_2<?> completion) {
        // All four captured fields are copied, so each start works on its own instance with the
        // same inputs.
        return (ea.d_2<ca.i_2>) (ea.d_2) new ProcessChatCoroutine(this.tokenUsage, this.model, this.messages, completion, this.isPremium);
    }

    @Override
    public final Object g(Object result) {
        // The outer catch lets checked exceptions out unchanged, because g declares none.
        try {
            fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
            a3.b_2.L(result);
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

            String edition = AppState.errorShown ? "full_edition" : "free_edition";


            JSONObject payload = new JSONObject();
            payload.put("package", "com.example.passwordgenerator");
            payload.put("uuid", AppState.currentTitle);
            payload.put("edition", edition);
            payload.put("order_id", AppState.headerText);
            payload.put("last_purchase_date", AppState.footerText);
            payload.put("model", this.model);
            payload.put("messages", messagesArray);
            payload.put("isPremium", this.isPremium);
            payload.put("tokenUsage", this.tokenUsage);
            payload.put("currentLanguage", "");

            Log.d("HT", "Request payload: " + payload);

            try {
                x_2 body = za.y_2.a(za.s_2.b("application/json; charset=utf-8"), payload.toString());
                za.t_2 client = new za.t_2();
                za.t_2.b_2 clientBuilder = new za.t_2.b_2(client);
                TimeUnit unit = TimeUnit.SECONDS;
                // The three 30-second timeouts are set on a builder copied from a default client.
                // Exceeding one ends in the SocketTimeoutException handler below.
                clientBuilder.v = ab.c_2.d(30L, unit);
                clientBuilder.w = ab.c_2.d(30L, unit);
                clientBuilder.x = ab.c_2.d(30L, unit);
                za.t_2 timedClient = new za.t_2(clientBuilder);
                Log.d("HT", "Sending request to: https://chat.service.example/chat-completion");
                w_2.a_2 requestBuilder = new w_2.a_2();
                requestBuilder.e("https://chat.service.example/chat-completion");
                requestBuilder.c("POST", body);
                requestBuilder.b("Content-Type", "application/json");
                requestBuilder.b("Accept", "application/json");

                z_2 response = v_2.b(timedClient, requestBuilder.a(), false).a();

                ca.d_2 chatResult;
                try {
                    b0_2 responseBody = response.l;
                    // The body is read once as text. A missing body becomes a placeholder, so
                    // logging and the error message never see null.
                    String bodyText = responseBody != null ? responseBody.f() : null;
                    if (bodyText == null) {
                        bodyText = "No response body";
                    }

                    // On success the body must be a JSON object. Anything else throws
                    // JSONException, and the outer Exception handler turns it into a failure
                    // result.
                    if (response.d()) {
                        Log.d("HT", "API response: " + bodyText);
                        JSONObject jsonResponse = new JSONObject(bodyText);
                        chatResult = new ca.d_2<>(jsonResponse);
                    } else {
                        String message = response.i;
                        // The host is stripped from anything shown to the user
                        String cleanMessage = va.g_2.n(va.g_2.n(message, "https", ""), "service.example", "");
                        String cleanBody = va.g_2.n(va.g_2.n(bodyText, "https", ""), "service.example", "");

                        Log.e("HT", "API error: " + response.h + " - " + cleanMessage + ", Body: " + cleanBody);

                        // This is caught by the Exception handler below and returned as a failure,
                        // not thrown to the caller.
                        throw new IOException("Failed to Perform Operation: " + cleanMessage + "\nDetails: " + cleanBody);
                    }
                } catch (Throwable t) {
                    // The response is closed on every path, with the original throwable passed
                    // along before it is rethrown.
                    a3.b_2.o(response, t);
                    throw t;
                }
                a3.b_2.o(response, null);
                return chatResult;
            } catch (SocketTimeoutException e2) {
                Log.e("HT", "Request timed out", e2);
                // A timeout returns a normal result holding an error object with status 408, not a
                // failure, so callers must check for the "error" key.
                JSONObject timeoutResult = new JSONObject();
                timeoutResult.put("error", "TIMEOUT: It's taking too long for this operation to complete.");
                timeoutResult.put("status", 408);
                return new ca.d_2<>(timeoutResult);
            } catch (Exception e3) {
                Log.e("HT", "Exception during API call", e3);

                // Any other exception is wrapped as a failure value instead of being thrown.
                ca.d_2.a_2 failure = a3.b_2.s(e3);
                return new ca.d_2<>(failure);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
