package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.kongzue.dialogx.interfaces.BaseDialog;

import info.belnolor.passwordgenerator.view.activities.PageActivity;

/**
 * Dialog callback that sends the user to the system's app-details screen for this app.
 */
public final class OpenSettingsListener implements com.kongzue.dialogx.interfaces.j_2 {

    public final PageActivity activity;

    public OpenSettingsListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(BaseDialog baseDialog) {
        p6.r0_2 customDialog = (p6.r0_2) baseDialog;
        PageActivity activity = this.activity;
        oa.i_2.f(activity, "this$0");
        int i = PageActivity.DEFAULT_VALUE;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI carries this app's own package name, so the details screen always shows
        // this app.
        Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(fromParts);
        activity.startActivity(intent);
    }
}
