/*
 * A Kotlin no-argument function object that launches the system document picker from the text
 * editor when invoked.
 */
package app.listeners;

import android.content.Intent;

import info.belnolor.passwordgenerator.view.activities.TextEditorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the system picker for a text document; the result comes back with request code 1.
 */
public final class OpenFileAction extends Lambda implements Function0 {
    public final TextEditorActivity activity;

    public OpenFileAction(TextEditorActivity activity) {
        // Arity 0 matches the Function0 interface it implements.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        activity.startActivityForResult(intent, 1);
        // Kotlin callers of a Function0 expect Unit when there is no result.
        return Unit.INSTANCE;
    }
}
