/*
 * Dismisses the dialog it is attached to for any button. The kind given to the constructor picks a
 * switch branch, but both branches end in the same dismiss call.
 */
package app.listeners;

import android.content.DialogInterface;

import info.belnolor.passwordgenerator.view.activities.PlayerActivity;

public final class DismissPlayerListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissPlayerListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                int playerFlag = PlayerActivity.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
