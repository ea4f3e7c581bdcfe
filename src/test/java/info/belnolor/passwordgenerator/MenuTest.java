/*
 * Robolectric tests for the launcher screen's options menus (talk, support and system) and for the
 * rate-us dialog. pick() clicks an options item, idles the looper so the DialogX menu appears,
 * finds the newest ListView in the window, matches an entry by the string form of its adapter
 * item, and taps it. next() checks that the started intent targets MessageActivity and launches
 * it. Tests then press that screen's ok or cancel button and inspect the intents it starts.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The newest menu list shown in this view tree. */
    static ListView list(View view) {
        // Returns the view itself if it is a ListView. Otherwise it searches children from last to
        // first, so the most recently added list is found before older ones.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens an options-menu item's menu and picks the entry showing this text. */
    static void pick(Activity a, int menuId, String text) {
        shadowOf(a).clickMenuItem(menuId);
        // Runs main-looper work posted up to one second ahead, so the menu is attached before the
        // search.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ListView menu = list(a.getWindow().getDecorView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Entries are compared by String.valueOf of the adapter item, so the text must equal
            // that string exactly.
            if (text.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                tap(menu, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test with the missing entry's text when no entry matches.
        throw new AssertionError("no menu entry " + text);
    }

    /** Taps a DialogX menu row (a touch first, which the menu checks). */
    static void tap(ListView menu, int i) {
        View row = menu.getChildAt(i);
        long now = android.os.SystemClock.uptimeMillis();
        // Sends ACTION_DOWN at the row's centre in list coordinates before performItemClick.
        // getChildAt(i) picks the right row only while the first visible child is position 0.
        menu.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        menu.performItemClick(row, i, i);
    }

    /**
     * Fails unless the activity's last started intent targets MessageActivity, then launches that
     * screen.
     */
    static MessageActivity next(Activity a) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        return Launch.start(intent);
    }

    @Test
    public void talkMenuContactOpensTheMessageScreenWhoseOkWritesAMail() throws Exception {
        Activity a = Launch.launcher();
        pick(a, R.id.action_talk, a.getString(R.string.contact_us_header));
        MessageActivity m = next(a);
        assertEquals(a.getString(R.string.contact_us_header), m.binding.headerTV.getText().toString());
        // OK starts a chooser that wraps an ACTION_SENDTO mail intent, whose subject starts with
        // the app's name and edition.
        m.binding.okTV.performClick();
        Intent chooser = shadowOf(m).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Password Generator (v4)"));
    }

    @Test
    public void supportMenuRestartRestartsFromTheLauncherAndExitCloses() throws Exception {
        Activity a = Launch.launcher();
        pick(a, R.id.action_support, a.getString(R.string.restart));
        MessageActivity m = next(a);
        m.binding.okTV.performClick();
        // Restart relaunches the launcher component with FLAG_ACTIVITY_CLEAR_TASK set.
        Intent restart = shadowOf(m).getNextStartedActivity();
        assertEquals(Launch.launcherIntent().getComponent(), restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        pick(a, R.id.action_support, a.getString(R.string.exit));
        // Exit finishes the launcher activity itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void systemMenuShowsTheFreeEditionWithAnUpgradeButton() throws Exception {
        Activity a = Launch.launcher();
        pick(a, R.id.action_system, a.getString(R.string.free_edition));
        MessageActivity m = next(a);
        assertEquals(a.getString(R.string.free_edition), m.binding.headerTV.getText().toString());
        // The free-edition screen labels its cancel button "upgrade", and pressing it opens
        // UpgradeActivity.
        assertEquals(a.getString(R.string.upgrade), m.binding.cancelTV.getText().toString());
        m.binding.cancelTV.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsSendsGoodRatingsToTheStoreAndPoorOnesToAMail() throws Exception {
        Activity a = Launch.launcher();
        // Two rounds on the same activity. Five stars start an intent whose data is the store page
        // for this package. One star starts a chooser wrapping an ACTION_SENDTO mail.
        for (int stars : new int[]{5, 1}) {
            pick(a, R.id.action_talk, a.getString(R.string.rate_us));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            RatingBar bar = find(dialog.getWindow().getDecorView());
            bar.setRating(stars);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(a).getNextStartedActivity();
            if (stars == 5) assertEquals("market://details?id=" + a.getPackageName(), started.getDataString());
            else assertEquals(Intent.ACTION_SENDTO, ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    /**
     * Returns the first RatingBar in depth-first order, or null if the tree has none.
     */
    static RatingBar find(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
