/*
 * Saves the note dialog's input into the notes list of NotesActivity and persists the whole list
 * with Paper under the my_notes__db key. Title and content are trimmed, and if either is empty
 * only a toast is shown. When a note is given, the entry with the same noteId is replaced by a
 * copy that carries the new title, content and current time and keeps its id and category. Without
 * a note, a new note with a random UUID and category General goes to the front of the list. After
 * each write the adapter is given the updated list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoteSaveClickListener implements DialogInterface.OnClickListener {

    public final TextInputEditText titleField;
    public final TextInputEditText contentField;
    public final Note note;
    public final NotesActivity activity;

    public NoteSaveClickListener(TextInputEditText titleField, TextInputEditText contentField, Note note, NotesActivity activity) {
        this.titleField = titleField;
        this.contentField = contentField;
        this.note = note;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int companion = NotesActivity.DEFAULT_VALUE;
        NotesActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String title = StringsKt.trim(String.valueOf(titleField.getText())).toString();
        String content = StringsKt.trim(String.valueOf(contentField.getText())).toString();

        if (title.length() > 0 && content.length() > 0) {
            ArrayList<Note> notes = this$0.notes;
            if (note != null) {
                // Update existing note
                Iterator<Note> it = notes.iterator();
                // Single-element arrays serve as mutable locals. index counts the entries passed
                // before a matching noteId, or becomes -1 when the list runs out; for ids [a, b,
                // c] and noteId b it ends at 1.
                final int[] index = {0};
                final String[] noteId = {null};
                while (true) {
                    boolean hasNext = it.hasNext();
                    noteId[0] = note.noteId;
                    if (!hasNext) {
                        index[0] = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(it.next().noteId, noteId[0])) {
                        break;
                    }
                    index[0]++;
                }
                // If the edited note is no longer in the list, nothing is written and no toast
                // appears.
                if (index[0] != -1) {
                    Note updatedNote = new Note(note.noteId, title, content, System.currentTimeMillis(), note.category);
                    notes.set(index[0], updatedNote);
                    // The list written here is the one just modified, so storage and adapter see
                    // the same contents.
                    Paper.book().write("my_notes__db", this$0.notes);
                    NotesActivity.NotesAdapter notesAdapter = this$0.notesAdapter;
                    if (notesAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                        throw null;
                    }
                    notesAdapter.setNotes(notes);
                    Toast.makeText(this$0, "Note updated successfully", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Create new note
                String newNoteId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(newNoteId, "randomUUID().toString()");
                Note newNote = new Note(newNoteId, title, content, System.currentTimeMillis(), "General");
                // Index 0 puts the newest note first.
                notes.add(0, newNote);
                Paper.book().write("my_notes__db", this$0.notes);
                NotesActivity.NotesAdapter notesAdapter2 = this$0.notesAdapter;
                if (notesAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                    throw null;
                }
                notesAdapter2.setNotes(notes);
                // Only the add path calls updateEmptyState; an update leaves the list size
                // unchanged.
                this$0.updateEmptyState();
                Toast.makeText(this$0, "Note added successfully", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this$0, "Please fill in all fields", Toast.LENGTH_SHORT).show();
        }
    }


}
