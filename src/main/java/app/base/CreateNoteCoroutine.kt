/*
 * Saves a note from two text inputs into the note list kept in SettingsPrefs, either appending a
 * new note or editing a given one. It reads the stored list, then on the main thread dismisses the
 * wait dialog, builds or edits the note, starts the write-back on a background dispatcher and
 * shows a success tip. Passing null as the note selects create mode, which also clears both
 * inputs.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import app.chat.SettingsPrefs
import app.model.Note
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.supershapeview.view.SuperShapeEditText
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNoteCoroutine(
    private val activity: BaseActivity,
    private val notifier: WaitDialog,
    private val note: Note?,
    private val nameInput: SuperShapeEditText,
    private val secretInput: SuperShapeEditText,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        // Holds the list that is written back; it starts empty so a first note has a list to be
        // appended to.
        val notesRef = Ref.ObjectRef<ArrayList<Note>>()
        notesRef.element = ArrayList()
        val notes = SettingsPrefs(activity).notes
        withContext(Dispatchers.Main) {
            notifier.doDismiss()
            // Only a non-empty stored list replaces the empty one, so new and edited notes land in
            // the saved list.
            if (notes != null && notes.isNotEmpty()) notesRef.element = notes as ArrayList<Note>
            if (note == null) {
                val newNote = Note()
                // Ids follow the highest saved id, so none repeats after a delete; the first note
                // ever gets "0".
                if (notes != null && notes.isNotEmpty()) newNote.id = (notes.maxOf { it.id.toIntOrNull() ?: 0 } + 1).toString()
                else newNote.id = "0"
                newNote.title = nameInput.text.toString()
                newNote.content = secretInput.text.toString()
                notesRef.element.add(newNote)
            } else {
                note.title = nameInput.text.toString()
                note.content = secretInput.text.toString()
                // Removing and reinserting at the found index keeps the edited note in the same
                // place in the list.
                if (notesRef.element.contains(note)) {
                    val index = notesRef.element.indexOf(note)
                    notesRef.element.remove(note)
                    notesRef.element.add(index, note)
                }
            }
            // The write is launched without being awaited, so the success tip below may show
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
