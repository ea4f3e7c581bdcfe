/*
 * View binding for a markdown screen. It keeps the ConstraintLayout root and the two buttons,
 * progress view, markdown view, top and bottom scroll views and spinner it is given, each in a
 * final field, and getRoot returns that root for the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;

public final class MarkdownLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LightProgress progress;
    @NonNull
    public final MyMarkdownView markdownView;
    @NonNull
    public final NestedScrollView topScroll;
    @NonNull
    public final NestedScrollView bottomScroll;
    @NonNull
    public final AppCompatSpinner spinner;

    /**
     * The two Buttons and the two NestedScrollViews are positional pairs of the same type, so
     * passing either pair swapped still compiles but binds the wrong view; keep this order in step
     * with the field names.
     */
    public MarkdownLayoutBinding(
            @NonNull ConstraintLayout root
            , @NonNull Button firstButton
            , @NonNull Button secondButton
            , @NonNull LightProgress progress
            , @NonNull MyMarkdownView markdownView
            , @NonNull NestedScrollView topScroll
            , @NonNull NestedScrollView bottomScroll
            , @NonNull AppCompatSpinner spinner
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progress = progress;
        this.markdownView = markdownView;
        this.topScroll = topScroll;
        this.bottomScroll = bottomScroll;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
