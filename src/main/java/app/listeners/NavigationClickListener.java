/*
 * Routes a view click to one of several screens' actions, chosen by kind when the listener is
 * built. target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException at click time, not at construction. Kinds 2 and 6 build their helpers afresh
 * on each click. Kinds not listed in the switch do nothing.
 */
package app.listeners;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import app.base.BaseActivity;
import app.base.MenuItemClickHandler;
import app.chat.AppState;
import app.menu.MenuDialog;
import app.model.NamedItem;

import app.chat.SettingsPrefs;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

import java.util.Arrays;
import java.util.List;

/** Click handler whose kind picks the action on its target. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The GitHub menu over the repository the screen shows
                BaseActivity activity = (BaseActivity) target;
                List<NamedItem> items = Arrays.asList(new NamedItem("Download Zip"), new NamedItem("Open in GitHub"),
                        new NamedItem("If a link doesn't work"), new NamedItem("Take Notes"), new NamedItem("Compiler"));
                // The handler gets the activity and AppState.sourceUrl as they are at click time.
                // The dialog lists the five titles in the order they are built above.
                new MenuDialog(activity, items, new MenuItemClickHandler(activity, AppState.sourceUrl)).show();
                break;
            }
            // Kind 5 asks the password screen for a new password on every click.
            case 5:
                ((PasswordGeneratorActivity) target).generatePassword();
                break;
            case 6: {
                // Flips the grid colours setting and relabels its row.
                SettingsActivity activity = (SettingsActivity) target;
                // Reads and writes the stored setting fresh on each click, so the label follows
                // the value just saved. For example, off becomes on, and the row then shows the
                // disable text.
                SettingsPrefs prefs = new SettingsPrefs(activity);
                prefs.setGridColorsEnabled(!prefs.isGridColorsEnabled());
                activity.binding.gridColors.setText(activity.getString(prefs.isGridColorsEnabled()
                        ? R.string.disable_grid_colors : R.string.enable_grid_colors));
                break;
            }
            // Kind 7 only closes the dialog passed in as target.
            case 7:
                ((CustomDialog) target).dismiss();
                break;
        }
    }
}
