/*
 * Replaces the activity's pending transition with the platform fade-in and fade-out; it is called
 * just after starting or finishing an activity.
 */
package util;

import android.app.Activity;

/** The transition played when a screen opens another. */
public final class TransitionUtils {
    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
