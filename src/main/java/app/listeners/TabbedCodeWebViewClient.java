/*
 * Manages page loading for the WebView of a TabbedCodeActivity. Starting a load sets the static
 * TabbedCodeActivity.isInitialized flag and shows a WaitDialog. Finishing it reveals the content
 * container, dismisses the dialog, hands the activity's initData to the page's app.init function,
 * and may show an interstitial ad. Load errors dismiss the dialog, and link navigation is sent out
 * as a view intent instead of loading in the WebView.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.AppUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.chat.InterstitialAdManager;
import info.belnolor.passwordgenerator.databinding.ActivityTabbedCodeBinding;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.TabbedCodeActivity;

public final class TabbedCodeWebViewClient extends WebViewClient {
    public final TabbedCodeActivity activity;
    
    public TabbedCodeWebViewClient(TabbedCodeActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        TabbedCodeActivity.isInitialized = true;
        super.onPageFinished(view, url);
        ActivityTabbedCodeBinding binding = this.activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.container.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        String initString = this.activity.initData;
        if (initString != null) {
            // initData is spliced in unquoted, so it must already be a JavaScript expression; for
            // example initData {"a":1} runs javascript:app.init({"a":1}).
            String script = "javascript:app.init(" + initString + ")";
            if (view != null) {
                view.evaluateJavascript(script, null);
            }
        }
        // The ad is shown only when the manager allows it, and TimestampUpdater is passed along;
        // it sets lastAdShownTime to the current time when invoked.
        if (InterstitialAdManager.canShowInterstitialAd()) {
            InterstitialAdManager.showInterstitialAd(activity, TimestampUpdater.INSTANCE);
        }
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        TabbedCodeActivity.isInitialized = true;
        super.onPageStarted(view, url, favicon);
        WaitDialog.show(activity.getString(R.string.loading));
    }
    
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Dismisses the dialog so a failed load does not leave the loading indicator up.
        WaitDialog.dismiss();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.length() == 0) {
            TabbedCodeActivity context = this.activity;
            context.getClass();
            AppUtils.showToast(context, "URL is empty or invalid");
        } else {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
        // Returning true means the WebView never loads these URLs itself, whether an intent was
        // started or only a toast was shown.
        return true;
    }
    
    public static final class TimestampUpdater extends Lambda implements Function0 {
        public static final TimestampUpdater INSTANCE = new TimestampUpdater(0);
        
        public TimestampUpdater(int arity) {
            super(arity);
        }
        
        @Override
        public final Object invoke() {
            InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
            return Unit.INSTANCE;
        }
    }
}
