/*
 * Builds the two-string list that the videos screen starts with, and starts it from the given
 * activity. Which dialog button was pressed is not checked.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.chat.AppState;
import info.belnolor.passwordgenerator.view.activities.VideosActivity;
import kotlin.collections.CollectionsKt;

/**
 * Kind 3: the "just open" button of the dialog for content the server doesn't have. It opens the
 * videos screen for the request anyway, with the list a loaded file would have given it.
 */
public final class OpenContentListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int kind;
    public final BaseActivity.MenuItem2 request;

    public OpenContentListener(BaseActivity activity, int kind, BaseActivity.MenuItem2 request) {
        this.activity = activity;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a CATEGORY request the list is ["CATEGORY", "CATEGORY"]. For any other type it is
        // AppState.defaultCategory followed by the tag that yearToTag makes from the request
        // title.
        ArrayList<String> list = "CATEGORY".equals(request.type)
                ? CollectionsKt.arrayListOf(request.type, request.type)
                : CollectionsKt.arrayListOf(AppState.defaultCategory, activity.yearToTag(request.title));
        activity.startActivityWithList(VideosActivity.class, list);
    }
}
