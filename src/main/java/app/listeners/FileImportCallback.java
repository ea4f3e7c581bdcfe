/*
 * Runs after an import script finishes in the playground WebView. It shows a short "imported"
 * toast and sets hasUnsavedChanges on the activity.
 */
package app.listeners;

import android.webkit.ValueCallback;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class FileImportCallback implements ValueCallback {
    public final PlaygroundActivity activity;

    public FileImportCallback(PlaygroundActivity playgroundActivity) {
        this.activity = playgroundActivity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String jsResult = (String) value;
        int i = PlaygroundActivity.DEFAULT_FLAGS;
        PlaygroundActivity selfActivity = this.activity;
        Intrinsics.checkNotNullParameter(selfActivity, "this$0");
        String message = "File imported successfully!";
        Toast toast = Toast.makeText(selfActivity, message, Toast.LENGTH_SHORT);
        toast.show();
        // The script's result is never inspected, so the toast and the flag follow any evaluation
        // that completes.
        selfActivity.hasUnsavedChanges = true;
    }
}
