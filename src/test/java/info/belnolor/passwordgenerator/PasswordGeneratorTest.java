/*
 * Tests PasswordGeneratorActivity, the launcher screen, and the app-level setup it starts with.
 * open launches it through Launch.launcher. The tests drive the length slider, the character-set
 * checkboxes, the generate and copy buttons and the menu items through the activity's binding.
 * They then read the shown password, the strength label and its colour, the clipboard and the
 * history list. The history keeps the newest password at index 0 and holds at most 10.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordGeneratorTest {

    private PasswordGeneratorActivity open() throws Exception {
        return Launch.launcher();
    }

    private String shown(PasswordGeneratorActivity a) {
        return a.binding.passwordText.getText().toString();
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; it throws if nothing was ever
        // copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void appStartInstallsCrashScreenFontsAndStorage() throws Exception {
        PasswordGeneratorActivity a = open();
        assertTrue(a.getApplication() instanceof App);
        CaocConfig config = CustomActivityOnCrash.getConfig();
        assertEquals(PasswordGeneratorActivity.class, config.getRestartActivityClass());
        // The crash screen restarts PasswordGeneratorActivity, waits at least 3000 ms between
        // crashes and shows the pumpkin drawable.
        assertEquals(3000, config.getMinTimeBetweenCrashesMs());
        assertEquals(Integer.valueOf(R.drawable.thinking_pumpkin_128), config.getErrorDrawable());
        // The Calligraphy interceptor must be the first one in ViewPump for the bundled fonts to
        // apply.
        assertTrue(ViewPump.get().interceptors().get(0) instanceof CalligraphyInterceptor);
        // open throws if the font asset is missing, which fails the test.
        a.getAssets().open("fonts/Quicksand-Regular.ttf").close();
        // A write and read-back shows Paper is usable right after app start.
        Paper.book().write("probe", "kept");
        assertEquals("kept", Paper.book().read("probe"));
    }

    @Test
    public void generatesFromCheckedSetsWithLengthStrengthAndHistory() throws Exception {
        PasswordGeneratorActivity a = open();
        assertEquals("Length: 16", a.binding.lengthText.getText().toString());
        // Start-up already produces a 16-character password and records it as the only history
        // entry.
        assertEquals(16, shown(a).length());
        assertEquals(1, a.history.size());

        // Progress 2 gives length 4 while 20 gives 20 and 4 gives 4 (later), so lengths below 4
        // are raised to 4.
        a.binding.lengthSlider.setProgress(2);
        assertEquals("Length: 4", a.binding.lengthText.getText().toString());
        a.binding.lengthSlider.setProgress(20);
        assertEquals("Length: 20", a.binding.lengthText.getText().toString());
        a.binding.uppercaseCheck.setChecked(false);
        a.binding.lowercaseCheck.setChecked(false);
        a.binding.symbolsCheck.setChecked(false);
        a.binding.excludeSimilarCheck.setChecked(true);
        a.binding.generateButton.performClick();
        String pw = shown(a);
        // With only digits checked and similar characters excluded, 0 and 1 are dropped, leaving 2
        // to 9.
        assertTrue(pw, pw.matches("[2-9]{20}"));
        // 20 digits: 4 length points + 1 class = 5, Good
        assertEquals("Strength: Good", a.binding.strengthText.getText().toString());
        // Both the label's text colour and the indicator's background use strength_good.
        int good = a.getColor(R.color.strength_good);
        assertEquals(good, a.binding.strengthText.getCurrentTextColor());
        assertEquals(good, ((ColorDrawable) a.binding.strengthIndicator.getBackground()).getColor());
        assertEquals(pw, a.history.get(0));

        a.binding.numbersCheck.setChecked(false);
        a.binding.generateButton.performClick();
        // With no set checked, generating is refused with a toast and the shown password stays as
        // it was.
        assertEquals("Please select at least one character type", ShadowToast.getTextOfLatestToast());
        assertEquals(pw, shown(a));

        a.binding.numbersCheck.setChecked(true);
        shadowOf(a).clickMenuItem(R.id.action_generate_multiple);
        // The menu item adds 5 passwords: the history goes from 2 to 7 and the newest is the one
        // shown.
        assertEquals("Generated 5 passwords", ShadowToast.getTextOfLatestToast());
        assertEquals(7, a.history.size());
        assertEquals(shown(a), a.history.get(0));
        // Six more would make 13, but the history is capped at 10; pw, which sat at index 5 of 7,
        // falls past index 9 and is dropped.
        for (int i = 0; i < 6; i++) a.generatePassword();
        assertEquals(10, a.history.size());
        assertFalse(a.history.contains(pw)); // the oldest ones dropped

        shadowOf(a).clickMenuItem(R.id.action_clear_history);
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.history.size());
        assertEquals(0, a.binding.historyRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void strengthBands() throws Exception {
        PasswordGeneratorActivity a = open();
        // Each row holds a password, its expected band, and the name of the colour resource,
        // looked up with getIdentifier.
        String[][] cases = {{"abc", "Weak", "strength_weak"}, {"abcdefgh12", "Fair", "strength_fair"},
                {"Abcdefgh1234", "Good", "strength_good"}, {"Abcdefgh1234!xyz", "Strong", "strength_strong"}};
        for (String[] c : cases) {
            // updateStrength is called directly, so the label changes without a new password being
            // generated.
            a.updateStrength(c[0]);
            assertEquals("Strength: " + c[1], a.binding.strengthText.getText().toString());
            int color = a.getColor(a.getResources().getIdentifier(c[2], "color", a.getPackageName()));
            // The band name labels the assertion, so a failure shows which case broke.
            assertEquals(c[1], color, a.binding.strengthText.getCurrentTextColor());
        }
    }

    @Test
    public void copyButtonAndHistoryRowCopy() throws Exception {
        PasswordGeneratorActivity a = open();
        String first = shown(a);
        a.binding.copyButton.performClick();
        assertEquals(first, clipboard());

        // Progress 4 gives a 4-character password; it goes to history index 0 and pushes the first
        // password to index 1.
        a.binding.lengthSlider.setProgress(4);
        a.binding.generateButton.performClick();
        assertEquals(4, shown(a).length());
        RecyclerView list = a.binding.historyRecyclerView;
        // Without measure and layout the list has no holders, so findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView row = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(first, row.getText().toString());
        // Tapping a history row shows that password again, copies it and recomputes the strength
        // label.
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first, shown(a));
        assertEquals(first, clipboard());
        assertTrue(a.binding.strengthText.getText().toString().startsWith("Strength: "));
    }

    @Test
    public void historyHeaderFoldsAndUnfolds() throws Exception {
        PasswordGeneratorActivity a = open();
        assertEquals(View.VISIBLE, a.binding.historyRecyclerView.getVisibility());
        // Each tap on the header toggles the list between VISIBLE and GONE and turns the arrow to
        // 180 or 0 degrees.
        a.binding.historyHeader.performClick();
        assertEquals(View.GONE, a.binding.historyRecyclerView.getVisibility());
        assertEquals(180f, a.binding.historyArrow.getRotation(), 0f);
        a.binding.historyHeader.performClick();
        assertEquals(View.VISIBLE, a.binding.historyRecyclerView.getVisibility());
        assertEquals(0f, a.binding.historyArrow.getRotation(), 0f);
    }
}
