/*
 * Menu item handler for the compiler screen that closes the menu dialog and then opens a help
 * dialog with the run-code help text.
 */
package app.listeners;

import app.base.BaseActivity;
import app.menu.MenuDialog;
import app.menu.OnMenuItemClickListener;
import app.menu.Titled;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.CompilerActivity;

public final class CompilerHelpListener implements OnMenuItemClickListener {
    public final CompilerActivity activity;

    public CompilerHelpListener(CompilerActivity compilerActivity) {

        this.activity = compilerActivity;
    }

    @Override
    public final void onItemClick(MenuDialog dialog, Titled titled) {

        CompilerActivity activity = this.activity;

        // The menu is dismissed first so the help dialog is not shown on top of it.
        dialog.dismiss();
        String title100 = activity.getString(R.string.help);
        String summary = activity.getString(R.string.run_code_help);
        BaseActivity.showDialogWithDefaults(activity, title100, summary, null, 12);

    }
}
