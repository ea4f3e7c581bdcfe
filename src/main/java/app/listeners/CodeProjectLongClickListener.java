/*
 * Passes a row's project to the adapter's long-click callback when the row is long pressed.
 */
package app.listeners;

import android.view.View;

import app.model.CodeProject;

/** Row long click of a project list: hands the row's project to the adapter's callback. */
public final class CodeProjectLongClickListener implements View.OnLongClickListener {
    public final ProjectListAdapter adapter;
    public final CodeProject project;

    public CodeProjectLongClickListener(ProjectListAdapter adapter, CodeProject project) {
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.onProjectLongClick.invoke(project);
        // Returning true marks the long press as handled, so Android does not also deliver a
        // click.
        return true;
    }
}
