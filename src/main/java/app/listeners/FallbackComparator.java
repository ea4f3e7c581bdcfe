package app.listeners;

import app.content.ContentParser;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class FallbackComparator<T> implements Comparator {
    public final Comparator fallback;

    public FallbackComparator(ProjectComparator fallback) {
        this.fallback = fallback;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final int cmp = fallback.compare(o1, o2);
        // Ties fall back to the newest modification first
        return cmp != 0 ? cmp : ContentParser.compareNullable(
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) o2).modifiedAt),
                Long.valueOf(((PlaygroundProjectsActivity.PlaygroundProject) o1).modifiedAt));
    }
}
