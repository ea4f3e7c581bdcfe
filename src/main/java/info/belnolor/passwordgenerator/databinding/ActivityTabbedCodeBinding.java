/*
 * Inflates the tabbed code screen and keeps its toolbar, web view, progress bar and container as
 * fields; inflate is the entry point, and getRoot hands back the LinearLayout for setContentView.
 */
package info.belnolor.passwordgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import info.belnolor.passwordgenerator.R;

/** Views of layout activity_tabbed_code. */
public final class ActivityTabbedCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View container;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final WebView webView;

    public ActivityTabbedCodeBinding(LinearLayout rootView, View container, ProgressBar progressBar, Toolbar toolbar,
            WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static ActivityTabbedCodeBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout_ attributes apply only once
        // it is attached; the cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_tabbed_code, null, false);
        // findViewById returns null for an id that is missing from the layout, and that field is
        // then left null.
        return new ActivityTabbedCodeBinding(root, root.findViewById(R.id.container),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.toolbar), root.findViewById(R.id.webView));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
