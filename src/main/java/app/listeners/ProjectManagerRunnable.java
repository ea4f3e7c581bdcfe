package app.listeners;

import android.content.Intent;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/** Kind 7: the page asked for the project manager, the project list. Kind 4 (profile installer's delayed write) has nothing to write here. */
public final class ProjectManagerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProjectManagerRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 7) {
            PlaygroundActivity activity = (PlaygroundActivity) target;
            activity.startActivity(new Intent(activity, PlaygroundProjectsActivity.class));
        }
    }
}
