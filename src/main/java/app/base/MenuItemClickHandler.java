/*
 * Dispatches menu entries by matching text inside their names. Link entries build GitHub URLs from
 * the repository path and open them with an ACTION_VIEW intent, or show a help dialog. Feature
 * entries open the notes or compiler screen, or the upgrade screen when AppState.errorShown is
 * false. The menu is always dismissed first.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;

import info.belnolor.passwordgenerator.view.activities.CompilerActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import app.chat.AppState;
import app.menu.MenuDialog;
import app.menu.OnMenuItemClickListener;
import app.menu.Titled;
import app.model.NamedItem;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handle menu item clicks
 */
public final class MenuItemClickHandler implements OnMenuItemClickListener {

    /**
     * Repository path appended after the GitHub host, for example "owner/repo".
     */
    public final String path;
    public final BaseActivity activity;

    public MenuItemClickHandler(BaseActivity activity, String path) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(MenuDialog dialog, Titled item) {
        // Every item handed to this listener must be a NamedItem; any other Titled type throws
        // ClassCastException here, before the dismiss.
        NamedItem namedItem = (NamedItem) item;
        // Dismissing before any intent or dialog keeps the menu from staying behind the next
        // screen.
        dialog.dismiss();
        String name = namedItem.name;

        // Handle GitHub download and open actions
        String githubLink;
        // Lower-cased with the default locale and matched as a substring. The three link checks
        // are exclusive, so a name containing "download" never reaches the later ones.
        if (name != null && name.toLowerCase(Locale.getDefault()).contains("download")) {
            githubLink = "https://github.com/" + path + "/archive/refs/heads/master.zip";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(githubLink));
            activity.startActivity(intent);
        } else if (name != null && name.toLowerCase(Locale.getDefault()).contains("open in github")) {
            githubLink = "https://github.com/" + StringsKt.trim(path).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(githubLink));
            activity.startActivity(intent);
        } else if (name != null && name.toLowerCase(Locale.getDefault()).contains("if a link doesn't work")) {
            BaseActivity.showDialogWithDefaults(
                    activity, "If a link doesn't work..",
                    "Sometimes relative links in the page content may not respond upon being clicked. " +
                            "If you're interested in the link endpoint then simply open this page in github, " +
                            "Links should work there.",
                    null,
                    12
            );
        }

        // Notes feature
        if (name != null && name.contains("Take Notes")) {
            // These feature checks are separate ifs and are case-sensitive, so a name may trigger
            // a link action and a feature screen together. A false flag sends the user to the
            // upgrade screen.
            if (!AppState.errorShown) {
                activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            } else {
                activity.startActivityWithList(NotesActivity.class, new ArrayList<>());
            }
        }

        // Compiler feature
        if (name != null && name.contains("Compiler")) {
            // Same gate as notes: without the flag the upgrade screen opens in place of the
            // compiler.
            if (!AppState.errorShown) {
                activity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            } else {
                activity.startActivityWithList(CompilerActivity.class, new ArrayList<>());
            }
        }
    }
}
