package androidx.activity;

import android.widget.Toast;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page asked to save: as the menu's Save does (by id, or as a new project). */
public final class l_2 implements Runnable {
    public final int kind;
    public final PlaygroundActivity activity;

    public l_2(int kind, PlaygroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.projectId != null) {
            activity.saveProject();
            Toast.makeText(activity, "Project saved", Toast.LENGTH_SHORT).show();
        } else {
            activity.showCreateProjectDialog();
        }
    }
}
