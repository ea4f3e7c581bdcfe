/*
 * Handles two settings rows, chosen by kind, and first sets the tapped row's text to italic. Kind
 * 0 opens ListingActivity for notes. Any other kind opens the latest-videos message screen, or
 * UpgradeActivity when AppState.errorShown is false.
 */
package app.listeners;

import kotlin.collections.CollectionsKt;
import android.view.View;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import app.chat.AppState;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 selects the notes row; every other value selects the latest-videos row.
     */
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
                SuperShapeTextView takeNotes = activity.binding.takeNotes;
                // 2 = italic
                takeNotes.setTypeface(takeNotes.getTypeface(), 2);
                final String[] PERMANENT_CONSENT = {"NOTE"};
                // The list passed holds the single string "NOTE".
                activity.startActivityWithList(ListingActivity.class, CollectionsKt.arrayListOf(PERMANENT_CONSENT));
                break;
            default:
                SuperShapeTextView indexLatestSetting = activity.binding.indexLatestSetting;
                // Style 2 again, so this row also turns italic.
                indexLatestSetting.setTypeface(indexLatestSetting.getTypeface(), 2);
                final String pageTitle;
                if (!AppState.errorShown) {
                    activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                } else {
                    String title = activity.getString(R.string.fetch_latest_videos);
                    pageTitle = activity.getString(R.string.latest_videos_instruction);
                    String ok = activity.getString(R.string.ok);
                    // Passes the fetch title, the instruction text, the OK label, an empty string,
                    // AppState.pageTitle and the update icon to the activity's message screen.
                    activity.openMessageActivity("SUCCESS", "BACK", title, pageTitle, ok, "", AppState.pageTitle, R.drawable.update_128);
                }
                break;
        }
    }
}
