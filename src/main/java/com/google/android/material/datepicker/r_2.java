package com.google.android.material.datepicker;

import android.view.View;

import app.chat.AppState;
import app.chat.InterstitialAdManager;
import app.listeners.AdDismissedAction;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/** The project list's new-project button: the free edition sees the simulated ad first. */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final PlaygroundProjectsActivity activity;

    public r_2(int kind, PlaygroundProjectsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppState.errorShown) {
            activity.showCreateProjectDialog();
        } else if (InterstitialAdManager.canShowInterstitialAd()) {
            InterstitialAdManager.showInterstitialAd(activity, new AdDismissedAction(activity));
        } else {
            activity.showCreateProjectDialog();
        }
    }
}
