/*
 * Turns a chosen highlighter menu label into a stylesheet file name, stores it in AppState and in
 * settings, then reopens the first category's lesson so the new style shows.
 */
package app.highlight;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.chat.AppState;
import app.chat.SettingsPrefs;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;

import java.util.Locale;

/** A picked syntax highlighter ("3. Atom One Dark"): kept as its style sheet's name, then the lesson reopens with it. */
public final class HighlighterClickListener implements OnMenuItemClickListener<BottomMenu> {
    public final LessonActivity activity;

    public HighlighterClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        String name = text.toString().replace("-> ", "");
        // Example: "-> 3. Atom One Dark" loses its "-> ", is cut after ". " to "Atom One Dark",
        // then becomes "atom-one-dark.min.css". Without ". ", indexOf gives -1, so only the first
        // character is dropped.
        name = name.substring(name.indexOf(". ") + 2).replace(" ", "-").toLowerCase(Locale.ROOT) + ".min.css";
        AppState.themeStylesheet = name;
        new SettingsPrefs(activity).setThemeStylesheet(name);
        // get(0) needs AppState.allCategories to hold at least one entry.
        activity.openLesson(activity.binding.markdownView, activity.binding.light, AppState.allCategories.get(0));
        return false;
    }
}
