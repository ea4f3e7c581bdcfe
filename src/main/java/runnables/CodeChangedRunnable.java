/*
 * Touches nothing but the activity's hasUnsavedChanges flag, and only ever sets it to true;
 * nothing in this class sets it back to false.
 */
package runnables;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page reported an edit: the project now has unsaved changes. */
public final class CodeChangedRunnable implements Runnable {
    public final int kind;
    public final PlaygroundActivity activity;

    public CodeChangedRunnable(int kind, PlaygroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hasUnsavedChanges = true;
    }
}
