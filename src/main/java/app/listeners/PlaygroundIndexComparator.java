/*
 * Orders playground projects by isTemplate through compareValues, which puts nulls first; false
 * sorts before true, so non-templates come before templates.
 */
package app.listeners;

import kotlin.comparisons.ComparisonsKt;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class PlaygroundIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        PlaygroundProjectsActivity.PlaygroundProject p1 = (PlaygroundProjectsActivity.PlaygroundProject) a;
        PlaygroundProjectsActivity.PlaygroundProject p2 = (PlaygroundProjectsActivity.PlaygroundProject) b;
        return ComparisonsKt.compareValues(p1.isTemplate, p2.isTemplate);
    }
}
