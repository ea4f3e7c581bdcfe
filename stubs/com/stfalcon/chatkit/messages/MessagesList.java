// Stands in for chatkit's MessagesList (com.github.stfalcon:chatkit, not served): a RecyclerView that
// shows the newest message at the bottom (position 0). i0 scrolls to a position, as the app calls it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public void i0(int position) {
        scrollToPosition(position);
    }
}
