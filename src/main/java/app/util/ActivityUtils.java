package app.util;

import android.app.Activity;

import info.belnolor.passwordgenerator.R;

/** Transitions run when a screen is left. */
public final class ActivityUtils {
    /** Slides the screen out to the right as the previous one comes back in from the left. */
    public static void afterBackPressed(Activity activity) {
        activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
    }
}
