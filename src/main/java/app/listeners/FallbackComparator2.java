/*
 * Orders playground projects with a TimestampComparator first and breaks its ties by modification
 * time.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class FallbackComparator2<T> implements Comparator {
    public final Comparator primary;

    public FallbackComparator2(TimestampComparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        Comparator comparator = this.primary;
        // Any nonzero result from the primary comparator decides the order without reading
        // modifiedAt.
        int firstCompare = comparator.compare(p1, p2);
        // Example: on a tie where p1.modifiedAt is 100 and p2.modifiedAt is 200, the result is
        // compareValues(200, 100) > 0, so p1 sorts after the newer p2.
        if (firstCompare != 0) {
            return firstCompare;
        }
        // Newest first when the primary comparison is equal
        return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) p2).modifiedAt),
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) p1).modifiedAt));
    }
}
