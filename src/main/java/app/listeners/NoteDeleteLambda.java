/*
 * Kotlin one-argument function that, given a note, asks for confirmation in a Material alert
 * dialog before deleting it; the deletion itself is left to the positive button's listener.
 */
package app.listeners;


import info.belnolor.passwordgenerator.view.activities.NotesActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class NoteDeleteLambda extends Lambda implements Function1 {
    public final NotesActivity activity;

    public NoteDeleteLambda(NotesActivity notesActivity) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument, the
        // note.
        super(1);
        this.activity = notesActivity;
    }

    @Override
    public final Object invoke(Object o) {
        Note note = (Note) o;
        final NotesActivity notesActivity = activity;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(notesActivity);
        builder.setTitle("Delete Note");
        builder.setMessage("Are you sure you want to delete this note?");
        // The delete action goes to NoteDeleteConfirmListener with kind 2 and the note. Cancel has no
        // listener, so it only closes the dialog.
        builder.setPositiveButton("Delete", new NoteDeleteConfirmListener(notesActivity, 2, note));
        builder.setNegativeButton("Cancel", null);
        builder.show();
        // A Kotlin function with no result must return Unit.INSTANCE; at this point the dialog is
        // only shown, and deletion happens later only if the user confirms.
        return Unit.INSTANCE;
    }
}
