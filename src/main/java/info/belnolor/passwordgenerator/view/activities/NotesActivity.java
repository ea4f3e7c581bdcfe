/*
 * Shows the user's saved notes in a searchable list. onCreate binds the layout by hand and throws
 * if a required view is absent. It then loads the list stored under the Paper key "my_notes__db"
 * into the notes field and gives that same list object to NotesAdapter, which draws one card per
 * note. Card and delete-icon clicks, the add button, the toolbar's back arrow and the search box
 * each get a listener object built around this activity or the adapter. updateEmptyState is the
 * only place here that sets the empty view's visibility, so it has to run again whenever notes
 * changes.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.callbacks.ClearClickListener;
import app.databinding.SearchListBinding;
import app.listeners.ContentClickListener;
import app.listeners.Note;
import app.listeners.NoteDeleteLambda;
import app.listeners.NoteOpenLambda;
import app.listeners.NoteSaveClickListener;
import app.listeners.NoteSearchListener;
import app.listeners.ViewClickListener;
import app.ui.ActionClickListener;
import app.ui.holders.CardHolder;
import app.util.ActivityUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import info.belnolor.passwordgenerator.R;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotesActivity extends BaseActivity {

	public final static int DEFAULT_VALUE = 0;
	
    /**
     * Assigned once in onCreate; updateEmptyState reads it, so it must not run before binding is
     * set.
     */
    public SearchListBinding binding;
    /**
     * Filled from storage in onCreate; the adapter is given this same list object, so changes to
     * it are what the adapter draws.
     */
    public final ArrayList<Note> notes = new ArrayList<>();
    public NotesAdapter notesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later cast to CoordinatorLayout, so the layout's
        // root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_notes, null, false);
        // The ID of the view looked up last is reported when a required view is missing
        int missingId = R.id.emptyStateLayout;
        SearchListBinding b = null;
        LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emptyStateLayout);
        if (emptyStateLayout != null) {
            missingId = R.id.fabAddNote;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabAddNote);
            if (fab != null) {
                missingId = R.id.recyclerViewNotes;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewNotes);
                if (recyclerView != null) {
                    missingId = R.id.searchView;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, R.id.searchView);
                    if (searchView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            b = new SearchListBinding((CoordinatorLayout) view, emptyStateLayout, fab,
                                    recyclerView, searchView, toolbar);
                        }
                    }
                }
            }
        }
        // The chain stops at the first null, so b is null exactly when a view is missing. Example:
        // with no fabAddNote view, missingId is still R.id.fabAddNote and the message names that
        // resource.
        if (b == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = b;
        setContentView(b.getRoot());
        setSupportActionBar(b.toolbar);
        // Read after setSupportActionBar so it refers to the toolbar; the home-as-up arrow it
        // shows is the toolbar's navigation icon, whose clicks go to the listener set next.
        final var actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.my_notes));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    
        b.toolbar.setNavigationOnClickListener(new ClearClickListener(5, this));
        // The adapter keeps the open and delete lambdas, both built around this activity, as
        // Function1 fields.
        notesAdapter = new NotesAdapter(notes, new NoteOpenLambda(this), new NoteDeleteLambda(this));
        b.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        b.recyclerView.setAdapter(notesAdapter);
      
        // Tells RecyclerView that content changes do not alter its own size, so it can skip a full
        // relayout on updates.
        b.recyclerView.setHasFixedSize(true);
        // Emptied first so the list holds only what storage returns.
        notes.clear();
        // Paper returns the given empty list when the key has no value; the null check keeps
        // addAll from throwing.
        List<Note> savedNotes = Paper.book().read("my_notes__db", new ArrayList<>());
        if (savedNotes != null) {
            notes.addAll(savedNotes);
        }
        // Passes the same object the adapter already holds; the call is what triggers
        // notifyDataSetChanged after loading.
        notesAdapter.setNotes(notes);
        updateEmptyState();
        b.fab.setOnClickListener(new ContentClickListener(this, 4));
        b.searchView.setOnQueryTextListener(new NoteSearchListener(this));
    }

    /**
     * Row count and every row come from the notes field, which setNotes can replace with another
     * list.
     */
    public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
        public final Function1<Note, Unit> onDeleteClick;
        public final Function1<Note, Unit> onNoteClick;
        public List<Note> notes;

        /**
         * Passes the card container to ViewHolder as the row's root view and keeps the whole
         * CardHolder for binding.
         */
        public final class NoteViewHolder extends RecyclerView.ViewHolder {
            public final CardHolder binding;
            public NoteViewHolder(CardHolder binding) {
                super((MaterialCardView) binding.container);
                this.binding = binding;
            }
        }

        public NotesAdapter(ArrayList<Note> notes, NoteOpenLambda onNoteClick, NoteDeleteLambda onDeleteClick) {
            this.notes = notes;
            this.onNoteClick = onNoteClick;
            this.onDeleteClick = onDeleteClick;
        }
        
        @Override
        public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             // Inflated against the parent for its layout params but not attached; RecyclerView
             // adds the row itself.
             View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
             int missingId = R.id.imageViewDelete;
             ImageView imageViewDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewDelete);
             if (imageViewDelete != null) {
                 missingId = R.id.textViewContent;
                 TextView textViewContent = (TextView) ViewBindings.findChildViewById(view, R.id.textViewContent);
                 if (textViewContent != null) {
                     missingId = R.id.textViewDate;
                     TextView textViewDate = (TextView) ViewBindings.findChildViewById(view, R.id.textViewDate);
                     if (textViewDate != null) {
                         missingId = R.id.textViewTitle;
                         TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textViewTitle);
                         if (textViewTitle != null) {
                             final var b = new CardHolder((MaterialCardView) view, imageViewDelete,
                                     textViewContent, textViewDate, textViewTitle);
                             return new NoteViewHolder(b);
                         }
                     }
                 }
             }
             // Reached only when one of the four lookups returned null; missingId names that view.
             String resourceName = view.getResources().getResourceName(missingId);
             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
	    
        @Override
        public void onBindViewHolder(NoteViewHolder holder, int position) {
            final var b = holder.binding;
            // position is in 0 to getItemCount() minus one. The note's title is written to
            // actionView, its content to the view held in title, and its time to subtitle.
            final var note = notes.get(position);
        
            ((TextView) b.actionView).setText(note.title);
            b.title.setText(note.content);
            // timestamp is read as epoch milliseconds and shown as a short month name, two-digit
            // day, four-digit year and 24-hour time in the device locale.
            b.subtitle.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
            		.format(new Date(note.timestamp)));
        
            ((MaterialCardView) b.container).setOnClickListener(new ActionClickListener(this, 2, note));
            // Here this is the adapter, not the activity; both listeners also get the bound note.
            b.icon.setOnClickListener(new ViewClickListener(this, 2, note));
        }
        
        @Override
        public int getItemCount() {
            return notes.size();
        }
	    
        /**
         * Replaces the list reference rather than copying into it; notifyDataSetChanged then
         * rebinds every row against the new list.
         */
        public void setNotes(ArrayList<Note> newNotes) {
        	notes = newNotes;
            notifyDataSetChanged();
        }
    }
		
   /**
    * A null note opens an empty "Add New Note" form; a non-null note pre-fills both fields and
    * titles it "Edit Note".
    */
   public void showNoteDialog(Note note) {
        // Inflated without a parent because the dialog supplies its own container.
        var view = getLayoutInflater().inflate(R.layout.dialog_add_note, null);
        var editTextTitle = (TextInputEditText) view.findViewById(R.id.editTextTitle);
        var editTextContent = (TextInputEditText) view.findViewById(R.id.editTextContent);

        if (note != null) {
            editTextTitle.setText(note.title);
            editTextContent.setText(note.content);
        }

        var builder = new MaterialAlertDialogBuilder(this);
        String title = note == null ? "Add New Note" : "Edit Note";
        builder.setTitle(title);
        builder.setView(view);
        // The save listener gets both fields, the note (null for a new one) and this activity.
        builder.setPositiveButton("Save", new NoteSaveClickListener(editTextTitle, editTextContent, note, this));
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
		
	public void updateEmptyState() {
	    // GONE removes the view from layout, so the list takes its space when notes is not empty.
	    binding.linearLayout.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    ActivityUtils.afterBackPressed(this);
	}
}
