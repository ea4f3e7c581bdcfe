// Placeholder while app/chat/NoteOptionsListener.java is on not-yet-built.txt (it needs the markdown
// dialog and the note editor of other issues); removed when that file is built.
package app.chat;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.model.Note;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;

public final class NoteOptionsListener implements OnMenuItemClickListener<BottomMenu> {
    public NoteOptionsListener(ListingActivity a, Note note) {
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        return false;
    }
}
