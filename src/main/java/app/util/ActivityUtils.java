/*
 * Holds the back-navigation slide; call afterBackPressed right after finish() or the back press,
 * because overridePendingTransition only affects the transition that has just started.
 */
package app.util;

import android.app.Activity;

/** Transitions run when a screen is left. */
public final class ActivityUtils {
    /** Slides the screen out to the right as the previous one comes back in from the left. */
    public static void afterBackPressed(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
