/*
 * Handles a tap on one animation row. It sets the tapped row's title to italic in the activity's
 * shared rows list. It then opens the activity's message screen for "split" items, or passes the
 * item to showAnimationDialog for all others.
 */
package app.listeners;

import android.view.View;

import app.base.BaseActivity;
import app.chat.AppState;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeatureClickListener2 implements View.OnClickListener {


    public final AnimationsActivity activity;

    public final int position;

    public final AnimationsActivity.AnimationItem feature;


    public FeatureClickListener2(AnimationsActivity activity, int position, AnimationsActivity.AnimationItem feature) {
        this.activity = activity;
        this.position = position;
        this.feature = feature;
    }

    @Override
    public final void onClick(View it) {
        int animationsFlag = AnimationsActivity.DEFAULT_FLAG;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(feature, "$feature");
        // The position must be a valid index into rows, or get throws IndexOutOfBoundsException.
        ArrayList<BaseActivity.RowHolder> rows = activity.rows;
        // Italic style (2) keeps the current typeface
        rows.get(position).titleView.setTypeface(rows.get(position).titleView.getTypeface(), 2);
        // "split" features open a message screen instead of the feature itself. All other types go
        // to showAnimationDialog.
        if (Intrinsics.areEqual(feature.mode, "split")) {
            String animationLabel = activity.getResources().getString(R.string.animation);
            // Example: a title "Fade" with the animation string "Animation" gives the heading
            // "Fade Animation", and the message puts the did-you-notice text in front of that same
            // pair.
            String title = feature.title + " " + animationLabel;
            String message = activity.getString(R.string.did_you_notice_animation) + " " + feature.title + " " + activity.getResources().getString(R.string.animation);
            String okLabel = activity.getResources().getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(okLabel, "resources.getString(R.string.ok)");
            String pageTitle = AppState.pageTitle;
            // The message screen gets the fixed values "SUCCESS" and "BACK", the OK label, an
            // empty string, the current AppState page title and the split icon.
            activity.openMessageActivity("SUCCESS", "BACK", title, message, okLabel, "", pageTitle, R.drawable.split_128);
            return;
        }
        activity.showAnimationDialog(feature);
    }


}
