/*
 * On confirmation, first rewrites the stored project list without the chosen project. It then
 * removes the project from the adapter's own items, refreshes the list and its empty state, and
 * shows a toast.
 */
package app.dialogs;

import android.content.DialogInterface;

import java.util.List;

import app.chat.AppUtils;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.ProjectIdMatcher;
import io.paperdb.Paper;
import kotlin.collections.CollectionsKt;

/** "Delete" of the delete confirmation: removes the project (by id) from storage and from the list. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PlaygroundProjectsActivity activity;
    public final PlaygroundProjectsActivity.PlaygroundProject project;
    public final int kind;

    public ConfirmClickListener(PlaygroundProjectsActivity activity, PlaygroundProjectsActivity.PlaygroundProject project, int kind) {
        this.activity = activity;
        this.project = project;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reloads the saved list and copies it into a mutable list, so the removal works on a
        // fresh copy.
        List<PlaygroundProjectsActivity.PlaygroundProject> projects =
                CollectionsKt.toMutableList(PlaygroundProjectsActivity.loadSavedProjects());
        CollectionsKt.removeAll(projects, new ProjectIdMatcher(project));
        // Replaces the whole stored list under the same key that CssReadyCallback writes to.
        Paper.book().write("playground_projects__db", projects);
        // The adapter's items are a separate list, so the project must be removed there too, or
        // its row stays on screen.
        CollectionsKt.removeAll(activity.projectsAdapter.items, new ProjectIdMatcher(project));
        activity.projectsAdapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.projectsAdapter.items.isEmpty());
        AppUtils.showToast(activity, "Project deleted");
    }
}
