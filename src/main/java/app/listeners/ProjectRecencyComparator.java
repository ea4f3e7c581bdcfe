/*
 * Compares two playground projects with the delegate first, and only on a tie by modifiedAt with
 * the arguments swapped. The more recently modified project therefore sorts first: among tied
 * projects with modifiedAt 500 and 900, the one with 900 comes first. Both arguments must be
 * PlaygroundProject instances.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

/**
 * Orders playground projects with {@link PlaygroundIndexComparator}, then by {@code modifiedAt},
 * newest first.
 */
public final class ProjectRecencyComparator<T> implements Comparator {

    public final Comparator delegate;

    public ProjectRecencyComparator(PlaygroundIndexComparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        int base = this.delegate.compare(a, b);
        if (base != 0) {
            return base;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) b).modifiedAt),
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) a).modifiedAt));
    }
}
