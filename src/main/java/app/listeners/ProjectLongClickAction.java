/*
 * Handles a long press on a project. It shows a dialog titled with the project's name that lists
 * Open, Rename and Delete. ProjectActionListener, built in mode 2, acts on whichever item is
 * tapped, and the function returns Unit.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import app.model.CodeProject;
import app.rating.ProjectActionListener;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProjectLongClickAction extends Lambda implements Function1 {
    public final ProjectListActivity activity;

    public ProjectLongClickAction(ProjectListActivity projectListActivity) {
        super(1);
        this.activity = projectListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CodeProject project = (CodeProject) obj;
        Intrinsics.checkNotNullParameter(project, "project");
        int i = ProjectListActivity.defaultIndex;
        this.activity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(project.name);
        // The array order sets the index the listener receives: 0 is Open, 1 is Rename, 2 is
        // Delete. Reordering the array changes which action each entry runs.
        String[] items = {"Open", "Rename", "Delete"};
        ProjectActionListener listener = new ProjectActionListener(this.activity, project, 2);
        builder.setItems(items, listener);
        builder.show();
        return Unit.INSTANCE;
    }
}
