package app.listeners;

import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.FeedbackActivity;

import java.util.ArrayList;

/**
 * Handles the selection in the chat options menu; the last option dismisses the menu.
 */
public final class ChatOptionsClickListener implements com.kongzue.dialogx.interfaces.l_2 {

    public final oa.u_2 options;
    public final ChatActivity activity;

    /**
     * options.f is read as an ArrayList<String>, and only its size is used here.
     */
    public ChatOptionsClickListener(oa.u_2 options, ChatActivity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public boolean a(CharSequence charSequence, p6.l_2 menuCallback, int i2) {
        int companion = ChatActivity.Companion;
        oa.u_2 options = this.options;
        ChatActivity this$0 = this.activity;
        oa.i_2.f(options, "$options");
        oa.i_2.f(this$0, "this$0");
        // This check runs before the fixed indexes. With six or fewer entries the last index calls
        // menuCallback.N() instead of its own action; for example, index 5 then never opens
        // feedback.
        if(i2 == ((ArrayList<String>) options.f).size()-1){
            menuCallback.N();
        }else if(i2 == 0){
            this$0.clearHistory();
        }else if(i2 == 1){
            this$0.exportHistory();
        }else if(i2 == 2){
            this$0.shareChat();
        }else if(i2 == 3){
            this$0.copyChat();
        }else if(i2 == 4){
            this$0.deleteChat();
        }else if(i2 == 5){
            this$0.startActivityWithList(FeedbackActivity.class, new ArrayList<>());
        }
        // Returns true for every index, including indexes above 5 that do nothing.
        return true;
    }
}
