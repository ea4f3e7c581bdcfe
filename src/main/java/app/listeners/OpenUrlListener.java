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
 * no app can view it, startActivity throws, and nothing here catches it.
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
        lessonActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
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
