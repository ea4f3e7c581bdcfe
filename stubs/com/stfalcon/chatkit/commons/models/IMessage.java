// Stands in for chatkit's IMessage (com.github.stfalcon:chatkit, not served), which the app's
// ChatMessage implements: a() is the author, b() the text, c() the time.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    IUser a();

    String b();

    Date c();
}
