/*
 * Reads the picked image, turns it into a base64 data URL, and passes it to the page's script.
 */
package app.results;

import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResultCallback;

import info.belnolor.passwordgenerator.view.activities.PageActivity;

import java.io.InputStream;

/** An image picked for the page: handed to the page's handleFiles as a file made from its data URL. */
public final class ActivityResultHandler implements ActivityResultCallback<Uri> {
    public final PageActivity activity;

    public ActivityResultHandler(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A null Uri means the picker was closed without a choice.
        if (uri == null) return;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // NO_WRAP keeps line breaks out of the script text. Base64 output contains no quotes,
            // so it fits inside the single-quoted literal unchanged.
            String data = Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
            // The data URL always says image/jpeg and the file name is always selected_image.jpg,
            // whatever type the picked file has.
            activity.binding.webView.evaluateJavascript("handleFiles([dataURLtoFile('data:image/jpeg;base64," + data
                    + "','selected_image.jpg')])", null);
        } catch (Exception e) {
            // A read failure is only logged, and the page gets no call.
            e.printStackTrace();
        }
    }
}
