/*
 * Lists the code projects stored with Paper. onCreate wires the adapter with click and long-click
 * actions, and onResume reloads the list from storage each time the screen returns, so edits made
 * elsewhere appear. openProject starts the editor with the project's id as the only list extra.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.listeners.ActionClickListener;
import app.listeners.ProjectClickAction;
import app.listeners.ProjectComparator;
import app.listeners.ProjectListAdapter;
import app.listeners.ProjectLongClickAction;
import app.model.CodeProject;
import info.belnolor.passwordgenerator.R;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The code projects kept under code_projects__db: newest first, new, open, rename and delete. */
public final class ProjectListActivity extends BaseActivity {
    public static int defaultIndex;
    public ProjectListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        // Paper must be initialised before Paper.book() is used in loadProjects.
        Paper.init(this);
        RecyclerView recyclerView = findViewById(R.id.projectsRecyclerView);
        adapter = new ProjectListAdapter(new ProjectClickAction(this), new ProjectLongClickAction(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.fabNewProject).setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProjects();
    }

    public void loadProjects() {
        // The default empty list is returned when the key has never been written.
        List<CodeProject> stored = Paper.book().read("code_projects__db", new ArrayList<CodeProject>());
        // Sorts a new list, leaving the object Paper returned untouched.
        ArrayList<CodeProject> projects = new ArrayList<>(stored);
        Collections.sort(projects, new ProjectComparator<CodeProject>());
        // The contents are replaced in place because the adapter holds this list;
        // notifyDataSetChanged then redraws every row.
        adapter.projects.clear();
        adapter.projects.addAll(projects);
        adapter.notifyDataSetChanged();
    }

    public void openProject(CodeProject project) {
        ArrayList<String> list = new ArrayList<>();
        list.add(project.id);
        startActivityWithList(CodeEditorActivity.class, list);
    }
}
