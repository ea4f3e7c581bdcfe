// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package app.listeners;

import android.view.View;

import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;

public final class FeatureClickListener implements View.OnClickListener {
    public FeatureClickListener(AnimationsActivity activity, int position, AnimationsActivity.AnimationItem feature, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
