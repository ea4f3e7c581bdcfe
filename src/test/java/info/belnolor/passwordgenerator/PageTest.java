package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
        Object bridge = shadowOf(a.binding.webView).getJavascriptInterface("Android");
        assertEquals(a, bridge);
        // The page hands a converted image to the bridge as a data URL.
        a.saveImage("data:image/png;base64,iVBORw0KGgo=", "converted.png");
        assertEquals("Image saved to Pictures/ImageConverter/converted.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageThatShowsNothingGetsTheContentNotLoadingHintAndNoUrlOnlyAToast() throws Exception {
        PageActivity a = open("https://tools.example/image-editor/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.CATEGORY_HOME, shadowOf(a).getNextStartedActivity().getCategories().iterator().next());

        PageActivity none = open();
        assertEquals(none.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bundledPageLoadsFromTheAppsAssets() throws Exception {
        TestActivity t = Launch.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertEquals("file:///android_asset/public/index.html", shadowOf(t.b.webView).getLastLoadedUrl());
        assertTrue(t.b.webView.getSettings().getJavaScriptEnabled());
        try (InputStream page = t.getAssets().open("public/index.html")) {
            assertTrue(new String(page.readAllBytes()).contains("<h1>Password tips</h1>"));
        }
    }
}
