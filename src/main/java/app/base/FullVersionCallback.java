/*
 * When a wait dialog closes after the full version is activated, opens a success message screen
 * that offers a restart, then finishes the current activity.
 */
package app.base;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import info.belnolor.passwordgenerator.R;

import app.chat.AppState;

/**
 * Shows the restart message after successful Full Version activation
 */
public final class FullVersionCallback extends DialogLifecycleCallback<WaitDialog> {
    public final BaseActivity activity;

    /**
     * @param activity The activity starting the restart dialog.
     */
    public FullVersionCallback(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(WaitDialog dialog) {
        // Texts come from activation-specific string resources. The negative label is empty, so
        // restart is the only button offered.
        String alertMessage = this.activity.getString(R.string.full_version_activated);
        String message = activity.getString(R.string.thanks_after_activation);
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
        // Finishing after starting the message screen means back navigation cannot return to this
        // activity.
        activity.finish();
    }
}
