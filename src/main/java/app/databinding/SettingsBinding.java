/*
 * Wraps an already inflated settings view and looks up its header, its background and fifteen
 * setting rows by id once, keeping them as fields. Construction goes through bind, which does no
 * inflating, so the caller must pass the layout's root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Views of the settings screen (layout activity_settings). */
public final class SettingsBinding {
    public final ScrollView root;
    public final LinearLayout bg;
    public final SuperShapeTextView headerTV;
    public final SuperShapeTextView introScreenSetting;
    public final SuperShapeTextView gridColors;
    public final SuperShapeTextView clearOfflineData;
    public final SuperShapeTextView restoreDefaultBg;
    public final SuperShapeTextView darkModeSetting;
    public final SuperShapeTextView appThemeSetting;
    public final SuperShapeTextView searchSetting;
    public final SuperShapeTextView indexLatestSetting;
    public final SuperShapeTextView syntaxSetting;
    public final SuperShapeTextView codeFontStyleSetting;
    public final SuperShapeTextView copySetting;
    public final SuperShapeTextView bookmarkSetting;
    public final SuperShapeTextView takeNotes;
    public final SuperShapeTextView activateManuallySetting;
    public final SuperShapeTextView readerTypeSetting;

    private SettingsBinding(View root) {
        // The cast throws ClassCastException at once if the given root is not a ScrollView, so a
        // wrong view passed to bind fails here.
        this.root = (ScrollView) root;
        // Each lookup searches the root and its descendants. An id absent from the layout leaves
        // that field null rather than failing here, so a null field points to a layout without
        // that id.
        this.bg = root.findViewById(R.id.bg);
        this.headerTV = root.findViewById(R.id.headerTV);
        this.introScreenSetting = root.findViewById(R.id.introScreenSetting);
        this.gridColors = root.findViewById(R.id.gridColors);
        this.clearOfflineData = root.findViewById(R.id.clearOfflineData);
        this.restoreDefaultBg = root.findViewById(R.id.restoreDefaultBg);
        this.darkModeSetting = root.findViewById(R.id.darkModeSetting);
        this.appThemeSetting = root.findViewById(R.id.appThemeSetting);
        this.searchSetting = root.findViewById(R.id.searchSetting);
        this.indexLatestSetting = root.findViewById(R.id.indexLatestSetting);
        this.syntaxSetting = root.findViewById(R.id.syntaxSetting);
        this.codeFontStyleSetting = root.findViewById(R.id.codeFontStyleSetting);
        this.copySetting = root.findViewById(R.id.copySetting);
        this.bookmarkSetting = root.findViewById(R.id.bookmarkSetting);
        this.takeNotes = root.findViewById(R.id.takeNotes);
        this.activateManuallySetting = root.findViewById(R.id.activateManuallySetting);
        this.readerTypeSetting = root.findViewById(R.id.readerTypeSetting);
    }

    /**
     * Keeps no view and caches no binding: every call builds a new instance and repeats all the
     * lookups.
     */
    public static SettingsBinding bind(View root) {
        return new SettingsBinding(root);
    }
}
