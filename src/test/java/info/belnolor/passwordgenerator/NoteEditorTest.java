/*
 * Drives the note editor that BaseActivity.openNoteEditor opens, and the notes listing's options
 * menu, under Robolectric, then checks what SettingsPrefs ends up holding. Each test clears
 * DialogX's remembered context, launches the app and fills the editor's fields. It then clicks
 * Save or Delete and polls with await, because the save finishes later than the click. The helpers
 * create and delete wrap a whole round trip, including the delete confirmation dialog, so a test
 * can build a known list of notes. view always reads the last matching view, because earlier
 * editors stay in the window.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import app.base.BaseActivity;
import app.chat.SettingsPrefs;
import app.model.Note;
import br.tiagohm.markdownview.MarkdownView;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {

    /**
     * The activity under test, assigned at the start of every test; view, stored, await and
     * pickMenuItem all read it, so calling them before it is set fails with a
     * NullPointerException.
     */
    private BaseActivity a;

    private BaseActivity open() throws Exception {
        // DialogX keeps the screen of an earlier test: start as a fresh process does
        BaseDialog.cleanContext();
        return Launch.launcher();
    }

    /** The view of the editor opened last (earlier editors stay in the window). */
    private View view(int id) {
        // Running the queued main-thread work first lets an editor that was just opened, or a
        // click's effect, reach the view tree before the lookup.
        ShadowLooper.idleMainLooper();
        return ListingTest.last(a.getWindow().getDecorView(), id);
    }

    private EditText field(int id) {
        return (EditText) view(id);
    }

    private List<Note> stored() {
        // A new SettingsPrefs is built on every call so each read sees the latest store; it
        // returns null while nothing was ever saved, which anEditorNoteWithNoTitleIsRefused relies
        // on.
        return new SettingsPrefs(a).getNotes();
    }

    /** The editor saves off the main thread: wait until it is stored and the message was shown. */
    private void await(BooleanSupplier stored, String message) throws InterruptedException {
        boolean shown = false;
        // Polls at most 500 times at 10 ms, about 5 seconds, and stops once the message has been
        // seen and the condition holds; shown is kept with |= so a message that has since gone
        // still counts.
        for (int i = 0; i < 500 && !(shown && stored.getAsBoolean()); i++) {
            Thread.sleep(10);
            shown |= MessageTest.find(a, message) != null;
        }
        // On timeout the message check fails first, labelled with the expected text, so a missing
        // message is told apart from a missing store.
        assertTrue(message, shown);
        assertTrue(stored.getAsBoolean());
    }

    private void create(String title, String content) throws Exception {
        // A null note opens the editor for a new note, with the given text already in the content
        // field.
        a.openNoteEditor(null, content);
        field(R.id.noteTitle).setText(title);
        view(R.id.saveBtn).performClick();
        // A store that is still null counts as zero notes, and await then expects exactly one more
        // than this count.
        int before = stored() == null ? 0 : stored().size();
        await(() -> stored() != null && stored().size() == before + 1, "Successfully CREATED note.");
    }

    private void delete(Note note) throws Exception {
        a.openNoteEditor(note, note.content);
        view(R.id.deleteBtn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must name the note before the positive button is pressed; the expected
        // text has no space after the first full stop.
        assertNotNull(MessageTest.find(confirm.getWindow().getDecorView(), "You are about to delete '" + note.title + "'.Are you sure?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !stored().contains(note), "Successfully DELETED '" + note.title + "'.");
    }

    @Test
    public void notesAreCreatedUpdatedAndDeletedInTheEditor() throws Exception {
        a = open();
        create("Shopping", "# List\n- milk");
        // After a create the title field is empty again, ready for another note.
        assertEquals("", field(R.id.noteTitle).getText().toString());
        Note saved = stored().get(0);
        // The first note stored gets the id "0".
        assertEquals("0", saved.id);
        assertEquals("Shopping", saved.title);
        assertEquals("# List\n- milk", saved.content);

        // Editing shows the note and saves it in place
        a.openNoteEditor(saved, saved.content);
        assertEquals("Shopping", field(R.id.noteTitle).getText().toString());
        field(R.id.contentTxt).setText("# List\n- bread");
        view(R.id.saveBtn).performClick();
        await(() -> "# List\n- bread".equals(stored().get(0).content), "Successfully UPDATED note.");
        assertEquals(1, stored().size());

        // Deleting asks first; the editor then clears and hides its buttons
        delete(stored().get(0));
        assertEquals(0, stored().size());
        assertEquals("", field(R.id.contentTxt).getText().toString());
        // With its note gone, the editor hides the save button (GONE), and its content field is
        // empty as well.
        assertEquals(View.GONE, view(R.id.saveBtn).getVisibility());
    }

    @Test
    public void anEditorNoteWithNoTitleIsRefused() throws Exception {
        a = open();
        a.openNoteEditor(null, "kept content");
        assertEquals("kept content", field(R.id.contentTxt).getText().toString());
        field(R.id.noteTitle).setText("   ");
        view(R.id.saveBtn).performClick();
        // A title of spaces only counts as missing: the field shows the error and nothing is
        // written, so the store stays null.
        assertEquals("Title Needed", field(R.id.noteTitle).getError().toString());
        assertNull(stored());
    }

    @Test
    public void newIdsDoNotRepeatAfterADelete() throws Exception {
        a = open();
        create("A", "a");
        create("B", "b");
        create("C", "c");
        // Removes B from the middle, leaving A and C. If new ids came from the list size, D would
        // get 2, the same as C's; the two assertNotEquals checks catch that.
        delete(stored().get(1));
        create("D", "d");
        List<Note> notes = stored();
        assertEquals(3, notes.size());
        // After the delete the stored order is A, C, D, so index 2 is the note just created.
        assertNotEquals(notes.get(1).id, notes.get(2).id);
        assertNotEquals(notes.get(0).id, notes.get(2).id);

        // Editing the new note leaves the others as they were
        a.openNoteEditor(notes.get(2), "d");
        field(R.id.contentTxt).setText("dd");
        view(R.id.saveBtn).performClick();
        await(() -> "dd".equals(stored().get(2).content), "Successfully UPDATED note.");
        // Saving D in place must leave C's content and title as they were.
        assertEquals("c", stored().get(1).content);
        assertEquals("C", stored().get(1).title);
    }

    /** Picks an item of the DialogX bottom menu shown last. */
    private void pickMenuItem(String label) {
        ShadowLooper.idleMainLooper();
        List<BaseDialog> running = BaseDialog.getRunningDialogList();
        // The newest running DialogX dialog is taken to be the menu; if another DialogX dialog
        // were on top, this cast would fail.
        BottomMenu menu = (BottomMenu) running.get(running.size() - 1);
        assertNotNull(label, MessageTest.find(a, label));
        // Calls the menu's listener directly, as a tap would, passing the label and its index in
        // the menu list; the check above makes sure the label is actually shown.
        menu.getOnMenuItemClickListener().onClick(menu, label, menu.getMenuList().indexOf(label));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theNotesListingsOptionsViewEditAndStartANoteFromItsText() throws Exception {
        BaseDialog.cleanContext();
        // Stores the note titled Wifi and opens the listing filtered to notes; row 0 is that note
        // throughout the test.
        ListingTest.saveWifiNote();
        ListingActivity listing = ListingTest.listing("NOTE");
        a = listing;
        RecyclerView rows = ListingTest.rows(listing);

        // View: the note rendered as markdown
        rows.getChildAt(0).findViewById(R.id.optionsImg).performClick();
        pickMenuItem("View");
        MarkdownView page = (MarkdownView) view(R.id.markdownView);
        // The markdown is rendered to HTML and loaded with a base URL; the heading line of the
        // note must appear as an h1.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Router</h1>"));
        view(R.id.closeImg).performClick();

        // Edit: the editor with the note, saved in place
        rows.getChildAt(0).findViewById(R.id.optionsImg).performClick();
        pickMenuItem("Edit");
        assertEquals("Wifi", field(R.id.noteTitle).getText().toString());
        field(R.id.contentTxt).setText("# Router\nadmin, guest");
        view(R.id.saveBtn).performClick();
        await(() -> "# Router\nadmin, guest".equals(stored().get(0).content), "Successfully UPDATED note.");

        // A new note from its text
        rows.getChildAt(0).findViewById(R.id.optionsImg).performClick();
        pickMenuItem("New note from its text");
        assertEquals("", field(R.id.noteTitle).getText().toString());
        // The new editor carries over the edited text but leaves the title empty, so saving
        // appends a second note at index 1.
        assertEquals("# Router\nadmin, guest", field(R.id.contentTxt).getText().toString());
        field(R.id.noteTitle).setText("Guest wifi");
        view(R.id.saveBtn).performClick();
        await(() -> stored().size() == 2, "Successfully CREATED note.");
        assertEquals("Guest wifi", stored().get(1).title);
    }
}
