/*
 * Exercises NotesActivity, a notes screen backed by Paper under the key "my_notes__db", through
 * its add and edit dialogs, its search view and its delete confirmation. open launches the app,
 * destroys the default Paper book so no earlier notes remain, then starts a fresh NotesActivity;
 * reopen starts another instance to check what was persisted. fill sets both dialog fields,
 * presses the positive button and runs queued work. row forces the RecyclerView to lay out before
 * reading a row, since Robolectric gives it no real layout pass.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.listeners.Note;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private NotesActivity open() throws Exception {
        Launch.launcher();
        // Paper keeps its books across tests: start with none stored
        Paper.book().destroy();
        return reopen();
    }

    private NotesActivity reopen() throws Exception {
        return Launch.start(new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class));
    }

    private AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        // Queued work runs first so a dialog just requested from a click is already showing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void fill(String title, String content) {
        AlertDialog d = dialog();
        ((TextView) d.findViewById(R.id.editTextTitle)).setText(title);
        ((TextView) d.findViewById(R.id.editTextContent)).setText(content);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String row(NotesActivity a, int i, int id) {
        RecyclerView list = a.binding.recyclerView;
        // measure(0, 0) uses UNSPECIFIED specs; together with a 1000x2000 layout it makes the list
        // create child views, without which getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void notesAreAddedEditedSearchedAndDeleted() throws Exception {
        NotesActivity a = open();
        assertEquals("My Notes", a.getSupportActionBar().getTitle());
        // linearLayout is the empty-state block: visible with no notes, GONE once a note exists.
        assertEquals(View.VISIBLE, a.binding.linearLayout.getVisibility());

        a.binding.fab.performClick();
        assertEquals("Add New Note", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The title's surrounding spaces are trimmed before storing, so the row reads "Groceries".
        fill("  Groceries ", "milk, eggs");
        assertEquals("Note added successfully", ShadowToast.getTextOfLatestToast());
        a.binding.fab.performClick();
        fill("Ideas", "a garden");
        assertEquals(View.GONE, a.binding.linearLayout.getVisibility());
        // The newest note is listed first, and the stored list uses the same order, since stored
        // index 1 is Groceries.
        assertEquals("Ideas", row(a, 0, R.id.textViewTitle));
        assertEquals("Groceries", row(a, 1, R.id.textViewTitle));
        List<Note> saved = Paper.book().read("my_notes__db");
        assertEquals(2, saved.size());

        // Edit the second note from its card
        a.binding.recyclerView.getChildAt(1).performClick();
        assertEquals("Groceries", ((TextView) dialog().findViewById(R.id.editTextTitle)).getText().toString());
        fill("Groceries", "milk, eggs, bread");
        assertEquals("Note updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("milk, eggs, bread", row(a, 1, R.id.textViewContent));
        assertEquals("milk, eggs, bread", ((List<Note>) Paper.book().read("my_notes__db")).get(1).content);

        // Search by content, then by title, then clear
        a.binding.searchView.setQuery("BREAD", false);
        assertEquals(1, a.notesAdapter.getItemCount());
        assertEquals("Groceries", row(a, 0, R.id.textViewTitle));
        a.binding.searchView.setQuery("idea", false);
        assertEquals("Ideas", row(a, 0, R.id.textViewTitle));
        // An empty query brings back the full list.
        a.binding.searchView.setQuery("", false);
        assertEquals(2, a.notesAdapter.getItemCount());

        // Delete the first note after confirming; cancelling keeps it
        a.binding.recyclerView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        assertEquals("Are you sure you want to delete this note?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Cancelling the confirmation leaves both notes.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, a.notesAdapter.getItemCount());
        a.binding.recyclerView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal shows up only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.notesAdapter.getItemCount());
        assertEquals("Groceries", row(a, 0, R.id.textViewTitle));
        saved = Paper.book().read("my_notes__db");
        assertEquals(1, saved.size());
        assertEquals("Groceries", saved.get(0).title);

        // Reopened, the screen shows what was stored
        NotesActivity again = reopen();
        assertEquals(1, again.notesAdapter.getItemCount());
        assertEquals(View.GONE, again.binding.linearLayout.getVisibility());
    }

    @Test
    public void aNoteWithAnEmptyFieldIsRefused() throws Exception {
        NotesActivity a = open();
        a.binding.fab.performClick();
        // Content made of spaces counts as empty: a toast, no row, nothing written (read returns
        // null), and the empty state stays visible.
        fill("Only a title", "   ");
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.notesAdapter.getItemCount());
        assertNull(Paper.book().read("my_notes__db"));
        assertEquals(View.VISIBLE, a.binding.linearLayout.getVisibility());
    }
}
