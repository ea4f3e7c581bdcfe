/*
 * Drives TriviaActivity under Robolectric. open() launches it with a list of quiz URLs, or none
 * for the quiz these tests treat as the default, and waits for loading to end. Each test then
 * clicks through a text answer, an ordering question and the results. The first test then checks
 * that a second start on the same day stops at the daily-limit dialog, and that its positive
 * button, with an ad due, empties DailyLimitPrefs. The second checks a failed download, content
 * that holds no quiz, and a wrong order.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;

@RunWith(RobolectricTestRunner.class)
public class TriviaTest {
    @Before
    public void noAdShownYet() {
        app.chat.InterstitialAdManager.lastAdShownTime = 0; // the reward needs an ad to be due
    }

    /**
     * Passes the given URLs as EXTRA_LIST and starts the activity through Launch; calling it with
     * no arguments gives an empty list, which these tests use for the three-question quiz.
     */
    private static TriviaActivity open(String... list) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriviaActivity.class);
        intent.putStringArrayListExtra(BaseActivity.EXTRA_LIST, new ArrayList<>(Arrays.asList(list)));
        TriviaActivity trivia = Launch.start(intent);
        // Polls at most 200 times at 20 ms, about four seconds. The sleep lets the background
        // download finish, and idling the main looper runs the callback it posted. On a timeout
        // the activity comes back still loading, and the asserts that follow fail.
        for (int i = 0; i < 200 && trivia.b.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return trivia;
    }


    @Test
    public void aQuizIsAnsweredTextAndOrderThenTheDailyLimitHoldsUntilTheRewardResetsIt() throws Exception {
        TriviaActivity trivia = open();
        assertEquals(View.VISIBLE, trivia.b.contentView.getVisibility());
        assertEquals("Question 1 of 3", trivia.b.progressText.getText().toString());

        // Padding spaces and mixed case are still marked Correct!, so the answer check must trim
        // and ignore case. The clear button shows as soon as the field has text.
        trivia.b.answerField.setText("  Lowercase With Digits ");
        assertEquals(View.VISIBLE, trivia.b.clearButton.getVisibility());
        trivia.b.submitButton.performClick();
        assertTrue(trivia.b.answerText.getText().toString().startsWith("Correct!"));
        trivia.b.nextButton.performClick();

        // The ordering question: rows are moved up with their ▲ buttons into the right order.
        assertEquals(View.VISIBLE, trivia.b.checkOrderButton.getVisibility());
        List<String> right = Arrays.asList("123456", "sunshine1", "Tr0ub4dor&3", "correct-horse-battery-staple-42");
        // Fills slots from the top. The wanted item is clicked up (child 1 of its row) until it
        // reaches the target slot; each click swaps it with the row above, which is at or below
        // the target, so items already placed stay put. indexOf needs every item to be distinct.
        for (int target = 0; target < right.size(); target++) {
            while (!trivia.currentRound.items.get(target).equals(right.get(target))) {
                int at = trivia.currentRound.items.indexOf(right.get(target));
                ((LinearLayout) trivia.b.orderList.getChildAt(at)).getChildAt(1).performClick();
            }
        }
        trivia.b.checkOrderButton.performClick();
        assertEquals("✓ Check Order (Looks Good!)", trivia.b.checkOrderButton.getText().toString());
        // Submitting after a good check toasts the success and locks the question: submit is
        // hidden and the row buttons are disabled.
        trivia.b.submitButton.performClick();
        assertEquals("Perfect order! \uD83C\uDF89", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, trivia.b.submitButton.getVisibility());
        assertTrue(!((LinearLayout) trivia.b.orderList.getChildAt(1)).getChildAt(1).isEnabled());
        trivia.b.nextButton.performClick();

        // A wrong answer, so the third question counts against the score (2 of 3) and the expected
        // answer is shown.
        trivia.b.answerField.setText("Safe");
        trivia.b.submitButton.performClick();
        assertTrue(trivia.b.answerText.getText().toString().contains("Answer: Secure"));
        trivia.b.nextButton.performClick();
        assertEquals("You got 2 of 3 right.", trivia.b.resultsView.getText().toString());

        // Taken today: the next start stops at the limit until the reward lifts it.
        TriviaActivity again = open();
        assertEquals(View.GONE, again.b.contentView.getVisibility());
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can take the trivia once a day. Watch an ad to take it again now.",
                ((TextView) limit.findViewById(android.R.id.message)).getText().toString());
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Idling runs the reward's posted work; the limit is lifted by emptying the whole
        // DailyLimitPrefs file, which is app-wide, so either activity can read it.
        assertEquals(0, trivia.getSharedPreferences("DailyLimitPrefs", 0).getAll().size());
    }

    @Test
    public void aMissingOrEmptyQuizSaysSoAndAnUnfinishedOrderIsWrong() throws Exception {
        // The server has no such file, so the download fails; the fetch error is shown and the
        // content stays hidden.
        TriviaActivity missing = open(server.ContentServer.start() + "tools/passwordgenerator/trivia/none.txt");
        assertNotNull(MessageTest.find(missing, "Failed to fetch trivia content"));
        assertEquals(View.GONE, missing.b.contentView.getVisibility());

        // A list file is no quiz: no block has a question with an answer or two items.
        TriviaActivity empty = open(server.ContentServer.start() + "tools/passwordgenerator/our_apps.txt");
        assertNotNull(MessageTest.find(empty, "No valid questions found"));

        TriviaActivity trivia = open();
        // Jumps straight to the ordering question, index 1 counting from zero.
        trivia.showQuestion(1);
        // Clicks the first row's down button (child 2) until 123456 leaves the top. The right
        // order starts with 123456, so the order is then wrong whatever the rest.
        while (trivia.currentRound.items.get(0).equals("123456")) {
            ((LinearLayout) trivia.b.orderList.getChildAt(0)).getChildAt(2).performClick();
        }
        trivia.b.checkOrderButton.performClick();
        // A wrong order leaves the button's label plain.
        assertEquals("Check Order", trivia.b.checkOrderButton.getText().toString());
        trivia.b.submitButton.performClick();
        assertEquals("Incorrect order \uD83D\uDE15", ShadowToast.getTextOfLatestToast());
        // The explanation lists the right order, joined with arrows.
        assertTrue(trivia.b.answerText.getText().toString().contains("123456 → sunshine1"));
    }
}
