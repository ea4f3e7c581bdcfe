/*
 * Orders playground projects by modifiedAt from newest to oldest, because the parameters are
 * received as b then a and the comparison reads the second argument first.
 */
package app.listeners;

import kotlin.comparisons.ComparisonsKt;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.Comparator;

public final class IdDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object b, Object a) {
        PlaygroundProjectsActivity.PlaygroundProject p1 = (PlaygroundProjectsActivity.PlaygroundProject) a;
        PlaygroundProjectsActivity.PlaygroundProject p2 = (PlaygroundProjectsActivity.PlaygroundProject) b;
        return ComparisonsKt.compareValues(p1.modifiedAt, p2.modifiedAt);
    }
}
