/*
 * Handles two settings rows in SettingsActivity, and each branch first italicizes the tapped row's
 * label. Kind 0 flips the stored intro slider setting and then reads it back. It sets the row text
 * to the opposite action and shows a success dialog that reports the new state. Any other kind is
 * the dark mode row, and it opens the same theme message screen as the theme row: the title and
 * body are fixed, and AppState.errorShown picks the two button labels. The binding must be set
 * before any click, or the uninitialized-property exception is thrown.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.base.BaseActivity;
import app.chat.AppState;
import app.chat.SettingsPrefs;
import app.databinding.SettingsBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

/**
 * Click listener for buttons in {@code SettingsActivity}. {@code kind} selects the
 * branch, and {@code activity} holds the captured activity reference.
 */
public final class SettingsIntroSliderClickListener implements View.OnClickListener {

    /**
     * 0 selects the intro slider toggle, and any other value selects the dark mode row.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsIntroSliderClickListener(SettingsActivity activity, int kind) {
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
                // binding stays null until the branch below copies this$0.binding into it after
                // its own null check.
                SettingsBinding binding = null;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                settingsBinding2.introScreenSetting.setTypeface(settingsBinding2.introScreenSetting.getTypeface(), 2);
                // Toggle the stored intro slider setting through its property delegate
                SettingsPrefs prefs = new SettingsPrefs(this$0);
                // One SettingsPrefs reads the current value, prefs writes its inverse, and a third
                // reads it back; a stored true becomes false, and the disabled branch runs.
                boolean enabled = !new SettingsPrefs(this$0).isIntroSliderEnabled();
                prefs.setIntroSliderEnabled(enabled);
                // The branch follows the value read after the write, not the local enabled, so the
                // text and dialog show what the preference returns now.
                if(new SettingsPrefs(this$0).isIntroSliderEnabled()){
                    SettingsBinding settingsBinding1 = this$0.binding;
                    if (settingsBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    } else {
                        binding = settingsBinding1;
                    }
                    // With the slider now enabled, the row offers to disable it, and the else
                    // branch does the reverse.
                    binding.introScreenSetting.setText(this$0.getString(R.string.disable_intro_slider));
                    String string = this$0.getString(R.string.success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.success)");
                    String string2 = this$0.getString(R.string.intro_slider_enabled);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.intro_slider_enabled)");
                    // Both branches use the same success title and differ only in the message
                    // string and the row text.
                    BaseActivity.showDialogWithDefaults(this$0, string, string2, null, 12);

                }else{
                    SettingsBinding settingsBinding1 = this$0.binding;
                    if (settingsBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    } else {
                        binding = settingsBinding1;
                    }
                    binding.introScreenSetting.setText(this$0.getString(R.string.enable_intro_slider));
                    String string = this$0.getString(R.string.success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.success)");
                    String string2 = this$0.getString(R.string.intro_slider_disabled);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.intro_slider_disabled)");
                    BaseActivity.showDialogWithDefaults(this$0, string, string2, null, 12);
                }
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
                // Style 2 is Typeface.ITALIC, applied to the dark mode label over its current
                // typeface.
                settingsBinding2.darkModeSetting.setTypeface(settingsBinding2.darkModeSetting.getTypeface(), 2);
                boolean hasPremium = AppState.errorShown;
                String string = this$0.getString(R.string.change_app_theme);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.change_app_theme)");
                String string2 = this$0.getString(R.string.favorite_colors_msg);
                String string3 = null;
                String string4 = null;
                String string5 = null;
                // A false flag gives go_back and upgrade labels, and a true one gives
                // change_app_theme and restore_default_theme.
                if (!hasPremium) {
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.favorite_colors_msg)");
                    string3 = this$0.getString(R.string.go_back);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.go_back)");
                    string4 = this$0.getString(R.string.upgrade);
                    string5 = "getString(R.string.upgrade)";
                } else {
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …ring.favorite_colors_msg)");
                    string3 = this$0.getString(R.string.change_app_theme);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.change_app_theme)");
                    string4 = this$0.getString(R.string.restore_default_theme);
                    // string5 only names the call for the null check message on string4.
                    string5 = "getString(\n             …ng.restore_default_theme)";
                }
                Intrinsics.checkNotNullExpressionValue(string4, string5);
                // The screen opens in both states; only the two button labels depend on the flag.
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, string4, AppState.pageTitle, R.drawable.colors_square_64);
                break;
            }

        }

    }
}
