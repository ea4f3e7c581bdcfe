/*
 * Wraps the start of the project list screen in a Runnable, so the playground can hand it to
 * whatever runs it.
 */
package app.listeners;

import android.content.Intent;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/** The page asked for the project manager: opens the project list. */
public final class ProjectManagerRunnable implements Runnable {
    public final PlaygroundActivity activity;

    public ProjectManagerRunnable(PlaygroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The playground is not finished here, so going back returns to it.
        activity.startActivity(new Intent(activity, PlaygroundProjectsActivity.class));
    }
}
