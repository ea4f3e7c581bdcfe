/*
 * Zero-argument callback that resets a TextEditorActivity to an empty, unsaved document: it clears
 * the editor text, forgets the current document URI, marks the content unmodified and refreshes
 * the title.
 */
package app.listeners;

import android.widget.TextView;

import info.belnolor.passwordgenerator.view.activities.TextEditorActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClearTextAction extends Lambda implements Function0 {
    public final TextEditorActivity activity;
    
    public ClearTextAction(TextEditorActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        TextEditorActivity activity = this.activity;
        
        TextView textEditorTextViewo = this.activity.editText;
        // An unset editText raises Kotlin's uninitialized-property exception naming the field,
        // before any of the activity's state is changed.
        if (textEditorTextViewo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        textEditorTextViewo.setText("");
        activity.currentUri = null;
        activity.isModified = false;
        this.activity.updateTitle();
        return Unit.INSTANCE;
    }
}
