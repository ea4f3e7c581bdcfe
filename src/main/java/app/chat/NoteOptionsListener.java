/*
 * Reacts to a choice in a bottom menu of actions for one note. Menu position 0 shows the note's
 * content read-only in a MarkdownDialog. Position 1 opens the editor on the note itself. Position
 * 2 opens the editor with a null note and the same content. Any other position closes the menu.
 */
package app.chat;

import app.base.BaseActivity;
import app.model.Note;

import info.belnolor.passwordgenerator.view.activities.ListingActivity;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class NoteOptionsListener  implements OnMenuItemClickListener<BottomMenu>
{

    public final BaseActivity activity;

    public final Note note;

    public NoteOptionsListener(ListingActivity a, Note note) {
        this.activity = a;
        this.note = note;
    }

    @Override
    public final boolean onClick(BottomMenu menu, CharSequence text, int index) {
        BaseActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "$a");

        Note note = this.note;
        Intrinsics.checkNotNullParameter(note, "$note");

        // The index is the menu position, so the order of the menu's items must match these cases.
        switch (index) {
            case 0: {
                String content = note.content;
                Intrinsics.checkNotNullParameter(content, "content");

                MarkdownDialog dialog = new MarkdownDialog(a, content);
                CustomDialog.show(dialog);

                break;
            }

            case 1: {
                a.openNoteEditor(note, note.content);
                break;
            }

            case 2: {
                // Passing null instead of the note sends only the content to the editor, with no
                // existing note attached.
                a.openNoteEditor(null, note.content);
                break;
            }

            // Indexes past 2 only dismiss the menu.
            default: {
                menu.dismiss();
                break;
            }
        }

        return true;
    }

}
