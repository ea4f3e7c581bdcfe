package e7;

import android.view.View;

import app.listeners.ProjectListAdapter;
import app.model.CodeProject;

/** Row long click of a project list: hands the row's project to the adapter's callback. */
public final class c_2 implements View.OnLongClickListener {
    public final ProjectListAdapter adapter;
    public final CodeProject project;
    public final int kind;

    public c_2(ProjectListAdapter adapter, CodeProject project, int kind) {
        this.adapter = adapter;
        this.project = project;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.onProjectLongClick.invoke(project);
        return true;
    }
}
