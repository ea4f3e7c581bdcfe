/*
 * Runnable whose run dispatches on kind and casts target to the activity type that kind needs.
 * Kind 1 treats target as a PageActivity and payload as a String, then evaluates a
 * handleFileContent call in that page's WebView. Every other kind treats target as a
 * PlaygroundProjectsActivity, hides its progress bar and shows the whoops dialog. The caller must
 * pair kind with an activity of the matching type, or run throws ClassCastException.
 */
package app.tasks;

import android.view.View;

import app.base.BaseActivity;
import app.chat.AppConstants;
import app.databinding.PageBinding;
import databinding.ActivityPlaygroundProjectsBinding;

import info.belnolor.passwordgenerator.view.activities.PageActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Runnable posted to an activity. {@code kind} 1 hands the payload to the page's JavaScript,
 * any other kind reports that the projects could not be fetched.
 */
public final class ActivityActionTask implements Runnable {

    public final Object target;

    public final Serializable payload;

    public final int kind;

    public ActivityActionTask(BaseActivity target, Serializable in_messageId, int actionType) {
        kind = actionType;
        this.target = target;
        payload = in_messageId;
    }

    @Override
    public final void run() {

        switch (kind) {

            default:

                String errString = AppConstants.appName;

                PlaygroundProjectsActivity  _this = (PlaygroundProjectsActivity) target;

                ActivityPlaygroundProjectsBinding _localBinding = _this.binding;

                if (_localBinding == null) {
                    // The intrinsic throws UninitializedPropertyAccessException when binding was
                    // never set, so the throw null after it is not reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                _localBinding.progressBar.setVisibility(View.GONE);

                BaseActivity.showDialogWithDefaults(_this, _this.getString(
                        info.belnolor.passwordgenerator.R.string.whoops),
                        _this.getString(info.belnolor.passwordgenerator.R.string.unable_to_fetch),
                        null, 12);
                break;


            case 1:

                // JSONObject.quote escapes quotes, backslashes and control characters, so any file
                // text becomes a single valid JavaScript string argument.
                String js = "handleFileContent(" + JSONObject.quote((String) payload) + ");";

                PageActivity __this = (PageActivity) target;

                PageBinding binding = __this.binding;

                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }

                binding.webView.evaluateJavascript(js, null);
                break;
        }

    }
}
