package app.chat;

import info.belnolor.passwordgenerator.R;

/**
 * Predefined drawable resources.
 */
public final class ThemeImages {

    /** Drawable resource IDs. */
    public static final Integer[] thumbnails = {
            R.drawable.curtain_smaller,
            R.drawable.filmstrip
    };
}
