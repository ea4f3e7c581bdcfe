// Placeholder while app/listeners/ActionDialogClickListener.java is on not-yet-built.txt; removed when that file is built.
package app.listeners;

import android.content.DialogInterface;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public ActionDialogClickListener(Object firstArg, Object secondArg, Object thirdArg, int action) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
