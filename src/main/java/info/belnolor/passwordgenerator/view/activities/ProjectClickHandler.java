/*
 * Opens a tapped project and puts an interstitial ad in front of it when allowed. With
 * AppState.errorShown set, the project opens at once. Otherwise, if
 * InterstitialAdManager.canShowInterstitialAd() returns true, the ad is shown with
 * ProjectOpenAction as its callback; if not, the project opens at once.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.chat.AppState;
import app.chat.InterstitialAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProjectClickHandler extends Lambda implements Function1 {
    public final PlaygroundProjectsActivity activity;

    public ProjectClickHandler(PlaygroundProjectsActivity playgroundProjectsActivity) {
        super(1);
        this.activity = playgroundProjectsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaygroundProjectsActivity.PlaygroundProject project = (PlaygroundProjectsActivity.PlaygroundProject) obj;
        Intrinsics.checkNotNullParameter(project, "project");
        if (AppState.errorShown) {
            this.activity.openProject(project);
        } else if (InterstitialAdManager.canShowInterstitialAd()) {
            // Opening is deferred to ProjectOpenAction, which also stamps lastAdShownTime before
            // it opens the project.
            InterstitialAdManager.showInterstitialAd(this.activity, new ProjectOpenAction(this.activity, project));
        } else {
            this.activity.openProject(project);
        }
        return Unit.INSTANCE;
    }
}
