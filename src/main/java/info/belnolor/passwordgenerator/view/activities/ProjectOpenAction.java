/*
 * Passed by ProjectClickHandler to InterstitialAdManager.showInterstitialAd. When invoked, it
 * records the current time in lastAdShownTime and then opens the stored project through the
 * activity.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.chat.InterstitialAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProjectOpenAction extends Lambda implements Function0 {
    public final PlaygroundProjectsActivity activity;
    public final PlaygroundProjectsActivity.PlaygroundProject project;

    public ProjectOpenAction(PlaygroundProjectsActivity playgroundProjectsActivity, PlaygroundProjectsActivity.PlaygroundProject playgroundProject) {
        super(0);
        this.activity = playgroundProjectsActivity;
        this.project = playgroundProject;
    }

    @Override
    public final Object invoke() {
        // The timestamp is written before openProject runs, so it is set even if opening throws.
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
        this.activity.openProject(this.project);
        return Unit.INSTANCE;
    }
}
