/*
 * A Kotlin predicate object over PlaygroundProject that returns true for projects whose id equals
 * the captured project's id, for use wherever Kotlin code takes a (PlaygroundProject) -> Boolean.
 */
package info.belnolor.passwordgenerator.view.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProjectIdMatcher extends Lambda implements Function1 {
    public final PlaygroundProjectsActivity.PlaygroundProject project;

    public ProjectIdMatcher(PlaygroundProjectsActivity.PlaygroundProject playgroundProject) {
        // The arity is 1, to match Function1.
        super(1);
        this.project = playgroundProject;
    }

    /**
     * Matches by id, not by name. areEqual treats two null ids as equal.
     */
    @Override
    public final Object invoke(Object obj) {
        PlaygroundProjectsActivity.PlaygroundProject other = (PlaygroundProjectsActivity.PlaygroundProject) obj;
        Intrinsics.checkNotNullParameter(other, "it");
        String id = this.project.id;
        return Intrinsics.areEqual(other.id, id);
    }
}
