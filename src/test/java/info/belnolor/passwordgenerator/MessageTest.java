/*
 * Robolectric tests for MessageActivity and the dialogs that BaseActivity shows. message() opens a
 * message screen the app's way: it calls openMessageActivity on a launched activity, captures the
 * started intent and launches it, so each screen is built from real extras. Tests then press ok or
 * cancel and check finishing, started intents, and side effects on SettingsPrefs, on AppState, and
 * on a FakeAppUpdateManager placed in ConsentHelper.shared. The find() helpers search the whole
 * window tree, DialogX views included, for shown text.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.BaseActivity;
import app.chat.AppState;
import app.chat.ConsentHelper;
import app.chat.SettingsPrefs;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.RuntimeEnvironment;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** A view of the activity's window (DialogX dialogs included) showing this text, or null. */
    static View find(View view, String text) {
        // A match needs equal text and isShown(), so hidden views with the same text are skipped.
        // The first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(android.app.Activity a, String text) {
        // Idles first so posted UI work, such as showing a dialog, is attached before the search.
        ShadowLooper.idleMainLooper();
        return find(a.getWindow().getDecorView(), text);
    }

    /** Opens a message screen the way the app's screens do, from the launcher. */
    static MessageActivity message(String title, String message, String ok, String cancel, String action) throws Exception {
        BaseActivity start = Launch.launcher();
        // Arguments after the action are the title, message, ok and cancel labels, then an empty
        // string and 0. An empty cancel label hides the cancel button, as the first test checks.
        start.openMessageActivity("SUCCESS", action, title, message, ok, cancel, "", 0);
        Intent next = shadowOf(start).getNextStartedActivity();
        return Launch.start(next);
    }

    @Test
    public void messageScreenShowsItsTextsAndBackLeaves() throws Exception {
        MessageActivity m = message("Hello", "A short note.", "Go back", "", "BACK");
        assertEquals("Hello", m.binding.headerTV.getText().toString());
        assertEquals("Go back", m.binding.okTV.getText().toString());
        assertEquals(View.GONE, m.binding.cancelTV.getVisibility());
        assertNotNull(find(m, "A short note."));
        m.binding.okTV.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void customDialogShowsTitleAndMessageAndOkRunsTheCallback() throws Exception {
        BaseActivity a = Launch.launcher();
        boolean[] ran = {false};
        // showError takes a Kotlin function, so the lambda must return Unit.INSTANCE. The
        // one-element array lets it set a flag that the test reads afterwards.
        a.showError("Whoops", "Something failed", () -> { ran[0] = true; return kotlin.Unit.INSTANCE; });
        assertNotNull(find(a, "Whoops"));
        assertNotNull(find(a, "Something failed"));
        find(a.getWindow().getDecorView(), R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
    }

    /**
     * Plain findViewById, returning the first view with that id.
     */
    static View find(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void updateStartsTheInAppUpdateAndInstallsItOnceDownloaded() throws Exception {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The fake reports an update as available and is stored in ConsentHelper.shared, where the
        // update flow on this screen picks it up.
        store.setUpdateAvailable(2);
        ConsentHelper.shared = store;
        android.app.Activity a = Launch.launcher();
        MenuTest.pick(a, R.id.action_support, a.getString(R.string.update));
        MessageActivity m = MenuTest.next(a);
        m.binding.okTV.performClick();
        ShadowLooper.idleMainLooper();
        // OK starts the in-app update and the fake shows its confirmation dialog. The test then
        // plays acceptance, download start and completion; after idling, the install splash is
        // visible. Cancel opens the store page for this package.
        assertTrue(store.isConfirmationDialogVisible());
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        ShadowLooper.idleMainLooper();
        assertTrue(store.isInstallSplashScreenVisible());
        m.binding.cancelTV.performClick();
        assertEquals("market://details?id=" + m.getPackageName(), shadowOf(m).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeCacheAndBackgroundActionsOfTheFreeEdition() throws Exception {
        MessageActivity theme = message(RuntimeEnvironment.getApplication().getString(R.string.change_app_theme), "Pick colours", "Go back", "Upgrade", "BACK");
        // On the theme screen, cancel opens UpgradeActivity and ok finishes the screen.
        theme.binding.cancelTV.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        theme.binding.okTV.performClick();
        assertTrue(theme.isFinishing());

        SettingsPrefs prefs = new SettingsPrefs(RuntimeEnvironment.getApplication());
        // One history entry is saved so the test can see clearing empty the list.
        prefs.setVideoHistory(new java.util.ArrayList<>(java.util.Collections.singletonList(new app.model.HistoryEntry())));
        MessageActivity cache = message(RuntimeEnvironment.getApplication().getString(R.string.clear_cached_data_title), "Clear?", "Clear", "", "BACK");
        cache.binding.okTV.performClick();
        // Clearing finishes in the background, so the test polls up to 50 times at 20 ms (about
        // one second) for the success text.
        for (int i = 0; i < 50 && find(cache, cache.getString(R.string.cache_cleared_successfully)) == null; i++) Thread.sleep(20);
        assertNotNull(find(cache, cache.getString(R.string.cache_cleared_successfully)));
        assertTrue(prefs.getVideoHistory().isEmpty());

        // With the BACKGROUND action, cancel opens UpgradeActivity and ok resets
        // AppState.errorMessage to an empty string.
        AppState.errorMessage = "thanks_128";
        MessageActivity bg = message("Background", "Keep it?", "Remove", "Keep", "BACKGROUND");
        bg.binding.cancelTV.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(bg).getNextStartedActivity().getComponent().getClassName());
        bg.binding.okTV.performClick();
        assertEquals("", AppState.errorMessage);
    }

    @Test
    public void aLongMessageReadsMoreAndLess() throws Exception {
        // Seven lines are enough to collapse the text: it ends with the "more" label and leaves
        // out "seven". Clicking the first clickable span expands it to the full text, which ends
        // with "less".
        MessageActivity m = message("Long", "1. one\n2. two\n3. three\n4. four\n5. five\n6. six\n7. seven", "OK", "", "BACK");
        ShadowLooper.idleMainLooper();
        String collapsed = m.binding.msgTV.getText().toString();
        assertTrue(collapsed, collapsed.endsWith(m.getString(R.string.more)) && !collapsed.contains("seven"));
        android.text.Spanned text = (android.text.Spanned) m.binding.msgTV.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(m.binding.msgTV);
        String expanded = m.binding.msgTV.getText().toString();
        assertTrue(expanded, expanded.contains("seven") && expanded.endsWith(m.getString(R.string.less)));
    }

    @Test
    public void aBlankPageAfterAWhileOffersTheRefreshHintWhichGoesHome() throws Exception {
        BaseActivity a = Launch.launcher();
        android.webkit.WebView page = new android.webkit.WebView(a);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(page);
        // The page is added to the content view and a reload is scheduled with false. After ten
        // seconds of looper time a hint dialog is showing, and its positive button starts an
        // intent in the home category.
        a.scheduleWebViewReload(false, page, "https://host.example/tools/");
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        androidx.appcompat.app.AlertDialog hint = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
