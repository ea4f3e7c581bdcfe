/*
 * Drives the playground page in a WebView, showing a wait dialog when a page starts and closing it
 * when the page finishes. After loading, it pushes the premium flag. If the launching intent
 * carries HTML, JavaScript and CSS, it then fills the three editors and runs the code, and last it
 * sets the project name. Each value placed inside a single-quoted JavaScript string is escaped
 * first so the script stays valid.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kongzue.dialogx.dialogs.WaitDialog;

import kotlin.text.StringsKt;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

import app.databinding.CompilerActivityBinding;

public final class PlaygroundWebViewClient extends WebViewClient {
    public final PlaygroundActivity activity;

    public PlaygroundWebViewClient(PlaygroundActivity playgroundActivity) {
        this.activity = playgroundActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        activity.restoreState = true;
        super.onPageFinished(webView, str);
        // Closes the wait dialog that onPageStarted opened.
        WaitDialog.dismiss();
        activity.b.webView.setVisibility(View.VISIBLE);
        CompilerActivityBinding binding = activity.b;
        // isPremium is joined into the call as text, so the script reads, for example,
        // setPremiumUserStatus(true);.
        binding.webView.evaluateJavascript("setPremiumUserStatus(" + activity.isPremium + ");", new IgnoringValueCallback());
        Intent intent = activity.getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("html_code");
            String stringExtra2 = intent.getStringExtra("javascript_code");
            String stringExtra3 = intent.getStringExtra("css_code");
            // All three extras must be present; if any is missing, the editors keep their content
            // and runCode() is not called.
            if (stringExtra != null && stringExtra2 != null && stringExtra3 != null) {
                // Backslashes are doubled before quotes are escaped. For it's, the result is
                // it\'s, whereas escaping quotes first would double the added backslash into
                // it\\'s and end the string early. Line breaks become \n and \r so the literal
                // stays on one line.
                String htmlEscaped = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(stringExtra, "\\", "\\\\", false), "'", "\\'", false), "\n", "\\n", false), "\r", "\\r", false);
                String jsEscaped = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(stringExtra2, "\\", "\\\\", false), "'", "\\'", false), "\n", "\\n", false), "\r", "\\r", false);
                String cssEscaped = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(stringExtra3, "\\", "\\\\", false), "'", "\\'", false), "\n", "\\n", false), "\r", "\\r", false);
                CompilerActivityBinding binding3 = activity.b;
                binding3.webView.evaluateJavascript("htmlEditor.setValue('" + htmlEscaped + "');", new EmptyValueCallback());
                CompilerActivityBinding binding4 = activity.b;
                binding4.webView.evaluateJavascript("jsEditor.setValue('" + jsEscaped + "');", new EmptyValueCallback());
                CompilerActivityBinding binding5 = activity.b;
                binding5.webView.evaluateJavascript("cssEditor.setValue('" + cssEscaped + "');", new EmptyValueCallback());
                CompilerActivityBinding binding6 = activity.b;
                // Runs last, after all three editors hold the passed code.
                binding6.webView.evaluateJavascript("runCode();", new EmptyValueCallback());
            }
        }
        String projectName = activity.projectName;
        if (projectName == null) {
            projectName = "Untitled Project";
        }
        String escapedProjectName = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(projectName, "\\", "\\\\", false), "'", "\\'", false), "\n", "\\n", false), "\r", "\\r", false);
        CompilerActivityBinding binding7 = activity.b;
        binding7.webView.evaluateJavascript("updateProjectName('" + escapedProjectName + "');", new IgnoringValueCallback());
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        activity.restoreState = true;
        super.onPageStarted(webView, str, bitmap);
        WaitDialog.show(activity.getString(R.string.loading));
        activity.b.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str != null && webView != null) {
            // Each URL is loaded in this same view and true is returned, so the WebView does not
            // hand the link to any other handler.
            webView.loadUrl(str);
        }
        return true;
    }
}
