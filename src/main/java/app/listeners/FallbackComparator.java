/*
 * Comparator over playground projects that defers to the wrapped comparator and, only on a tie,
 * compares modifiedAt with the arguments swapped.
 */
package app.listeners;

import kotlin.comparisons.ComparisonsKt;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class FallbackComparator<T> implements Comparator {
    public final Comparator fallback;

    public FallbackComparator(ProjectComparator2 fallback) {
        this.fallback = fallback;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Example: if the fallback returns 0, o1 was modified at 200 and o2 at 100, then
        // compareValues(100, 200) is negative, so o1 sorts first.
        final int cmp = fallback.compare(o1, o2);
        // Ties fall back to the newest modification first
        return cmp != 0 ? cmp : ComparisonsKt.compareValues(
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) o2).modifiedAt),
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) o1).modifiedAt));
    }
}
