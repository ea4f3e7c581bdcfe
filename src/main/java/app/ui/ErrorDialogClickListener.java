/*
 * Routes a view click by actionId, which also decides the Activity subclass that the stored owner
 * is cast to. Id 0 opens a dialog with the crash details from the error screen's intent, plus a
 * close button and a copy button backed by CopyErrorClickListener. Ids 1 and 2 open the upgrade
 * screen or close the current one, and every other id resets the trivia screen's index. A
 * mismatched id and owner fails with ClassCastException.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionId picks the Activity subclass that owner is cast to. Any value above 2 treats it as
 * TriviaActivity.
 */
public final class ErrorDialogClickListener implements View.OnClickListener {

    public final int actionId;
    public final Activity owner;

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        Activity activityHost = this.owner;
        // Ids below 0 also reach the default branch.
        switch (actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) activityHost;
                defaultErrorActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(defaultErrorActivity);
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                String errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                builder.setMessage(errorDetails);
                // A null listener leaves the close button to just dismiss the dialog.
                builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null);
                // The copy button reuses CopyErrorClickListener with id 0, which selects its
                // clipboard branch.
                builder.setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new CopyErrorClickListener(defaultErrorActivity, 0));
                // The message view is looked up on the dialog returned by show; if it is not
                // found, the text keeps its default size.
                TextView textView = (TextView) builder.show().findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(0, defaultErrorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                    return;
                }
                return;
            case 1:
                AnimationsActivity animationsActivity = (AnimationsActivity) activityHost;
                Intrinsics.checkNotNullParameter(animationsActivity, "this$0");
                // Opens the upgrade screen through the owner's own helper, passing an empty list.
                animationsActivity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                return;
            case 2:
                AwesomesActivity awesomesActivity = (AwesomesActivity) activityHost;
                Intrinsics.checkNotNullParameter(awesomesActivity, "this$0");
                awesomesActivity.finish();
                return;
            default:
                TriviaActivity triviaActivity = (TriviaActivity) activityHost;
                Intrinsics.checkNotNullParameter(triviaActivity, "this$0");
                triviaActivity.setIndex(0);
                return;
        }
    }

    public ErrorDialogClickListener(Activity activityHost, int actionId) {
        this.actionId = actionId;
        this.owner = activityHost;
    }
}
