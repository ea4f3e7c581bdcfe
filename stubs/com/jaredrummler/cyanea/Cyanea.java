// Stand-in for Cyanea (com.jaredrummler:cyanea, not served): the theme engine's entry point,
// holding the application and resources that App.onCreate hands it, and the theme colours it keeps
// in its own preferences (picked on CyaneaSettingsActivity); c_2.a() is the instance, a() the
// accent and b() the background.
package com.jaredrummler.cyanea;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;

public final class Cyanea {
    public static Application x;
    public static Resources y;
    public static final Cyanea instance = new Cyanea();

    public enum BaseTheme { LIGHT, DARK }

    private int primary;
    private boolean modified;

    /** The theme's preferences. */
    public SharedPreferences getV() {
        return x.getSharedPreferences("cyanea", 0);
    }

    /** Reloads the theme from its preferences. */
    public void j() {
        modified = getV().contains("primary");
        primary = getV().getInt("primary", Color.parseColor("#C55F73"));
    }

    /** Whether a theme was picked. */
    public boolean i() {
        j();
        return modified;
    }

    /** The primary colour. */
    public int f() {
        j();
        return primary;
    }

    /** The base theme: dark when the primary colour is dark. */
    public BaseTheme e() {
        return i() && ColorUtils.isDarkColor(f(), 0.5) ? BaseTheme.DARK : BaseTheme.LIGHT;
    }

    /** The accent colour. */
    public int a() {
        return getV().getInt("accent", Color.parseColor("#29B6F6"));
    }

    /** The background colour. */
    public int b() {
        return getV().getInt("background", Color.parseColor("#FAFAFA"));
    }

    /** Where LessonActivity reaches the instance. */
    public static final class c_2 {
        public static Cyanea a() {
            return instance;
        }

        /** The resources App.onCreate handed over. */
        public static Resources c() {
            return y;
        }
    }

    /** Changes the theme's colours (e primary, a accent, c background); b() keeps them. */
    public static final class d_2 {
        private final SharedPreferences.Editor editor;

        public d_2(Cyanea cyanea) {
            editor = cyanea.getV().edit();
        }

        public d_2 e(int color) {
            editor.putInt("primary", color);
            return this;
        }

        public d_2 a(int color) {
            editor.putInt("accent", color);
            return this;
        }

        public d_2 c(int color) {
            editor.putInt("background", color);
            return this;
        }

        public void b() {
            editor.apply();
        }
    }
}
