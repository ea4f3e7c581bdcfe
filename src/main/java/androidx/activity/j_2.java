package androidx.activity;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ImportFileClickListener;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/** The page asked to import: premium users pick an HTML or a JSON file, others get the premium prompt. */
public final class j_2 implements Runnable {
    public final int kind;
    public final PlaygroundActivity activity;

    public j_2(int kind, PlaygroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isPremium) {
            activity.showPremiumDialog();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Import")
                .setItems(new CharSequence[]{"Import HTML File", "Import JSON File"}, new ImportFileClickListener(activity, 0))
                .show();
    }
}
