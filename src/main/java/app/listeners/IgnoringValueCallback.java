package app.listeners;

import android.webkit.ValueCallback;

/**
 * Used where a script runs only for its effect, as in PlaygroundWebViewClient.
 */
public final class IgnoringValueCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        // The script result is not used.
    }
}
