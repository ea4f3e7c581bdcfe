/*
 * Gates the quiz on a per-actionId timestamp in DailyLimitPrefs, then fetches the question text on
 * the IO dispatcher through FetchTriviaCoroutine. Each question is shown by showQuestion, answered
 * through the submit or check-order buttons and revealed by showAnswer. Next moves on until
 * showResults records the finish time. currentIndex, score, answered and clearButtonLocked are the
 * shared state these steps read and reset.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseActivity;
import app.chat.AppConstants;
import app.chat.ClickListener;
import app.databinding.TriviaActivityBinding;
import app.listeners.RewardDialogClickListener;
import app.listeners.SearchClearWatcher;
import app.listeners.TriviaClickListener;
import app.listeners.TriviaExitListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import trivia.TriviaRound;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz fetched from the content server: text questions are typed, ordering questions are put in
 * order. It can be taken once a day; a rewarded ad lifts the limit.
 */
public final class TriviaActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * 86,400,000 ms; the limit is a rolling 24 hours from the last finish, not a calendar day.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;

    public TriviaActivityBinding b;
    public List<TriviaOrderState> questions = new ArrayList<>();
    public int currentIndex;
    public int score;
    public boolean answered;
    public boolean clearButtonLocked;
    public TriviaRound currentRound;
    public String actionId = "trivia";

    /** One question: a typed answer, or items to put in their correct order. */
    public static final class TriviaOrderState {
        public String question = "";
        public String answer;
        public List<String> correctOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = TriviaActivityBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        b.answerField.addTextChangedListener(new SearchClearWatcher(this));
        b.clearButton.setOnClickListener(v -> b.answerField.setText(""));
        // Checks a copy of the round's current items, so changes to that copy leave
        // currentRound.items untouched.
        b.checkOrderButton.setOnClickListener(v ->
                new TriviaOrderChecker(this, new ArrayList<>(currentRound.items), questions.get(currentIndex)).invoke());
        b.submitButton.setOnClickListener(v -> {
            // Ordering questions go to TriviaClickListener kind 1, and typed ones to ClickListener
            // kind 3.
            if (questions.get(currentIndex).correctOrder != null) new TriviaClickListener(this, 1).onClick(v);
            else new ClickListener(this, 3).onClick(v);
        });
        b.nextButton.setOnClickListener(new TriviaClickListener(this, 0));
        // The value is 0 when the quiz has never been finished, so the first run always passes the
        // check.
        long last = getSharedPreferences("DailyLimitPrefs", 0).getLong("last_action_timestamp_" + actionId, 0);
        // For example, a finish at 09:00 blocks until 09:00 the next day, because at 08:59 the
        // difference is still under DAY.
        if (System.currentTimeMillis() - last < DAY) {
            b.loadingView.setVisibility(View.GONE);
            new AlertDialog.Builder(this).setTitle("Daily limit reached")
                    .setMessage("You can take the trivia once a day. Watch an ad to take it again now.")
                    .setPositiveButton("Watch ad", new RewardDialogClickListener(this, 1))
                    .setNegativeButton("Exit", new TriviaExitListener(this)).setCancelable(false).show();
            // No fetch starts while the limit holds; the dialog's buttons decide what happens
            // next.
            return;
        }
        ArrayList<String> list = getStringListExtra(getIntent());
        // The first string extra, when present, replaces the default URL under
        // AppConstants.appUrl.
        String url = list.isEmpty() ? AppConstants.appUrl + "trivia/trivia_questions.txt" : list.get(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new FetchTriviaCoroutine(this, url).run(continuation));
    }

    /**
     * Blocks separated by blank lines: "Q: question" then either "A: answer" or the items in their
     * correct order, one "O: item" line each. Incomplete blocks are skipped.
     */
    public static List<TriviaOrderState> parseQuestions(TriviaActivity activity, String text) {
        List<TriviaOrderState> result = new ArrayList<>();
        // Removing \r lets Windows line endings split too, and a line of only whitespace also
        // separates blocks.
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            TriviaOrderState q = new TriviaOrderState();
            List<String> order = new ArrayList<>();
            for (String line : block.split("\n")) {
                line = line.trim();
                // Lines without a Q:, A: or O: prefix are ignored, and a repeated Q: or A: keeps
                // the last value.
                if (line.startsWith("Q:")) q.question = line.substring(2).trim();
                else if (line.startsWith("A:")) q.answer = line.substring(2).trim();
                else if (line.startsWith("O:")) order.add(line.substring(2).trim());
            }
            // A single O: line does not make an ordering question; with an A: and two or more O:
            // lines, ordering wins because callers test correctOrder first.
            if (order.size() > 1) q.correctOrder = order;
            // For example, "Q: 2+2" with "A: 4" is kept, while a block with only "Q: x" and "O: y"
            // is dropped.
            if (!q.question.isEmpty() && (q.answer != null || q.correctOrder != null)) result.add(q);
        }
        return result;
    }

    public void setIndex(int index) {
        // Starting at any index resets the score to 0.
        score = 0;
        showPage(1);
        showQuestion(index);
    }

    /** 0 loading, 1 the questions, 2 the results. */
    public void showPage(int page) {
        b.loadingView.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        b.contentView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        b.resultsView.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
    }

    public void showQuestion(int index) {
        currentIndex = index;
        answered = false;
        clearButtonLocked = false;
        TriviaOrderState q = questions.get(index);
        boolean ordering = q.correctOrder != null;
        // The count is 1-based for display: index 0 of 5 questions reads Question 1 of 5.
        b.progressText.setText("Question " + (index + 1) + " of " + questions.size());
        b.questionText.setText(q.question);
        b.orderList.setVisibility(ordering ? View.VISIBLE : View.GONE);
        b.checkOrderButton.setVisibility(ordering ? View.VISIBLE : View.GONE);
        b.answerLayout.setVisibility(ordering ? View.GONE : View.VISIBLE);
        b.answerField.setText("");
        b.answerField.setEnabled(true);
        b.answerField.setBackgroundColor(0);
        b.submitButton.setVisibility(View.VISIBLE);
        b.answerText.setVisibility(View.GONE);
        b.nextButton.setVisibility(View.GONE);
        if (ordering) {
            // A new round is built for each ordering question, on orderList from the correct
            // order.
            currentRound = new TriviaRound(b.orderList, q.correctOrder);
            currentRound.refresh();
            new TriviaOrderChecker(this, new ArrayList<>(currentRound.items), q).invoke();
        }
    }

    public void showCorrect(TriviaOrderState q) {
        // score only grows here; setIndex is the one place that resets it.
        score++;
        b.answerText.setText("Correct!");
    }

    public void showWrong() {
        b.answerText.setText("Wrong.");
    }

    /** After an answer: the right one is shown and Next leads on. */
    public void showAnswer(TriviaOrderState q) {
        clearButtonLocked = true;
        b.answerField.setEnabled(false);
        b.clearButton.setVisibility(View.GONE);
        b.checkOrderButton.setVisibility(View.GONE);
        // Ordering answers are joined with arrows, so items A, B and C read A → B → C.
        String right = q.correctOrder != null ? String.join(" → ", q.correctOrder) : q.answer;
        // The answer is appended after the Correct! or Wrong. text, so one of those must be set
        // first.
        b.answerText.append("\nAnswer: " + right);
        b.answerText.setVisibility(View.VISIBLE);
        // At index 3 of 4 questions the button reads See results, since 3 + 1 is not below 4.
        b.nextButton.setText(currentIndex + 1 < questions.size() ? "Next" : "See results");
        b.nextButton.setVisibility(View.VISIBLE);
    }

    /** The end of the quiz counts as today's take. */
    public void showResults() {
        // The timestamp is recorded only here, so leaving before the end does not use up the day's
        // take.
        getSharedPreferences("DailyLimitPrefs", 0).edit()
                .putLong("last_action_timestamp_" + actionId, System.currentTimeMillis()).apply();
        b.resultsView.setText("You got " + score + " of " + questions.size() + " right.");
        showPage(2);
    }
}
