/*
 * Runs the page's save request on the playground. A project with an id is saved in place and
 * confirmed with a toast; a project without one goes through the create dialog instead.
 */
package app.listeners;

import android.widget.Toast;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page asked to save: as the menu's Save does (by id, or as a new project). */
public final class SaveProjectRunnable implements Runnable {
    public final PlaygroundActivity activity;

    public SaveProjectRunnable(PlaygroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null projectId means the project was never stored, so there is no id to save under.
        if (activity.projectId != null) {
            activity.saveProject();
            Toast.makeText(activity, "Project saved", Toast.LENGTH_SHORT).show();
        } else {
            activity.showCreateProjectDialog();
        }
    }
}
