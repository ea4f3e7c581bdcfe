/*
 * View binding for a searchable list screen. It holds the CoordinatorLayout root with its linear
 * layout, floating action button, list, search view and toolbar, each passed to the constructor
 * and kept final, and getRoot returns the root as ViewBinding requires.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar toolbar;



    public SearchListBinding(
            @NonNull CoordinatorLayout root
            , @NonNull LinearLayout linearLayout
            , @NonNull FloatingActionButton fab
            , @NonNull RecyclerView recyclerView
            , @NonNull SearchView searchView
            , @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
