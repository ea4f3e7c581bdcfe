/*
 * Shuffles the held quotes list when the button is tapped and shows it again on QuotesActivity.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class ShuffleQuotesClickListener implements View.OnClickListener {
    public final ArrayList quotes;
    public final QuotesActivity activity;

    public ShuffleQuotesClickListener(ArrayList quotes, QuotesActivity quoteActivity) {
        this.quotes = quotes;
        this.activity = quoteActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = QuotesActivity.defaultIndex;
        ArrayList quotes = this.quotes;
        Intrinsics.checkNotNullParameter(quotes, "$quotes");
        QuotesActivity selfActivity = this.activity;
        Intrinsics.checkNotNullParameter(selfActivity, "this$0");
        // Collections.shuffle reorders the very list this listener holds, so each tap shuffles the
        // previous order and every other holder of that list sees the change.
        Collections.shuffle(quotes);
        selfActivity.showQuotes(quotes);
    }
}
