/*
 * Orders CodeProjects by lastModified, newest first, because b's value is compared with a's. For
 * example, times 200 and 100 give compareValues(100, 200) < 0, so the project with 200 sorts
 * ahead.
 */
package app.listeners;

import kotlin.comparisons.ComparisonsKt;
import app.model.CodeProject;

import java.util.Comparator;

public final class ProjectComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((CodeProject) b).lastModified, ((CodeProject) a).lastModified);
    }
}
