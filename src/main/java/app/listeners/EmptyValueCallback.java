/*
 * Serves as a WebView evaluation callback that ignores the returned value. It only casts the value
 * to String and then drops it.
 */
package app.listeners;

import android.webkit.ValueCallback;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class EmptyValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object result) {
        String s = (String) result;
        int i = PlaygroundActivity.DEFAULT_FLAGS;
    }
}
