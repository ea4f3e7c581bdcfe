/*
 * Reads a picked document as UTF-8 text and passes it to the page's script as a quoted string.
 */
package app.results;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import org.json.JSONObject;

import info.belnolor.passwordgenerator.view.activities.PageActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A document picked for the page: kept readable, its text handed to the page's handleFileContent. */
public final class LauncherCallback implements ActivityResultCallback<Uri> {
    public final PageActivity activity;

    public LauncherCallback(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) return;
        try {
            // Keeps read access across restarts where the provider allows it. A provider that
            // refuses throws SecurityException, which is ignored, so the read still goes ahead.
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException ignored) {
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // JSONObject.quote escapes quotes, backslashes and line breaks, so any file text
            // becomes a single valid string argument.
            activity.binding.webView.evaluateJavascript("handleFileContent(" + JSONObject.quote(text) + ")", null);
        } catch (Exception e) {
            // A failure is only logged, and the page gets no call.
            e.printStackTrace();
        }
    }
}
