package app.listeners;

import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.SettingsPrefs;
import app.databinding.SettingsBinding;

/**
 * Applies the page type picked from the menu.
 */
public final class PageTypeSelectListener implements com.kongzue.dialogx.interfaces.l_2 {
    public PageTypeSelectListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final boolean a(CharSequence label, p6.l_2 dialog, int index) {
        // Without premium the label changes but nothing is saved. Only premium users have the
        // choice stored and see a toast.
        if (!AppState.premium) {
            SettingsBinding binding = activity.binding;
            binding.pageTypeText.setText(label);
        } else {
            SettingsBinding binding2 = activity.binding;
            binding2.pageTypeText.setText(label);
            SettingsPrefs settingsPrefs = new SettingsPrefs(activity);
            // The stored value is the menu index, not the label, so reordering the menu entries
            // changes what saved values mean.
            settingsPrefs.pageType.a(settingsPrefs, SettingsPrefs.delegatedProperties[26], index);
            AppUtils.showToast(activity, "Page Type set to: " + label);
        }
        return true;
    }

    public final SettingsActivity activity;
}
