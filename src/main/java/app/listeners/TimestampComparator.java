/*
 * Orders playground projects by their isTemplate values alone, in the natural order of those
 * values, and compareValues puts a null ahead of any non-null value.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((PlaygroundProjectsActivity.PlaygroundProject) first).isTemplate,
                ((PlaygroundProjectsActivity.PlaygroundProject) second).isTemplate);
    }
}
