/*
 * Moves the comparison screen back by one section, reading the current index at click time.
 */
package app.listeners;

import android.view.View;

import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;

/** The comparison screen's Previous button: shows the section before the current one. */
public final class SectionClickListener implements View.OnClickListener {
    public final ComparisonActivity activity;
    public final int kind;

    public SectionClickListener(ComparisonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * For example, from section 3 a click shows section 2. showSection never receives a negative
     * index from here.
     */
    @Override
    public void onClick(View view) {
        // Does nothing at section 0.
        if (activity.currentIndex > 0) activity.showSection(activity.currentIndex - 1);
    }
}
