/*
 * Tests the settings and transition screens, reaching each one as a user would, through the
 * launcher's system menu. fromSystemMenu opens the launcher, picks the named menu item and starts
 * whatever activity that choice launched. started pops the next started intent and returns its
 * class name. The tests check that toggle rows write SettingsPrefs and change their label, that
 * premium rows in the free edition lead to the upgrade screen, and that a chosen transition is
 * stored in AppState and played on the next screen change.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppState;
import app.chat.SettingsPrefs;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * T is inferred from the caller's variable, so a menu item that starts a different activity
     * fails with a ClassCastException at the assignment.
     */
    static <T extends Activity> T fromSystemMenu(int item) throws Exception {
        Activity a = Launch.launcher();
        MenuTest.pick(a, R.id.action_system, a.getString(item));
        return Launch.start(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Each call consumes one queued intent, so the loop below relies on every row click starting
     * exactly one activity.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introAndGridColourRowsFlipTheirStoredSettingAndLabel() throws Exception {
        SettingsActivity s = fromSystemMenu(R.string.settings);
        // The label names what a click will do, so "disable" before the click means the intro is
        // currently on.
        assertEquals(s.getString(R.string.disable_intro_screen), s.binding.introScreenSetting.getText().toString());
        s.binding.introScreenSetting.performClick();
        // A fresh SettingsPrefs reads the stored value, which proves the click persisted the
        // change and did not only relabel the row.
        assertFalse(new SettingsPrefs(s).isIntroSliderEnabled());
        assertNotNull(MessageTest.find(s, s.getString(R.string.intro_slider_disabled)));
        assertEquals(s.getString(R.string.enable_intro_slider), s.binding.introScreenSetting.getText().toString());
        s.binding.gridColors.performClick();
        assertTrue(new SettingsPrefs(s).isGridColorsEnabled());
        assertEquals(s.getString(R.string.disable_grid_colors), s.binding.gridColors.getText().toString());
    }

    @Test
    public void premiumRowsLeadTheFreeEditionToTheUpgradeScreen() throws Exception {
        SettingsActivity s = fromSystemMenu(R.string.settings);
        assertEquals(View.VISIBLE, s.binding.activateManuallySetting.getVisibility());
        for (View row : new View[]{s.binding.syntaxSetting, s.binding.codeFontStyleSetting, s.binding.copySetting}) {
            row.performClick();
            assertEquals(UpgradeActivity.class.getName(), started(s));
        }
        // The theme row does not go straight to the upgrade screen; it opens a message screen
        // whose cancel button reads "upgrade".
        s.binding.appThemeSetting.performClick();
        MessageActivity m = Launch.start(shadowOf(s).getNextStartedActivity());
        assertEquals(s.getString(R.string.change_app_theme), m.binding.headerTV.getText().toString());
        assertEquals(s.getString(R.string.upgrade), m.binding.cancelTV.getText().toString());
        s.binding.takeNotes.performClick();
        assertTrue(started(s).endsWith("ListingActivity"));
    }

    @Test
    public void readerTypeShowsThePickedLabelButTheFreeEditionKeepsNoPageType() throws Exception {
        SettingsActivity s = fromSystemMenu(R.string.settings);
        s.binding.readerTypeSetting.performClick();
        // Advances the main looper by a second so the popup list is on screen before its ListView
        // is looked up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.widget.ListView menu = MenuTest.list(s.getWindow().getDecorView());
        // Taps the third entry. The label changes, but the stored page type stays 0.
        MenuTest.tap(menu, 2);
        assertEquals("Tabs Only", s.binding.readerTypeSetting.getText().toString());
        assertEquals(0, new SettingsPrefs(s).getPageType());
    }

    @Test
    public void aPickedTransitionIsKeptAndPlayedOnTheNextScreenChange() throws Exception {
        AnimationsActivity t = fromSystemMenu(R.string.transition_animations);
        // 15 transitions at 6 a page: the third page holds the last three and no Next
        t.b.nextBtn.performClick();
        assertEquals(View.VISIBLE, t.b.nextBtn.getVisibility());
        t.b.nextBtn.performClick();
        assertEquals(View.GONE, t.b.nextBtn.getVisibility());
        // On the last page, rows 1 and 2 hold slide left and slide right, and row 3 is hidden.
        assertEquals(t.getString(R.string.anim_slide_right), t.rows.get(2).titleView.getText().toString());
        assertEquals(View.GONE, t.rows.get(3).layout.getVisibility());
        assertEquals(t.getString(R.string.anim_slide_left), t.rows.get(1).titleView.getText().toString());
        t.rows.get(1).layout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming stores the choice and starts a preview screen titled with the chosen
        // transition.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("slide_left", AppState.pageTitle);
        Intent shown = shadowOf(t).getNextStartedActivity();
        assertTrue(shown.getStringExtra("_TITLE").startsWith(t.getString(R.string.anim_slide_left)));
        // The "slide_left" choice is applied as the slide_in_right enter animation on the screen
        // it starts.
        assertEquals(R.anim.slide_in_right, shadowOf(t).getPendingTransitionEnterAnimationResourceId());
    }
}
