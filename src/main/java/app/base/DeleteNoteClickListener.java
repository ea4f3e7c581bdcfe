/*
 * Reacts to the delete button in the note editor. With no note loaded it just closes the editor
 * dialog. Otherwise it asks for confirmation, and on "yes" it passes the note, the inputs and the
 * icons to DeleteConfirmListener, which runs the deletion.
 */
package app.base;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.kongzue.dialogx.dialogs.CustomDialog;

import app.listeners.DismissOnClickListener;

import app.model.Note;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeEditText;


/**
 * Handle Delete button click in the note edit ui where user can edit and save notes.
 */
public final class DeleteNoteClickListener implements View.OnClickListener {

    /**
     * Null when the editor was opened for a new, unsaved note; onClick relies on this to decide
     * between closing and confirming.
     */
    public final Note note;
    public final CustomDialog dialog;
    public final BaseActivity activity;
    public final SuperShapeEditText titleInput, contentInput;
    public final ImageView deleteIcon, saveIcon;

    public DeleteNoteClickListener(
            Note note,
            CustomDialog dialog,
            BaseActivity activity,
            SuperShapeEditText titleInput,
            SuperShapeEditText contentInput,
            ImageView deleteIcon,
            ImageView saveIcon
    ) {
        this.note = note;
        this.dialog = dialog;
        this.activity = activity;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.deleteIcon = deleteIcon;
        this.saveIcon = saveIcon;
    }

    @Override
    public final void onClick(View view) {
        // With no note there is nothing to delete, so the delete button just closes the editor.
        if (note == null) {
            dialog.dismiss();
        } else {
            // Title and message embed the note's title directly; a null title would appear as the
            // text "null". The message has no space after the period.
            AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                    .setTitle("Delete '" + note.title + "'")
                    .setMessage("You are about to delete '" + note.title + "'.Are you sure?")
                    .setPositiveButton(
                            activity.getResources().getString(R.string.yes),
                            new DeleteConfirmListener(
                                    activity,
                                    note,
                                    titleInput,
                                    contentInput,
                                    deleteIcon,
                                    saveIcon
                            ));
            // The "no" button gets its own listener instead of null; that listener is built with
            // the constant 1.
            alert.setNegativeButton(
                    activity.getResources().getString(R.string.no),
                    new DismissOnClickListener(1)
            );
            // show() creates and displays the dialog in one step; the deletion itself waits for
            // the positive button.
            alert.show();
        }

    }
}
