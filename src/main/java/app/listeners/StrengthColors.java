/*
 * Looks up the strong password strength color from resources for the password generator screen.
 */
package app.listeners;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

public final class StrengthColors {

    public static int getStrongColor(PasswordGeneratorActivity activity) {

            return activity.getColor(R.color.strength_strong);

    }
}
