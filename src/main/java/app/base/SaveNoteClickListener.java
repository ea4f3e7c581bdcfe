/*
 * Checks the title field of the note editor when save is pressed. A missing or whitespace-only
 * title is marked with an error. Otherwise a wait dialog is shown and a background coroutine
 * receives that dialog, the note and both inputs to do the save.
 */
package app.base;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import info.belnolor.supershapeview.view.SuperShapeEditText;

import app.model.Note;

import kotlin.text.StringsKt;

import com.kongzue.dialogx.dialogs.WaitDialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Handle save button click of the note editor: checks the title and starts the note coroutine
 */
public final class SaveNoteClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final SuperShapeEditText titleInput;
    /**
     * May be null for a new note; it is passed to the coroutine unchanged.
     */
    public final Note note;
    public final SuperShapeEditText contentInput;

    public SaveNoteClickListener(
            SuperShapeEditText titleInput,
            BaseActivity activity,
            Note note,
            SuperShapeEditText contentInput
    ) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.note = note;
        this.contentInput = contentInput;
    }

    @Override
    public final void onClick(View view) {
        CharSequence title = titleInput.getText();
        // An empty or null title fails here.
        boolean validTitle = title != null && title.length() != 0;
        // Catches titles made only of whitespace, such as "   ", which have a nonzero length but
        // are blank.
        boolean notBlankTitle = validTitle && titleInput.getText() != null && !StringsKt.isBlank(titleInput.getText());

        // On failure the field shows an error and returns before any dialog or coroutine starts,
        // so nothing is saved.
        if (!validTitle || !notBlankTitle) {
            titleInput.setError("Title Needed");
            return;
        }

        // The text is assigned before show() is called, and the same instance goes to the coroutine.
        WaitDialog dialog = WaitDialog.build();
        // The text is set before show(), so the dialog is visible at once with its message.
        dialog.setMessageContent("Loading Notes..");
        dialog.show();

        // Lifecycle scope cancels the save if the activity is destroyed; the Default dispatcher
        // keeps it off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CreateNoteCoroutine(
                activity,
                dialog,
                note,
                titleInput,
                contentInput,
                null
        ));
    }
}
