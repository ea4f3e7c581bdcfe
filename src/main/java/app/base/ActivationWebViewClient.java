/*
 * Intercepts two exact link targets inside the activation page and turns them into native actions:
 * one opens an email app chooser with a prefilled subject, the other shows a dialog where a code
 * can be typed in. Every URL, matched or not, is reported as handled, so the WebView never
 * navigates on its own.
 */
package app.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogActionListener2;
import app.rating.mail.EmailAppChooser;
import app.rating.preference.MailSettings;

import info.belnolor.passwordgenerator.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handle links in Activation WebView
 */
public final class ActivationWebViewClient extends WebViewClient {

    /**
     * Always 0; it is only assigned in the static block below.
     */
    public static final int STABILITY;
    public final BaseActivity activity;

    static {
        STABILITY = 0;
    }

    /**
     * @param activity Current Activity.
     */
    public ActivationWebViewClient(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Null-safe exact comparison, so a null URL or a URL with a trailing slash or query
        // matches neither branch and is simply swallowed.
        if (Intrinsics.areEqual(url, "https://developer.example/email")) {
            String str1 = activity.getString(R.string.activate_manually);

            String getString = activity.getString(R.string.app_name);

            // The subject is the manual activation text, a space, and the app name with
            // "(Unofficial)" removed and trimmed; for an app name "Gen (Unofficial)" the name part
            // becomes "Gen".
            String str4 = str1 + " " + StringsKt.trim(getString.replace("(Unofficial)", "")).toString();

            MailSettings mailSettings = new MailSettings(str4, null);

            EmailAppChooser.openChooserIfNeeded(activity, mailSettings);
        } else if (Intrinsics.areEqual(url, "https://developer.example/activate-manually")) {
            EditText editText = new EditText(activity);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(activity.getString(R.string.activate_manually));
            dialogBuilder.setMessage(activity.getString(R.string.activate_enter_code));
            dialogBuilder.setView(editText);

            // The listener receives the EditText, so it can read whatever is typed once the
            // positive button is pressed.
            DialogActionListener2 listener = new DialogActionListener2(editText, activity, 1);
            dialogBuilder.setPositiveButton(activity.getString(R.string.activate), listener);
            dialogBuilder.setNegativeButton(activity.getString(R.string.close), null);
            dialogBuilder.create().show();
        }

        // Returning true for every URL, including unmatched ones, keeps all link clicks inside
        // this client.
        return true;
    }
}
