/*
 * Robolectric tests for ProjectListActivity, checking each action against the project list Paper
 * stores under "code_projects__db". A test starts the screen with open, acts through the add
 * button or a row's long-press dialog, confirms with press, and reads back both the stored list
 * and the row texts. Every dialog is taken as the latest one shown and its first EditText is the
 * name field. Rows need a layout before their view holders exist, so list lays the RecyclerView
 * out each time it is called.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseActivity;
import app.model.CodeProject;
import info.belnolor.passwordgenerator.view.activities.CodeEditorActivity;
import info.belnolor.passwordgenerator.view.activities.ProjectListActivity;
import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class CodeProjectsTest {

    /**
     * Only the projects key is deleted, so each test starts with no stored projects.
     */
    @Before
    public void noProjectsYet() {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().delete("code_projects__db");
    }

    private ProjectListActivity open() throws Exception {
        return Launch.start(new Intent(RuntimeEnvironment.getApplication(), ProjectListActivity.class));
    }

    /**
     * Reads the list with an empty default, so an absent key gives an empty list, not null.
     */
    private static List<CodeProject> stored() {
        return Paper.book().read("code_projects__db", new ArrayList<CodeProject>());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the first EditText found depth-first in the dialog, the name field in both the create
     * and rename dialogs.
     */
    private static EditText edit(AlertDialog d) {
        return find(d.getWindow().getDecorView());
    }

    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Idling after the click runs what the button posts, such as the save and list refresh.
     */
    private static void press(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(ProjectListActivity a) {
        RecyclerView rv = a.findViewById(R.id.projectsRecyclerView);
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows creates view holders for
        // the visible rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String rowName(ProjectListActivity a, int position) {
        return ((TextView) list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.projectName))
                .getText().toString();
    }

    /**
     * A long press opens a list dialog; as the tests use it, item 0 opens the project, item 1
     * renames it and item 2 deletes it.
     */
    private static void longPressAndPick(ProjectListActivity a, int position, int item) {
        list(a).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ListView items = dialog().getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newOpenRenameAndDeleteAProject() throws Exception {
        ProjectListActivity a = open();
        a.findViewById(R.id.fabNewProject).performClick();
        AlertDialog create = dialog();
        // The create dialog offers "Project 1" as the default name when no projects exist.
        assertEquals("Project 1", edit(create).getText().toString());
        press(create);

        CodeProject project = stored().get(0);
        assertEquals("Project 1", project.name);
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(CodeEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The new project's id is handed to the editor as the only entry of the EXTRA_LIST extra.
        assertEquals(Arrays.asList(project.id), editor.getStringArrayListExtra(BaseActivity.EXTRA_LIST));

        // A fresh screen reloads the list from storage, showing the saved project with its file
        // count.
        a = open();
        assertEquals("Project 1", rowName(a, 0));
        TextView files = list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fileCount);
        assertEquals("0 files", files.getText().toString());

        longPressAndPick(a, 0, 0);
        assertEquals(CodeEditorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        longPressAndPick(a, 0, 1);
        AlertDialog rename = dialog();
        edit(rename).setText("Landing page");
        press(rename);
        assertEquals("Landing page", stored().get(0).name);
        assertEquals(project.id, stored().get(0).id);
        assertEquals("Landing page", rowName(a, 0));

        // Delete removes the project with no confirmation dialog.
        longPressAndPick(a, 0, 2);
        assertTrue(stored().isEmpty());
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    @Test
    public void listIsNewestFirstAndRenameKeepsTheRestButStampsTheChange() throws Exception {
        // "Recent" has both the later creation time and the later change time.
        CodeProject old = new CodeProject("1", "Old", 1000L, 2000L, new ArrayList<>(Arrays.asList("a.js", "b.css")));
        CodeProject recent = new CodeProject("2", "Recent", 3000L, 4000L, new ArrayList<>());
        Paper.book().write("code_projects__db", new ArrayList<>(Arrays.asList(old, recent)));

        ProjectListActivity a = open();
        // Rows are shown newest first, so "Recent" is at the top.
        assertEquals("Recent", rowName(a, 0));
        assertEquals("Old", rowName(a, 1));

        longPressAndPick(a, 1, 1);
        AlertDialog rename = dialog();
        edit(rename).setText("Older");
        press(rename);

        // Storage keeps its order, so the renamed project is still first there, with its id,
        // creation time and files unchanged.
        CodeProject renamed = stored().get(0);
        assertEquals("1", renamed.id);
        assertEquals("Older", renamed.name);
        assertEquals(1000L, renamed.createdAt);
        assertEquals(Arrays.asList("a.js", "b.css"), renamed.files);
        // The rename stamps a new change time, later than "Recent"'s 4000, which moves "Older" to
        // the top row.
        assertTrue(renamed.lastModified > 4000L);
        assertEquals(2, stored().size());
        assertEquals("Older", rowName(a, 0));
    }

    @Test
    public void anEmptyNameCreatesOrRenamesNothing() throws Exception {
        ProjectListActivity a = open();
        a.findViewById(R.id.fabNewProject).performClick();
        AlertDialog create = dialog();
        // With an empty name nothing is stored and the editor is not started.
        edit(create).setText("");
        press(create);
        assertTrue(stored().isEmpty());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // One project is stored and the screen reopened to test rename with an empty name.
        Paper.book().write("code_projects__db", new ArrayList<>(Arrays.asList(new CodeProject("7", "Kept", 1L, 2L, new ArrayList<>()))));
        a = open();
        longPressAndPick(a, 0, 1);
        AlertDialog rename = dialog();
        edit(rename).setText("");
        press(rename);
        assertEquals("Kept", stored().get(0).name);
        // The refused rename leaves both the name and the change time as they were.
        assertEquals(2L, stored().get(0).lastModified);
    }
}
