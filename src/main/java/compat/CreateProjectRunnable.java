/*
 * Defers the playground activity's showCreateProjectDialog until the runnable runs; since that
 * shows UI, post it to the main thread.
 */
package compat;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page asked for a new project: the save-as dialog (or the premium prompt). */
public final class CreateProjectRunnable implements Runnable {
    public final PlaygroundActivity activity;
    public final int kind;

    public CreateProjectRunnable(PlaygroundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showCreateProjectDialog();
    }
}
