/*
 * Serves one click according to kind, and each kind assumes target is one particular screen. A
 * target of any other type throws ClassCastException at that kind's cast. Kinds other than 2, 3, 5
 * and 6 fall through the switch and do nothing.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.kongzue.dialogx.dialogs.BottomMenu;

import app.chat.AppState;
import app.listeners.LessonMenuClickListener;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;

import app.base.BaseActivity;
import app.listeners.CompilerHelpListener;
import app.menu.MenuDialog;
import app.model.NamedItem;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import info.belnolor.passwordgenerator.view.activities.CompilerActivity;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

import java.util.Collections;

/** Click handler whose kind picks the action on its target. */
public final class ClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClearClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // The lesson's options, handled by position in LessonMenuClickListener
                LessonActivity activity = (LessonActivity) target;
                BottomMenu.show(activity.getResources().getStringArray(R.array.lesson_options))
                        .setOnMenuItemClickListener(new LessonMenuClickListener(activity, AppState.selectedItem));
                break;
            }
            case 5:
                // Toolbar up arrow: leave the notes screen as back does
                ((NotesActivity) target).onBackPressed();
                break;
            case 2: {
                // The compiler screen's menu: its one entry shows the help
                CompilerActivity activity = (CompilerActivity) target;
                // The menu gets a one-element list, so CompilerHelpListener only ever sees the
                // help entry.
                new MenuDialog(activity, Collections.singletonList(new NamedItem(activity.getString(R.string.help))),
                        new CompilerHelpListener(activity)).show();
                break;
            }
            case 6: {
                // Copy the shown password
                PasswordGeneratorActivity activity = (PasswordGeneratorActivity) target;
                // The text is read at click time from the screen's binding, so the copy matches
                // what is shown then.
                String password = activity.binding.passwordText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "password" is only the clip's label; the clipboard holds the plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText("password", password));
                // The message starts with the password itself; for example, "x9" gives "x9 "
                // followed by the copied_to_clipboard string.
                BaseActivity.showSuccessToast(activity, password + " " + activity.getString(R.string.copied_to_clipboard));
                break;
            }
        }
    }
}
