/*
 * A runnable that animates a view back to full size over a given duration, easing in and out.
 */
package app.base;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import info.belnolor.supershapeview.view.SuperShapeTextView;

/**
 * Animates a view back to its normal scale
 */
public final class ScaleUpAnimator implements Runnable {

    public final View view;
    public final long duration;

    /**
     * Takes a SuperShapeTextView but stores it as a plain View, since only animate() is needed.
     */
    public ScaleUpAnimator(SuperShapeTextView superShapeTextView, long duration) {
        this.view = superShapeTextView;
        this.duration = duration;
    }

  @Override
    public final void run() {

        // Only target scales are set, so the animation starts from the view's current scale; from
        // 0.9 it grows to 1.0 over the duration.
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }
}
