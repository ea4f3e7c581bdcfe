/*
 * The final step of a save. The HTML and JS values were fetched earlier and are carried in, and
 * the CSS value arrives last as this callback's argument. All three are JavaScript string results,
 * so each is unescaped first. Then the stored project list is loaded, this project is replaced or
 * added, the whole list is written back, and the unsaved flag is cleared.
 */
package app.listeners;

import android.webkit.ValueCallback;

import java.util.List;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import io.paperdb.Paper;
import kotlin.collections.CollectionsKt;

/**
 * Save by id: receives the CSS editor's value and stores the three editors' code in the project
 * with this id (a project not stored yet, such as an online template, is added).
 */
public final class ProjectUpdateCallback implements ValueCallback<String> {
    public final PlaygroundActivity activity;
    public final String projectId;
    public final String htmlValue;
    public final String jsValue;

    public ProjectUpdateCallback(PlaygroundActivity activity, String projectId, String htmlValue, String jsValue) {
        this.activity = activity;
        this.projectId = projectId;
        this.htmlValue = htmlValue;
        this.jsValue = jsValue;
    }

    @Override
    public void onReceiveValue(String cssValue) {
        String html = PlaygroundActivity.unescapeJsString(htmlValue);
        String js = PlaygroundActivity.unescapeJsString(jsValue);
        String css = PlaygroundActivity.unescapeJsString(cssValue);
        long now = System.currentTimeMillis();
        // Works on a mutable copy of the loaded list, then writes the full list back under the
        // same key.
        List<PlaygroundProjectsActivity.PlaygroundProject> projects =
                CollectionsKt.toMutableList(PlaygroundProjectsActivity.loadSavedProjects());
        int index = -1;
        // Scans the whole list and keeps the last match. For example, ids [a, b, a] with projectId
        // a give index 2.
        for (int i = 0; i < projects.size(); i++) {
            if (projectId.equals(projects.get(i).id)) index = i;
        }
        // An existing project is replaced at the same position, so the list order stays the same.
        // It gets the new code and the current time.
        if (index >= 0) {
            // 0xF47 keeps id, name, description, createdAt, the template flags, author and tags.
            projects.set(index, PlaygroundProjectsActivity.PlaygroundProject.copy(projects.get(index),
                    null, null, null, html, js, css, 0L, now, 0xF47));
        } else {
            // A project that is not stored yet goes to the front, so [a, b] becomes [new, a, b].
            // Both time fields are set to now, the flags are false, and the tags list is empty.
            projects.add(0, new PlaygroundProjectsActivity.PlaygroundProject(projectId, activity.projectName, "",
                    html, js, css, now, now, false, false, "", CollectionsKt.emptyList()));
        }
        Paper.book().write("playground_projects__db", projects);
        // Cleared only after the write, so an exception above leaves the flag set.
        activity.hasUnsavedChanges = false;
    }
}
