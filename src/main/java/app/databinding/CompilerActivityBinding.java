/*
 * Builds a view binding for the compiler activity layout. inflate inflates the layout, checks
 * required child views by ID one after another, and returns a binding that holds the root, header
 * text, menu image and web view. Each check runs only if the previous one found its view, and the
 * local id always holds the ID being checked, so a failed lookup raises a NullPointerException
 * that names that view's resource. The bottom layout, the two cards and the next and previous
 * buttons are checked for presence but not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class CompilerActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SuperShapeTextView headerView;
    @NonNull
    public final ImageView menuView;
    @NonNull
    public final WebView webView;



    /**
     * root and contentLayout share a type, so swapping them still compiles; inflate passes the
     * same layout for both.
     */
    public CompilerActivityBinding(
            @NonNull ConstraintLayout root
            , @NonNull ConstraintLayout contentLayout
            , @NonNull SuperShapeTextView headerView
            , @NonNull ImageView menuView
            , @NonNull WebView webView
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.menuView = menuView;
        this.webView = webView;
    }

    @NonNull
    public static CompilerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's top view unattached, so the
        // caller decides where to place it.
        View view = inflater.inflate(R.layout.activity_compiler, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // id of the view being looked up, reported if it is missing
        int id = R.id.bottomLayout;
        // A view that is found but has another type fails its cast with ClassCastException; a
        // missing view gives null and skips to the throw below.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout) != null) {
            id = R.id.contentCard;
            if ((SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.contentCard) != null) {
                id = R.id.headerTV;
                SuperShapeTextView headerView = (SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.headerTV);
                if (headerView != null) {
                    id = R.id.menuImg;
                    ImageView menuView = (ImageView) ViewBindings.findChildViewById(view, R.id.menuImg);
                    if (menuView != null) {
                        id = R.id.nextBtn;
                        if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.nextBtn) != null) {
                            id = R.id.prevBtn;
                            if ((SuperShapeTextView) ViewBindings.findChildViewById(view, R.id.prevBtn) != null) {
                                id = R.id.topCard;
                                if ((SuperShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.topCard) != null) {
                                    id = R.id.webView;
                                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                                    if (webView != null) {
                                        return new CompilerActivityBinding(rootLayout, rootLayout, headerView, menuView, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with bottomLayout and contentCard present but headerTV absent, id is still
        // R.id.headerTV here, so the message ends with headerTV's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
