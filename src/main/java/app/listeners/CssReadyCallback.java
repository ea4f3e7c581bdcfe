/*
 * Saves the playground editors as a new project in two asynchronous steps. The JS value arrives
 * here, a second call fetches the CSS value, and only then is the project built, using the HTML
 * value captured earlier. The project is stored first in the list, and the activity's id, name,
 * title and unsaved flag switch to it.
 */
package app.listeners;

import android.webkit.ValueCallback;
import android.widget.Toast;

import java.util.List;
import java.util.UUID;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import io.paperdb.Paper;
import kotlin.collections.CollectionsKt;

/**
 * Save as a new project: receives the JS editor's value, asks for the CSS editor's, then stores a
 * new project with the three and makes it the open project.
 */
public final class CssReadyCallback implements ValueCallback<String> {
    public final PlaygroundActivity activity;
    public final String projectName;
    public final String description;
    public final String htmlValue;

    public CssReadyCallback(PlaygroundActivity activity, String projectName, String description, String htmlValue) {
        this.activity = activity;
        this.projectName = projectName;
        this.description = description;
        this.htmlValue = htmlValue;
    }

    @Override
    public void onReceiveValue(String jsValue) {
        // WebView hands back evaluateJavascript results JSON-encoded, so each editor value goes
        // through unescapeJsString before it is stored.
        activity.b.webView.evaluateJavascript("cssEditor.getValue();", cssValue -> {
            long now = System.currentTimeMillis();
            // A random UUID gives the project a fresh id, and the same now timestamp is passed
            // twice.
            PlaygroundProjectsActivity.PlaygroundProject project = new PlaygroundProjectsActivity.PlaygroundProject(
                    UUID.randomUUID().toString(), projectName, description,
                    PlaygroundActivity.unescapeJsString(htmlValue), PlaygroundActivity.unescapeJsString(jsValue),
                    PlaygroundActivity.unescapeJsString(cssValue), now, now, false, false, "", CollectionsKt.emptyList());
            List<PlaygroundProjectsActivity.PlaygroundProject> projects =
                    CollectionsKt.toMutableList(PlaygroundProjectsActivity.loadSavedProjects());
            // Index 0 puts the new project first in the stored list.
            projects.add(0, project);
            Paper.book().write("playground_projects__db", projects);
            activity.projectId = project.id;
            activity.projectName = projectName;
            activity.hasUnsavedChanges = false;
            if (activity.getSupportActionBar() != null) activity.getSupportActionBar().setTitle(projectName);
            // Backslashes are escaped before quotes so the backslashes added for quotes are not
            // doubled: Bob's becomes Bob\'s inside the quoted JS string.
            activity.b.webView.evaluateJavascript("updateProjectName('" + projectName.replace("\\", "\\\\").replace("'", "\\'") + "');", null);
            Toast.makeText(activity, "Project saved", Toast.LENGTH_SHORT).show();
        });
    }
}
