/*
 * Builds a fresh popup from menu_message on each tap, anchored to the tapped view, and hands the
 * choice to MessageMenuListener along with the activity and the message.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.model.ChatMessage;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;

/** A tap on a chat bubble opens the message menu (copy, delete, regenerate, edit) beside it. */
public final class MessageClickListener implements MessagesListAdapter.OnMessageViewClickListener<ChatMessage> {
    @Override
    public void onMessageViewClick(View view, ChatMessage message) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.menu_message, menu.getMenu());
        // The cast requires the view's context to be the ChatActivity itself; a wrapped context
        // would throw ClassCastException.
        menu.setOnMenuItemClickListener(new MessageMenuListener((ChatActivity) view.getContext(), message));
        menu.show();
    }
}
