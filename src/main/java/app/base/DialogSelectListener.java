/*
 * Handles choices in a bottom menu about edition and purchases. A Close entry dismisses the menu,
 * index 0 opens a message screen describing the current edition, and index 1 opens one listing
 * purchases. The global AppState.errorShown flag picks the full or free wording, and
 * AppState.recentSearches decides whether saved purchases are read at all.
 */
package app.base;

import info.belnolor.passwordgenerator.R;

import app.chat.AppState;
import app.chat.SettingsPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;

/**
 * Handles dialog option selection
 *
 * An implementation of [OnMenuItemClickListener] to handle dialog selection events.
 */
public final class DialogSelectListener implements OnMenuItemClickListener<BottomMenu> {

    public final BaseActivity activity;

    /**
     * Used as the title of the purchases message screen (index 1).
     */
    public final String name;

    /**
     * Passed as the final argument of openMessageActivity for index 1, the argument that receives
     * a drawable id in the index 0 branch.
     */
    public final int position;

    public DialogSelectListener(BaseActivity activity, String name, int position) {
        this.activity = activity;
        this.name = name;
        this.position = position;
    }

    @Override
    public final boolean onClick(BottomMenu menu, CharSequence text, int index) {
        String message;

        // Checked before the index, so a Close entry at any position only dismisses the menu.
        if (Intrinsics.areEqual(text, activity.getString(R.string.close))) {
            menu.dismiss();
        } else if (index == 0) {
            // The same flag chooses every text below: when it is true, the full edition wording,
            // OK button and thumbs icon are used; otherwise the free wording with go-back and
            // upgrade buttons.
            message = AppState.errorShown
                    ? activity.getString(R.string.full_edition_message)
                    : activity.getString(R.string.free_edition_message);

            String title = AppState.errorShown
                    ? activity.getString(R.string.full_edition)
                    : activity.getString(R.string.free_edition);

            String positiveBtn = AppState.errorShown
                    ? activity.getString(R.string.ok)
                    : activity.getString(R.string.go_back);

            // Full edition gets an empty negative label, so only one button is offered.
            String negativeBtn = AppState.errorShown ? "" : activity.getString(R.string.upgrade);

            int icon = AppState.errorShown
                    ? R.drawable.ok_thumbs_128
                    : R.drawable.free_128;

            activity.openMessageActivity("SUCCESS", "BACK", title, message, positiveBtn, negativeBtn, AppState.pageTitle, icon);

        } else if (index == 1) {
            message = AppState.errorShown
                    ? "You do not have any purchases yet. However you are using Full Edition of the app. Thanks."
                    : "You do not have any purchases yet.";

            String positiveBtn;
            String pageTitle;

            // Saved purchases are only read when this shared list has entries; otherwise the
            // default "no purchases" message stays.
            ArrayList<String> activatedFeatures = AppState.recentSearches;

            if (activatedFeatures != null && !activatedFeatures.isEmpty()) {
                SettingsPrefs settings = new SettingsPrefs(activity);

                // Reads the purchases kept in the settings
                ArrayList<String> purchaseList = settings.getPurchases();

                // Each purchase goes on its own line and the list replaces the default message;
                // ["a","b"] gives "a\nb\n", trailing newline included. An empty or null list keeps
                // the default message.
                if (purchaseList != null && !purchaseList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (String purchase : purchaseList) {
                        sb.append(purchase).append('\n');
                    }
                    message = sb.toString();
                    positiveBtn = activity.getString(R.string.go_back);
                    pageTitle = AppState.pageTitle;
                } else {
                    positiveBtn = activity.getString(R.string.go_back);
                    pageTitle = AppState.pageTitle;
                }
            } else {
                positiveBtn = activity.getString(R.string.go_back);
                pageTitle = AppState.pageTitle;
            }

            activity.openMessageActivity("SUCCESS", "BACK", name, message, positiveBtn, "", pageTitle, position);
        }

        // Returns true for every item, including indices other than 0 and 1, which do nothing.
        return true;
    }
}
