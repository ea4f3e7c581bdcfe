/*
 * Builds the FAQ list from two string-array resources, pairing each question with the answer at
 * the same index, and shows it in a vertical RecyclerView backed by a single FaqAdapter.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.listeners.ActionClickListener;
import app.model.FaqAdapter;
import app.model.FaqItem;
import info.belnolor.passwordgenerator.R;

import java.util.ArrayList;

/** Questions and answers; tapping a question shows or hides its answer. */
public final class FAQActivity extends BaseActivity {
    public final FaqAdapter faqAdapter = new FaqAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // The items are filled before setAdapter, so the first layout already sees them.
        faqAdapter.items = new ArrayList<>();
        // answers must hold at least as many entries as questions, or answers[i] throws; any extra
        // answers are dropped.
        for (int i = 0; i < questions.length; i++) faqAdapter.items.add(new FaqItem(questions[i], answers[i]));
        RecyclerView list = findViewById(R.id.faqList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(faqAdapter);
        findViewById(R.id.backBtn).setOnClickListener(new ActionClickListener(this, 2));
    }
}
