/*
 * Runs one of two posted actions on a PlaygroundActivity, chosen by kind. Kind 0 treats content as
 * HTML to export: if isPremium is set, it stores the content and the html format on the activity
 * and asks for storage permission; otherwise it shows the premium dialog. Any other kind shows
 * content as a short toast.
 */
package app.listeners;

import android.widget.Toast;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/**
 * Runnable posted by {@code PlaygroundActivity}. {@code kind} selects the body;
 * {@code activity} and {@code content} hold the captured values.
 */
public final class PlaygroundMessageRunnable implements Runnable {

    public final int kind;
    public final PlaygroundActivity activity;
    public final String content;

    public PlaygroundMessageRunnable(PlaygroundActivity activity, String content, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PlaygroundActivity this$0 = activity;
                String str = content;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$htmlContent");
                if (this$0.isPremium) {
                    // Content and format are set on the activity before the permission request, so
                    // both values are in place for whatever runs after it.
                    this$0.exportContent = str;
                    this$0.exportFormat = "html";
                    this$0.requestStoragePermission();
                } else {
                    this$0.showPremiumDialog();
                }
                break;
            }

            default: {
                Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
                break;
            }

        }
    }
}
