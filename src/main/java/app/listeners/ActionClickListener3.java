/*
 * Handles a dialog button by running one of two actions chosen by mode. Mode 0 shares a term on
 * the awesomes screen. Any other mode opens a URL in an outside viewer from the lesson screen. The
 * meaning of target and payload changes with the mode, so callers must pass them in the matching
 * shape; LessonWebViewClient, for example, builds it as (url, 1, activity).
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;

public final class ActionClickListener3 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public ActionClickListener3(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        // A target or payload that doesn't match the mode fails its cast below with
        // ClassCastException before any action runs.
        switch (i) {
            case 0:
                AwesomesActivity awesomesActivity = (AwesomesActivity) target;
                AwesomesActivity.Awesome awesome = (AwesomesActivity.Awesome) payload;
                int defaultMode = AwesomesActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(awesomesActivity, "this$0");
                Intrinsics.checkNotNullParameter(awesome, "$awesome");
                awesomesActivity.shareTerm(awesome);
                break;
            default:
                String url = (String) target;
                LessonActivity selfActivity = (LessonActivity) payload;
                int clientFlag = LessonWebViewClient.flag;
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(selfActivity, "this$0");
                // The dialog is dismissed before the URL is parsed and launched, so it closes
                // whether or not a viewer starts.
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // When startView returns false the handler stops here. Otherwise
                // AppState.errorShown picks which follow-up step runs on the lesson activity.
                if (!selfActivity.startView(intent)) break;
                if (!AppState.errorShown) {
                    ActivityUtils.afterBackPressed(selfActivity);
                    break;
                } else {
                    selfActivity.overrideTransitionAnim(AppState.pageTitle);
                    break;
                }
        }
    }
}
