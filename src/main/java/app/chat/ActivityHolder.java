/*
 * Receives update details from a ConsentHelper's shared Play update manager as a success listener.
 * When an update is available and may be installed flexibly, it starts the flexible update flow on
 * that helper's activity. The ready flag is set to true in the constructor and never changed.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class ActivityHolder implements OnSuccessListener<AppUpdateInfo> {
    public final ConsentHelper helper;
    public final boolean ready;
    public ActivityHolder(ConsentHelper helper) {
        this.helper = helper;
        this.ready = true;
    }

    /** An available update is downloaded in the background (flexible update). */
    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both checks must pass. Any other availability, or an update that allows only the
        // immediate type, leaves the listener doing nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            helper.consentInformation.startUpdateFlow(info, helper.activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        }
    }
}
