/*
 * Tests the tabbed code viewer. It downloads every URL passed in the intent, builds a JSON config
 * from them and loads a bundled HTML page into a WebView. Once the page finishes loading, it hands
 * the page that config through app.init. Menu items call page functions by evaluating JavaScript,
 * and the page calls back through the JsBridge object registered as AndroidBridge. await polls a
 * condition while the background fetch runs. shown(a) gives a string that serves both as the
 * assertion message and as the text that is searched.
 */
package info.belnolor.passwordgenerator;

import static info.belnolor.passwordgenerator.AwesomesTest.await;
import static info.belnolor.passwordgenerator.AwesomesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.chat.AppConstants;
import info.belnolor.passwordgenerator.view.activities.TabbedCodeActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class TabbedCodeTest {
    /**
     * Must name the same asset that is read back from the app's assets further down.
     */
    private static final String PAGE = "file:///android_asset/compilers/tabbed_playground.html";

    /**
     * Takes the URLs as varargs; a call with no arguments sends an empty list, which is the case
     * the second test uses.
     */
    private TabbedCodeActivity open(String... urls) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabbedCodeActivity.class)
                .putExtra("EXTRA_TITLE", "Hello page")
                .putStringArrayListExtra("EXTRA_URLS", new ArrayList<>(Arrays.asList(urls)))
                .putExtra("EXTRA_IS_RUNNABLE", true)
                .putExtra("EXTRA_IS_EDITABLE", false);
        return Launch.start(intent);
    }

    @Test
    public void viewerFetchesTheFilesHandsThemToThePageAndServesItsMenu() throws Exception {
        String base = AppConstants.appUrl + "repos/hello/";
        TabbedCodeActivity a = open(base + "index.html", base + "app.js", base + "logo.png", base + "hello.zip");
        // The download is asynchronous, and initData stays null until every file has arrived, so
        // the test polls for it.
        await(() -> a.initData != null);
        JsonObject config = JsonParser.parseString(a.initData).getAsJsonObject();
        assertEquals("Hello page", config.get("title").getAsString());
        assertTrue(config.get("isRunnable").getAsBoolean());
        JsonArray files = config.getAsJsonArray("files");
        assertEquals(3, files.size()); // the zip is only offered for download
        assertEquals("index.html", files.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(files.get(1).getAsJsonObject().get("content").getAsString().contains("function greet()"));
        assertEquals(base + "logo.png", files.get(2).getAsJsonObject().get("content").getAsString()); // images go by URL
        WebView web = a.binding.webView;
        // The page is loaded at once, but the config is not yet handed over, and the spinner is
        // already hidden.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());

        // Robolectric does not run the page, so onPageFinished is fired by hand; that call reveals
        // the container and passes initData to app.init.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, a.binding.container.getVisibility());
        // The config JSON goes into the call as a JavaScript object literal.
        assertEquals("javascript:app.init(" + a.initData + ")", shadowOf(web).getLastEvaluatedJavascript());
        // Checks that the asset defines the functions the menu evaluates and calls the bridge
        // methods by these names; renaming either side would break copy and export.
        try (InputStream page = a.getAssets().open("compilers/tabbed_playground.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            for (String f : new String[]{"init: function (config)", "copyActiveCode: function", "exportAllCode: function",
                    "AndroidBridge.copyToClipboard(", "AndroidBridge.exportCode("}) assertTrue(f, html.contains(f));
        }

        shadowOf(a).clickMenuItem(R.id.action_copy);
        assertEquals("app.copyActiveCode();", shadowOf(web).getLastEvaluatedJavascript());
        // The bridge methods are called directly here, the way the page's script would call them.
        TabbedCodeActivity.JsBridge bridge = (TabbedCodeActivity.JsBridge) shadowOf(web).getJavascriptInterface("AndroidBridge");
        bridge.copyToClipboard("<h1>Hi</h1>");
        // Work the bridge posts to the main thread runs only once the looper is drained.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("<h1>Hi</h1>", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied to clipboard", ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.action_export);
        assertEquals("app.exportAllCode();", shadowOf(web).getLastEvaluatedJavascript());
        // An empty JSON array is enough to trigger the "Preparing export…" toast.
        bridge.exportCode("[]");
        ShadowLooper.idleMainLooper();
        assertEquals("Preparing export…", ShadowToast.getTextOfLatestToast());

        // The download item shows because a .zip URL was passed in, and clicking it starts an
        // intent whose data is that zip URL.
        assertTrue(a.binding.toolbar.getMenu().findItem(R.id.action_download).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_download);
        assertEquals(base + "hello.zip", shadowOf(a).getNextStartedActivity().getDataString());

        shadowOf(a).clickMenuItem(R.id.action_help); // the free edition is asked to upgrade
        ShadowLooper.idleMainLooper();
        assertTrue(shown(a), shown(a).contains("Editing code is a premium feature."));
        // OK on the upgrade prompt opens the upgrade screen.
        a.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFileTheServerLacksEndsInTheFetchErrorAndNoUrlsCloseTheViewer() throws Exception {
        String base = AppConstants.appUrl + "repos/hello/";
        // One missing file fails the whole fetch: initData stays null, and both a toast and an
        // on-screen error appear.
        TabbedCodeActivity a = open(base + "index.html", base + "missing.js");
        await(() -> "Error fetching some files".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(a), shown(a).contains("Error fetching files"));
        assertNull(a.initData);
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());

        // With no URLs, the viewer shows a message at once, and pressing OK on it closes the
        // screen.
        TabbedCodeActivity empty = open();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(empty), shown(empty).contains("No code URLs found for this project."));
        empty.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(empty.isFinishing());
    }
}
