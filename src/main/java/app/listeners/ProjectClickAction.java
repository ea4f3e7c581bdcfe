/*
 * Acts as a one-argument function used as a project tap handler. It casts the argument to
 * CodeProject, fails the Kotlin null check on null, asks ProjectListActivity to open that project,
 * and returns Unit.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.CodeProject;
import kotlin.Unit;

public final class ProjectClickAction extends Lambda implements Function1 {
    public final ProjectListActivity activity;

    public ProjectClickAction(ProjectListActivity projectListActivity) {
        super(1);
        this.activity = projectListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CodeProject project = (CodeProject) obj;
        Intrinsics.checkNotNullParameter(project, "project");
        int i = ProjectListActivity.defaultIndex;
        this.activity.openProject(project);
        return Unit.INSTANCE;
    }
}
