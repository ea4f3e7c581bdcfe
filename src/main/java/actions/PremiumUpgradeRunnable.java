/*
 * Run when the page asks for an upgrade. It starts UpgradeActivity from the PlaygroundActivity
 * through startActivityWithList, always with an empty list under EXTRA_LIST.
 */
package actions;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

/** The page asked to upgrade: opens the upgrade screen. */
public final class PremiumUpgradeRunnable implements Runnable {
    public final int kind;
    public final PlaygroundActivity activity;

    public PremiumUpgradeRunnable(int kind, PlaygroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
    }
}
