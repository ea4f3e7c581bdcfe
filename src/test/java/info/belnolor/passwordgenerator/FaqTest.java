/*
 * Launches FAQActivity and checks that tapping a question row toggles both its answer's visibility
 * and the adapter item's expanded flag, and that the back button finishes the screen.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import info.belnolor.passwordgenerator.view.activities.FAQActivity;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    @Test
    public void tappingAQuestionShowsAndHidesItsAnswer() throws Exception {
        FAQActivity faq = Launch.start(new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class));
        RecyclerView list = faq.findViewById(R.id.faqList);
        // Idling lets the RecyclerView bind and lay out its rows; the count of 4 depends on every
        // question fitting on screen.
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getChildCount());
        // Row 1 is the second question; its answer starts hidden.
        View row = list.getChildAt(1);
        TextView answer = row.findViewById(R.id.tvAnswer);
        assertEquals("What makes a password strong?", ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Length first, then a mix of uppercase, lowercase, numbers and symbols.", answer.getText().toString());
        assertTrue(faq.faqAdapter.items.get(1).expanded);
        // A second click on the same row collapses it again, which shows that clicking toggles
        // rather than only expanding.
        row.performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertFalse(faq.faqAdapter.items.get(1).expanded);
        faq.findViewById(R.id.backBtn).performClick();
        assertTrue(faq.isFinishing());
    }
}
