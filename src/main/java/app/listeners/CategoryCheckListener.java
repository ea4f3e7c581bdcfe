/*
 * Keeps the category chips single-select and re-runs the search when one is checked. The listener
 * holds its activity, the category text and the chip it belongs to. On a check it stores the
 * category as the activity's selectedCategory, clears every other Chip in the category group, and
 * then filters with the text now in the search box. Unchecking does nothing, so a category stays
 * selected until another one is picked.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.databinding.ActivityAwesomesBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import androidx.core.view.ViewGroupKt;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {


    public final AwesomesActivity activity;
    public final String category;
    public final Chip chip;


    public CategoryCheckListener(AwesomesActivity awesomesActivity, String category, Chip chip) {

        this.activity = awesomesActivity;
        this.category = category;
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AwesomesActivity awesomesActivity = activity;
        int awesomesMode = AwesomesActivity.DEFAULT_MODE;
        // Each captured value is checked for null before use, and a null one throws.
        Intrinsics.checkNotNullParameter(awesomesActivity, "this$0");
        String selected = category;
        Intrinsics.checkNotNullParameter(selected, "$category");
        Chip checkedChip = chip;
        Intrinsics.checkNotNullParameter(checkedChip, "$this_apply");
        // If the other chips carry this listener too, the false events fired by their
        // setChecked(false) calls end here with no effect.
        if (isChecked) {
            awesomesActivity.selectedCategory = selected;
            ActivityAwesomesBinding activityAwesomesBinding = awesomesActivity.binding;
            if (activityAwesomesBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ChipGroup chipGroup = activityAwesomesBinding.chipGroupCategories;
            Intrinsics.checkNotNullExpressionValue(chipGroup, "binding.chipGroupCategories");
            Iterator<View> views = ViewGroupKt.getChildren(chipGroup).iterator();
            // Uncheck every other chip in the group
            while (views.hasNext()) {
                View next = (View) views.next();
                // Children that are not Chips are skipped, and the chip that was just checked
                // keeps its state.
                if ((next instanceof Chip) && !Intrinsics.areEqual(next, checkedChip)) {
                    ((Chip) next).setChecked(false);
                }
            }
            ActivityAwesomesBinding activityAwesomesBinding2 = awesomesActivity.binding;
            if (activityAwesomesBinding2 != null) {
                // This runs after selectedCategory is set and the other chips are cleared, using
                // whatever text the search field holds at this moment.
                awesomesActivity.filterTerms(String.valueOf(activityAwesomesBinding2.searchEditText.getText()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
