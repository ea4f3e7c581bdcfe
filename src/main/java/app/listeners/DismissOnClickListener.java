package app.listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on any button press. Both switch branches are identical, so the mode passed
 * in has no effect on the outcome.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissOnClickListener(int mode) {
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
