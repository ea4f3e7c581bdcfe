package app.ui;

import android.view.View;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import app.crash.CrashHandler;
import app.host.ActivityHost;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

import oa.i_2;

/**
 * actionId picks the ActivityHost subclass that owner is cast to. Any value above 2 treats it as
 * TriviaActivity.
 */
public final class ErrorDialogClickListener implements View.OnClickListener {

    public final int actionId;
    public final ActivityHost owner;

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        ActivityHost activityHost = this.owner;
        switch (actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) activityHost;
                int errorActivityValue = DefaultErrorActivity.y;
                defaultErrorActivity.getClass();
                androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(defaultErrorActivity);
                builder.k(R.string.customactivityoncrash_error_activity_error_details_title);
                String errorDetails = CrashHandler.getErrorDetails(defaultErrorActivity, defaultErrorActivity.getIntent());
                builder.a.f = errorDetails;
                builder.h(R.string.customactivityoncrash_error_activity_error_details_close, null);
                // The copy button reuses CopyErrorClickListener with action 0 on the same
                // activity.
                builder.g(R.string.customactivityoncrash_error_activity_error_details_copy, new CopyErrorClickListener(defaultErrorActivity, 0));
                TextView textView = (TextView) builder.m().findViewById(android.R.id.message);
                // The message view may be absent, and then the default text size stays.
                if (textView != null) {
                    // Unit 0 is pixels, which matches getDimension, since that already returns
                    // pixels.
                    textView.setTextSize(0, defaultErrorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                    return;
                }
                return;
            case 1:
                AnimationsActivity animationsActivity = (AnimationsActivity) activityHost;
                int newMode = AnimationsActivity.MODE;
                i_2.f(animationsActivity, "this$0");
                // Opens UpgradeActivity with an empty list.
                animationsActivity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                return;
            case 2:
                AwesomesActivity awesomesActivity = (AwesomesActivity) activityHost;
                int awesomesMode = AwesomesActivity.DEFAULT_MODE;
                i_2.f(awesomesActivity, "this$0");
                awesomesActivity.finish();
                return;
            default:
                TriviaActivity triviaActivity = (TriviaActivity) activityHost;
                int triviaMode = TriviaActivity.DEFAULT_MODE;
                i_2.f(triviaActivity, "this$0");
                // Restarts the trivia at the first index.
                triviaActivity.setIndex(0);
                return;
        }
    }

    public ErrorDialogClickListener(ActivityHost activityHost, int actionId) {
        this.actionId = actionId;
        this.owner = activityHost;
    }
}
