/*
 * Covers LessonActivity: fetching a repository's readme from the content server and showing it,
 * link handling in its WebView, the options menu, highlighter themes and the gating by edition.
 * open puts the lesson first in AppState.allCategories and passes its github.com link, the two
 * inputs the screen reads. reset supplies a one-lesson catalogue so the screen does not download
 * one. Tests that switch to the full edition through SettingsPrefs wait for AppState.errorShown to
 * become true. At the end they set the edition, errorShown and the stylesheet back, since these
 * are stored or static and outlive the test.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.chat.AppConstants;
import app.chat.AppState;
import app.model.ProductItem;
import info.belnolor.lightprogress.LightProgress;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {
    private static ProductItem lesson(String id, String name) {
        ProductItem item = new ProductItem();
        item.id = id;
        item.name = name;
        item.category = "Security";
        return item;
    }

    /** Opens a lesson as the list screens do: the item first in AppState.allCategories, its link in the intent. */
    private static LessonActivity open(ProductItem item) throws Exception {
        AppState.allCategories = new ArrayList<>(Arrays.asList(item));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class);
        // The link is github.com followed by the lesson id; the page assertions below expect
        // repository URLs built from that path.
        intent.putStringArrayListExtra("EXTRA_LIST", new ArrayList<>(Arrays.asList("https://github.com/" + item.id)));
        return Launch.start(intent);
    }

    private static String page(LessonActivity a) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) a.binding.markdownView).getLastLoadDataWithBaseURL();
        // Returns "" until the first loadDataWithBaseURL, so contains checks can be polled inside
        // await without null checks.
        return data == null ? "" : data.data;
    }

    @Before
    public void reset() {
        // filterText is cleared because the no-readme test asserts that it is still empty
        // afterwards.
        AppState.filterText = "";
        // a catalogue is at hand, so these lessons don't download one (IndexTest covers that)
        AppState.categories = new ArrayList<>(Arrays.asList(lesson("octo/hello-lesson", "Hello lesson")));
    }

    @Test
    public void lessonFetchesItsReadmeRewritesLinksAndShowsIt() throws Exception {
        LessonActivity a = open(lesson("octo/hello-lesson", "Hello lesson"));
        assertEquals("Hello lesson", a.binding.headerTV.getText().toString());
        Launch.await(() -> page(a).contains("<h1>Hello lesson</h1>"));
        String html = page(a);
        // Relative links become absolute repository URLs, and images get /raw/master/ inserted so
        // they point at the file itself.
        assertTrue(html.contains("href=\"https://github.com/octo/hello-lesson/docs/guide.md\""));
        assertTrue(html.contains("src=\"https://github.com/octo/hello-lesson/raw/master/docs/logo.png\""));
        assertFalse(html.contains("Sponsored by"));
        assertEquals(View.GONE, a.binding.light.getVisibility());
        // The page never reports that it started here, so after 3 s the text view shows the lesson.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, a.binding.markdownViewTV.getVisibility());
        assertTrue(a.binding.markdownViewTV.getText().toString().contains("A first lesson about strong passwords."));

        // Its rewritten link to another site asks first; Yes opens it in the browser
        WebView view = a.binding.markdownView;
        // true means the click is consumed; the screen shows a confirmation dialog instead of
        // navigating.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://github.com/octo/hello-lesson/docs/guide.md"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.external_link_msg), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://github.com/octo/hello-lesson/docs/guide.md", browser.getDataString());
    }

    @Test
    public void lessonWithoutReadmeTriesEveryNameThenOpensTheRepositoryPage() throws Exception {
        LessonActivity a = open(lesson("octo/no-readme", "No readme"));
        // The server has none of the readme names the screen tries, so after the last miss it
        // opens the repository page in the browser.
        Launch.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://github.com/octo/no-readme", browser.getDataString());
        assertEquals("", AppState.filterText);
    }

    @Test
    public void aLinkToALessonOfTheAppOffersToOpenIt() throws Exception {
        ProductItem basics = lesson("kotlin-basics", "Kotlin basics");
        AppState.categories = new ArrayList<>(Arrays.asList(basics));
        LessonActivity a = open(lesson("octo/hello-lesson", "Hello lesson"));
        WebView view = a.binding.markdownView;
        Launch.await(() -> shadowOf(view).getWebViewClient() != null);
        boolean handled = shadowOf(view).getWebViewClient()
                .shouldOverrideUrlLoading(view, AppConstants.appUrl + "lessons/kotlin-basics.html#top");
        assertTrue(handled);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kotlin-basics", AppState.allCategories.get(0).id);
        // A raw file or download link outside the app's content is taken in without a dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://raw.githubusercontent.com/octo/x/master/a.md"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://drive.example/uc?export=download&id=1"));
        // No new dialog was shown and no activity was started for either link.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** The style sheet that the page's newest injection adds, decoded as the page's script does. */
    static String injectedSheet(WebView view) {
        String script = shadowOf(view).getLastLoadedUrl();
        // The newest injection is read from the last loaded URL, a javascript: URL carrying the
        // sheet as atob('…'); null when no injection has happened.
        int start = script == null ? -1 : script.indexOf("atob('");
        if (start < 0) return null;
        // start + 6 skips past "atob('"; flag 0 is Base64.DEFAULT.
        return new String(android.util.Base64.decode(script.substring(start + 6, script.indexOf("')", start)), 0));
    }

    static String theme(android.content.Context c, String name) throws java.io.IOException {
        try (java.io.InputStream in = c.getAssets().open("themes/" + name)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void theFullEditionsLessonInjectsThePickedHighlightersSheet() throws Exception {
        new app.chat.SettingsPrefs(RuntimeEnvironment.getApplication()).setEdition("full_edition");
        LessonActivity a = open(lesson("octo/hello-lesson", "Hello lesson"));
        Launch.await(() -> AppState.errorShown && page(a).contains("<h1>Hello lesson</h1>"));
        WebView view = a.binding.markdownView;
        // The default sheet in the light theme adds no style
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        // With the default sheet and light theme, the finished page triggers no injection, so no
        // atob call is found.
        assertEquals(null, injectedSheet(view));

        // Option 1 opens the highlighter menu as a DialogX BottomMenu, found as the newest running
        // dialog.
        pickOption(a, 1);
        java.util.List<com.kongzue.dialogx.interfaces.BaseDialog> running = com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList();
        com.kongzue.dialogx.dialogs.BottomMenu menu = (com.kongzue.dialogx.dialogs.BottomMenu) running.get(running.size() - 1);
        assertEquals(18, menu.getMenuList().size());
        // Every highlighter offered has its sheet; the last one picked is injected
        for (int i = 0; i < 18; i++) {
            menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(i), i);
            // The sheet's name is the failure message, so a theme asset that lacks .hljs rules is
            // named in the report.
            assertTrue(AppState.themeStylesheet, theme(a, AppState.themeStylesheet).contains(".hljs"));
        }
        // The last of the 18 picks is stored as xcode.min.css, and that sheet is injected whole on
        // the next finished page.
        assertEquals("xcode.min.css", new app.chat.SettingsPrefs(a).getThemeStylesheet());
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        assertEquals(theme(a, "xcode.min.css"), injectedSheet(view));
        new app.chat.SettingsPrefs(a).setEdition("free_edition");
        AppState.errorShown = false;
        AppState.themeStylesheet = "default.min.css";
    }

    private static android.widget.ListView list(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            // The newest menu is the last one added.
            for (int i = ((android.view.ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                android.widget.ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the lesson's options with the more button and picks the entry at position. */
    private static void pickOption(LessonActivity a, int position) throws InterruptedException {
        android.widget.ListView before = list(a.getWindow().getDecorView());
        a.binding.moreBtn.performClick();
        // Waits for a ListView other than the one found before the click, so a menu left over from
        // an earlier pick is not used.
        Launch.await(() -> list(a.getWindow().getDecorView()) != null && list(a.getWindow().getDecorView()) != before);
        android.widget.ListView menu = list(a.getWindow().getDecorView());
        // The row view comes from the adapter instead of from the screen, so the click works even
        // if that row was never laid out.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lessonOptionsKeepTheReadingListAndTheFullEditionsCopyButtons() throws Exception {
        ProductItem item = lesson("octo/hello-lesson", "Hello lesson");
        LessonActivity a = open(item);
        Launch.await(() -> page(a).contains("<h1>Hello lesson</h1>"));
        pickOption(a, 0);
        // Option 0 puts the lesson first in the stored reading list.
        assertEquals("octo/hello-lesson", new app.chat.SettingsPrefs(a).getReadingList().get(0).id);
        // The free edition is sent to the upgrade screen for the other options.
        shadowOf(a).getNextStartedActivity();
        pickOption(a, 2);
        assertEquals("info.belnolor.passwordgenerator.view.activities.UpgradeActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // In the free edition, option 2 leads to the upgrade screen and leaves copy-code off.
        assertFalse(new app.chat.SettingsPrefs(a).getCopyCode());

        // With the full edition (set here by the test itself) the copy buttons are switched on.
        new app.chat.SettingsPrefs(a).setEdition("full_edition");
        // A new screen is opened after the edition changes, and the test waits for errorShown
        // before picking.
        LessonActivity full = open(item);
        Launch.await(() -> AppState.errorShown && page(full).contains("<h1>Hello lesson</h1>"));
        pickOption(full, 2);
        assertTrue(new app.chat.SettingsPrefs(full).getCopyCode());
        assertTrue(AppState.copyEnabled);
        assertEquals(full.getString(R.string.copy_enabled), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        new app.chat.SettingsPrefs(full).setEdition("free_edition");
        AppState.errorShown = false;
    }

    @Test
    public void aPageOfTheAppThatNoAppCanOpenSaysSoAndTheLessonStays() throws Exception {
        LessonActivity a = open(lesson("octo/hello-lesson", "Hello lesson"));
        WebView view = a.binding.markdownView;
        Launch.await(() -> shadowOf(view).getWebViewClient() != null);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which leads to the "No app can open" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String link = AppConstants.appUrl + "about.html";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No app can open " + link, ShadowToast.getTextOfLatestToast());
        // The failure is only reported; the lesson stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void theLightProgressMadeInCodeTakesItsStyle() {
        LightProgress light = new LightProgress(RuntimeEnvironment.getApplication(), null);
        // measure(0, 0) passes UNSPECIFIED specs, so a positive width must come from the view's
        // own default size when it is built in code without attributes.
        light.measure(0, 0);
        assertTrue(light.getMeasuredWidth() > 0);
    }
}
