/*
 * Handles a dialog button press for one of two activities, chosen by actionId. Id 0 copies the
 * crash details carried in the error screen's launch intent to the clipboard and confirms with a
 * short toast. Any other id treats the owner as a BaseActivity and starts the home screen in a new
 * task. Neither the dialog nor the which argument is read.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import app.base.BaseActivity;
import android.app.Activity;

import info.belnolor.passwordgenerator.R;

import kotlin.jvm.internal.Intrinsics;

public final class CopyErrorClickListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final Activity owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int actionId = this.actionId;
        Activity activityHost = this.owner;
        switch (actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) activityHost;
                // The details come from the error activity's own launch intent each time the
                // button is pressed.
                String errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                Object systemService = defaultErrorActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // If no clipboard service is returned, nothing is copied and no toast is shown.
                if (systemService != null) {
                    ClipboardManager clipboard = (ClipboardManager) systemService;
                    ClipData clip = ClipData.newPlainText(defaultErrorActivity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorDetails);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(defaultErrorActivity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                BaseActivity baseActivity = (BaseActivity) activityHost;
                int newIndex = BaseActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // Sends the user to the home screen.
                try {
                    // Any failure to start the home activity is swallowed, and the current screen
                    // stays in place.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    baseActivity.startActivity(startMain);
                    return;
                } catch (Exception ignored) {
                }
                return;
        }
    }

    public CopyErrorClickListener(Activity activityHost, int actionId) {
        this.actionId = actionId;
        this.owner = activityHost;
    }
}
