/*
 * Click handler for the trivia ordering screen. Mode 0 moves to the next question, or to the
 * results, once the current one is answered. Any other mode submits the current order, marks the
 * question answered, reports right or wrong and reveals the answer. The activity's answered flag
 * gates both, so submit works once per question and next only after it.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.databinding.TriviaActivityBinding;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import kotlin.collections.CollectionsKt;
import trivia.TriviaRound;

import java.util.List;
import java.util.Objects;

public final class TriviaClickListener implements View.OnClickListener {
    public final int mode;
    public final TriviaActivity activity;

    public TriviaClickListener(TriviaActivity triviaActivity, int i) {
        this.mode = i;
        this.activity = triviaActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TriviaActivity activity = this.activity;
        switch (mode) {
            case 0: {
                if (activity.answered) {
                    // Example: with 5 questions and currentIndex 4, z is 5, so the results are
                    // shown instead of a sixth question.
                    int z = activity.currentIndex + 1;
                    if (z < activity.questions.size()) {
                        activity.showQuestion(z);
                    } else {
                        activity.showResults();
                    }
                }
                return;
            }
            default: {
                TriviaRound obj = activity.currentRound;
                // Copies the round's items as they stand now; the answer counts as right only if
                // this list equals correctOrder element by element, in the same order.
                List sortedIds = CollectionsKt.toList(obj.items);
                if (!activity.answered) {
                    // Set before any feedback, so a second tap on submit is ignored.
                    activity.answered = true;
                    TriviaActivity.TriviaOrderState triviaOrderState = activity.questions.get(activity.currentIndex);
                    boolean correct = Objects.equals(sortedIds, triviaOrderState.correctOrder);
                    String message;
                    if (correct) {
                        activity.showCorrect(triviaOrderState);
                        message = "Perfect order! \uD83C\uDF89";
                    } else {
                        activity.showWrong();
                        message = "Incorrect order \uD83D\uDE15";
                    }

                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, message, 0).show();
                    TriviaRound currentRound = activity.currentRound;
                    if (currentRound != null) {
                        currentRound.submitted = true;
                        currentRound.refresh();
                    }
                    TriviaActivityBinding b = activity.b;
                    b.submitButton.setVisibility(8);

                    activity.showAnswer(triviaOrderState);

                }
                return;
            }
        }
    }
}
