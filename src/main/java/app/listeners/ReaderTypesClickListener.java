/*
 * On a click in settings, sets the reader-type setting to italic and opens a bottom menu listing
 * the given reader types; PageTypeSelectListener handles the chosen entry.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import android.view.View;

import com.jaredrummler.cyanea.Cyanea;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

public final class ReaderTypesClickListener implements View.OnClickListener {
    public ReaderTypesClickListener(SettingsActivity settingsActivity, ArrayList arrayList) {
        this.activity = settingsActivity;
        this.readerTypes = arrayList;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        final ArrayList PERMANENT_CONSENT = readerTypes;
        SuperShapeTextView readerTypeSetting = settingsActivity.binding.readerTypeSetting;
        // 2 = italic
        readerTypeSetting.setTypeface(readerTypeSetting.getTypeface(), 2);
        BottomMenu menu = BottomMenu.build();
        // When Cyanea.instance.e() equals BaseTheme.DARK, the menu uses DialogX's dark theme and
        // the bgColor background; otherwise the library defaults stay.
        if (Cyanea.instance.e() == Cyanea.BaseTheme.DARK) {
            menu.setTheme(DialogX.THEME.DARK);
            menu.setBackgroundColor(ContextCompat.getColor(settingsActivity, R.color.bgColor));
        }
        menu.setTitle(settingsActivity.getString(R.string.customize_screens));
        menu.setOnMenuItemClickListener(new PageTypeSelectListener(settingsActivity));
        // The list order sets the index passed to PageTypeSelectListener, which stores that index
        // as the page type.
        menu.setMenuList(PERMANENT_CONSENT);
        menu.show(settingsActivity);
    }

    public final SettingsActivity activity;
    public final ArrayList readerTypes;
}
