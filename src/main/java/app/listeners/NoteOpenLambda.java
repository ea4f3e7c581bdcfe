/*
 * Kotlin one-argument function that opens the activity's dialog for the note it receives,
 * returning Unit.INSTANCE as a Kotlin function with no result must.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NoteOpenLambda extends Lambda implements Function1 {
    public final NotesActivity activity;

    public NoteOpenLambda(NotesActivity notesActivity) {
        super(1);
        this.activity = notesActivity;
    }

    @Override
    public final Object invoke(Object o) {
        Note note = (Note) o;
        activity.showNoteDialog(note);
        return Unit.INSTANCE;
    }
}
