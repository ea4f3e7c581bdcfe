/*
 * Handles a tap on a project row's menu control. It logs the project name under the
 * ProjectViewHolder tag, then passes the project and the tapped view to the two-argument handler
 * given at construction.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

public final class ProjectMenuClickListener implements View.OnClickListener {
    /**
     * Both fields are typed Object, but the constructor accepts only a PlaygroundProject and a
     * Function2, so the casts in onClick hold.
     */
    public final Object project;
    public final Object onMenuClick;

    public ProjectMenuClickListener(PlaygroundProjectsActivity.PlaygroundProject playgroundProject, Function2 menuItemClickHandler) {
        this.project = playgroundProject;
        this.onMenuClick = menuItemClickHandler;
    }

    @Override
    public final void onClick(View view) {
        PlaygroundProjectsActivity.PlaygroundProject playgroundProject = (PlaygroundProjectsActivity.PlaygroundProject) this.project;
        Function2 menuItemClickHandler = (Function2) this.onMenuClick;
        int i = PlaygroundProjectsActivity.ProjectViewHolder.viewType;
        Intrinsics.checkNotNullParameter(playgroundProject, "$project");
        Intrinsics.checkNotNullParameter(menuItemClickHandler, "$onMenuClick");
        String message = "Project menu clicked: " + playgroundProject.name;
        Log.d("ProjectViewHolder", message);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The handler's return value is ignored; the listener relies only on what the handler
        // does.
        menuItemClickHandler.invoke(playgroundProject, view);
    }
}
