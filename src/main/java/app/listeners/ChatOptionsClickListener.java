/*
 * Dispatches a tap in the chat options bottom menu to a ChatActivity action by item index. The
 * options list is shared through an ObjectRef with the code that built the menu, and it decides
 * which index counts as last; that index only dismisses the menu. Otherwise indices 0 to 5 clear,
 * export, share, copy or delete the chat, or open FeedbackActivity.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.FeedbackActivity;

import java.util.ArrayList;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles the selection in the chat options menu; the last option dismisses the menu.
 */
public final class ChatOptionsClickListener implements OnMenuItemClickListener<BottomMenu> {

    /**
     * element is cast to ArrayList<String> on each tap, so it must hold that list before any item
     * is clicked.
     */
    public final Ref.ObjectRef options;
    public final ChatActivity activity;

    public ChatOptionsClickListener(Ref.ObjectRef options, ChatActivity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public boolean onClick(BottomMenu menuCallback, CharSequence charSequence, int i2) {
        Ref.ObjectRef options = this.options;
        ChatActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(options, "$options");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The last-index check comes first and wins: with six options, index 5 dismisses instead
        // of opening feedback, and with seven, index 6 dismisses.
        if(i2 == ((ArrayList<String>) options.element).size()-1){
            menuCallback.dismiss();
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
        return true;
    }
}
