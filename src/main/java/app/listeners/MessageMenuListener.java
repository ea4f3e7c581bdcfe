/*
 * Handles a popup menu choice for one chat message by its menu item id, sending copy, delete,
 * regenerate and edit to the chat activity. Regenerate runs only for messages from the assistant
 * user, and edit only for the current user's own messages.
 */
package app.listeners;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;

import app.chat.AppUtils;
import app.model.ChatMessage;
import app.model.ChatUser;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public MessageMenuListener(ChatActivity chatActivity, ChatMessage chatMessage) {
        this.activity = chatActivity;
        this.message = chatMessage;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Stays true for the four known ids, even when regenerate is skipped, so the click counts
        // as handled; any other id sets it to false, so the popup treats the click as not
        // consumed.
        boolean bool = true;
        ChatUser user = message.user;
        if (menuItem.getItemId() == R.id.action_copy) {
            activity.copyToClipboard(message.text);
        } else if (menuItem.getItemId() == R.id.action_delete) {
            activity.deleteMessage(message);
        } else if (menuItem.getItemId() == R.id.action_regenerate) {
            if (Intrinsics.areEqual(user.id, activity.assistantUser.id)) {
                activity.regenerateResponse();
            }
        } else if (menuItem.getItemId() == R.id.action_edit) {
            if (Intrinsics.areEqual(user.id, activity.currentUser.id)) {
                activity.editMessage(message);
            } else {
                Context context = activity;
                AppUtils.showToast(context, context.getString(R.string.this_is_a_response_you_can_only_edit_your_own_messages));
                return bool;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    public final ChatActivity activity;
    public final ChatMessage message;
}
