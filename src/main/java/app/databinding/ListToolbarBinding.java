/*
 * View binding for a list screen with a toolbar. It holds the CoordinatorLayout root and its
 * avatar image, list, toolbar and title, each passed in by the caller and kept in a final field,
 * and getRoot returns the root to satisfy ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListToolbarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleView;



    public ListToolbarBinding(
            @NonNull CoordinatorLayout root
            , @NonNull AppCompatImageView avatarView
            , @NonNull RecyclerView recyclerView
            , @NonNull MaterialToolbar toolbar
            , @NonNull TextView titleView
    ) {
        this.root = root;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
