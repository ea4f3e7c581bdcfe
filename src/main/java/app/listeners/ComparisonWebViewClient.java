/*
 * Drives the loading indicator and post-load styling of the WebView that shows a
 * ComparisonActivity's markdown. When a page starts, the progress view in the activity's binding
 * is animated and shown. When it finishes, the page is scrolled to the top and a highlight
 * stylesheet is injected into the markdown view. A copy script is added only when
 * AppState.errorShown is set, and then the progress view is stopped and hidden. Both callbacks
 * read activity.binding, so they must not fire before the activity has assigned it.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.chat.MarkdownStyler;
import app.databinding.MarkdownLayoutBinding;
import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;

public final class ComparisonWebViewClient extends WebViewClient {
    public final ComparisonActivity activity;
    public final MarkdownStyler markdownRenderer;
    
    public ComparisonWebViewClient(ComparisonActivity activity, MarkdownStyler markdownRenderer) {
        super();
        this.activity = activity;
        this.markdownRenderer = markdownRenderer;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            // Resets the scroll so each newly loaded page opens at its top.
            view.scrollTo(0, 0);
        }
        ComparisonActivity activity = this.activity;
        MarkdownLayoutBinding binding = activity.binding;
        
        // Each read of binding repeats this check; an unassigned binding throws Kotlin's
        // uninitialized-property exception naming it b.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        MyMarkdownView markdownView = binding.markdownView;
        Intrinsics.checkNotNullExpressionValue(markdownView, "b.myMarkdownView");
        // getClass() only makes a null markdownRenderer fail here with a NullPointerException; the
        // injection itself goes through static MarkdownStyler methods.
        markdownRenderer.getClass();
        MarkdownStyler.injectHighlightStyle(activity, markdownView, "atom_one_dark.min.css");
        if (AppState.errorShown) {
            MarkdownLayoutBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            MyMarkdownView markdownView1 = binding2.markdownView;
            Intrinsics.checkNotNullExpressionValue(markdownView1, "b.myMarkdownView");
            MarkdownStyler.injectCopyScript(activity, markdownView1);
        }
        MarkdownLayoutBinding binding3 = activity.binding;
        
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        binding3.progress.stopAnimation();
        MarkdownLayoutBinding markdownLayoutBinding6 = activity.binding;
        
        if (markdownLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        markdownLayoutBinding6.progress.setVisibility(View.GONE);
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MarkdownLayoutBinding binding = this.activity.binding;
        
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ValueAnimator animator = binding.progress.animator;
        // animator may be null, in which case the progress view is shown without animation.
        if (animator != null) {
            animator.start();
        }
        MarkdownLayoutBinding binding2 = this.activity.binding;
        
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        binding2.progress.setVisibility(View.VISIBLE);
    }
}
