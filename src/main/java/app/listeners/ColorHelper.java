/*
 * Static lookups of colors from resources through the given context: the password strength levels,
 * the history list text color and the checkable button tint, plus one setter for StaticLayout
 * hyphenation.
 */
package app.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.StaticLayout;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

public final class ColorHelper {

    public static int getStrengthGoodColor(PasswordGeneratorActivity activity) {

        return activity.getColor(R.color.strength_good);

    }

    public static int getWeakColor(Context context) {
        return context.getColor(R.color.strength_weak);
    }

    public static int getFairColor(Context context) {
        return context.getColor(R.color.strength_fair);
    }

    public static int getListTextColor(Context context) {
        return context.getColor(R.color.history_text);
    }

    public static ColorStateList getCheckableTint(Context context) {
        return context.getColorStateList(R.color.abc_tint_btn_checkable);
    }

    /**
     * mode is passed straight to setHyphenationFrequency and should be one of the Layout
     * HYPHENATION_FREQUENCY constants.
     */
    public static void setHyphenation(StaticLayout.Builder builder, int mode) {
        builder.setHyphenationFrequency(mode);
    }
}
