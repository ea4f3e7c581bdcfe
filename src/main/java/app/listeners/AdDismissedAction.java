/*
 * Runs as a no-argument callback that stamps the shared last-ad time with the current clock and
 * then opens the create-project dialog on the stored projects screen.
 */
package app.listeners;

import app.chat.InterstitialAdManager;
import kotlin.Unit;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdDismissedAction extends Lambda implements Function0 {
    public final PlaygroundProjectsActivity activity;

    public AdDismissedAction(PlaygroundProjectsActivity playgroundProjectsActivity) {
        super(0);
        this.activity = playgroundProjectsActivity;
    }

    @Override
    public final Object invoke() {
        // This is the same static timestamp that RewardDialogClickListener writes when it
        // simulates a rewarded ad.
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
        int projectsFlag = info.belnolor.passwordgenerator.view.activities.PlaygroundActivity.DEFAULT_FLAGS;
        activity.showCreateProjectDialog();
        return Unit.INSTANCE;
    }


}
