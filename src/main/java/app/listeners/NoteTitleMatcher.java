/*
 * Predicate that is true when a candidate note has the same noteId as the held note, compared with
 * Intrinsics.areEqual so that two null ids also match.
 */
package app.listeners;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NoteTitleMatcher extends Lambda implements Function1 {
    public final Note note;

    public NoteTitleMatcher(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public final Object invoke(Object o) {
        Note candidate = (Note) o;
        return Intrinsics.areEqual(candidate.noteId, note.noteId);
    }
}
