// Stands in for chatkit's MessageInput (com.github.stfalcon:chatkit, not served): a text field and a
// send button (ids messageInput, messageSendButton). Send hands the typed text, when not blank, to
// the input listener, and clears the field when the listener takes it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import info.belnolor.passwordgenerator.R;

public class MessageInput extends LinearLayout {
    private final EditText input;
    private InputListener listener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setId(R.id.messageInput);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Only a send button is built here; chatkit's input can also show an attachment button.
        ImageButton send = new ImageButton(context);
        send.setId(R.id.messageSendButton);
        send.setImageResource(android.R.drawable.ic_menu_send);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> {
            CharSequence text = input.getText();
            if (listener != null && text.toString().trim().length() > 0 && listener.onSubmit(text)) {
                input.setText("");
            }
        });
    }

    public EditText getInputEditText() {
        return input;
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }
}
