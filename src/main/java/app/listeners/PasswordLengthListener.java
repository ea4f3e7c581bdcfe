/*
 * Forwards every seek bar change to the password screen's showLength with a floor of 4, so
 * progress 2 shows 4 and progress 12 shows 12. The touch start and stop callbacks do nothing.
 */
package app.listeners;

import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

/**
 * Password length seek bar: values below 4 are raised to 4 and passed to
 * {@link PasswordGeneratorActivity#showLength(int)}.
 */
public final class PasswordLengthListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final PasswordGeneratorActivity activity;

    public PasswordLengthListener(PasswordGeneratorActivity activity) {
        this.activity = activity;
    }

    /**
     * fromUser is ignored, so progress set from code is clamped and shown the same way.
     */
    @Override
    public final void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        int i = 4;

        if (progress < 4) {
            i = 4;
        } else {
            i = progress;
        }

        this.activity.showLength(i);
    }

    @Override
    public final void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(android.widget.SeekBar seekBar) {
    }
}
