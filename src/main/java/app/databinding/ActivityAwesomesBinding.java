/*
 * Holds direct references to the views of the awesomes screen so callers reach them as fields
 * instead of looking each one up. An instance is built by passing every view to the constructor,
 * and getRoot hands back the top CoordinatorLayout to use as the screen's content.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of layout activity_awesomes. */
public final class ActivityAwesomesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ChipGroup chipGroupCategories;
    public final TextView emptyStateText;
    public final MaterialButton nextButton;
    public final TextView pageInfo;
    public final LinearLayout paginationLayout;
    public final MaterialButton previousButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewTerms;
    public final TextInputEditText searchEditText;
    public final TextInputLayout searchLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    /**
     * Stores the given references as they are, with no lookup or null check. The parameters after
     * rootView follow the alphabetical order of the field names. Two MaterialButtons and two
     * TextViews share a type, so swapped arguments still compile and wire the wrong view.
     */
    public ActivityAwesomesBinding(CoordinatorLayout rootView, ChipGroup chipGroupCategories, TextView emptyStateText,
            MaterialButton nextButton, TextView pageInfo, LinearLayout paginationLayout, MaterialButton previousButton,
            ProgressBar progressBar, RecyclerView recyclerViewTerms, TextInputEditText searchEditText,
            TextInputLayout searchLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.chipGroupCategories = chipGroupCategories;
        this.emptyStateText = emptyStateText;
        this.nextButton = nextButton;
        this.pageInfo = pageInfo;
        this.paginationLayout = paginationLayout;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.recyclerViewTerms = recyclerViewTerms;
        this.searchEditText = searchEditText;
        this.searchLayout = searchLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout itself, narrowing ViewBinding's View return type so callers
     * need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
