package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.TriviaActivityBinding;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;

/**
 * Shows the clear button while the search field has text and hides it when empty; does nothing
 * while the activity's clear button is locked.
 */
public final class SearchClearWatcher implements TextWatcher {

    public final TriviaActivity activity;

    public SearchClearWatcher(TriviaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TriviaActivity a = this.activity;
        // While the clear button is locked, text changes leave its visibility untouched.
        if (!a.clearButtonLocked) {
            TriviaActivityBinding binding = a.b;
            // View.VISIBLE (0) when there is text, View.GONE (8) when the text is empty or null.
            int visibility = (s != null && s.length() > 0) ? 0 : 8;
            binding.clearButton.setVisibility(visibility);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
