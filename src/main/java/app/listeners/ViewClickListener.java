/*
 * Handles a view click by running one of three actions chosen by mode, with target and payload
 * read differently per mode. Mode 0 shares a term through the terms adapter's onShareClick. Mode 1
 * hands the string held in an ObjectRef to MessageActivity.handleOkClick. Any other mode deletes a
 * note through the notes adapter's onDeleteClick.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public ViewClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        // Callers must pair target and payload types with the mode; a mismatch fails with
        // ClassCastException at the cast.
        switch (i) {
            case 0:
                AwesomesActivity.TermsAdapter adapter = (AwesomesActivity.TermsAdapter) target;
                AwesomesActivity.Awesome awesome = (AwesomesActivity.Awesome) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(awesome, "$awesome");
                adapter.onShareClick.invoke(awesome);
                break;
            case 1:
                ((MessageActivity) target).handleOkClick((String) ((Ref.ObjectRef) payload).element);
                break;
            default:
                NotesActivity.NotesAdapter notesAdapter = (NotesActivity.NotesAdapter) target;
                Note note = (Note) payload;
                Intrinsics.checkNotNullParameter(notesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                notesAdapter.onDeleteClick.invoke(note);
                break;
        }
    }
}
