/*
 * Saves edits from a project dialog. The trimmed title and description replace those of the stored
 * project with the same id, the whole list is written back to Paper storage, and the matching row
 * in the on-screen adapter is swapped and refreshed. An empty title stops with a toast, and when
 * AppState.errorShown is false the user is sent to UpgradeActivity instead. Any exception while
 * loading or writing is logged and shown in a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.material.textfield.TextInputEditText;

import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.AppState;
import app.chat.AppUtils;

public final class ProjectUpdateClickListener implements DialogInterface.OnClickListener {
    public ProjectUpdateClickListener(TextInputEditText titleField, TextInputEditText descriptionField,
            PlaygroundProjectsActivity projectsActivity, PlaygroundProjectsActivity.PlaygroundProject playgroundProject) {
        this.titleInput = titleField;
        this.descriptionInput = descriptionField;
        this.activity = projectsActivity;
        this.project = playgroundProject;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Because of trimming, a title made only of spaces counts as empty and is refused.
        String title = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(titleInput.getText())).toString();
        String description = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(descriptionInput.getText())).toString();
        if (title.length() == 0) {
            PlaygroundProjectsActivity playgroundProjectsActivity = activity;
            AppUtils.showToast(playgroundProjectsActivity, "Project name is required");
        } else if (!AppState.errorShown) {
            activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
        } else {
            try {
                // Copies the saved projects into a mutable list so that one entry can be replaced
                // before the whole list is written back.
                List arrayList = kotlin.collections.CollectionsKt.toMutableList(PlaygroundProjectsActivity.loadSavedProjects());
                Iterator it = arrayList.iterator();
                int indexOf = 0;
                // Linear search for the first stored project whose id equals this project's id;
                // with stored ids A, B, C and this project B it stops at 1, and with no match it
                // ends at -1.
                while (true) {
                    if (!it.hasNext()) {
                        indexOf = -1;
                        break;
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(((PlaygroundProjectsActivity.PlaygroundProject) it.next()).id, project.id)) {
                        break;
                    } else {
                        indexOf++;
                    }
                }
                // When no stored project has the id, nothing is written and no toast appears.
                if (indexOf != -1) {
                    // Builds the replacement from the stored record at that index, passing in the
                    // new title, the new description and the current time.
                    PlaygroundProjectsActivity.PlaygroundProject updated = PlaygroundProjectsActivity.PlaygroundProject
                            .copy((PlaygroundProjectsActivity.PlaygroundProject) arrayList.get(indexOf), null, title,
                                    description, null, null, null, 0L, System.currentTimeMillis(), 3961);
                    arrayList.set(indexOf, updated);
                    // Storage is written before the adapter changes, so if the write throws, the
                    // list on screen stays as it was.
                    Paper.book().write("playground_projects__db", arrayList);
                    // Finds the row by equality with the project this dialog was opened for, not
                    // by id; if no row matches, storage is still updated but the screen is not.
                    int indexOf2 = activity.projectsAdapter.items.indexOf(project);
                    if (indexOf2 != -1) {
                        activity.projectsAdapter.items.set(indexOf2, updated);
                        // Notify the adapter that this one row changed.
                        activity.projectsAdapter.notifyItemRangeChanged(indexOf2, 1, null);
                    }
                    Log.d("PlaygroundProjects", "Project updated successfully: " + title);
                    PlaygroundProjectsActivity playgroundProjectsActivity3 = activity;
                    AppUtils.showToast(playgroundProjectsActivity3, "Project updated successfully");
                }
            } catch (Exception exception) {
                Log.e("PlaygroundProjects", "Error updating project", exception);
                PlaygroundProjectsActivity playgroundProjectsActivity2 = activity;
                AppUtils.showToast(playgroundProjectsActivity2, "Error updating project: " + exception.getMessage());
            }
        }
    }

    public final TextInputEditText titleInput;
    public final TextInputEditText descriptionInput;
    public final PlaygroundProjectsActivity activity;
    public final PlaygroundProjectsActivity.PlaygroundProject project;
}
