// Placeholder while app/listeners/ProjectListAdapter.java is on not-yet-built.txt; removed when that file is built.
package app.listeners;

public final class ProjectListAdapter {
    public kotlin.jvm.functions.Function1<app.model.CodeProject, kotlin.Unit> onProjectClick;
}
