package app.listeners;

import androidx.appcompat.app.AlertController;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;

import app.rating.DialogActionListener;

/**
 * Called with a Note and asks for confirmation before anything is deleted.
 */
public final class NoteDeleteLambda extends oa.j_2 implements na.l_2 {
    public final NotesActivity activity;

    public NoteDeleteLambda(NotesActivity notesActivity) {
        super(1);
        this.activity = notesActivity;
    }

    @Override
    public final Object e(Object o) {
        Note note = (Note) o;
        final NotesActivity notesActivity = activity;
        s4.b_2 builder = new s4.b_2(notesActivity);
        AlertController.b_2 params = builder.a;
        params.d = "Delete Note";
        params.f = "Are you sure you want to delete this note?";
        // The delete action goes to DialogActionListener with kind 2 and the note. Cancel has no
        // listener, so it only closes the dialog.
        builder.q("Delete", new DialogActionListener(notesActivity, 2, note));
        builder.o("Cancel", null);
        builder.m();
        return ca.i_2.a;
    }
}
