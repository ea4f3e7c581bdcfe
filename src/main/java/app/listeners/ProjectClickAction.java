package app.listeners;

import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import app.functions.ItemClickHandler;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.model.CodeProject;
import app.core.Unit;

/**
 * One-argument click handler for the project list. It opens the tapped project and returns Unit to
 * satisfy the handler contract.
 */
public final class ProjectClickAction extends LambdaBase implements ItemClickHandler {
    public final ProjectListActivity activity;

    public ProjectClickAction(ProjectListActivity projectListActivity) {
        super(1);
        this.activity = projectListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CodeProject project = (CodeProject) obj;
        // A null project throws here, before openProject is reached.
        Intrinsics.checkParameter(project, "project");
        int i = ProjectListActivity.defaultIndex;
        this.activity.openProject(project);
        return Unit.INSTANCE;
    }
}
