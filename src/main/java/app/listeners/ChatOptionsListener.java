/*
 * Handles a tap in a bottom menu of actions for one chat message, sending the tapped position to
 * the activity's preview, copy, delete, regenerate, edit and other handlers. The label list is
 * read through a Kotlin Ref.ObjectRef when the tap happens, so its size at that moment decides
 * which index closes the menu. Edit is refused with a toast when the message's user id differs
 * from the activity's current user.
 */
package app.listeners;

import android.content.Context;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.FeedbackActivity;

import java.util.ArrayList;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.chat.AppUtils;
import app.chat.MarkdownDialog;
import app.model.ChatMessage;

public final class ChatOptionsListener implements OnMenuItemClickListener<BottomMenu> {
    /**
     * Holds the menu's ArrayList of labels in its element; only its size is used here, to find the
     * closing entry.
     */
    public final Ref.ObjectRef options;
    public final ChatActivity activity;
    public final ChatMessage message;

    public ChatOptionsListener(Ref.ObjectRef optionsRef, ChatActivity chatActivity, ChatMessage chatMessage) {
        this.options = optionsRef;
        this.activity = chatActivity;
        this.message = chatMessage;
    }

    @Override
    public final boolean onClick(BottomMenu dialog, CharSequence label, int index) {
        // The last entry only closes the menu.
        if (index == ((ArrayList) options.element).size() - 1) {
            dialog.dismiss();
        } else {
            String text = message.text;
            // Indexes are fixed positions, so the label list must keep this order; with only five
            // labels, for example, index 4 would match the last-entry test first and close the
            // menu instead of editing.
            if (index == 0) {
                CustomDialog.show(new MarkdownDialog(activity, text));
            } else if (index == 1) {
                activity.copyToClipboard(text);
            } else if (index == 2) {
                activity.deleteMessage(message);
            } else if (index == 3) {
                activity.regenerateResponse();
            } else if (index == 4) {
                // Intrinsics.areEqual treats two null ids as equal and a null id against a
                // non-null one as different.
                if (Intrinsics.areEqual(message.user.id, activity.currentUser.id)) {
                    activity.editMessage(message);
                } else {
                    Context context = activity;
                    AppUtils.showToast(context, context.getString(R.string.this_is_a_response_you_can_only_edit_your_own_messages));
                }
            } else if (index == 5) {
                activity.handleMenuOption5();
            } else if (index == 6) {
                activity.handleMenuOption6();
            } else if (index == 7) {
                activity.handleMenuOption7();
            } else if (index == 8) {
                activity.startActivityWithList(FeedbackActivity.class, new ArrayList<>());
            }
        }
        return true;
    }
}
