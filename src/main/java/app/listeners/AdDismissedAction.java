package app.listeners;

import app.chat.InterstitialAdManager;
import ca.Unit;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import na.Function0;
import oa.Lambda;

/**
 * Records the current time as the last ad time before opening the create-project dialog, so the ad
 * interval counts from now.
 */
public final class AdDismissedAction extends Lambda implements Function0 {
    public final PlaygroundProjectsActivity activity;

    public AdDismissedAction(PlaygroundProjectsActivity playgroundProjectsActivity) {
        super(0);
        this.activity = playgroundProjectsActivity;
    }

    @Override
    public final Object invoke() {
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
        int projectsFlag = PlaygroundProjectsActivity.DEFAULT_FLAG;
        activity.showCreateProjectDialog();
        // Function0 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }


}
