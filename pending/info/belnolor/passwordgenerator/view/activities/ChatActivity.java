// Placeholder while ChatActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class ChatActivity extends app.base.BaseActivity {
    public com.stfalcon.chatkit.messages.c_2<app.model.ChatMessage> messagesAdapter;

    public void scrollToBottom() {
    }
}
