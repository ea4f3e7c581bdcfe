/*
 * Runs in one of two modes chosen in onCreate: note mode reads notes from SettingsPrefs, and
 * otherwise rows come from AppState.pendingItems. setupReadingList rebuilds items from that
 * source, and performSearch filters them by a query and installs a fresh Rows adapter. onResume,
 * the search field's watcher and the new-note dialog's dismissal all lead into these two methods.
 * Each row keeps its index into notes, so the options menu acts on the right Note even when the
 * list is filtered.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import app.base.BaseActivity;
import app.chat.AppState;
import app.chat.NoteOptionsListener;
import app.chat.SettingsPrefs;
import app.databinding.LetterItemBinding;
import app.listeners.ListingDialogClickListener;
import app.model.Entry;
import app.model.Note;
import info.belnolor.passwordgenerator.R;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries: the notes when started with "NOTE", else the entries handed over in
 * AppState.pendingItems. Rows are numbered; tapping one shows it, a note's options open its menu,
 * and in note mode "New note" opens the editor for a new one.
 */
public final class ListingActivity extends BaseActivity {
    public int[] mColors;
    /**
     * Every row of the current source, in source order; performSearch filters from this list and
     * never changes it.
     */
    private final List<ListingItem> items = new ArrayList<>();
    /**
     * Loaded only in note mode; the positions in items index straight into it.
     */
    private ArrayList<Note> notes;
    private boolean noteMode;
    private RecyclerView list;
    private TextView emptyText;

    /** A row: its title, what tapping it shows, and its place in the full list. */
    public static final class ListingItem {
        public final String title;
        public final String description;
        /**
         * The index into items at creation, which in note mode equals the index in notes; it is
         * not the row's place in the filtered list.
         */
        public final int position;

        public ListingItem(String title, String description, int position) {
            this.title = title;
            this.description = description;
            this.position = position;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        mColors = getResources().getIntArray(R.array.common_colors);
        ArrayList<String> extra = getStringListExtra(getIntent());
        // Note mode applies only when the first extra is exactly NOTE; an empty list gives entry
        // mode with a blank header, and any other first string becomes the header.
        noteMode = !extra.isEmpty() && extra.get(0).equals("NOTE");
        ((TextView) findViewById(R.id.headerTV)).setText(noteMode ? "Notes" : extra.isEmpty() ? "" : extra.get(0));
        emptyText = findViewById(R.id.emptyText);
        View newNote = findViewById(R.id.newNoteBtn);
        newNote.setVisibility(noteMode ? View.VISIBLE : View.GONE);
        // A new note: the listing reads the notes again once the editor closes
        newNote.setOnClickListener(v -> openNoteEditor(null, "").setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onDismiss(CustomDialog dialog) {
                // Re-reads the rows so a note saved in the editor appears without waiting for
                // onResume.
                setupReadingList();
            }
        }));
        list = findViewById(R.id.listRV);
        list.setLayoutManager(new LinearLayoutManager(this));
        EditText searchField = findViewById(R.id.searchField);
        searchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Passing the field as the source marks the search as typed, which allows the
                // no-match dialog.
                performSearch(searchField, s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt on every resume, so changes made in other screens show up on
        // return.
        setupReadingList();
    }

    /** Reads the rows again (notes change in the editor, entries when one is removed). */
    public void setupReadingList() {
        items.clear();
        if (noteMode) {
            notes = new SettingsPrefs(this).getNotes();
            // A null result is treated as no notes.
            if (notes == null) notes = new ArrayList<>();
            // items.size() before the add is the index this note has in notes.
            for (Note note : notes) items.add(new ListingItem(note.title, note.content, items.size()));
        } else {
            for (Entry entry : AppState.pendingItems) items.add(new ListingItem(entry.title, entry.description, items.size()));
        }
        // A null source means a refresh never pops the no-match dialog, but it still applies
        // whatever query the field holds.
        performSearch(null, ((EditText) findViewById(R.id.searchField)).getText().toString());
    }

    /**
     * Shows the rows whose title holds the query, ignoring case, in their list order. A search typed
     * in the field that finds nothing offers to show every row again.
     */
    public void performSearch(Object source, String query) {
        List<ListingItem> shown = new ArrayList<>();
        for (ListingItem item : items) {
            // The query is trimmed and lowercased for each item; an empty or blank query matches
            // every title, and " BE " matches "Beta" but not "Alpha".
            if (item.title.toLowerCase().contains(query.trim().toLowerCase())) shown.add(item);
        }
        // Reorders the matches with compareBy on ListingItemFieldSelector.INSTANCE; sortedWith is
        // stable, so items with equal keys keep their list order.
        shown = CollectionsKt.sortedWith(shown, ComparisonsKt.compareBy(ListingItemFieldSelector.INSTANCE));
        // The empty text shows both for an empty source and for a query that matches nothing.
        emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new Rows(shown));
        // Shown only for a typed query that hides every row of a non-empty list.
        if (shown.isEmpty() && source != null && !items.isEmpty()) {
            new AlertDialog.Builder(this).setMessage("Nothing matches \"" + query + "\".")
                    .setPositiveButton("Show all", new ListingDialogClickListener(0, this)).setNegativeButton("Keep", null).show();
        }
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ListingItem> shown;

        Rows(List<ListingItem> shown) {
            this.shown = shown;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_model, parent, false);
            // The binding object is not kept here; onBindViewHolder reads it back from the row's
            // R.id.dataBinding tag.
            new LetterItemBinding(null, row);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LetterItemBinding binding = (LetterItemBinding) holder.itemView.getTag(R.id.dataBinding);
            ListingItem item = shown.get(position);
            new ListingLetterBinder(ListingActivity.this).invoke(binding, item);
            // The listener captures this item, so a recycled row gets a fresh listener on each
            // bind.
            binding.cardView.setOnClickListener(v -> new ListingSuccessBinder(ListingActivity.this).invoke(binding, item));
            binding.options.setVisibility(noteMode ? View.VISIBLE : View.GONE);
            if (noteMode) {
                // Uses item.position, not the adapter position, so filtering does not pick the
                // wrong note.
                Note note = notes.get(item.position);
                binding.options.setOnClickListener(v -> BottomMenu.show(new String[]{"View", "Edit", "New note from its text"})
                        .setOnMenuItemClickListener(new NoteOptionsListener(ListingActivity.this, note)));
            }
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
