/*
 * Plays the platform's slide-in-from-left, slide-out-right pair as the activity's pending
 * transition.
 */
package anim;

import android.app.Activity;

/** The default transition on leaving a screen. */
public final class Transitions {
    public static void animate(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
