/*
 * A text watcher that enables the dialog's positive button only while the watched field contains
 * at least one character.
 */
package app.rating;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

/**
 * Enables the positive button of the dialog only while text has been entered.
 */
public final class DialogButtonWatcher implements TextWatcher {

    public final AlertDialog dialog;

    public DialogButtonWatcher(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, even a space, enables the button, and clearing the field disables it
        // again. getButton returns null until the dialog is created, so the watcher must only fire
        // after that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s != null && s.length() > 0);
    }
}
