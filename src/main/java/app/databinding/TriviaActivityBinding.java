/*
 * Inflates the trivia layout and resolves its views by id once, keeping them as final fields: a
 * loading indicator, a content area with progress and question text, an order list with its check
 * button, an answer row with field, clear and submit controls, the answer text, a next button and
 * a results view. The private constructor forces callers through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import info.belnolor.passwordgenerator.R;

/** Views of the trivia screen (layout trivia_activity). */
public final class TriviaActivityBinding implements ViewBinding {
    public final View root;
    public final ProgressBar loadingView;
    public final LinearLayout contentView;
    public final TextView progressText;
    public final TextView questionText;
    public final LinearLayout orderList;
    public final Button checkOrderButton;
    public final LinearLayout answerLayout;
    public final EditText answerField;
    public final ImageButton clearButton;
    public final Button submitButton;
    public final TextView answerText;
    public final Button nextButton;
    public final TextView resultsView;

    private TriviaActivityBinding(View root) {
        this.root = root;
        // The lookups run only here, so views added to the tree later are not picked up. An id
        // absent from the layout leaves its field null.
        loadingView = root.findViewById(R.id.loadingView);
        contentView = root.findViewById(R.id.contentView);
        progressText = root.findViewById(R.id.progressText);
        questionText = root.findViewById(R.id.questionText);
        orderList = root.findViewById(R.id.orderList);
        checkOrderButton = root.findViewById(R.id.checkOrderButton);
        answerLayout = root.findViewById(R.id.answerLayout);
        answerField = root.findViewById(R.id.answerField);
        clearButton = root.findViewById(R.id.clearButton);
        submitButton = root.findViewById(R.id.submitButton);
        answerText = root.findViewById(R.id.answerText);
        nextButton = root.findViewById(R.id.nextButton);
        resultsView = root.findViewById(R.id.resultsView);
    }

    public static TriviaActivityBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes stay unapplied until the caller
        // attaches the view.
        return new TriviaActivityBinding(inflater.inflate(R.layout.trivia_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
