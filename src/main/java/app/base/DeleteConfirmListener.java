/*
 * Runs once the user confirms a note deletion. It starts a background coroutine tied to the
 * activity's lifecycle and hands it the note, the editor inputs, the icons and the confirming
 * dialog. The dialog itself does none of the deletion work.
 */
package app.base;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;

import info.belnolor.supershapeview.view.SuperShapeEditText;

import app.model.Note;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Handle Confirmation to remove a note from the UI
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final Note note;
    public final SuperShapeEditText titleInput, contentInput;
    public final ImageView deleteIcon, saveIcon;

    public DeleteConfirmListener(
            BaseActivity activity,
            Note note,
            SuperShapeEditText titleInput,
            SuperShapeEditText contentInput,
            ImageView deleteIcon,
            ImageView saveIcon
    ) {
        this.activity = activity;
        this.note = note;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.deleteIcon = deleteIcon;
        this.saveIcon = saveIcon;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A mutable holder wrapping a fresh empty list is shared with the coroutine, so the
        // coroutine can fill the list or replace it.
        Ref.ObjectRef listRef = new Ref.ObjectRef<>();
        listRef.element = new ArrayList<>();

        // Uses the lifecycle scope, so the work is cancelled when the activity is destroyed. The
        // Default dispatcher keeps the deletion off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new DeleteNoteCoroutine(
                activity,
                listRef,
                note,
                titleInput,
                contentInput,
                deleteIcon,
                saveIcon,
                dialog,
                null
        ));
    }
}
