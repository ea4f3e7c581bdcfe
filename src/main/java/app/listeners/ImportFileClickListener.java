/*
 * Handles dialog clicks for the playground screen, with mode picking the meaning. In mode 0, the
 * tapped list index picks a file type and a system document picker opens for it. Any other mode
 * ignores the index and opens the upgrade screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

public final class ImportFileClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlaygroundActivity activity;

    public ImportFileClickListener(PlaygroundActivity playgroundActivity, int mode) {
        this.mode = mode;
        this.activity = playgroundActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        PlaygroundActivity selfActivity = this.activity;
        switch (i) {
            case 0:
                int importFlags = PlaygroundActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(selfActivity, "this$0");
                Intent intent = null;
                int requestCode = selfActivity.REQUEST_IMPORT_FILE;
                // which is the index of the tapped list item: 0 asks for an HTML file and 1 for a
                // JSON file. Any other index leaves intent null, so nothing starts.
                switch (which) {
                    case 0:
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        // The OPENABLE category limits the picker to documents that can be opened
                        // as a stream.
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("text/html");
                        break;
                    case 1:
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("application/json");
                        break;
                }
                if (intent != null) {
                    // The picked document comes back through the activity's onActivityResult under
                    // REQUEST_IMPORT_FILE, so that handler must recognise this code.
                    selfActivity.startActivityForResult(intent, requestCode);
                    break;
                }
                break;
            default:
                int upgradeFlags = PlaygroundActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(selfActivity, "this$0");
                // Starts UpgradeActivity with an empty list as the extra data.
                selfActivity.startActivityWithList(UpgradeActivity.class, new ArrayList());
                break;
        }
    }
}
