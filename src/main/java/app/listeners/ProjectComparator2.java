package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

/**
 * Only the isTemplate flags are compared. Both arguments must be PlaygroundProject, or the casts throw.
 */
public final class ProjectComparator2<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((PlaygroundProjectsActivity.PlaygroundProject) a).isTemplate,
                ((PlaygroundProjectsActivity.PlaygroundProject) b).isTemplate);
    }
}
