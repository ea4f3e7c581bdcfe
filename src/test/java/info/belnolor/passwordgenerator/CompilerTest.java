/*
 * Drives the lesson screen's GitHub menu and the compiler screen under Robolectric, checking which
 * screen or link each menu item starts and how the compiler's WebView reacts to its page loading
 * or failing. githubMenu fills AppState.allCategories with one lesson, launches LessonActivity
 * with that lesson's github.com link and opens the menu. pick then chooses an item from the newest
 * AlertDialog. With AppState.errorShown false, the Take Notes and Compiler items start
 * UpgradeActivity; set to true, they reach NotesActivity and CompilerActivity. Each test that sets
 * it undoes this in a finally block because the field is static and would otherwise carry into
 * later tests.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.base.BaseActivity;
import app.chat.AppState;
import app.model.ProductItem;
import info.belnolor.passwordgenerator.view.activities.CompilerActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.NotesActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class CompilerTest {

    /** A lesson over the repository octo/hello-lesson, with its GitHub menu open. */
    private LessonActivity githubMenu() throws Exception {
        // The id is also the repository path: the download and open URLs asserted later are built
        // from it.
        ProductItem item = new ProductItem();
        item.id = "octo/hello-lesson";
        item.name = "Hello lesson";
        item.category = "Security";
        // The catalogue is replaced whole so that one left by an earlier test cannot decide which
        // lesson opens.
        AppState.allCategories = new ArrayList<>(Arrays.asList(item));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class);
        intent.putStringArrayListExtra(BaseActivity.EXTRA_LIST, new ArrayList<>(Arrays.asList("https://github.com/" + item.id)));
        LessonActivity host = Launch.start(intent);
        // Asserting visibility first means a lesson that did not take the link as a GitHub one
        // fails here, not later inside pick.
        assertEquals(View.VISIBLE, host.binding.github.getVisibility());
        host.binding.github.performClick();
        return host;
    }

    private static void pick(String title) {
        // getLatestDialog returns the most recently shown dialog, so pick must follow the click
        // that opened the menu; the cast fails if that dialog is not an AlertDialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The adapter item's string form is compared, so an item whose toString differs from
            // its shown label never matches.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // The position is passed as both position and id; idling afterwards runs any
                // dialog or activity start that the click posted, before the caller asserts.
                items.performItemClick(items.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing title fails with the title named instead of quietly clicking nothing.
        throw new AssertionError("no item " + title);
    }

    private static String started(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls return two
        // successive starts; with nothing started, getComponent on null throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String shown(Activity a, int id) {
        // Idles first so a view shown by a posted callback is attached; the lookup is by id in the
        // activity's window and the cast fails if that view is not a TextView.
        ShadowLooper.idleMainLooper();
        return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private static String asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // The asset is read whole as UTF-8 so the test can check that the packaged file exists
            // and what it contains.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void githubMenuDownloadsOpensHelpsAndGatesNotesAndCompiler() throws Exception {
        LessonActivity host = githubMenu();
        pick("Download Zip");
        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the repository URL with /archive/refs/heads/master.zip appended.
        assertEquals("https://github.com/octo/hello-lesson/archive/refs/heads/master.zip", download.getDataString());

        // Picking an item closes the menu, so it is opened again before every later pick.
        host.binding.github.performClick();
        pick("Open in GitHub");
        assertEquals("https://github.com/octo/hello-lesson", shadowOf(host).getNextStartedActivity().getDataString());

        host.binding.github.performClick();
        pick("If a link doesn't work");
        assertEquals("If a link doesn't work..", shown(host, R.id.titleTextView));

        host.binding.github.performClick();
        pick("Take Notes");
        // With AppState.errorShown still false, both gated items start UpgradeActivity.
        assertEquals(UpgradeActivity.class.getName(), started(host));
        host.binding.github.performClick();
        pick("Compiler");
        assertEquals(UpgradeActivity.class.getName(), started(host));

        // The finally block restores the static even if the assertion fails, so later tests start
        // on the free path.
        AppState.errorShown = true;
        try {
            host.binding.github.performClick();
            pick("Take Notes");
            assertEquals(NotesActivity.class.getName(), started(host));
        } finally {
            AppState.errorShown = false;
        }
    }

    /** Free edition: the compiler item leads to the upgrade screen; the full edition opens it. */
    private CompilerActivity openCompiler() throws Exception {
        LessonActivity host = githubMenu();
        pick("Compiler");
        assertEquals(UpgradeActivity.class.getName(), started(host));
        AppState.errorShown = true;
        try {
            host.binding.github.performClick();
            pick("Compiler");
            // The CompilerActivity is built from the intent the menu actually produced, so it sees
            // the extras that the menu sent.
            return Launch.start(shadowOf(host).getNextStartedActivity());
        } finally {
            AppState.errorShown = false;
        }
    }

    @Test
    public void compilerLoadsItsPageHandsThePremiumStatusAndShowsHelp() throws Exception {
        CompilerActivity a = openCompiler();
        assertEquals("passwordgenerator Compiler", a.binding.headerView.getText().toString());
        WebView web = a.binding.webView;
        assertEquals("file:///android_asset/compilers/vuejs.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(asset("compilers/vuejs.html").contains("function setPremiumStatus("));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The WebView here does not run page callbacks by itself, so the test calls them in load
        // order: started, then finished.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The premium status reaches the page as a javascript: URL, compared here as an exact
        // string.
        assertEquals("javascript:setPremiumStatus(true)", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, web.getVisibility());

        a.binding.menuView.performClick();
        pick(a.getString(R.string.help));
        assertEquals(a.getString(R.string.run_code_help), shown(a, R.id.messageTextView));
    }

    @Test
    public void noInternetShowsTheErrorPageAndTryAgainLoadsTheDefaultPage() throws Exception {
        CompilerActivity a = openCompiler();
        WebView web = a.binding.webView;
        // This is the older onReceivedError overload (code, description, failing URL), reporting a
        // script fetch that failed.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", "https://unpkg.com/vue@3");
        assertEquals("file:///android_asset/compilers/error.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(a.getString(R.string.no_internet_title), shown(a, R.id.titleTextView));
        assertTrue(asset("compilers/error.html").length() > 0);

        // The dialog's OK button reloads from default.html; the asset check below shows that this
        // page refers to vuejs.html.
        a.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        assertEquals("file:///android_asset/compilers/default.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(asset("compilers/default.html").contains("vuejs.html"));
    }

    @Test
    public void aFailedPageReportedTheNewerWayAsksOnce() throws Exception {
        CompilerActivity a = openCompiler();
        WebView web = a.binding.webView;
        // This is the newer overload, taking a request and an error object instead of a code and
        // strings.
        shadowOf(web).getWebViewClient().onReceivedError(web, PageTest.request("https://unpkg.com/vue@3", true), PageTest.error("net::ERR_INTERNET_DISCONNECTED"));
        ShadowLooper.idleMainLooper();
        // IndexTest.shown counts every visible TextView with this exact text, so 1 means the
        // failure asked once and did not stack a second dialog.
        assertEquals(1, IndexTest.shown(a.getWindow().getDecorView(), a.getString(R.string.no_internet_title)));
        assertEquals(View.GONE, web.getVisibility());
        // Unlike the older callback, this path hides the page and shows the message but loads no
        // error page, so the last URL is still vuejs.html.
        assertEquals("file:///android_asset/compilers/vuejs.html", shadowOf(web).getLastLoadedUrl());
    }
}
