// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package com.stfalcon.chatkit.messages;

public class c_2<T> {
    public void i(T message, boolean scroll) {
    }

    public void addToStart(T message, boolean scroll) {
    }
}
