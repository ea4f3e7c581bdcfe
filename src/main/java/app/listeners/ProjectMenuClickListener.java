package app.listeners;

import android.util.Log;
import android.view.View;

import app.functions.MenuItemClickHandler;
import app.runtime.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/**
 * Forwards a tap on a project's menu button to the handler. The handler gets both the project and
 * the clicked view.
 */
public final class ProjectMenuClickListener implements View.OnClickListener {
    public final Object project;
    public final Object onMenuClick;

    public ProjectMenuClickListener(PlaygroundProjectsActivity.PlaygroundProject playgroundProject, MenuItemClickHandler menuItemClickHandler) {
        this.project = playgroundProject;
        this.onMenuClick = menuItemClickHandler;
    }

    @Override
    public final void onClick(View view) {
        PlaygroundProjectsActivity.PlaygroundProject playgroundProject = (PlaygroundProjectsActivity.PlaygroundProject) this.project;
        MenuItemClickHandler menuItemClickHandler = (MenuItemClickHandler) this.onMenuClick;
        int i = PlaygroundProjectsActivity.ProjectViewHolder.viewType;
        Intrinsics.checkParameter(playgroundProject, "$project");
        Intrinsics.checkParameter(menuItemClickHandler, "$onMenuClick");
        String message = "Project menu clicked: " + playgroundProject.name;
        // Logs the project name at debug level under the tag "ProjectViewHolder" before the
        // handler runs.
        Log.d("ProjectViewHolder", message);
        Intrinsics.checkExpression(view, "it");
        menuItemClickHandler.invoke(playgroundProject, view);
    }
}
