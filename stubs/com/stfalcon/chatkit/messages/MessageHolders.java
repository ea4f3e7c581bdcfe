// Stands in for chatkit's MessageHolders (com.github.stfalcon:chatkit, not served): the layouts of
// incoming (c) and outgoing (d) text bubbles, each in its config's field b, and how a bubble's text
// is set. A layout has the TextViews messageText and messageTime.
package com.stfalcon.chatkit.messages;

import android.widget.TextView;

import info.belnolor.passwordgenerator.R;

public class MessageHolders {
    public final Config c = new Config(R.layout.item_incoming_text_message);
    public final Config d = new Config(R.layout.item_outcoming_text_message);

    /** Sets a bubble's text; a subclass may render it another way. */
    public void bindText(TextView view, String text) {
        view.setText(text);
    }

    public static final class Config {
        public int b;

        Config(int layout) {
            b = layout;
        }
    }
}
