/*
 * Handles two settings rows, chosen by kind. Kind 0 shows the activity's markdown dialog. Any
 * other kind sets the syntax row to italic and then opens a message screen about the syntax
 * highlighter when AppState.errorShown is true, or UpgradeActivity otherwise.
 */
package app.listeners;

import android.view.View;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import app.chat.AppState;

public final class SettingsInfoClickListener implements View.OnClickListener {
    /**
     * 0 selects the markdown dialog; every other value selects the syntax-highlighter row.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsInfoClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.showMarkdownDialog();
                break;
            default:
                SuperShapeTextView syntaxSetting = activity.binding.syntaxSetting;
                // 2 = italic
                syntaxSetting.setTypeface(syntaxSetting.getTypeface(), 2);
                if (AppState.errorShown) {
                    String title = activity.getString(R.string.syntax_highlighter);
                    String pageTitle = "SUCCESS";
                    String desc = activity.getString(R.string.syntax_highlighter_msg);
                    String backAction = activity.getString(R.string.ok);
                    // Same call shape as the latest-videos screen in SettingsClickListener, here
                    // with the syntax highlighter title, message, OK label and icon.
                    activity.openMessageActivity(pageTitle, "BACK", title, desc, backAction, "", AppState.pageTitle, R.drawable.syntax_highlight_128);
                } else {
                    activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                }
                break;
        }
    }
}
