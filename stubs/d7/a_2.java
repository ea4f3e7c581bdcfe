// Stands in for chatkit's IMessage (com.github.stfalcon:chatkit, not served), under the name the
// app's ChatMessage implements: a() is the author, b() the text, c() the time.
package d7;

import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;

public interface a_2 {
    String getId();

    IUser a();

    String b();

    Date c();
}
