/*
 * Decides whether the create-project dialog opens at once or an interstitial is shown first.
 */
package app.listeners;

import android.view.View;

import app.chat.AppState;
import app.chat.InterstitialAdManager;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/** The project list's new-project button: the free edition sees the simulated ad first. */
public final class NewProjectClickListener implements View.OnClickListener {
    public final PlaygroundProjectsActivity activity;

    public NewProjectClickListener(PlaygroundProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Once AppState.errorShown is set, the ad check is skipped. Otherwise the dialog opens
        // directly whenever no ad can be shown.
        if (AppState.errorShown) {
            activity.showCreateProjectDialog();
        } else if (InterstitialAdManager.canShowInterstitialAd()) {
            // On this path the dialog is not opened here; the ad receives a dismissal action built
            // for this activity.
            InterstitialAdManager.showInterstitialAd(activity, new AdDismissedAction(activity));
        } else {
            activity.showCreateProjectDialog();
        }
    }
}
