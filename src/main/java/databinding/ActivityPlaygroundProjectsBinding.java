/*
 * Holds the projects screen's views, rooted at a CoordinatorLayout, so callers reach them as
 * fields instead of looking each one up by id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of layout activity_playground_projects. */
public final class ActivityPlaygroundProjectsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fabNewProject;
    public final LinearLayout layoutEmptyState;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewProjects;
    public final MaterialToolbar toolbar;

    /**
     * Only stores what it is given; the caller inflates the layout and finds each view, so a field
     * is null if the caller passes null.
     */
    public ActivityPlaygroundProjectsBinding(CoordinatorLayout root, FloatingActionButton fabNewProject,
            LinearLayout layoutEmptyState, ProgressBar progressBar, RecyclerView recyclerViewProjects,
            MaterialToolbar toolbar) {
        this.root = root;
        this.fabNewProject = fabNewProject;
        this.layoutEmptyState = layoutEmptyState;
        this.progressBar = progressBar;
        this.recyclerViewProjects = recyclerViewProjects;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // The CoordinatorLayout is the view handed to setContentView.
        return root;
    }
}
