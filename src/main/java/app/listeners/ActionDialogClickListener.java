/*
 * Sends a dialog click to one of four screen-specific behaviours, chosen by action. With 0 it
 * opens a message screen about an animation. With 1 it reads a new playground project's name and
 * description, then asks the editor web view for its HTML before saving. With 2 it acts on an
 * option picked from a playground project's menu, and any other value saves a renamed copy of a
 * code project. The three untyped arguments are cast according to action, so whoever builds the
 * listener must pass them in the order that case expects. In case 2, every option except Open
 * checks AppState.errorShown and opens the upgrade screen when it is false.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.ViewHelper;
import app.databinding.CompilerActivityBinding;
import app.dialogs.ConfirmClickListener;
import app.model.CodeProject;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import io.paperdb.Paper;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Dialog click routing for {@link AnimationsActivity}, {@link PlaygroundActivity},
 * {@link PlaygroundProjectsActivity} and {@link ProjectListActivity}; {@code action} selects the case.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the switch case in onClick: 0, 1 and 2 each have their own case, and every other value
     * falls through to the default case.
     */
    public final int action;
    /**
     * The types of the three arguments depend on action. For 0 they are the animations activity,
     * the animation item and the icon holder. For 1 they are the name input, the description input
     * and the playground activity. For 2 they are the option labels, the projects activity and the
     * project. Otherwise they are the name field, the code project and the list activity.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Nothing is checked here; if the arguments do not match action, onClick fails with a
     * ClassCastException when it casts them.
     */
    public ActionDialogClickListener(Object firstArg, Object secondArg, Object thirdArg, int action) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * i is the index of the clicked button or list item, and only case 2 uses it, to pick the
     * chosen label out of options.
     */
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.action) {
            case 0: {
                AnimationsActivity activity = (AnimationsActivity) this.firstArg;
                AnimationsActivity.AnimationItem anim = (AnimationsActivity.AnimationItem) this.secondArg;
                Ref.IntRef icon = (Ref.IntRef) this.thirdArg;

                // The title and body are both built from the animation's title plus the localized
                // word for animation, so an animation titled "Fade" gets the title "Fade" followed
                // by that word.
                String animationWord = activity.getString(R.string.animation);
                String title = anim.title + " " + animationWord;
                String body = activity.getResources().getString(R.string.did_you_notice_animation) + " "
                        + anim.title + " "
                        + activity.getResources().getString(R.string.animation) + ".";

                String okLabel = activity.getResources().getString(R.string.ok);
                // Passes the fixed tags "SUCCESS" and "BACK", an empty sixth text argument, the
                // animation's mode and the icon id. The icon id is read from the IntRef at click
                // time, so it reflects any change made to element after the listener was created.
                activity.openMessageActivity(
                        "SUCCESS",
                        "BACK",
                        title,
                        body,
                        okLabel,
                        "",
                        anim.mode,
                        icon.element);
                break;
            }

            case 1: {
                PlaygroundActivity activity = (PlaygroundActivity) this.thirdArg;
                TextInputEditText nameInput = (TextInputEditText) this.firstArg;
                TextInputEditText descInput = (TextInputEditText) this.secondArg;

                // Both inputs are trimmed, so a name made only of spaces counts as empty and is
                // rejected below.
                String projectName = StringsKt.trim((CharSequence) String.valueOf(nameInput.getText())).toString();
                String projectDesc = StringsKt.trim((CharSequence) String.valueOf(descInput.getText())).toString();

                // An empty name only shows a toast and nothing is saved.
                if (projectName.length() == 0) {
                    Toast.makeText(activity, "Project name is required", Toast.LENGTH_SHORT).show();
                } else {
                    CompilerActivityBinding binding = activity.b;

                    ProjectSaveCallback callback =
                            new ProjectSaveCallback(activity, projectName, projectDesc);
                    // The editor contents are fetched asynchronously by running
                    // htmlEditor.getValue() in the web view. ProjectSaveCallback receives that
                    // result together with the trimmed name and description, so the save happens
                    // after onClick has returned.
                    binding.webView.evaluateJavascript("htmlEditor.getValue();", callback);
                }
                return;
            }

            case 2: {
                // Project list options
                String[] options = (String[]) this.firstArg;
                PlaygroundProjectsActivity activity = (PlaygroundProjectsActivity) this.secondArg;
                PlaygroundProjectsActivity.PlaygroundProject project =
                        (PlaygroundProjectsActivity.PlaygroundProject) this.thirdArg;

                // i indexes options, so options must be the same array, in the same order, that
                // the dialog listed.
                String choice = options[i];

                // Open, Rename and Delete are matched against localized strings, while Duplicate
                // and Export are matched against fixed English labels. A label matching none of
                // them does nothing.
                if (Intrinsics.areEqual(choice, activity.getString(R.string.open))) {
                    activity.openProject(project);
                    return;
                }

                if (Intrinsics.areEqual(choice, activity.getString(R.string.rename))) {
                    if (!AppState.errorShown) {
                        activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                        return;
                    }
                    // Reuses the create-project layout, prefilled with the current name and
                    // description. Save hands both fields and the project to
                    // ProjectUpdateClickListener, and Close only dismisses the dialog.
                    View dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_create_project, null);

                    TextInputEditText nameInput = dialogView.findViewById(R.id.etProjectName);
                    TextInputEditText descInput = dialogView.findViewById(R.id.etProjectDescription);

                    nameInput.setText(project.name);
                    descInput.setText(project.description);

                    MaterialAlertDialogBuilder renameDialog = new MaterialAlertDialogBuilder(activity);
                    renameDialog.setTitle(activity.getString(R.string.rename));
                    renameDialog.setView(dialogView);
                    renameDialog.setPositiveButton(activity.getString(R.string.save),
                            new ProjectUpdateClickListener(
                                    nameInput, descInput, activity, project));
                    renameDialog.setNegativeButton(activity.getString(R.string.close), null);
                    renameDialog.show();
                    return;
                }

                if (Intrinsics.areEqual(choice, "Duplicate")) {
                    if (!AppState.errorShown) {
                        activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                        return;
                    }
                    // A fresh random UUID keeps the copy's id distinct from the source project's
                    // id.
                    String newId = UUID.randomUUID().toString();
                    String newName = project.name + " (Copy)";
                    long now = System.currentTimeMillis();
                    long now1 = System.currentTimeMillis();

                    // Builds the duplicate from the source project with the new id and the
                    // suffixed name, so "Demo" becomes "Demo (Copy)". The current time is passed
                    // in the two timestamp positions.
                    PlaygroundProjectsActivity.PlaygroundProject duplicated =
                            PlaygroundProjectsActivity.PlaygroundProject.copy(
                                    project,
                                    newId,
                                    newName,
                                    null,
                                    null,
                                    null,
                                    null,
                                    now1,
                                    now,
                                    3132
                            );

                    try {
                        // Loads the saved list, puts the copy first and writes the whole list back
                        // under "playground_projects__db". Inserting at index 0 both here and in
                        // the adapter keeps the screen in the same order as storage.
                        List<PlaygroundProjectsActivity.PlaygroundProject> projects =
                                PlaygroundProjectsActivity.loadSavedProjects();
                        List<PlaygroundProjectsActivity.PlaygroundProject> mutableProjects = CollectionsKt.toMutableList(projects);
                        mutableProjects.add(0, duplicated);
                        Paper.book().write("playground_projects__db", mutableProjects);

                        // notifyItemRangeInserted(0, 1) updates only the new top row, and the
                        // empty state is turned off because the list now holds at least one
                        // project.
                        activity.projectsAdapter.items.add(0, duplicated);
                        activity.projectsAdapter.notifyItemRangeInserted(0, 1);
                        activity.updateEmptyState(false);

                        Log.d("PlaygroundProjects", "Project duplicated successfully");
                        AppUtils.showToast(activity, "Project duplicated successfully");
                    } catch (Exception e) {
                        Log.e("PlaygroundProjects", "Error duplicating project", e);
                        AppUtils.showToast(activity, "Error duplicating project: " + e.getMessage());
                    }
                    return;
                }

                if (Intrinsics.areEqual(choice, "Export")) {
                    if (!AppState.errorShown) {
                        activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                        return;
                    }
                    // Backslashes are escaped first, then double quotes, then newlines, so the
                    // backslashes added before quotes are not doubled again. For example, say "hi"
                    // followed by a line break becomes say \"hi\"\n.
                    String jsonData = StringsKt.replace(
                            StringsKt.replace(project.htmlCode.replace("\\", "\\\\"), "\"", "\\\"", false),
                            "\n", "\\n", false);

                    // The JavaScript and CSS sources get the same three-step escaping as the HTML.
                    String javascript = StringsKt.replace(project.javascriptCode.replace("\\", "\\\\"), "\"", "\\\"", false);
                    javascript = StringsKt.replace(javascript, "\n", "\\n", false);

                    String css = StringsKt.replace(project.cssCode.replace("\\", "\\\\"), "\"", "\\\"", false);
                    css = StringsKt.replace(css, "\n", "\\n", false);

                    // createdAt and modifiedAt are epoch milliseconds, formatted as abbreviated
                    // month, day, year and 24-hour time in the device's default locale.
                    String formattedCreatedDate = new SimpleDateFormat(
                            "MMM dd, yyyy HH:mm", Locale.getDefault())
                            .format(new Date(project.createdAt));

                    String formattedModifiedDate = new SimpleDateFormat(
                            "MMM dd, yyyy HH:mm", Locale.getDefault())
                            .format(new Date(project.modifiedAt));

                    // tags as a JSON array
                    String tagsJson = CollectionsKt.joinToString(
                            project.tags,
                            "\",\"",
                            "[\"",
                            "\"]",
                            -1, "...", null
                    );

                    // Name, description and author go through JSONObject.quote, which adds the
                    // surrounding quotes and escapes them. The code fields are placed between
                    // literal quotes after the manual escaping above, and tags are joined as
                    // ["a","b"]. trimIndent then drops the leading blank line and the trailing
                    // line of spaces.
                    String json = StringsKt.trimIndent(
                            "\n{\n"
                                    + "  \"name\": " + JSONObject.quote(project.name) + ",\n"
                                    + "  \"description\": " + JSONObject.quote(project.description) + ",\n"
                                    + "  \"html\": \"" + jsonData + "\",\n"
                                    + "  \"javascript\": \"" + javascript + "\",\n"
                                    + "  \"css\": \"" + css + "\",\n"
                                    + "  \"created\": \"" + formattedCreatedDate + "\",\n"
                                    + "  \"modified\": \"" + formattedModifiedDate + "\",\n"
                                    + "  \"author\": " + JSONObject.quote(project.author) + ",\n"
                                    + "  \"tags\": " + tagsJson + "\n"
                                    + "}\n        "
                    );

                    // The JSON text goes only to DialogActionListener2 (mode 0) behind Copy to
                    // Clipboard, and nothing is written to a file here.
                    MaterialAlertDialogBuilder exportDialog = new MaterialAlertDialogBuilder(activity);
                    exportDialog.setTitle("Export " + project.name);
                    exportDialog.setMessage("Project data has been prepared for export. " +
                            "You can copy this data and save it to a file.");
                    exportDialog.setPositiveButton("Copy to Clipboard",
                            new DialogActionListener2(activity, json, 0));
                    exportDialog.setNegativeButton(activity.getString(R.string.close), null);
                    exportDialog.show();
                    return;
                }

                if (Intrinsics.areEqual(choice, activity.getString(R.string.delete))) {
                    // Delete first asks for confirmation, and ConfirmClickListener in mode 2
                    // receives the project when the user confirms.
                    if (AppState.errorShown) {
                        MaterialAlertDialogBuilder confirm = new MaterialAlertDialogBuilder(activity);
                        confirm.setTitle("Delete Project");
                        confirm.setMessage("Are you sure you want to delete \"" + project.name
                                + "\"? This action cannot be undone.");
                        confirm.setPositiveButton(activity.getString(R.string.delete),
                                new ConfirmClickListener(activity, project, 2));
                        confirm.setNegativeButton(activity.getString(R.string.close), null);
                        confirm.show();
                    } else {
                        activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                    }
                }
                return;
            }

            // Reached for every action other than 0, 1 and 2.
            default: {
                EditText editText = (EditText) this.firstArg;
                CodeProject project = (CodeProject) this.secondArg;
                ProjectListActivity activity = (ProjectListActivity) this.thirdArg;

                // Only an empty field is rejected, and the text is used untrimmed, unlike case 1.
                String projectName = editText.getText().toString();
                if (projectName.length() > 0) {
                    // The copy carries the new name and 0L. It is saved through ViewHelper, then
                    // loadProjects reloads the list so it appears.
                    CodeProject copy = CodeProject.copy(
                            project,
                            projectName,
                            0L,
                            29);
                    ViewHelper.saveCodeProject(copy);
                    activity.loadProjects();
                }
                break;
            }
        }
    }
}
