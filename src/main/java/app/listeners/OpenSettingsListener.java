/*
 * Dialog action, run by the DialogX library, that opens the system's application-details settings
 * screen for this app.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.kongzue.dialogx.interfaces.BaseDialog;

import info.belnolor.passwordgenerator.view.activities.PageActivity;

public final class OpenSettingsListener implements com.kongzue.dialogx.interfaces.DialogXRunnable<BaseDialog> {

    public final PageActivity activity;

    public OpenSettingsListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(BaseDialog baseDialog) {
        // The dialog is cast to CustomDialog, so running this action from any other dialog type
        // throws ClassCastException.
        com.kongzue.dialogx.dialogs.CustomDialog customDialog = (com.kongzue.dialogx.dialogs.CustomDialog) baseDialog;
        PageActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = PageActivity.DEFAULT_VALUE;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings action needs a package URI to pick the app, built from this app's package
        // name in the form package:<name>.
        Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(fromParts);
        activity.startActivity(intent);
    }
}
