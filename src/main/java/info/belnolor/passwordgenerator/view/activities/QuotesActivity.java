/*
 * Loads the quotes string array once and wires three buttons: random fills quoteText, share sends
 * what quoteText holds, and shuffle hands the list to ShuffleQuotesClickListener. The list below
 * is drawn by showQuotes, which installs a new adapter over the given list on every call.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.databinding.QuoteItemBinding;
import app.listeners.ShuffleQuotesClickListener;
import app.ui.ActionClickListener;
import app.ui.MultiActionClickListener;
import info.belnolor.passwordgenerator.R;

import java.util.ArrayList;
import java.util.Arrays;

/** Quotes: one picked at random on top (another one, share it), all of them below (shuffle). */
public final class QuotesActivity extends BaseActivity {
    public static int defaultIndex;
    public static int unusedIndex;
    public ArrayList<String> quotes = new ArrayList<>();
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        quotes.addAll(Arrays.asList(getResources().getStringArray(R.array.quotes)));
        TextView quoteText = findViewById(R.id.quoteText);
        findViewById(R.id.randomBtn).setOnClickListener(new MultiActionClickListener(quoteText, 2, this));
        findViewById(R.id.shareBtn).setOnClickListener(new ActionClickListener(this, 4, quoteText));
        findViewById(R.id.shuffleBtn).setOnClickListener(new ShuffleQuotesClickListener(quotes, this));
        // Fired after the listeners are set, so the screen opens with a quote already shown.
        findViewById(R.id.randomBtn).performClick();
        list = findViewById(R.id.quotesList);
        list.setLayoutManager(new LinearLayoutManager(this));
        showQuotes(quotes);
    }

    public void showQuotes(ArrayList<String> quotes) {
        // The adapter reads the parameter, not the field, so the rows follow whatever list the
        // caller passes.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                QuoteItemBinding row = new QuoteItemBinding(null, LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_model, parent, false));
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The binding is read back from the row's R.id.dataBinding tag rather than kept in
                // the holder.
                QuoteItemBinding row = (QuoteItemBinding) holder.itemView.getTag(R.id.dataBinding);
                // A limit of 2 splits only at the first separator, so "Be brave — Anon — 1900"
                // gives "Be brave" and "Anon — 1900"; with no separator, the whole quote goes to
                // subtitleView and titleView is left blank.
                String[] parts = quotes.get(position).split(" — ", 2);
                row.subtitleView.setText(parts[0]);
                row.titleView.setText(parts.length > 1 ? parts[1] : "");
            }

            @Override
            public int getItemCount() {
                return quotes.size();
            }
        });
    }
}
