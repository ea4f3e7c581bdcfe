/*
 * Kotlin one-argument predicate: after trimming the input, checks whether it starts with the first
 * entry of words, matching case.
 */
package app.chat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ChatTextFilter extends Lambda implements Function1 {

    public final List<String> words;

    public ChatTextFilter(List<String> words) {
        super(1);
        this.words = words;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;

        // An empty words list makes first() throw NoSuchElementException. The Boolean result is
        // returned boxed as an Object.
        return StringsKt.startsWith(StringsKt.trim(text).toString(), CollectionsKt.first(this.words), false);
    }
}
