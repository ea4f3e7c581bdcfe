/*
 * Handles the positive button of a new-project dialog. It reads and trims the name and
 * description, refuses an empty name with a toast, and otherwise builds a project with a random
 * UUID id and empty content fields. The project is put at index 0 of both the list persisted by
 * Paper and the activity's adapter, so the stored order and the shown order stay alike. The
 * activity's empty state is then updated and the new project opened.
 */
package rating;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.UUID;

import app.chat.AppUtils;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import io.paperdb.Paper;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** "Create" of the new-project dialog: stores an empty project first in the list and opens it. */
public final class CreateProjectListener implements DialogInterface.OnClickListener {
    public final TextInputEditText nameInput;
    public final TextInputEditText descriptionInput;
    public final PlaygroundProjectsActivity activity;
    public final int kind;

    public CreateProjectListener(TextInputEditText nameInput, TextInputEditText descriptionInput,
            PlaygroundProjectsActivity activity, int kind) {
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = StringsKt.trim((CharSequence) String.valueOf(nameInput.getText())).toString();
        String description = StringsKt.trim((CharSequence) String.valueOf(descriptionInput.getText())).toString();
        // The text was trimmed first, so a name of only spaces is refused too, and nothing is
        // written.
        if (name.length() == 0) {
            AppUtils.showToast(activity, "Project name is required");
            return;
        }
        PlaygroundProjectsActivity.PlaygroundProject project = new PlaygroundProjectsActivity.PlaygroundProject(
                UUID.randomUUID().toString(), name, description, "", "", "", false, 3776);
        // The saved list is reloaded rather than taken from the adapter, then copied into a
        // mutable list so the new project can go in at index 0.
        List<PlaygroundProjectsActivity.PlaygroundProject> projects =
                CollectionsKt.toMutableList(PlaygroundProjectsActivity.loadSavedProjects());
        projects.add(0, project);
        Paper.book().write("playground_projects__db", projects);
        activity.projectsAdapter.items.add(0, project);
        activity.projectsAdapter.notifyItemInserted(0);
        activity.updateEmptyState(false);
        AppUtils.showToast(activity, "Project created");
        activity.openProject(project);
    }
}
