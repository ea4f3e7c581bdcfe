/*
 * Binds the editor layout for either a new note (note is null) or an existing note, choosing the
 * button icons and prefilled text. It then attaches the save and delete listeners.
 */
package app.base

import android.view.View
import android.widget.ImageView

import info.belnolor.passwordgenerator.R
import info.belnolor.supershapeview.view.SuperShapeEditText

import app.model.Note
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class NoteEditorDialog(
    private val note: Note?,
    private val content: String?,
    private val activity: BaseActivity,
) : OnBindView<CustomDialog>(R.layout.editor) {

    override fun onBind(dialog: CustomDialog, rootView: View) {
        val saveBtn: ImageView = rootView.findViewById(R.id.saveBtn)
        val deleteBtn: ImageView = rootView.findViewById(R.id.deleteBtn)

        val titleTxt: SuperShapeEditText = rootView.findViewById(R.id.noteTitle)
        val contentTxt: SuperShapeEditText = rootView.findViewById(R.id.contentTxt)

        // For a new note, only the content field may be prefilled, and only when content is
        // non-empty; the delete button shows a close icon. An existing note fills both fields and
        // keeps the layout's delete icon.
        if (note == null) {
            saveBtn.setImageResource(R.drawable.add_48)
            deleteBtn.setImageResource(R.drawable.close_48)
            if (!content.isNullOrEmpty()) {
                contentTxt.setText(content)
            }
        } else {
            saveBtn.setImageResource(R.drawable.save_48)
            titleTxt.setText(note.title)
            contentTxt.setText(note.content)
        }

        // Both listeners receive the possibly null note, so they act on the same new-or-existing
        // state.
        saveBtn.setOnClickListener(
            SaveNoteClickListener(titleTxt, activity, note, contentTxt),
        )

        deleteBtn.setOnClickListener(
            DeleteNoteClickListener(note, dialog, activity, contentTxt, titleTxt, deleteBtn, saveBtn),
        )
    }

}
