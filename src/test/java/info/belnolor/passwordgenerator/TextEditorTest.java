/*
 * Tests a plain-text editor that opens and saves documents through the system document pickers.
 * The shadow content resolver stands in for a document provider: document registers a name cursor
 * and optional input and output streams for a content URI, and pick answers the next picker the
 * screen started with that URI. The title shows the document name, plus " *" while there are
 * unsaved changes. The tests cover new, open, save and save as, the three-way unsaved-changes
 * prompt, state kept across recreation, and a failed write.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import info.belnolor.passwordgenerator.view.activities.TextEditorActivity;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {

    /** What the document provider answers for a document's name. */
    static final class NameCursor extends BaseCursor {
        final String name;
        NameCursor(String name) { this.name = name; }
        /**
         * Only the display-name column exists, at index 0; any other column gives -1.
         */
        @Override public int getColumnIndex(String column) { return "_display_name".equals(column) ? 0 : -1; }
        /**
         * Always reports a first row, so the cursor acts as a single-row result.
         */
        @Override public boolean moveToFirst() { return true; }
        /**
         * Ignores the column index and always returns the name.
         */
        @Override public String getString(int column) { return name; }
        @Override public void close() { }
    }

    private TextEditorActivity open() throws Exception {
        Launch.launcher();
        return Launch.start(new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class));
    }

    private String title(TextEditorActivity a) {
        return a.getSupportActionBar().getTitle().toString();
    }

    private Uri document(String name, String text, ByteArrayOutputStream out) {
        // Each name maps to one URI, so calling this again with the same name registers new
        // streams for the same document; a later save to that document can be caught in a fresh
        // buffer this way.
        Uri uri = Uri.parse("content://documents/" + name);
        var resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(uri, new NameCursor(name));
        // A null text registers no input stream and a null out registers no output stream, so the
        // caller decides whether the document can be read, written or both.
        if (text != null) resolver.registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        if (out != null) resolver.registerOutputStream(uri, out);
        return uri;
    }

    /** Answers the picker the screen started, as the system's document UI would. */
    private Intent pick(TextEditorActivity a, int requestCode, Uri uri) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Request code 1 is the open picker and 2 is the create picker, as the assertions in the
        // tests show.
        assertEquals(requestCode, started.requestCode);
        // Delivers RESULT_OK with the URI as the result data, and the editor reads or writes the
        // document before this returns.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return started.intent;
    }

    private AlertDialog prompt() {
        // Drains the looper first so a dialog shown through posted work exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private void press(int button) {
        // Drains again after the click so the chosen follow-up, such as saving or starting a
        // picker, has finished.
        prompt().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editsOpensSavesAndSavesAsDocuments() throws Exception {
        TextEditorActivity a = open();
        assertEquals("Untitled-file", title(a));
        a.editText.setText("first draft");
        assertEquals("Untitled-file *", title(a));

        // Save with no document yet goes through the save-as picker
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // With no document yet, Save starts the create picker with request code 2.
        shadowOf(a).clickMenuItem(R.id.action_save);
        Intent picker = pick(a, 2, document("draft.txt", null, saved));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/plain", picker.getType());
        // The create intent suggests "newfile.txt" as the file name.
        assertEquals("newfile.txt", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("first draft", saved.toString("UTF-8"));
        assertEquals("draft.txt", title(a));

        // Open reads the picked document whole
        shadowOf(a).clickMenuItem(R.id.action_open);
        // The whole stream is decoded as UTF-8, so the newline and the accented character come
        // through unchanged.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(a, 1, document("letter.txt", "Dear Ann,\nhello é", new ByteArrayOutputStream())).getAction());
        assertEquals("Dear Ann,\nhello é", a.editText.getText().toString());
        assertEquals("letter.txt", title(a));

        // Save writes back to the open document
        ByteArrayOutputStream letter = new ByteArrayOutputStream();
        // Registers letter.txt's URI again with a fresh buffer so that the next save can be
        // captured.
        document("letter.txt", null, letter);
        a.editText.append(" bye");
        assertEquals("letter.txt *", title(a));
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertEquals("Dear Ann,\nhello é bye", letter.toString("UTF-8"));
        assertEquals("letter.txt", title(a));
        // Saving an open document writes it directly, so no picker is started.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Save as writes a copy under the new name
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        shadowOf(a).clickMenuItem(R.id.action_save_as);
        pick(a, 2, document("copy.txt", null, copy));
        assertEquals("Dear Ann,\nhello é bye", copy.toString("UTF-8"));
        // After Save As, the editor works on the copy.
        assertEquals("copy.txt", title(a));

        // New clears the editor at once when nothing is unsaved
        shadowOf(a).clickMenuItem(R.id.action_new);
        assertEquals("", a.editText.getText().toString());
        assertEquals("Untitled-file", title(a));
    }

    @Test
    public void unsavedChangesAskToSaveDiscardOrCancel() throws Exception {
        TextEditorActivity a = open();
        a.editText.setText("keep me");

        // Cancel keeps the text
        shadowOf(a).clickMenuItem(R.id.action_new);
        AlertDialog d = prompt();
        assertEquals("Do you want to save your changes?", ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Neutral is Cancel: the text and the unsaved marker stay as they were.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("keep me", a.editText.getText().toString());
        assertEquals("Untitled-file *", title(a));

        // Save first saves through the picker, then opens the next document
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(a).clickMenuItem(R.id.action_open);
        // With no document, Save first goes through the create picker; only after that save
        // finishes does the pending Open start its own picker.
        press(DialogInterface.BUTTON_POSITIVE);
        pick(a, 2, document("kept.txt", null, saved));
        assertEquals("keep me", saved.toString("UTF-8"));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());

        // Discard runs the action without saving
        a.editText.setText("throw away");
        shadowOf(a).clickMenuItem(R.id.action_new);
        // Negative discards the changes; the earlier buffer staying the same shows nothing was
        // written.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", a.editText.getText().toString());
        assertEquals("keep me", saved.toString("UTF-8"));

        // Back asks the same; save to the open document, then the screen closes
        ByteArrayOutputStream last = new ByteArrayOutputStream();
        // Save As is started before the text changes, and the result delivered afterwards saves
        // the newer text.
        shadowOf(a).clickMenuItem(R.id.action_save_as);
        a.editText.setText("last words");
        pick(a, 2, document("last.txt", null, last));
        a.editText.append("!");
        // Clears what Save As wrote so that only the save triggered by Back is captured.
        last.reset();
        // With unsaved changes, Back shows the prompt instead of finishing.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("last words!", last.toString("UTF-8"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsTheSavedState() throws Exception {
        Launch.launcher();
        // Builds the screen through a controller so that recreate() can rebuild it the way a
        // configuration change would.
        ActivityController<TextEditorActivity> screen = Robolectric.buildActivity(TextEditorActivity.class).setup().visible();
        TextEditorActivity a = screen.get();
        shadowOf(a).clickMenuItem(R.id.action_open);
        pick(a, 1, document("saved.txt", "as on disk", null));
        assertEquals("saved.txt", title(a));

        // Recreating destroys the screen and rebuilds it from its saved state; the text, the
        // document name and the unsaved flag all carry over.
        a = screen.recreate().get();
        assertEquals("as on disk", a.editText.getText().toString());
        assertEquals("saved.txt", title(a));
        a.editText.append("!");
        a = screen.recreate().get();
        assertEquals("saved.txt *", title(a));
    }

    @Test
    public void savingToADocumentThatCanNoLongerBeWrittenSaysSoAndKeepsTheChanges() throws Exception {
        TextEditorActivity a = open();
        shadowOf(a).clickMenuItem(R.id.action_open);
        Uri gone = document("gone.txt", "as on disk", null);
        pick(a, 1, gone);
        // Replaces the document's output stream with one that throws on the first byte, the way a
        // write fails once access is lost.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(gone, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("Permission revoked"); }
        });
        a.editText.append("!");
        shadowOf(a).clickMenuItem(R.id.action_save);
        // The exception message is shown in the toast, and the marker stays because nothing was
        // saved.
        assertEquals("Could not save: Permission revoked", ShadowToast.getTextOfLatestToast());
        assertEquals("gone.txt *", title(a));
    }
}
