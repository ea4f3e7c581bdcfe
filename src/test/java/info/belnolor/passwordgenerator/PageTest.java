/*
 * Checks PageActivity, which takes its addresses from the "EXTRA_LIST" string-list extra and shows
 * them in a WebView, and TestActivity, which loads a page bundled in the assets. open builds that
 * intent from any number of addresses, including none. The tests cover the JavaScript bridge named
 * "Android" and its saveImage call, and the hint dialog shown when a page stays blank. They also
 * check that the WebViewClient reports only main-frame failures, feeding it hand-built requests
 * and errors from request and error.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import info.belnolor.passwordgenerator.view.activities.PageActivity;
import info.belnolor.passwordgenerator.view.activities.TestActivity;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    private static PageActivity open(String... urls) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putStringArrayListExtra("EXTRA_LIST", new ArrayList<>(Arrays.asList(urls)));
        return Launch.start(intent);
    }

    @Test
    public void toolPageLoadsItsUrlWithTheBridgeAndSavesTheImagesThePageHandsIt() throws Exception {
        PageActivity a = open("https://tools.example/image-converter/");
        assertEquals("https://tools.example/image-converter/", shadowOf(a.binding.webView).getLastLoadedUrl());
        assertTrue(a.binding.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, a.binding.topCard.getVisibility());
        // Robolectric's shadow records the objects passed to addJavascriptInterface; here the
        // activity itself is the bridge object.
        Object bridge = shadowOf(a.binding.webView).getJavascriptInterface("Android");
        assertEquals(a, bridge);
        // The page hands a converted image to the bridge as a data URL.
        a.saveImage("data:image/png;base64,iVBORw0KGgo=", "converted.png");
        // saveImage is called as the page would call it, with a data URL and a file name; the
        // toast names the folder under Pictures and the file name given.
        assertEquals("Image saved to Pictures/ImageConverter/converted.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageThatShowsNothingGetsTheContentNotLoadingHintAndNoUrlOnlyAToast() throws Exception {
        PageActivity a = open("https://tools.example/image-editor/");
        // Moving the main looper 11 seconds forward runs callbacks delayed up to then, which must
        // include the one that shows the hint dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hint's positive button starts an activity whose first category is CATEGORY_HOME.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(a).getNextStartedActivity().getCategories().iterator().next());

        // With an empty list there is nothing to load: only the R.string.empty toast is shown.
        PageActivity none = open();
        assertEquals(none.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
    }

    /** A request as WebView reports a failed one: for the page itself or for a part of it. */
    static WebResourceRequest request(String url, boolean mainFrame) {
        // Implements every abstract method of WebResourceRequest: always GET, no headers, no
        // redirect or gesture, so only the address and the main-frame flag vary.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static WebResourceError error(String description) {
        return new WebResourceError() {
            // The code is always ERROR_HOST_LOOKUP; the assertions look only at the description.
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    @Test
    public void onlyAPageThatFailsItselfReportsTheError() throws Exception {
        String url = "https://tools.example/image-converter/";
        PageActivity a = open(url);
        WebView web = a.binding.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Replays a load as WebView would: started, then a failure for logo.png with mainFrame
        // false, then finished. No messageTextView may appear in the window.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, request(url + "logo.png", false), error("net::ERR_NAME_NOT_RESOLVED"));
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getWindow().getDecorView().findViewById(R.id.messageTextView));

        client.onPageStarted(web, url, null);
        // The same sequence with a failure of the page itself must show the error's description in
        // messageTextView.
        client.onReceivedError(web, request(url, true), error("net::ERR_NAME_NOT_RESOLVED"));
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ((TextView) a.getWindow().getDecorView().findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void bundledPageLoadsFromTheAppsAssets() throws Exception {
        TestActivity t = Launch.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertEquals("file:///android_asset/public/index.html", shadowOf(t.b.webView).getLastLoadedUrl());
        assertTrue(t.b.webView.getSettings().getJavaScriptEnabled());
        // try-with-resources closes the asset stream; the bytes are decoded with the platform
        // default charset before the heading is searched for.
        try (InputStream page = t.getAssets().open("public/index.html")) {
            assertTrue(new String(page.readAllBytes()).contains("<h1>Password tips</h1>"));
        }
    }
}
