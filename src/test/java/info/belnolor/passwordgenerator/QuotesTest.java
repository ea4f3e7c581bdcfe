/*
 * Drives the quotes screen end to end under Robolectric. It launches the screen and checks that
 * five quotes are listed, that the picked quote is one of them, and what one list row shows. It
 * then taps random and share, and reads the send intent wrapped inside the chooser. Last, it taps
 * shuffle until the order changes and checks that the first row follows the new order.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    private static String row(QuotesActivity quotes, int position, int id) {
        RecyclerView list = quotes.findViewById(R.id.quotesList);
        // Robolectric runs no layout pass by itself, so the list is measured and laid out into a
        // 1000x4000 box to make it create its row views; position is a child index, which matches
        // the adapter position only while the list sits at its top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void quotesAreListedPickedAtRandomSharedAndShuffled() throws Exception {
        QuotesActivity quotes = Launch.start(new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class));
        // Drains posted main-thread work so the list and the picked quote are filled in before
        // they are read.
        ShadowLooper.idleMainLooper();
        TextView picked = quotes.findViewById(R.id.quoteText);
        assertEquals(5, quotes.quotes.size());
        assertTrue(quotes.quotes.contains(picked.getText().toString()));
        assertEquals("Security is always excessive until it's not enough.", row(quotes, 1, R.id.quoteTV));
        assertEquals("Robbie Sinclair", row(quotes, 1, R.id.authorTV));

        quotes.findViewById(R.id.randomBtn).performClick();
        assertTrue(quotes.quotes.contains(picked.getText().toString()));
        quotes.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(quotes).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picked.getText() + ". View more from this app: https://play.google.com/store/apps/details?id=com.example.quotes",
                send.getStringExtra(Intent.EXTRA_TEXT));

        ArrayList<String> before = new ArrayList<>(quotes.quotes);
        // A shuffle may leave the order as it was, so the click repeats until the list differs
        // from the snapshot.
        do {
            quotes.findViewById(R.id.shuffleBtn).performClick();
        } while (quotes.quotes.equals(before));
        // Each stored entry joins quote and author with " — ", and the quote row shows only the
        // part before that separator.
        assertEquals(quotes.quotes.get(0).split(" — ")[0], row(quotes, 0, R.id.quoteTV));
    }
}
