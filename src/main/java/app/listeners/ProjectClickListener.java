/*
 * Click handler for one playground project row: it logs the project's name under the
 * ProjectViewHolder tag and passes the bound project to the onItemClick callback, so the caller
 * decides what a click does.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

public final class ProjectClickListener implements View.OnClickListener {
    public final PlaygroundProjectsActivity.PlaygroundProject project;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public ProjectClickListener(PlaygroundProjectsActivity.PlaygroundProject project, kotlin.jvm.functions.Function1 onItemClick) {
        this.project = project;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onClick(View v) {
        // Both captured values must be non-null; either one being null throws at click time,
        // before the log line or the callback runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(project, "$project");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
        Log.d("ProjectViewHolder", "Project clicked: " + project.name);
        onItemClick.invoke(project);
    }
}
