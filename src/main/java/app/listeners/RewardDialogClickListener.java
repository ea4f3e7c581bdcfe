/*
 * Handles a reward-dialog button in one of two ways picked by kind. Kind 0 sends a player screen
 * to the upgrade page. Any other kind treats the activity as a trivia screen and simulates a
 * rewarded ad when the shared ad timer allows one; on success it clears that trivia's daily-limit
 * stamp. In both trivia cases it then shows "Ad Closed" and recreates the screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import app.base.BaseActivity;
import app.chat.AppUtils;
import app.chat.InterstitialAdManager;
import info.belnolor.passwordgenerator.view.activities.PlayerActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RewardDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity instance;

    public RewardDialogClickListener(BaseActivity instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = instance;
        switch (kind) {
            case 0:
                int playerFlag = PlayerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((PlayerActivity) activity, "this$0");
                ((PlayerActivity) instance).startActivityWithList(UpgradeActivity.class, new ArrayList());
                return;
            default:
                TriviaActivity triviaActivity = (TriviaActivity) activity;
                int triviaFlag = TriviaActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(triviaActivity, "this$0");
                // When no ad can be shown, the limit stays in place and only a log line is
                // written.
                boolean canShow = InterstitialAdManager.canShowInterstitialAd();
                if (!canShow) {
                    Log.d("MyAdManager", "No rewarded ad available to show (time interval not met).");
                } else {
                    Log.d("MyAdManager", "Simulating rewarded ad display");
                    InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
                    Log.d("MyAdManager", "User earned dummy reward");
                    BaseActivity.showSuccessToast(triviaActivity, "Congratulation! Limit reset! You can take the trivia again.");
                    String actionId = triviaActivity.actionId;
                    Intrinsics.checkNotNullParameter(actionId, "actionId");
                    // Example: an actionId of "quiz" gives the key "last_action_timestamp_quiz" in
                    // the "DailyLimitPrefs" file.
                    String key = "last_action_timestamp_".concat(actionId);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the recreate below already finds the key gone.
                    triviaActivity.getSharedPreferences("DailyLimitPrefs", 0).edit().remove(key).apply();
                }

                AppUtils.showToast(triviaActivity, "Ad Closed");
                triviaActivity.recreate();
                return;
        }
    }
}
