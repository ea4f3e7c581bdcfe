/*
 * Holds the lesson screen's views: a header, a markdown view with a companion text view, a
 * LightProgress indicator, menu, more and github icons, and the root and background layouts. The
 * constructor only stores them, and getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Views of layout lesson. */
public final class LessonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout bg;
    @NonNull public final AppCompatImageView github;
    @NonNull public final SuperShapeTextView headerTV;
    @NonNull public final LightProgress light;
    @NonNull public final MyMarkdownView markdownView;
    @NonNull public final AppCompatTextView markdownViewTV;
    @NonNull public final ImageView menuImg;
    @NonNull public final ImageView moreBtn;

    /**
     * Two ConstraintLayouts and two ImageViews share a type, so their argument order matters even
     * though a mix-up compiles.
     */
    public LessonBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bg, @NonNull AppCompatImageView github,
                         @NonNull SuperShapeTextView headerTV, @NonNull LightProgress light, @NonNull MyMarkdownView markdownView,
                         @NonNull AppCompatTextView markdownViewTV, @NonNull ImageView menuImg, @NonNull ImageView moreBtn) {
        this.root = root;
        this.bg = bg;
        this.github = github;
        this.headerTV = headerTV;
        this.light = light;
        this.markdownView = markdownView;
        this.markdownViewTV = markdownViewTV;
        this.menuImg = menuImg;
        this.moreBtn = moreBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
