/*
 * Handles a choice in the page-type bottom menu. The chosen label is always shown in the settings
 * screen's readerTypeSetting view, and only when AppState.errorShown is true is the choice also
 * stored and confirmed with a toast.
 */
package app.listeners;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.SettingsPrefs;
import app.databinding.SettingsBinding;

public final class PageTypeSelectListener implements OnMenuItemClickListener<BottomMenu> {
    public PageTypeSelectListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final boolean onClick(BottomMenu dialog, CharSequence label, int index) {
        if (!AppState.errorShown) {
            SettingsBinding binding = activity.binding;
            binding.readerTypeSetting.setText(label);
        } else {
            SettingsBinding binding2 = activity.binding;
            binding2.readerTypeSetting.setText(label);
            SettingsPrefs settingsPrefs = new SettingsPrefs(activity);
            // Stores the menu position, not the label, so the order of the menu list decides the
            // saved value; choosing the second entry saves 1.
            settingsPrefs.setPageType(index);
            AppUtils.showToast(activity, "Page Type set to: " + label);
        }
        return true;
    }

    public final SettingsActivity activity;
}
