package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

/**
 * Dismisses the dialog, then opens url with ACTION_VIEW. Uri.parse does not validate the link. If
 * no app can view it, a toast says so and the lesson stays as it is.
 */
public final class OpenUrlListener implements DialogInterface.OnClickListener {


    public final String url;
    public final LessonActivity lesson;

    public OpenUrlListener(String url, LessonActivity lessonActivity) {
        this.url = url;
        this.lesson = lessonActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String link = this.url;
        Intrinsics.checkNotNullParameter(link, "$url");
        LessonActivity lessonActivity = this.lesson;
        Intrinsics.checkNotNullParameter(lessonActivity, "this$0");

        dialog.dismiss();
        if (!lessonActivity.startView(new Intent("android.intent.action.VIEW", Uri.parse(link)))) return;
        // When errorShown is set, only the transition for pageTitle is applied. Otherwise the back
        // transition runs instead.
        if (AppState.errorShown) {
            String pageTitle = AppState.pageTitle;
            lessonActivity.overrideTransitionAnim(pageTitle);
            return;
        }
        ActivityUtils.afterBackPressed(lessonActivity);
    }


}
