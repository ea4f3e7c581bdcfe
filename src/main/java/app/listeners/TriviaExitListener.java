/*
 * Dialog button handler that closes the trivia screen by finishing its activity, whichever button
 * index is passed.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import info.belnolor.passwordgenerator.view.activities.TriviaActivity;

public final class TriviaExitListener implements DialogInterface.OnClickListener {
    public final TriviaActivity activity;

    public TriviaExitListener(TriviaActivity triviaActivity) {
        this.activity = triviaActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        activity.finish();
    }
}
