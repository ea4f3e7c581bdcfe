/*
 * Acts on the lesson screen's bottom menu by position. Position 0 toggles the current lesson item
 * in the saved reading list. Position 1 lists the code highlighter themes with the active one
 * marked. Positions 2 and 3 flip the copy-code and code-font settings and reopen the first
 * category's lesson so the change shows. Position 4 resets the Cyanea colours and restarts through
 * a message screen, and any other position offers a theme-change dialog. Settings are written
 * through SettingsPrefs and mirrored into AppState fields. From position 2 on, the upgrade screen
 * opens instead when AppState.errorShown is false.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import com.jaredrummler.cyanea.Cyanea;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.base.BaseActivity;
import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.MarkdownStyler;
import app.chat.SettingsPrefs;
import app.highlight.HighlighterClickListener;
import app.model.ProductItem;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on the lesson screen's menu entries.
 */
public final class LessonMenuClickListener implements OnMenuItemClickListener<BottomMenu> {

    /**
     * The screen whose pageItems, binding and settings the menu changes.
     */
    public final LessonActivity activity;
    /**
     * The item toggled in the reading list by position 0, which also sets this object's subItems
     * to null when adding it.
     */
    public final ProductItem item;

    public LessonMenuClickListener(LessonActivity activity, ProductItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Returns true whichever position is chosen.
     */
    @Override
    public final boolean onClick(BottomMenu menu, CharSequence text, int position) {
        LessonActivity a = this.activity;

        ProductItem item = this.item;
        if (position == 0) {
            // Opens the upgrade screen but does not return, so the reading-list toggle below still
            // runs.
            if (!AppState.errorShown) {
                a.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            }

            // Loads the saved list when the in-memory one is null or empty, so the toggle compares
            // against what is stored.
            if (a.pageItems == null || a.pageItems.isEmpty()) {
                SettingsPrefs prefs = new SettingsPrefs(a);
                a.pageItems = prefs.getReadingList();
            }

            if (a.pageItems != null && !a.pageItems.isEmpty()) {
                // Membership uses ProductItem's equals. When the item is present, a copy of the
                // list without it is saved, becomes pageItems, and a removal alert is shown.
                if (a.pageItems.contains(item)) {
                    ArrayList<ProductItem> items = new ArrayList<>();
                    items.addAll(a.pageItems);
                    items.remove(item);
                    SettingsPrefs prefs = new SettingsPrefs(a);
                    prefs.setReadingList(items);
                    a.pageItems = items;
                    BaseActivity.showAlert(
                            a,
                            a.getString(R.string.success),
                            item.name + " " + a.getString(R.string.removed_from_reading_list),
                            null,
                            12);
                } else {
                    // Otherwise the item is appended to a copy of the list. Its subItems are
                    // cleared before saving, which changes the item object itself, not a copy.
                    ArrayList<ProductItem> items = new ArrayList<>();
                    items.addAll(a.pageItems);
                    ProductItem productItem = item;
                    productItem.subItems = null;
                    items.add(productItem);
                    SettingsPrefs prefs = new SettingsPrefs(a);
                    prefs.setReadingList(items);
                    a.pageItems = items;
                    BaseActivity.showAlert(a, a.getString(R.string.success),
                            item.name + " " + a.getString(R.string.added_to_reading_list), null, 12);
                }
            } else {
                // The list is still empty after loading, so a new list holding just this item is
                // saved.
                ArrayList<ProductItem> items = new ArrayList<>();
                ProductItem productItem = item;
                productItem.subItems = null;
                items.add(productItem);

                SettingsPrefs prefs = new SettingsPrefs(a);
                prefs.setReadingList(items);
                a.pageItems = items;

                BaseActivity.showAlert(a, a.getString(R.string.success),
                        item.name + " " + a.getString(R.string.added_to_reading_list), null, 12);
            }
        } else if (position == 1) {
            // Each display name maps to a stylesheet file name: spaces become hyphens, the text is
            // lowercased and ".min.css" is added.
            String[] mdThemes = {
                    "Default",
                    "AndroidStudio",
                    "Atom One Dark",
                    "Atom One Dark Reasonable",
                    "Atom One Light",
                    "Codepen Embed",
                    "Github Dark",
                    "Intellij Light",
                    "Monokai",
                    "Night Owl",
                    "Obsidian",
                    "School Book",
                    "Shades of Purple",
                    "StackOverflow Dark",
                    "StackOverflow Light",
                    "Sunburst",
                    "VS2015",
                    "XCode"
            };

            // The active highlighter is marked with "-> "
            ArrayList<String> label = new ArrayList<>();
            // Labels are numbered from 1. For example, "Atom One Dark" at index 2 gives the key
            // "atom-one-dark". If AppState.themeStylesheet equals "atom-one-dark.min.css", the
            // label is "-> 3. Atom One Dark", otherwise "3. Atom One Dark".
            for (int i = 0; i < Arrays.asList(mdThemes).size(); i++) {
                String theme = (String) Arrays.asList(mdThemes).get(i);
                String key = theme.replace(" ", "-").toLowerCase(Locale.ROOT);
                if ((key + ".min.css").equals(AppState.themeStylesheet)) {
                    label.add("-> " + (i + 1) + ". " + theme);
                } else {
                    label.add((i + 1) + ". " + theme);
                }
            }

            BottomMenu bottomMenu;
            String menuTitle;
            // Both menus show the same labels and differ only in title and listener:
            // MenuItemSelectListener in mode 0 when errorShown is false, HighlighterClickListener
            // otherwise.
            if (!AppState.errorShown) {
                bottomMenu = BottomMenu.build();
                bottomMenu.setBackgroundColor(ContextCompat.getColor(a, R.color.bgColor));
                bottomMenu.setOnMenuItemClickListener(new MenuItemSelectListener(a, 0));
                bottomMenu.setTheme(DialogX.THEME.DARK);
                menuTitle = "Unlock Syntax Highlighters";
            } else {
                bottomMenu = BottomMenu.build();
                bottomMenu.setBackgroundColor(ContextCompat.getColor(a, R.color.bgColor));
                bottomMenu.setOnMenuItemClickListener(new HighlighterClickListener(a));
                bottomMenu.setTheme(DialogX.THEME.DARK);
                menuTitle = "Change Syntax Highlighter";
            }
            bottomMenu.setTitle(menuTitle);
                        bottomMenu.setMenuStringList(label);
            bottomMenu.show();
        } else if (position == 2) {
            if (AppState.errorShown) {
                SettingsPrefs prefs = new SettingsPrefs(a);
                boolean copyEnabled;
                // Reads the stored flag, writes the opposite value, shows a toast, and copies the
                // new value into AppState.copyEnabled.
                if (prefs.getCopyCode()) {
                    SettingsPrefs prefs1 = new SettingsPrefs(a);
                    prefs1.setCopyCode(Boolean.FALSE);
                    AppUtils.showToast(a, a.getString(R.string.copy_disabled));
                    copyEnabled = false;
                } else {
                    SettingsPrefs prefs1 = new SettingsPrefs(a);
                    prefs1.setCopyCode(Boolean.TRUE);
                    AppUtils.showToast(a, a.getString(R.string.copy_enabled));
                    copyEnabled = true;
                }
                AppState.copyEnabled = copyEnabled;
                // Reopens the first category's lesson so the page renders with the new setting.
                // AppState.allCategories must not be empty, or get(0) throws.
                a.openLesson(a.binding.markdownView, a.binding.light, AppState.allCategories.get(0));
            } else {
                a.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            }
        } else if (position == 3) {
            if (AppState.errorShown) {
                SettingsPrefs prefs = new SettingsPrefs(a);
                // Only an exact "normal" switches to "italic". Any other stored value, null
                // included, switches to "normal".
                if ("normal".equals(prefs.getCodeFont())) {
                    SettingsPrefs prefs1 = new SettingsPrefs(a);
                    prefs1.setCodeFont("italic");
                    AppUtils.showToast(a, a.getString(R.string.code_font_italic));
                    AppState.fontWeight = "italic";
                } else {
                    SettingsPrefs prefs1 = new SettingsPrefs(a);
                    prefs1.setCodeFont("normal");
                    AppUtils.showToast(a, a.getString(R.string.code_font_normal));
                    AppState.fontWeight = "normal";
                }
                // A new MarkdownStyler is assigned before the lesson reopens, so the reopened page
                // uses a styler created after AppState.fontWeight changed.
                a.webListener = new MarkdownStyler(a);
                a.openLesson(a.binding.markdownView, a.binding.light, AppState.allCategories.get(0));
            } else {
                a.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            }
        } else if (position == 4) {
            if (AppState.errorShown) {
                // Passes the colorPrimary, colorAccent and backgroundWhite colours to the editor
                // in turn, then calls b().
                Cyanea cyanea = Cyanea.c_2.a();
                Cyanea.d_2 editor = new Cyanea.d_2(cyanea);
                editor.e(ContextCompat.getColor(a, R.color.colorPrimary));
                editor.a(ContextCompat.getColor(a, R.color.colorAccent));
                editor.c(Cyanea.c_2.c().getColor(R.color.backgroundWhite));
                editor.b();

                String title = a.getString(R.string.success);
                String subTitle = a.getString(R.string.success_restored_theme);
                String buttonText = a.getString(R.string.restart);
                // Opens a message screen tagged SUCCESS and RESTART with the bookmark folder icon,
                // then finishes the lesson screen.
                a.openMessageActivity("SUCCESS", "RESTART", title, subTitle, buttonText, "", AppState.pageTitle, R.drawable.bookmark_folder);
                a.finish();
            } else {
                a.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            }
        } else {
            // Reached for any position outside 0 to 4.
            if (!AppState.errorShown) {
                a.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
                builder.setTitle(a.getString(R.string.choose_theme));
                builder.setMessage(a.getString(R.string.after_changing_theme));
                // OK hands off to DialogClickListener in mode 1.
                builder.setPositiveButton(a.getResources().getString(R.string.ok),
                        new DialogClickListener(1, a));
                builder.show();
            }
        }
        return true;
    }
}
