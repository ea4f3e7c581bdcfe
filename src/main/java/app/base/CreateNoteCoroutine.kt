package app.base

import androidx.lifecycle.lifecycleScope
import app.chat.SettingsPrefs
import app.model.Note
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.supershapeview.view.SuperShapeEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNoteCoroutine(
    private val activity: BaseActivity,
    private val notifier: WaitDialog,
    private val note: Note?,
    private val nameInput: SuperShapeEditText,
    private val secretInput: SuperShapeEditText
) { 
    suspend fun save() {
        // The list sits in a Ref so the block below can swap in the saved list.
        val notesRef = Ref.ObjectRef<ArrayList<Note>>()
        notesRef.element = ArrayList()
        val notes = SettingsPrefs(activity).notes
        withContext(Dispatchers.Main) {
            notifier.doDismiss()
            if (notes != null && notes.isNotEmpty()) notesRef.element = notes as ArrayList<Note>
            if (note == null) {
                val newNote = Note()
                // Ids follow the saved count: with 3 saved notes the new one gets "4", and the
                // first note ever gets "0".
                if (notes != null && notes.isNotEmpty()) newNote.id = (notes.size + 1).toString()
                else newNote.id = "0"
                newNote.title = nameInput.text.toString()
                newNote.content = secretInput.text.toString()
                notesRef.element.add(newNote)
            } else {
                note.title = nameInput.text.toString()
                note.content = secretInput.text.toString()
                // Removing and re-inserting at the same index keeps the edited note in its
                // original position.
                if (notesRef.element.contains(note)) {
                    val index = notesRef.element.indexOf(note)
                    notesRef.element.remove(note)
                    notesRef.element.add(index, note)
                }
            }
            // This write runs off the main thread and is not awaited, so the toast can appear
            // before it finishes.
            activity.lifecycleScope.launch(Dispatchers.Default) {
                SettingsPrefs(activity).notes = notesRef.element
            }
            val message = if (note == null) {
                nameInput.setText("")
                secretInput.setText("")
                "Successfully CREATED note."
            } else {
                "Successfully UPDATED note."
            }
            TipDialog.show(message, WaitDialog.TYPE.SUCCESS)
        }
    }
}
