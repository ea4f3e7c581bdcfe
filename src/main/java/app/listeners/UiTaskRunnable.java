/*
 * Bundles several short jobs into one Runnable chosen by kind, each reading its own types from
 * target and payload. Kind 0 adds a message to the chat list, kind 1 sends a base64 image into the
 * page's web view, kind 2 prints an analytics line, and any other kind shows a loaded project
 * list.
 */
package app.listeners;

import android.util.Log;

import app.model.ChatMessage;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.PageActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;

import java.util.List;

public final class UiTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind: an activity for kind 0 and the default case, but a String for
     * kinds 1 and 2. A wrong pairing fails with ClassCastException in run.
     */
    public final Object target;
    public final Object payload;

    public UiTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChatActivity activity = (ChatActivity) target;
                ChatMessage errorMsg = (ChatMessage) payload;
                activity.messagesAdapter.addToStart(errorMsg, true);
                return;
            }
            case 1: {
                String base64 = (String) target;
                PageActivity activity = (PageActivity) payload;

                // Single quotes are escaped so the string cannot close the quoted data URL in the
                // script.
                String escapedBase64 = kotlin.text.StringsKt.replace(base64, "'", "\\'", false);
                // trimIndent removes the shared leading spaces and the blank first and last lines,
                // leaving an immediately invoked function that builds a JPEG file and passes it to
                // handleFiles.
                String script = kotlin.text.StringsKt.trimIndent("\n                            (function() {\n                                const file = dataURLtoFile('data:image/jpeg;base64,"
                        + escapedBase64
                        + "', 'selected_image.jpg');\n                                handleFiles([file]);\n                            })();\n                            ");

                activity.binding.webView.evaluateJavascript(script, new ImageProcessCallback(activity));
                return;
            }
            case 2: {
                String eventName = (String) target;
                String parameters = (String) payload;
                System.out.println("Analytics Event: " + eventName + " - " + parameters);
                return;
            }
            default: {
                PlaygroundProjectsActivity activity = (PlaygroundProjectsActivity) target;
                List allProjects = (List) payload;
                activity.binding.progressBar.setVisibility(android.view.View.GONE);
                activity.projectsAdapter.updateProjects(allProjects);
                // Passing isEmpty lets the activity show its empty state when no projects were
                // loaded.
                activity.updateEmptyState(allProjects.isEmpty());

                Log.d("PlaygroundProjects", "Projects loaded with online templates: " + allProjects.size() + " total");
                return;
            }
        }
    }
}
