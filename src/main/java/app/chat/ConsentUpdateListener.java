/*
 * Reacts to install state changes from the Play update manager that a ConsentHelper holds, and
 * finishes the install once the status matches.
 */
package app.chat;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class ConsentUpdateListener implements InstallStateUpdatedListener {
    public final ConsentHelper helper;

    public ConsentUpdateListener(ConsentHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Only a state whose install status is 11 (downloaded) completes the update.
        if (state.installStatus() == 11) {
            // Other statuses are ignored, so repeated callbacks before that point have no effect.
            helper.consentInformation.completeUpdate();
        }
    }
}
