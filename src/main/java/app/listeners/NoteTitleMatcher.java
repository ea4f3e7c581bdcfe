package app.listeners;

/**
 * Compares the candidate's noteId with the captured note's noteId. Titles play no part.
 */
public final class NoteTitleMatcher extends oa.j_2 implements na.l_2 {
    public final Note note;

    public NoteTitleMatcher(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public final Object e(Object o) {
        Note candidate = (Note) o;
        return oa.i_2.a(candidate.noteId, note.noteId);
    }
}
