package app.listeners;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;

/**
 * Called with a Note and shows that note's dialog on the captured activity.
 */
public final class NoteOpenLambda extends oa.j_2 implements na.l_2 {
    public final NotesActivity activity;

    public NoteOpenLambda(NotesActivity notesActivity) {
        super(1);
        this.activity = notesActivity;
    }

    @Override
    public final Object e(Object o) {
        Note note = (Note) o;
        activity.showNoteDialog(note);
        return ca.i_2.a;
    }
}
