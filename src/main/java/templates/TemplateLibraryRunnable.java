/*
 * Opens PlaygroundProjectsActivity from the playground with three extras: template_mode set to
 * online, a source_path of AppConstants.appUrl plus the templates JSON path, and Projects set to
 * Templates. No result is awaited, and the playground stays below it on the back stack.
 */
package templates;

import android.content.Intent;

import app.chat.AppConstants;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

/** The page asked for the template library: the project list in online mode, over the example templates. */
public final class TemplateLibraryRunnable implements Runnable {
    public final int kind;
    public final PlaygroundActivity activity;

    public TemplateLibraryRunnable(int kind, PlaygroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, PlaygroundProjectsActivity.class);
        intent.putExtra("template_mode", "online");
        intent.putExtra("source_path", AppConstants.appUrl + "examples/playground_templates.json");
        intent.putExtra("Projects", "Templates");
        activity.startActivity(intent);
    }
}
