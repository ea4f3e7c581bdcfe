/*
 * Filters the notes live as the search text changes, keeping each note whose title or content
 * contains the text while ignoring case, and hands the result to the notes adapter.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import info.belnolor.passwordgenerator.view.activities.NotesActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class NoteSearchListener implements SearchView.OnQueryTextListener {
    public NoteSearchListener(NotesActivity notesActivity) {
        this.activity = notesActivity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (newText == null) {
            newText = "";
        }
        NotesActivity notesActivity = activity;
        ArrayList filteredNotes;
        // An empty query passes the activity's own notes list to the adapter rather than a
        // filtered copy; otherwise, for example, "PASS" keeps a note titled "password list".
        if (newText.length() == 0) {
            filteredNotes = notesActivity.notes;
        } else {
            List<Note> list = notesActivity.notes;
            filteredNotes = new ArrayList();
            for (Object element : list) {
                if (StringsKt.contains(((Note) element).title, newText, true)
                        || StringsKt.contains(((Note) element).content, newText, true)) {
                    filteredNotes.add(element);
                }
            }
        }
        notesActivity.notesAdapter.setNotes(filteredNotes);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each change.
        return false;
    }

    public final NotesActivity activity;
}
