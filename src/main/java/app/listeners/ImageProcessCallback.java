/*
 * Receives a string result through a ValueCallback for a PageActivity and shows an "Image
 * processed successfully" toast; the result itself is not inspected, so the toast appears whatever
 * value arrives, null included.
 */
package app.listeners;

import android.webkit.ValueCallback;

import app.chat.AppUtils;
import info.belnolor.passwordgenerator.view.activities.PageActivity;

public final class ImageProcessCallback implements ValueCallback<String> {
    public final PageActivity activity;
    
    public ImageProcessCallback(PageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onReceiveValue(String result) {
        PageActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = PageActivity.DEFAULT_VALUE;
        AppUtils.showToast(activity, "Image processed successfully");
    }
}
