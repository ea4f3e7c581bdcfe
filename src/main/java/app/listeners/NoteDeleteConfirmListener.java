/*
 * Handles the confirm button of the note delete dialog. Which button was pressed is ignored, only
 * kind matters, and kinds other than 2 do nothing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import io.paperdb.Paper;
import kotlin.collections.CollectionsKt;

/** The note list's delete confirmation: kind 2 deletes the note (payload) from the activity's (target) stored notes. */
public final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object payload;

    public NoteDeleteConfirmListener(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                // Deletes the confirmed note from the stored list
                NotesActivity activity = (NotesActivity) target;
                Note note = (Note) payload;
                // Removes, in place, every note that the matcher built from the confirmed note
                // accepts, so other entries it matches go too.
                CollectionsKt.removeAll(activity.notes, new NoteTitleMatcher(note));
                // The list is written to storage before the adapter and empty state are refreshed,
                // so the stored copy and the shown list both come from the same edited list.
                Paper.book().write("my_notes__db", activity.notes);
                activity.notesAdapter.setNotes(activity.notes);
                activity.updateEmptyState();
                Toast.makeText(activity, "Note deleted successfully", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
