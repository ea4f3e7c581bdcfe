package app.chat;

import java.util.List;

/**
 * Maps one String argument, using the word list captured at construction.
 */
public final class ChatTextFilter extends oa.j_2 implements na.l_2 {

    public final List<String> words;

    public ChatTextFilter(List<String> words) {
        super(1);
        this.words = words;
    }

    @Override
    public final Object e(Object obj) {
        String text = (String) obj;

        return va.g_2.o(va.j_2.H(text).toString(), da.k_2.t(this.words));
    }
}
