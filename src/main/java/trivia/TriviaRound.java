/*
 * Holds a shuffled copy of the correct order and draws it into container as numbered rows, each
 * with an up and a down button. A click swaps the item with its neighbour and redraws every row
 * through refresh, so the indices captured by each button's listener always match the current
 * list.
 */
package trivia;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The reorderable list of an ordering question: each row moves up or down until submitted. */
public final class TriviaRound {
    public final ArrayList<String> items;
    /**
     * Read only while buttons are built, so a change takes effect on the next refresh.
     */
    public boolean submitted;
    private final LinearLayout container;

    public TriviaRound(LinearLayout container, List<String> correctOrder) {
        this.container = container;
        this.items = new ArrayList<>(correctOrder);
        // With few items, the shuffle can leave the list already in the correct order.
        Collections.shuffle(items);
    }

    public void refresh() {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout row = new LinearLayout(container.getContext());
            TextView text = new TextView(container.getContext());
            text.setText((i + 1) + ". " + items.get(i));
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(moveButton("▲", i, i - 1));
            row.addView(moveButton("▼", i, i + 1));
            container.addView(row);
        }
    }

    private Button moveButton(String label, int from, int to) {
        Button button = new Button(container.getContext());
        button.setText(label);
        // Up on row 0 and down on the last row are disabled because their target lies outside the
        // list, and every button is disabled once submitted is true.
        button.setEnabled(!submitted && to >= 0 && to < items.size());
        button.setOnClickListener(v -> {
            Collections.swap(items, from, to);
            refresh();
        });
        return button;
    }
}
