/*
 * Reruns the awesomes term filter after each edit of the search field. Only afterTextChanged acts;
 * the other two callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;

public final class AwesomesSearchWatcher implements TextWatcher {
    public final AwesomesActivity activity;

    public AwesomesSearchWatcher(AwesomesActivity awesomesActivity) {
        this.activity = awesomesActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null", so filterTerms always gets a
        // non-null query.
        String query = String.valueOf(editable);
        int i = AwesomesActivity.DEFAULT_MODE;
        this.activity.filterTerms(query);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
