package app.listeners;

import android.view.View;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import app.chat.AppState;

/**
 * One listener class serves two rows. Kind 0 opens the note listing, and any other kind handles
 * the latest-videos row.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SuperShapeTextView notesText = activity.binding.notesText;
                // 2 = italic
                notesText.setTypeface(notesText.getTypeface(), 2);
                final String[] PERMANENT_CONSENT = {"NOTE"};
                activity.startActivityWithList(ListingActivity.class, p5.d_2.a(PERMANENT_CONSENT));
                break;
            default:
                // The italic style is set before the premium check, so it applies for every user
                // who taps.
                SuperShapeTextView latestVideosText = activity.binding.latestVideosText;
                latestVideosText.setTypeface(latestVideosText.getTypeface(), 2);
                final String pageTitle;
                // Users without premium go to the upgrade screen. Only premium users reach the
                // message screen.
                if (!AppState.premium) {
                    activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                } else {
                    String title = activity.getString(R.string.fetch_latest_videos);
                    pageTitle = activity.getString(R.string.latest_videos_instruction);
                    String ok = activity.getString(R.string.ok);
                    activity.openMessageActivity("SUCCESS", "BACK", title, pageTitle, ok, "", AppState.pageTitle, R.drawable.update_128);
                }
                break;
        }
    }
}
