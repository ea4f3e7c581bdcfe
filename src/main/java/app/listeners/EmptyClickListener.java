/*
 * Registering it makes a view clickable, so taps are consumed with no effect.
 */
package app.listeners;

import android.view.View;

/** A click that does nothing. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
