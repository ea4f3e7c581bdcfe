package actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;

/** The detail dialog's "Open" button: kind 1 opens the entry's link. */
public final class OpenAwesomeListener implements DialogInterface.OnClickListener {
    public final AwesomesActivity activity;
    public final AwesomesActivity.Awesome awesome;
    public final int kind;

    public OpenAwesomeListener(AwesomesActivity activity, AwesomesActivity.Awesome awesome, int kind) {
        this.activity = activity;
        this.awesome = awesome;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(awesome.url)));
    }
}
