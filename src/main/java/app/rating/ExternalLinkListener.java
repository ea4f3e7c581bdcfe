/*
 * The yes button of the external link dialog. It closes the dialog, then opens the chosen address
 * with ACTION_VIEW.
 */
package app.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.belnolor.passwordgenerator.view.activities.LessonActivity;

import kotlin.jvm.internal.Ref;

/** "External link" dialog's yes for a link of the page: opens it in the browser. */
public final class ExternalLinkListener implements DialogInterface.OnClickListener {
    /**
     * The Ref holders are shared with the code that built the dialog, so their values are read at
     * click time, not when this listener was made.
     */
    public final Ref.ObjectRef<String> redirectUrl;
    public final Ref.BooleanRef isOnline;
    public final String url;
    public final LessonActivity activity;
    public final int kind;

    public ExternalLinkListener(Ref.ObjectRef<String> redirectUrl, Ref.BooleanRef isOnline, String url, LessonActivity activity, int kind) {
        this.redirectUrl = redirectUrl;
        this.isOnline = isOnline;
        this.url = url;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When isOnline is true the page's own url opens; otherwise the address currently held in
        // redirectUrl opens.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(isOnline.element ? url : redirectUrl.element)));
    }
}
