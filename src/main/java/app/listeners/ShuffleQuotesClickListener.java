package app.listeners;

import android.view.View;

import app.runtime.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.QuoteActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class ShuffleQuotesClickListener implements View.OnClickListener {
    public final ArrayList quotes;
    public final QuoteActivity activity;

    public ShuffleQuotesClickListener(ArrayList quotes, QuoteActivity quoteActivity) {
        this.quotes = quotes;
        this.activity = quoteActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = QuoteActivity.defaultIndex;
        ArrayList quotes = this.quotes;
        Intrinsics.checkParameter(quotes, "$quotes");
        QuoteActivity selfActivity = this.activity;
        Intrinsics.checkParameter(selfActivity, "this$0");
        // Shuffles the list given at construction in place, so every holder of that list sees the
        // new order. The list is then redisplayed.
        Collections.shuffle(quotes);
        selfActivity.showQuotes(quotes);
    }
}
