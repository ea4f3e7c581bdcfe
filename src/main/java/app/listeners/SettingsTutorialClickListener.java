/*
 * Handles the bookmark and search rows in SettingsActivity, and each branch first italicizes the
 * tapped row's label. For kind 0, a value of AppState.defaultCategory other than VIDEOS_ONE leads
 * to a message screen about reading lists. When it equals VIDEOS_ONE, a dark wait dialog that
 * cannot be cancelled is shown, and a FavoritesLoader is started with that dialog, the activity
 * and an empty options list. Any other kind is the search row: if AppState.errorShown is false it
 * opens UpgradeActivity, and if true it shows a message screen about searching content with the
 * search icon. The binding must be set before any click, or the uninitialized-property exception
 * is thrown.
 */
package app.listeners;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.chat.AppState;
import app.databinding.SettingsBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.FavoritesLoader;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

/**
 * Click listener for the tutorials and search buttons in {@code SettingsActivity}.
 * {@code kind} selects the branch, and {@code activity} holds the captured activity reference.
 */
public final class SettingsTutorialClickListener implements View.OnClickListener {

    /**
     * 0 selects the bookmark row, and any other value selects the search row.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsTutorialClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity this$0 = activity;
                int companion = SettingsActivity.DEFAULT_INDEX3;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SettingsBinding settingsBinding = this$0.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                settingsBinding2.bookmarkSetting.setTypeface(settingsBinding2.bookmarkSetting.getTypeface(), 2);
                // The comparison is exact and handles null, so a null or differently cased
                // category also takes the message path.
                if (!Intrinsics.areEqual(AppState.defaultCategory, "VIDEOS_ONE")) {
                    String string = this$0.getString(R.string.create_reading_list);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.create_reading_list)");
                    String string2 = this$0.getString(R.string.create_reading_lists_msg);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.create_reading_lists_msg)");
                    String string3 = this$0.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                    // The early return keeps the wait dialog and loader from running when the
                    // message screen opens.
                    this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.syntax_highlight_128);
                    return;
                }
                WaitDialog urlPrompt = WaitDialog.build();
                // The user cannot cancel the dialog, and the dialog is handed to FavoritesLoader
                // below.
                urlPrompt.setCancelable(false);
                urlPrompt.setTheme(DialogX.THEME.DARK);
                urlPrompt.setMessageContent(this$0.getString(R.string.preparing_tutorials));
                urlPrompt.show(this$0);
                // options starts as an empty list inside an ObjectRef, so code holding the ref can
                // replace element as well as fill the list.
                final Ref.ObjectRef<ArrayList<String>> options = new Ref.ObjectRef<>();
                options.element = new ArrayList<>();
                new FavoritesLoader(urlPrompt, this$0, null, options).start();

                break;
            }
            default: {
                SettingsActivity this$0 = activity;
                int companion = SettingsActivity.DEFAULT_INDEX3;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SettingsBinding settingsBinding = this$0.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                settingsBinding2.searchSetting.setTypeface(settingsBinding2.searchSetting.getTypeface(), 2);
                // A false flag leads only to UpgradeActivity, and the early return skips the
                // message screen.
                if (!AppState.errorShown) {
                    this$0.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                    return;
                }
                String string = this$0.getString(R.string.search_content);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.search_content)");
                String string2 = this$0.getString(R.string.search_content_msg);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.search_content_msg)");
                String string3 = this$0.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                // Unlike the other rows, this screen uses the round search icon.
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.search_icon_round_128);
                break;
            }
        }

    }
}
