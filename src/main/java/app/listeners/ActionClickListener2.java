/*
 * Handles a dialog button click in one of two ways picked by kind. Kind 0 opens the upgrade screen
 * from an animations screen, and any other kind saves and leaves a playground screen. The activity
 * passed in must match the kind, because each branch casts it to that activity type.
 */
package app.listeners;

import android.content.DialogInterface;

import app.base.BaseActivity;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActionClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity instance;

    public ActionClickListener2(BaseActivity instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity animationsActivity = instance;
        switch (kind) {
            case 0:
                int animationsFlag = AnimationsActivity.FIRST_PAGE;
                // The upgrade screen is started with an empty list as its extras.
                Intrinsics.checkNotNullParameter((AnimationsActivity) animationsActivity, "this$0");
                ((AnimationsActivity) instance).startActivityWithList(UpgradeActivity.class, new ArrayList());
                return;
            default:
                PlaygroundActivity.saveAndExit((PlaygroundActivity) animationsActivity);
                return;
        }
    }
}
