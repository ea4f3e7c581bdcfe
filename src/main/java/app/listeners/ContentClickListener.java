/*
 * Lets one listener class serve different screens: mode picks the action and how target is cast,
 * so target must be the activity type that mode expects or the cast throws ClassCastException.
 * Modes other than 1 and 4 do nothing.
 */
package app.listeners;

import android.view.View;

import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;

/** Click handler whose mode picks the action on its target. */
public final class ContentClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ContentClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1: {
                // Next shows the section after the current one
                ComparisonActivity activity = (ComparisonActivity) target;
                activity.showSection(activity.currentIndex + 1);
                break;
            }
            case 4:
                // The add button opens an empty note dialog
                ((NotesActivity) target).showNoteDialog(null);
                break;
        }
    }
}
