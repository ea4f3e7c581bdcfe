/*
 * For kind 3, saves the editor's document before running the action that was waiting on it. Other
 * kinds do nothing.
 */
package app.rating;

import android.content.DialogInterface;

import info.belnolor.passwordgenerator.view.activities.TextEditorActivity;
import kotlin.jvm.functions.Function0;

/** Dialog button handler whose kind picks the action on its target. */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Function0 action;
    public final int kind;

    public SaveClickListener(Object target, Function0 action, int kind) {
        this.target = target;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3: {
                // Saves the document, then runs the action that waited for it
                TextEditorActivity activity = (TextEditorActivity) target;
                // Stored before the save path is chosen, so the save-as picker's result can find
                // the action and run it later.
                activity.pendingAction = action;
                if (activity.currentUri == null) {
                    activity.launchSaveAsPicker();
                } else {
                    // If saveTo reports failure, the action is dropped and never runs.
                    if (!activity.saveTo(activity.currentUri)) {
                        activity.pendingAction = null;
                        break;
                    }
                    // Runs only after a successful save, then is cleared so it cannot run twice.
                    activity.pendingAction.invoke();
                    activity.pendingAction = null;
                }
                break;
            }
        }
    }
}
