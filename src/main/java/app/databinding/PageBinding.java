/*
 * Keeps references to a header, a top card and a WebView under a root ConstraintLayout. The
 * constructor stores them, and getRoot returns the root.
 */
package app.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Views of layouts page and test (the same views). */
public final class PageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final SuperShapeTextView headerTV;
    @NonNull public final SuperShapeLinearLayout topCard;
    @NonNull public final WebView webView;

    /**
     * Arguments go in declaration order. Each has a distinct type, so a call with the arguments
     * out of order fails to compile.
     */
    public PageBinding(@NonNull ConstraintLayout root, @NonNull SuperShapeTextView headerTV,
                       @NonNull SuperShapeLinearLayout topCard, @NonNull WebView webView) {
        this.root = root;
        this.headerTV = headerTV;
        this.topCard = topCard;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
