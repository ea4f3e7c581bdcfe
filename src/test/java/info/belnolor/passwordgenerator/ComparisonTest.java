/*
 * Robolectric tests for ComparisonActivity, which fetches a markdown comparison from a URL extra,
 * splits it into titled sections and shows one section at a time in a WebView. Loading runs in the
 * background, so tests wait with Launch.await until sections or an error appear, then step through
 * the sections with the two buttons and the spinner. page reads the HTML last loaded into the
 * WebView, and texts gathers every text in the window to find an error dialog's message.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;


import app.chat.AppConstants;
import info.belnolor.passwordgenerator.view.activities.ComparisonActivity;

@RunWith(RobolectricTestRunner.class)
public class ComparisonTest {
    /**
     * With a null URL no "url" extra is put, which the activity reports as no content.
     */
    private static ComparisonActivity open(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisonActivity.class);
        if (url != null) intent.putExtra("url", url);
        return Launch.start(intent);
    }

    /**
     * Gives the data of the last loadDataWithBaseURL call, or "" when nothing has been loaded yet.
     */
    private static String page(ComparisonActivity a) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) a.binding.markdownView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @Test
    public void comparisonListsTheSectionsWithoutFrontMatterAndStepsThroughThem() throws Exception {
        // The index names the file x_free.md; it is fetched as x.md.
        server.ContentServer.start();
        // ContentServer is started first so the fetch has something to answer it.
        ComparisonActivity a = open(AppConstants.appUrl + "md/react_vs_vue_free.md");
        // Sections are parsed in the background, so the test waits until all three exist.
        Launch.await(() -> a.sections.size() == 3);
        assertEquals("Introduction", a.sections.get(0).title);
        assertEquals("Performance", a.sections.get(1).title);
        assertEquals("Ecosystem", a.binding.spinner.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, a.binding.spinner.getVisibility());
        assertTrue(page(a).contains("Two libraries for building user interfaces"));
        // The front matter at the top of the file is not shown on the page.
        assertFalse(page(a).contains("title: React vs Vue"));
        // Each finished page gets the dark highlighter's sheet, in the free edition too
        shadowOf((WebView) a.binding.markdownView).getWebViewClient().onPageFinished(a.binding.markdownView, "about:blank");
        // The injected sheet must equal the contents of the atom_one_dark theme file.
        assertEquals(LessonTest.theme(a, "atom_one_dark.min.css"), LessonTest.injectedSheet(a.binding.markdownView));
        // On the first section the second button, which goes back, is disabled.
        assertFalse(a.binding.secondButton.isEnabled());

        // The first button moves forward one section.
        a.binding.firstButton.performClick();
        assertEquals(1, a.currentIndex);
        assertTrue(page(a).contains("<h2>Performance</h2>"));
        a.binding.spinner.setSelection(2);
        // Idling the main looper lets the spinner's selection listener run and load section 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(a).contains("<h2>Ecosystem</h2>"));
        // On the last section the forward button is disabled.
        assertFalse(a.binding.firstButton.isEnabled());
        a.binding.secondButton.performClick();
        assertEquals(1, a.currentIndex);
    }

    /**
     * Joins every TextView's text in the tree, depth-first, each followed by '|'.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void aComparisonTheServerLacksOrThatIsNoMarkdownIsExplainedInADialog() throws Exception {
        server.ContentServer.start();
        ComparisonActivity missing = open(AppConstants.appUrl + "md/angular_vs_svelte.md");
        // The missing file ends in an error dialog once the fetch fails, with the progress view
        // hidden and no sections.
        Launch.await(() -> texts(missing.getWindow().getDecorView()).contains(missing.getString(R.string.unable_to_fetch)));
        assertEquals(View.GONE, missing.binding.progress.getVisibility());
        assertTrue(missing.sections.isEmpty());

        ComparisonActivity none = open(null);
        // With no URL the dialog is posted at once, so one idle is enough to show it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(none.getWindow().getDecorView()).contains("No content received!"));
    }
}
