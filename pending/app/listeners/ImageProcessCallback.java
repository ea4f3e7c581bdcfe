// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package app.listeners;

import android.webkit.ValueCallback;

import info.belnolor.passwordgenerator.view.activities.PageActivity;

public final class ImageProcessCallback implements ValueCallback<String> {
    public ImageProcessCallback(PageActivity activity) {
    }

    @Override
    public void onReceiveValue(String result) {
    }
}
