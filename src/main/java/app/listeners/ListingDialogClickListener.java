/*
 * Handles a dialog button by kind. Kind 0 reruns the ListingActivity search with a null first
 * argument and an empty query. Kind 1 leaves a PlaygroundActivity without saving. Any other kind
 * runs the target as a Function0.
 */
package app.listeners;

import android.content.DialogInterface;

import app.base.BaseActivity;

import info.belnolor.passwordgenerator.view.activities.ListingActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class ListingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ListingDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ListingActivity activity = (ListingActivity) target;
                activity.performSearch(null, "");
                break;
            }
            case 1:{
                PlaygroundActivity activity = (PlaygroundActivity) target;
                PlaygroundActivity.exitWithoutSaving(activity);
                break;
            }
            default: {
                // The cast throws ClassCastException unless the target is a Function0; a null
                // target passes the cast and the check below skips it.
                kotlin.jvm.functions.Function0 onUpgradeClick = (kotlin.jvm.functions.Function0) target;
                int i = BaseActivity.DEFAULT_INDEX;
                if (onUpgradeClick != null) {
                    onUpgradeClick.invoke();
                }
                break;
            }

        }

    }
}
