/*
 * Selection listener that switches a ComparisonActivity to the chosen section only when the picked
 * position differs from the activity's currentIndex, so reselecting the shown section does not
 * rebuild it.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;

public final class ComparisonItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ComparisonActivity activity;
    
    public ComparisonItemSelectedListener(ComparisonActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != this.activity.currentIndex) {
            this.activity.showSection(position);
        }
    }
    
    /**
     * Clearing the selection leaves the last shown section in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
