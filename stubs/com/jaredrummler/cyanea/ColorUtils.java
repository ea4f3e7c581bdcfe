// Stand-in for Cyanea's ColorUtils (com.jaredrummler:cyanea, not served): tells dark colours from light.
package com.jaredrummler.cyanea;

import android.graphics.Color;

public final class ColorUtils {
    /** Dark when the colour's luminance is below the threshold (0 to 1). */
    public static boolean isDarkColor(int color, double threshold) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < threshold;
    }
}
