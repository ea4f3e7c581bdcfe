package app.listeners;

import android.view.View;

import com.jaredrummler.cyanea.Cyanea;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

/**
 * Opens a menu of readerTypes. PageTypeSelectListener handles the entry that is picked.
 */
public final class ReaderTypesClickListener implements View.OnClickListener {
    public ReaderTypesClickListener(SettingsActivity settingsActivity, ArrayList arrayList) {
        this.activity = settingsActivity;
        this.readerTypes = arrayList;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        final ArrayList PERMANENT_CONSENT = readerTypes;
        SuperShapeTextView pageTypeText = settingsActivity.binding.pageTypeText;
        // 2 = italic
        pageTypeText.setTypeface(pageTypeText.getTypeface(), 2);
        p6.l_2 menu = new p6.l_2();
        // With the dark base theme the menu gets the dark style and the bgColor background.
        // Otherwise the menu's defaults are kept.
        if (Cyanea.c_2.a().e() == Cyanea.BaseTheme.DARK) {
            menu.j = o6.a_2.b_2.DARK;
            menu.V(a0.a_2.b(settingsActivity, R.color.bgColor));
        }
        menu.w = settingsActivity.getString(R.string.customize_screens);
        menu.U();
        menu.P = new PageTypeSelectListener(settingsActivity);
        menu.W(PERMANENT_CONSENT);
        menu.T();
    }

    public final SettingsActivity activity;
    public final ArrayList readerTypes;
}
