package app.listeners;

import android.util.Log;
import android.view.View;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/**
 * Click handler bound to one project; each click logs its name under the ProjectViewHolder tag,
 * then passes that same project to onItemClick.
 */
public final class ProjectClickListener implements View.OnClickListener {
    public final PlaygroundProjectsActivity.ProjectItem project;
    public final na.l_2 onItemClick;
    public ProjectClickListener(PlaygroundProjectsActivity.ProjectItem project, na.l_2 onItemClick) {
        this.project = project;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onClick(View v) {
        oa.i_2.f(project, "$project");
        oa.i_2.f(onItemClick, "$onItemClick");
        Log.d("ProjectViewHolder", "Project clicked: " + project.name);
        onItemClick.e(project);
    }
}
