/*
 * Deletes one note from the list kept in SettingsPrefs and resets the editing screen. The stored
 * list is read, stripped of the note and written back before any UI work. Then, on the main
 * thread, both inputs are cleared, their icons hidden, the dialog dismissed and a tip shown.
 */
package app.base

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import app.chat.SettingsPrefs
import app.model.Note
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.supershapeview.view.SuperShapeEditText
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteNoteCoroutine(
    private val activity: BaseActivity,
    private val notesRef: Ref.ObjectRef<ArrayList<Note>>,
    private val note: Note,
    private val nameInput: SuperShapeEditText,
    private val secretInput: SuperShapeEditText,
    private val nameIcon: ImageView,
    private val secretIcon: ImageView,
    private val dialog: DialogInterface,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delete()

    suspend fun delete() {
        val savedNotes = SettingsPrefs(activity).notes
        // The caller's shared reference is pointed at the stored list, so afterwards it holds the
        // list without the note.
        notesRef.element = savedNotes as ArrayList<Note>
        notesRef.element.remove(note)
        SettingsPrefs(activity).notes = notesRef.element
        withContext(Dispatchers.Main) {
            nameInput.setText("")
            secretInput.setText("")
            nameIcon.visibility = View.GONE
            secretIcon.visibility = View.GONE
            dialog.dismiss()
            // The title still comes from the note object, which stays readable after it has left
            // the list.
            TipDialog.show("Successfully DELETED '${note.title}'.", WaitDialog.TYPE.SUCCESS)
        }
    }
}
