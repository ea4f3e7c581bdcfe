package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/**
 * Saves the project while there are unsaved changes and re-schedules itself
 * every 30 seconds.
 */
public final class PlaygroundRefreshRunnable implements Runnable {

    public final PlaygroundActivity activity;

    public PlaygroundRefreshRunnable(PlaygroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlaygroundActivity this$0 = activity;
        // Saves only when there are unsaved changes, the user is premium and a projectId is set.
        if (this$0.hasUnsavedChanges && this$0.isPremium && this$0.projectId != null) {
            this$0.saveProject();
        }
        // Re-posts itself every 30000 ms whatever the outcome. It keeps repeating until removed
        // from mainHandler.
        this$0.mainHandler.postDelayed(this, 30000L);
    }
}
