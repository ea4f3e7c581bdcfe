// Stands in for the missing interpolator of info.belnolor.lightprogress (the maker's library, not
// fetched): eases in and out; factor sets how strongly.
package progress;

import android.view.animation.Interpolator;

public final class ProgressInterpolator implements Interpolator {
    public float factor = 1f;

    @Override
    public float getInterpolation(float t) {
        double eased = Math.cos((t + 1) * Math.PI) / 2 + 0.5;
        return (float) (t + (eased - t) * factor);
    }
}
