/*
 * Dismisses its dialog on any button press and ignores which button it was.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SimpleDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
