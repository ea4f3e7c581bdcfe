/*
 * Handles the page's import request: only premium users reach the file-type choice, and the pick
 * is passed to ImportFileClickListener.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page asked to import: premium users pick an HTML or a JSON file, others get the premium prompt. */
public final class ImportOptionsRunnable implements Runnable {
    public final PlaygroundActivity activity;

    public ImportOptionsRunnable(PlaygroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isPremium) {
            activity.showPremiumDialog();
            return;
        }
        // Item order matters: the listener receives the picked index, 0 for HTML and 1 for JSON.
        new AlertDialog.Builder(activity)
                .setTitle("Import")
                .setItems(new CharSequence[]{"Import HTML File", "Import JSON File"}, new ImportFileClickListener(activity, 0))
                .show();
    }
}
