package app.listeners;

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

    public final int kind;
    public final SettingsActivity activity;

    /**
     * Kind 0 handles the tutorials button, and any other kind the search button.
     */
    public SettingsTutorialClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity this$0 = activity;
                int companion = SettingsActivity.Companion;
                oa.i_2.f(this$0, "this$0");
                SettingsBinding settingsBinding = this$0.binding;
                if (settingsBinding == null) {
                    oa.i_2.j("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                settingsBinding2.tutorialsButton.setTypeface(settingsBinding2.tutorialsButton.getTypeface(), 2);
                // Tutorials load only when defaultCategory is "VIDEOS_ONE". Any other category
                // shows the reading-list message and returns. This branch has no premium check.
                if (!oa.i_2.a(AppState.defaultCategory, "VIDEOS_ONE")) {
                    String string = this$0.getString(R.string.create_reading_list);
                    oa.i_2.e(string, "getString(R.string.create_reading_list)");
                    String string2 = this$0.getString(R.string.create_reading_lists_msg);
                    oa.i_2.e(string2, "getString(R.string.create_reading_lists_msg)");
                    String string3 = this$0.getString(R.string.ok);
                    oa.i_2.e(string3, "getString(R.string.ok)");
                    this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.syntax_highlight_128);
                    return;
                }
                p6.x0_2 urlPrompt = new p6.x0_2();
                urlPrompt.U(false);
                urlPrompt.j = o6.a_2.b_2.DARK;
                // The prompt text is set before the prompt and the empty options list are handed
                // to FavoritesLoader.
                urlPrompt.z = this$0.getString(R.string.preparing_tutorials);
                urlPrompt.T();
                final oa.u_2<ArrayList<String>> options = new oa.u_2<>();
                options.f = new ArrayList<>();
                urlPrompt.X();
                androidx.activity.x_2.s(androidx.activity.x_2.o(this$0), wa.i0_2.a, new FavoritesLoader(urlPrompt, this$0, null, options), 2);

                break;
            }
            default: {
                SettingsActivity this$0 = activity;
                int companion = SettingsActivity.Companion;
                oa.i_2.f(this$0, "this$0");
                SettingsBinding settingsBinding = this$0.binding;
                if (settingsBinding == null) {
                    oa.i_2.j("b");
                    throw null;
                }
                SettingsBinding settingsBinding2 = settingsBinding;
                // Style 2 is Typeface.ITALIC, applied before the premium check.
                settingsBinding2.searchContentButton.setTypeface(settingsBinding2.searchContentButton.getTypeface(), 2);
                // Non-premium users go to UpgradeActivity, and the method returns before the
                // message screen.
                if (!AppState.hasPremium) {
                    this$0.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                    return;
                }
                String string = this$0.getString(R.string.search_content);
                oa.i_2.e(string, "getString(R.string.search_content)");
                String string2 = this$0.getString(R.string.search_content_msg);
                oa.i_2.e(string2, "getString(R.string.search_content_msg)");
                String string3 = this$0.getString(R.string.ok);
                oa.i_2.e(string3, "getString(R.string.ok)");
                this$0.openMessageActivity("SUCCESS", "BACK", string, string2, string3, "", AppState.pageTitle, R.drawable.search_icon_round_128);
                break;
            }
        }

    }
}
