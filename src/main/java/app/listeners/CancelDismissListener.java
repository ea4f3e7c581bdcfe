/*
 * Dismisses the dialog on any button press. Both switch branches do the same thing, so the mode
 * given to the constructor doesn't change the outcome.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
