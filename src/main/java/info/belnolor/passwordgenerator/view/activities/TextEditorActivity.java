/*
 * Plain-text editor that opens and saves documents through the system document pickers and tracks
 * unsaved edits. A text watcher sets isModified on the first change, and updateTitle shows the
 * document name with a trailing asterisk while edits are unsaved. New, open and back all go
 * through confirmUnsavedChanges, which runs the action at once when nothing is modified and
 * otherwise asks to save, discard or cancel. Save writes to currentUri when there is one and
 * otherwise opens the create-document picker, whose result (request code 2) writes the file and
 * then runs pendingAction. Results for request code 1 load a file into the editor, and currentUri
 * and isModified are carried across recreation in the saved-state bundle.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.ClearTextAction;
import app.listeners.DialogClickListener;
import app.listeners.OpenFileAction;
import app.rating.SaveClickListener;
import app.util.ActivityUtils;

import info.belnolor.passwordgenerator.R;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class TextEditorActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; its text is what writeToUri saves and what a loaded file replaces.
     */
    public EditText editText;
    /**
     * Null until a file is loaded or saved; while null, Save goes to the create-document picker
     * instead of writing.
     */
    public Uri currentUri;
    public boolean isModified = false;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Runs once after a save succeeds and is then set back to null, so it cannot run twice.
     */
    public Function0<Unit> pendingAction;

    public final void confirmUnsavedChanges(Function0<Unit> action) {
        // With no unsaved edits there is nothing to lose, so the action runs without a dialog.
        if (!this.isModified) {
            action.invoke();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.unsaved_changes));
        builder.setMessage(getString(R.string.do_you_want_to_save_your_changes));
        builder.setPositiveButton(getString(R.string.save), new SaveClickListener(this, action, 3));
        builder.setNegativeButton(getString(R.string.discard), new DialogClickListener(3, action));
        String cancelText = getString(R.string.cancel);
        // A null listener means Cancel only closes the dialog, and the action does not run.
        builder.setNeutralButton(cancelText, null);
        builder.show();
    }

    /**
     * Asks the system to create a new plain-text document with the suggested name newfile.txt; the
     * chosen URI comes back to onActivityResult under request code 2.
     */
    public final void launchSaveAsPicker() {
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TITLE", "newfile.txt");
        startActivityForResult(intent, 2);
    }

    /** writeToUri for a save the user asked for: a write that fails is reported, and false returned. */
    public final boolean saveTo(Uri uri) {
        try {
            this.writeToUri(uri);
            return true;
        } catch (Exception e) {
            // Long toast with the exception's localized message; the caller then keeps
            // pendingAction for a later save.
            Toast.makeText(this, "Could not save: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Writes the whole editor text as UTF-8 through an 8192-character buffer. Only after the
     * writer has closed cleanly does it adopt the URI, clear isModified and refresh the title.
     * When openOutputStream returns null nothing is written and no state changes. Checked I/O
     * exceptions leave unchecked through rethrow.
     */
    public final void writeToUri(Uri uri) {
        try {
            OutputStream output = getContentResolver().openOutputStream(uri);
            if (output != null) {
                Throwable outputError = null;

                try {
                    OutputStreamWriter streamWriter = new OutputStreamWriter(output, Charsets.UTF_8);
                    Writer writer;
                    if ((Object) streamWriter instanceof BufferedWriter) {
                        writer = (BufferedWriter) (Object) streamWriter;
                    } else {
                        writer = new BufferedWriter(streamWriter, 8192);
                    }

                    Throwable writerError = null;

                    try {
                        writer.write(this.editText.getText().toString());
                    } catch (Throwable e) {
                        writerError = e;
                        throw e;
                    } finally {
                        // Closing the writer flushes its buffer into the stream; closeFinally adds
                        // a close failure as suppressed when a write error is already being
                        // thrown.
                        CloseableKt.closeFinally(writer, writerError);
                    }

                    // Reached only after the text has been flushed and closed, so a failed write
                    // leaves the old URI and the modified flag as they were.
                    this.currentUri = uri;
                    this.isModified = false;
                    this.updateTitle();
                } catch (Throwable e) {
                    outputError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(output, outputError);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void updateTitle() {
        String title;
        Uri uri = this.currentUri;
        // Without a URI, or when the provider gives no display name, the untitled string is used
        // with spaces turned into hyphens, so a value such as "My file" would show as "My-file".
        if (uri == null || (title = this.getDisplayName(uri)) == null) {
            String untitled = this.getString(R.string.untitled);
            title = StringsKt.replace(untitled, " ", "-", false);
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // A modified document named notes.txt shows as "notes.txt *".
            actionBar.setTitle(this.isModified ? title + " *" : title);
        }

    }

    /**
     * Queries the document and reads the _display_name column of the first row. It returns null
     * when the resolver gives no cursor, and the cursor is closed whether or not reading succeeds.
     */
    public final String getDisplayName(Uri uri) {
        String result = null;
        Cursor cursor = this.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor != null) {
            Throwable cursorError = null;

            try {
                int idx = cursor.getColumnIndex("_display_name");
                cursor.moveToFirst();
                result = cursor.getString(idx);
            } catch (Throwable e) {
                cursorError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, cursorError);
            }
        }

        return result;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is Activity.RESULT_OK; cancelled or failed picker results fall through and change
            // nothing.
            if (resultCode == -1) {
                switch (requestCode) {

                    case 1:
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                InputStream input = this.getContentResolver().openInputStream(uri);
                                if (input != null) {
                                    Throwable inputError = null;

                                    try {
                                        // The whole stream is read as UTF-8 text before any editor
                                        // state changes.
                                        InputStreamReader streamReader = new InputStreamReader(input, Charsets.UTF_8);
                                        BufferedReader reader;
                                        if ((Object) streamReader instanceof BufferedReader) {
                                            reader = (BufferedReader) (Object) streamReader;
                                        } else {
                                            reader = new BufferedReader(streamReader, 8192);
                                        }

                                        Throwable readerError = null;
                                        String text;

                                        try {
                                            text = TextStreamsKt.readText(reader);
                                        } catch (Throwable e) {
                                            readerError = e;
                                            throw e;
                                        } finally {
                                            CloseableKt.closeFinally(reader, readerError);
                                        }

                                        // setText fires the text watcher, which sets isModified to
                                        // true; clearing the flag afterwards is what marks the
                                        // freshly loaded file as unmodified.
                                        this.editText.setText(text);
                                        this.currentUri = uri;
                                        this.isModified = false;
                                        this.updateTitle();
                                    } catch (Throwable e) {
                                        inputError = e;
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(input, inputError);
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                // If this write throws, the exception leaves the method through
                                // rethrow, and neither the title update below nor pendingAction
                                // runs.
                                this.writeToUri(uri);
                                // writeToUri has already cleared isModified, so the title set here
                                // carries no asterisk.
                                String displayName = this.getDisplayName(uri);
                                ActionBar actionBar = this.getSupportActionBar();
                                if (actionBar != null) {
                                    if (displayName == null) {
                                        String untitled = this.getString(R.string.untitled);
                                        actionBar.setTitle(StringsKt.replace(untitled, " ", "-", false));
                                    } else {
                                        actionBar.setTitle(displayName);
                                    }
                                }

                                Function0<Unit> action = this.pendingAction;
                                if (action != null) {
                                    action.invoke();
                                }

                                this.pendingAction = null;
                            }
                        }
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_text_editor, menu);
        return true;
    }

    /**
     * New and Open must confirm unsaved edits first, Save writes in place or picks a target, and
     * Save As always opens the picker even when a URI is already known.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_new) {
            this.confirmUnsavedChanges(new ClearTextAction(this));
        } else if (itemId == R.id.action_open) {
            this.confirmUnsavedChanges(new OpenFileAction(this));
        } else if (itemId == R.id.action_save) {
            Uri uri = this.currentUri;
            if (uri == null) {
                this.launchSaveAsPicker();
            } else {
                // On a failed save, pendingAction is left in place and true is still returned,
                // since the menu item was handled.
                if (!this.saveTo(uri)) return true;
                Function0<Unit> action = this.pendingAction;
                if (action != null) {
                    action.invoke();
                }

                this.pendingAction = null;
            }
        } else if (itemId == R.id.action_save_as) {
            this.launchSaveAsPicker();
        } else {
            // Items this menu does not know, such as toolbar navigation, go to the default
            // handling.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back only proceeds after the unsaved-changes check has let the action run.
        this.confirmUnsavedChanges(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // TextEditorActivity.super calls the inherited back handling directly; calling
                // this class's onBackPressed would show the confirmation again.
                TextEditorActivity.super.onBackPressed();
                ActivityUtils.afterBackPressed(TextEditorActivity.this);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_text_editor);
        View toolbarView = this.findViewById(R.id.toolbar);
        this.setSupportActionBar((Toolbar) toolbarView);
        View editTextView = this.findViewById(R.id.edit_text);
        this.editText = (EditText) editTextView;
        this.editText.addTextChangedListener((TextWatcher)(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first edit changes the flag and title, so later keystrokes cost no
                // title updates.
                if (!TextEditorActivity.this.isModified) {
                    TextEditorActivity.this.isModified = true;
                    TextEditorActivity.this.updateTitle();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }));
        // On recreation the URI and flag come back from the bundle written by onSaveInstanceState,
        // using the same keys.
        if (savedInstanceState != null) {
            this.currentUri = (Uri)savedInstanceState.getParcelable("currentUri");
            this.isModified = savedInstanceState.getBoolean("isModified");
        } else {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                // This placeholder is replaced straight away by the updateTitle call below.
                actionBar.setTitle("Untitled");
            }
        }

        this.updateTitle();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored text fires the text watcher: take the saved flag back.
        this.isModified = savedInstanceState.getBoolean("isModified");
        this.updateTitle();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate and onRestoreInstanceState.
        outState.putParcelable("currentUri", this.currentUri);
        outState.putBoolean("isModified", this.isModified);
    }

    // Lets I/O exceptions propagate unchecked from overridden callbacks
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast has no effect at run time, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write "throw
        // rethrow(...)" even though this method never returns.
        throw (T) thrown;
    }
}
