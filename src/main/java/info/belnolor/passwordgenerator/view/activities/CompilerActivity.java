/*
 * Full-screen activity that hosts a WebView running a bundled HTML page from the app's assets.
 * onCreate sets up the window before the base class, enables JavaScript, starts loading the page
 * and installs an inline client. The client shows a WaitDialog while a page loads and sends
 * premiumEnabled into the page once it finishes. On a load error it hides the WebView and offers a
 * retry that loads default.html. onResume reloads the background image each time the screen
 * returns.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import app.databinding.CompilerActivityBinding;

import app.callbacks.ClearClickListener;

import app.chat.AppConstants;
import app.chat.AppState;

import com.kongzue.dialogx.dialogs.WaitDialog;

import info.belnolor.passwordgenerator.R;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the VueJS compiler template in a WebView.
 */
public final class CompilerActivity extends BaseActivity {
    public CompilerActivityBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read once when the activity is constructed, so later changes to AppState.errorShown are not
     * seen by this instance.
     */
    public final boolean premiumEnabled = AppState.errorShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before any content view is set.
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);

        binding = CompilerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Example: an appName of "Notes" gives the header "Notes Compiler".
        binding.headerView.setText(AppConstants.appName + " Compiler");
        // JavaScript must be on both for the page itself and for the setPremiumStatus call made
        // after each load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl("file:///android_asset/compilers/vuejs.html");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView becomes visible only once a page finishes, and updateUiForNoInternet
                // hides it again on an error.
                binding.webView.setVisibility(View.VISIBLE);
                WaitDialog.dismiss();
                // The boolean is written as text. Example: true gives
                // "javascript:setPremiumStatus(true)", and the null callback discards the result.
                String script = "javascript:setPremiumStatus(" + premiumEnabled + ")";
                if (view != null) view.evaluateJavascript(script, null);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null) {
                    // A null url with a non-null view throws here. Returning true after loading
                    // the url itself keeps every navigation inside this WebView.
                    Intrinsics.checkNotNull(url);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (errorResponse != null) errorResponse.toString();
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload replaces the page with error.html and then shows the retry dialog.
                if (view != null) view.loadUrl("file:///android_asset/compilers/error.html");
                updateUiForNoInternet();
            }

            @Override
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebView calls this overload for a failed resource of any kind, not only the main
                // page. One failed subresource therefore hides the whole WebView.
                WaitDialog.dismiss();
                if (error != null) {
                    CharSequence description = error.getDescription();
                    if (description != null) description.toString();
                }
                updateUiForNoInternet();
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including error.html and default.html, and dismissed
                // in onPageFinished or the newer error overload.
                WaitDialog.show(getString(R.string.loading));
            }

            private void updateUiForNoInternet() {
                binding.webView.setVisibility(View.GONE);
                String title = getString(R.string.no_internet_title);
                String message = "We need internet access for this particular resource to work. So please switch on your internet and try again? Should we try again?";
                showMessageDialogWithAction(
                        title, message, "TRY_AGAIN",
                        () -> {
                            binding.webView.loadUrl("file:///android_asset/compilers/default.html");
                            return Unit.INSTANCE;
                        });
            }
        };
        binding.webView.setWebViewClient(webViewClient);
        binding.menuView.setOnClickListener(new ClearClickListener(2, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so contentLayout picks up the current value of
        // AppState.errorMessage each time the screen returns.
        String appCodeName = AppState.errorMessage;
        loadBackgroundImage(binding.contentLayout, appCodeName);
    }
}
