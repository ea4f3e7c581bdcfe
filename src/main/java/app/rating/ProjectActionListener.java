/*
 * Handles a project's action dialog by row position: 0 opens, 1 asks for a new name, and any other
 * position deletes. Delete works on the stored list directly and then asks the activity to reload,
 * so the screen shows what was written.
 */
package app.rating;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ActionDialogClickListener;
import app.model.CodeProject;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

/** Open, Rename and Delete of a project row's long-press dialog, by the picked position. */
public final class ProjectActionListener implements DialogInterface.OnClickListener {
    public final ProjectListActivity activity;
    public final CodeProject project;
    public final int kind;

    public ProjectActionListener(ProjectListActivity activity, CodeProject project, int kind) {
        this.activity = activity;
        this.project = project;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.openProject(project);
                break;
            case 1: {
                // The field is prefilled with the current name. Rename passes the field, the
                // project and the activity to ActionDialogClickListener kind 3. Cancel has no
                // listener, so it only closes the prompt.
                EditText editText = new EditText(activity);
                editText.setText(project.name);
                new AlertDialog.Builder(activity)
                        .setTitle("Rename Project")
                        .setView(editText)
                        .setPositiveButton("Rename", new ActionDialogClickListener(editText, project, activity, 3))
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            }
            default: {
                // A missing key reads as an empty list, so the delete then writes an empty list.
                List<CodeProject> stored = Paper.book().read("code_projects__db", new ArrayList<CodeProject>());
                ArrayList<CodeProject> projects = new ArrayList<>();
                // Keeps every project whose id differs, so all stored projects with this id are
                // removed. For example, ids [a, b, a] with a deleted leave [b].
                for (CodeProject p : stored) {
                    if (!p.id.equals(project.id)) projects.add(p);
                }
                Paper.book().write("code_projects__db", projects);
                // Reloading after the write makes the list reflect the deletion.
                activity.loadProjects();
            }
        }
    }
}
