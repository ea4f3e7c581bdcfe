/*
 * Click handler for a row on the animations screen: it italicizes the tapped row's title, then
 * opens a message screen for the split animation or shows the animation dialog for any other item.
 * Mode 0 and every other mode run the same steps, and ActionClickListener creates these listeners
 * with mode 1 when it fills a page.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.base.BaseActivity;
import app.chat.AppState;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class FeatureClickListener implements View.OnClickListener {
    public final int mode;
    public final AnimationsActivity activity;
    /**
     * Index into activity.rows, which is the row's place on the current page and not the item's
     * place in the full list.
     */
    public final int position;
    public final AnimationsActivity.AnimationItem feature;

    public FeatureClickListener(AnimationsActivity animationsActivity, int position, AnimationsActivity.AnimationItem feature, int i) {
        this.mode = i;
        this.activity = animationsActivity;
        this.position = position;
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        AnimationsActivity.AnimationItem feature = this.feature;
        AnimationsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ArrayList<BaseActivity.RowHolder> rowHolders = activity.rows;
                // Italic keeps the current typeface family and marks the row as opened until
                // ActionClickListener resets it to normal on a page change.
                rowHolders.get(position).titleView.setTypeface(rowHolders.get(position).titleView.getTypeface(), Typeface.ITALIC);
                // Objects.equals accepts a null mode, which then takes the dialog branch.
                if (Objects.equals(feature.mode, "split")) {
                    String split_anim = activity.getResources().getString(R.string.animation);
                    String title = feature.title + " " + split_anim;
                    // Example: for a title of Fade, the title reads Fade plus the animation
                    // string, and the summary joins the notice text, Fade and the animation string
                    // with single spaces.
                    String summary = activity.getString(R.string.did_you_notice_animation) + " " + feature.title + " " + activity.getResources().getString(R.string.animation);
                    String ok997 = activity.getResources().getString(R.string.ok);

                    // Uses the split image and the current page title from AppState.
                    activity.openMessageActivity("SUCCESS", "BACK", title, summary, ok997, "", AppState.pageTitle, R.drawable.split_128);
                } else {
                    activity.showAnimationDialog(feature);
                }
                return;
            }
            default: {
                String split_anim;
                String summary;
                ArrayList<BaseActivity.RowHolder> rowHolders2 = activity.rows;
                rowHolders2.get(position).titleView.setTypeface(rowHolders2.get(position).titleView.getTypeface(), Typeface.ITALIC);
                if (Objects.equals(feature.mode, "split")) {
                    split_anim = activity.getResources().getString(R.string.animation);
                    String title = feature.title + " " + split_anim;
                    // As in mode 0, the title is separated from the text around it by single
                    // spaces.
                    summary = activity.getString(R.string.did_you_notice_animation) + " " + feature.title + " " + activity.getResources().getString(R.string.animation);
                    String ok997 = activity.getResources().getString(R.string.ok);

                    activity.openMessageActivity("SUCCESS", "BACK", title, summary, ok997, "", AppState.pageTitle, R.drawable.split_128);
                } else {
                    activity.showAnimationDialog(feature);
                }
                return;
            }
        }
    }
}
