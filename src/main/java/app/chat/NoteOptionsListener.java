package app.chat;

import app.base.BaseActivity;
import app.model.Note;

import info.belnolor.passwordgenerator.view.activities.ListingActivity;

import p6.a0_2;
import p6.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class NoteOptionsListener  implements com.kongzue.dialogx.interfaces.l_2
{

    public final BaseActivity activity;

    public final Note note;

    public NoteOptionsListener(ListingActivity a, Note note) {
        this.activity = a;
        this.note = note;
    }

    /**
     * Menu indexes: 0 shows the note as markdown in a dialog, 1 passes the note and its content,
     * and 2 passes only the content with no note. Returns true for every index.
     */
    @Override
    public final boolean a(CharSequence text, l_2 menu, int index) {
        BaseActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "$a");

        Note note = this.note;
        Intrinsics.checkNotNullParameter(note, "$note");

        switch (index) {
            case 0: {
                String content = note.content;
                Intrinsics.checkNotNullParameter(content, "content");

                MarkdownDialog dialog = new MarkdownDialog(a, content);
                a0_2.O(dialog);

                break;
            }

            case 1: {
                a.openUpgradeOrDownload(note, note.content);
                break;
            }

            case 2: {
                a.openUpgradeOrDownload(null, note.content);
                break;
            }

            default: {
                menu.N();
                break;
            }
        }

        return true;
    }

}
