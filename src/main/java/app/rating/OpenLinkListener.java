/*
 * Publishes the linked lessons through AppState, then starts another LessonActivity with the first
 * item's id.
 */
package app.rating;

import android.content.DialogInterface;

import app.chat.AppState;
import app.model.ProductItem;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;

import java.util.ArrayList;
import java.util.List;

/** "Open link" dialog's yes: opens the lessons the link names, in a new lesson screen. */
public final class OpenLinkListener implements DialogInterface.OnClickListener {
    public final List<ProductItem> items;
    public final int kind;
    public final LessonActivity activity;

    public OpenLinkListener(List<ProductItem> items, int kind, LessonActivity activity) {
        this.items = items;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Set before the start, so the new screen finds the list already in place.
        AppState.allCategories = items;
        ArrayList<String> list = new ArrayList<>();
        // items must hold at least one element. An empty list throws here, and no screen starts.
        list.add(items.get(0).id);
        activity.startActivityWithList(LessonActivity.class, list);
    }
}
