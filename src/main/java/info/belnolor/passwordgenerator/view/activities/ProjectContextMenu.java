/*
 * Builds an options dialog for a project, titled with the project's name, whose items depend on
 * whether the project is a template. The same label array fills the dialog and goes to
 * ActionDialogClickListener, which handles the choice.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.listeners.ActionDialogClickListener;

public final class ProjectContextMenu extends Lambda implements Function2 {
    public final PlaygroundProjectsActivity activity;

    public ProjectContextMenu(PlaygroundProjectsActivity playgroundProjectsActivity) {
        super(2);
        this.activity = playgroundProjectsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaygroundProjectsActivity.PlaygroundProject project = (PlaygroundProjectsActivity.PlaygroundProject) obj;
        View view = (View) obj2;
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.activity;
        // Templates cannot be renamed or deleted
        String[] items;
        // A project with neither isTemplate nor isOnlineTemplate gets five items: Open, Rename,
        // Duplicate, Export and Delete. Either flag drops Rename and Delete, which leaves three.
        if (!project.isTemplate && !project.isOnlineTemplate) {
            // Open, Rename and Delete come from string resources, while Duplicate and Export are
            // fixed English literals.
            items = new String[]{context.getString(info.belnolor.passwordgenerator.R.string.open),
                    context.getString(info.belnolor.passwordgenerator.R.string.rename), "Duplicate", "Export",
                    context.getString(info.belnolor.passwordgenerator.R.string.delete)};
        } else {
            items = new String[]{context.getString(info.belnolor.passwordgenerator.R.string.open), "Duplicate", "Export"};
        }
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        dialogBuilder.setTitle(project.name);
        // The listener receives the same array the dialog lists, so any change made here to the
        // labels or their order is exactly what it sees.
        dialogBuilder.setItems((CharSequence[]) items, new ActionDialogClickListener(items, context, project, 2));
        dialogBuilder.show();
        return Unit.INSTANCE;
    }
}
