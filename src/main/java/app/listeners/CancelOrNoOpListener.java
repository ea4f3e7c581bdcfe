/*
 * Mode 0 cancels the dialog, which, unlike dismiss, also fires any cancel listener set on it.
 * Every other mode only reads a constant and leaves the dialog open.
 */
package app.listeners;

import android.content.DialogInterface;

import app.base.BaseActivity;

public final class CancelOrNoOpListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelOrNoOpListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.cancel();
                break;
            default:
                int baseIndex = BaseActivity.DEFAULT_INDEX;
                break;
        }
    }
}
