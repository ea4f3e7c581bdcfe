/*
 * After a wait dialog closes, opens a success message screen whose positive button offers a
 * restart, then finishes the current activity.
 */
package app.base;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import info.belnolor.passwordgenerator.R;

import app.chat.AppState;

/**
 * Shows the restart message after successfully disabling ads
 */
public final class AdsDisabledCallback extends DialogLifecycleCallback<WaitDialog> {
    public final BaseActivity activity;
    /**
     * @param activity The activity starting the restart dialog.
     */
    public AdsDisabledCallback(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(WaitDialog dialog) {
        // Title, body and button labels all come from string resources. The negative label stays
        // empty, so only the restart choice is offered.
        String alertMessage = this.activity.getString(R.string.ads_disabled_successfully);
        String message = activity.getString(R.string.thanks_after_adblocker);
        String positiveButtonText = activity.getString(R.string.restart);
        String negativeButtonText = "";
        String styleDialog = AppState.pageTitle;
        activity.openMessageActivity(
                "SUCCESS",
                "RESTART",
                alertMessage,
                message,
                positiveButtonText,
                negativeButtonText,
                styleDialog,
                R.drawable.thanks_128
        );
        // Finishing right after starting the message screen removes this activity from the back
        // stack, so going back from the message cannot return here.
        activity.finish();
    }
}
