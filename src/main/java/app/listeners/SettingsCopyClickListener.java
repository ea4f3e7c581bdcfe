/*
 * Handles two settings rows in SettingsActivity, and each branch first italicizes the tapped row's
 * label. Kind 0 is the copy row: if AppState.errorShown is false it opens UpgradeActivity, and if
 * true it shows a message screen about copying code. Any other kind is the app theme row, and it
 * always opens a message screen titled change_app_theme with the favorite colors message and
 * colors icon. AppState.errorShown picks only its two button labels: false gives go_back and
 * upgrade, and true gives change_app_theme and restore_default_theme. The binding must be set
 * before any click, or the uninitialized-property exception is thrown.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.chat.AppState;
import app.databinding.SettingsBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

public final class SettingsCopyClickListener implements View.OnClickListener {
    /**
     * 0 selects the copy row, and any other value selects the app theme row.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsCopyClickListener(SettingsActivity activity, int kind) {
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
                // Style 2 is Typeface.ITALIC, applied over the label's current typeface.
                settingsBinding2.copySetting.setTypeface(settingsBinding2.copySetting.getTypeface(), 2);
                // The early return skips the message screen, so a false flag leads only to
                // UpgradeActivity.
                if (!AppState.errorShown) {
                    this$0.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                    return;
                }
                String string = this$0.getString(R.string.copy_code);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_code)");
                String string2 = this$0.getString(R.string.copy_code_msg);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.copy_code_msg)");
                String string3 = this$0.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                // The OK label fills the fifth argument and the sixth is empty, unlike the theme
                // branch, which fills both.
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.syntax_highlight_128);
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
                settingsBinding2.appThemeSetting.setTypeface(settingsBinding2.appThemeSetting.getTypeface(), 2);
                // The flag is read once here, so both label choices below come from the same
                // value.
                boolean hasPremium = AppState.errorShown;
                String string = this$0.getString(R.string.change_app_theme);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.change_app_theme)");
                String string2 = this$0.getString(R.string.favorite_colors_msg);
                String string3 = null;
                String string4 = null;
                String string5 = null;
                if (!hasPremium) {
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.favorite_colors_msg)");
                    string3 = this$0.getString(R.string.go_back);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.go_back)");
                    string4 = this$0.getString(R.string.upgrade);
                    // string5 is only the message for the null check on string4 and names the
                    // getString call that produced it.
                    string5 = "getString(R.string.upgrade)";
                } else {
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …ring.favorite_colors_msg)");
                    string3 = this$0.getString(R.string.change_app_theme);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.change_app_theme)");
                    string4 = this$0.getString(R.string.restore_default_theme);
                    string5 = "getString(\n             …ng.restore_default_theme)";
                }
                Intrinsics.checkNotNullExpressionValue(string4, string5);
                // The title, body, page title and icon are the same in both states; only string3
                // and string4 vary.
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, string4, AppState.pageTitle, R.drawable.colors_square_64);
                break;
            }

        }

    }
}
