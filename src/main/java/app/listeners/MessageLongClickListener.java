/*
 * Loads message_options into a new list on each long press and shows it as a bottom menu whose
 * choice goes to ChatOptionsListener with the activity and the message.
 */
package app.listeners;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.ChatMessage;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import kotlin.jvm.internal.Ref;

/** A long press on a chat bubble opens the message options sheet. */
public final class MessageLongClickListener implements MessagesListAdapter.OnMessageViewLongClickListener<ChatMessage> {
    public final ChatActivity activity;

    public MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageViewLongClick(View view, ChatMessage message) {
        // The list sits in a Ref.ObjectRef, and the listener is given that same holder, so both
        // refer to one list.
        Ref.ObjectRef<ArrayList<String>> options = new Ref.ObjectRef<>();
        // Copying into an ArrayList gives a resizable list, whereas Arrays.asList alone is
        // fixed-size.
        options.element = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.message_options)));
        BottomMenu.showStringList(options.element, new ChatOptionsListener(options, activity, message));
    }
}
