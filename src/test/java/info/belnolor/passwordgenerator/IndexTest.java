/*
 * Loads index files from the content server through FileLoader and IndexLoadCallback and checks
 * what lands in AppState, in SettingsPrefs and on screen. reset runs before and after each test,
 * clearing the AppState lists the callbacks fill and restoring the default category. load joins
 * AppConstants.appUrl with a file name and passes a callback built by callback. Results arrive
 * asynchronously, so every check waits with Launch.await. shown counts visible TextViews with an
 * exact text; the dialog checks here use it, and so does CompilerTest.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;
import app.base.IndexLoadCallback;
import app.chat.AppConstants;
import app.chat.AppState;
import app.chat.SettingsPrefs;
import app.download.FileLoader;
import app.download.request.Request;
import app.model.Entry;
import app.model.HistoryEntry;
import app.model.ProductItem;
import com.kongzue.dialogx.dialogs.WaitDialog;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.VideosActivity;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    /**
     * Running after as well as before keeps a failing test from handing filled static lists to the
     * next test class.
     */
    @Before
    @After
    public void reset() {
        com.kongzue.dialogx.interfaces.BaseDialog.cleanContext();
        AppState.categories = new ArrayList<>();
        AppState.visibleItems = new ArrayList<>();
        AppState.pendingItems = new ArrayList<>();
        AppState.defaultCategory = "VIDEOS_CATEGORY";
    }

    /** The callback for an index file of the content server, read as entries, for a request of this type. */
    private static IndexLoadCallback callback(BaseActivity a, String file, String type) {
        BaseActivity.MenuItem2 request = new BaseActivity.MenuItem2();
        // Only the type is set on the request; the tests use "" for a top-level index and
        // "CATEGORY" for a category file.
        request.type = type;
        Ref.BooleanRef asEntries = new Ref.BooleanRef();
        asEntries.element = true;
        return new IndexLoadCallback(file, a, WaitDialog.build(), asEntries, new StringBuilder(), request, false);
    }

    private static void load(BaseActivity a, String file, String type) {
        FileLoader.load(a, AppConstants.appUrl + file, callback(a, file, type));
    }

    static int shown(View view, String text) {
        // Counts the view itself when it is a TextView that is shown, meaning that it and its
        // ancestors are visible, and whose text equals the given text exactly.
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            // Recurses into every child, so a message nested deep inside a dialog's layout is
            // still found; two open dialogs with the same message give 2.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void aLessonReadsTheLessonCatalogueAndOffersToOpenTheLessonsItLinksTo() throws Exception {
        ProductItem hello = new ProductItem();
        hello.id = "octo/hello-lesson";
        hello.name = "Hello lesson";
        hello.category = "Security";
        AppState.allCategories = new ArrayList<>(Arrays.asList(hello));
        LessonActivity a = Launch.start(new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class));
        // AppState.categories was emptied by reset, so the lesson downloads the catalogue; the
        // wait ends once both of its items are in.
        Launch.await(() -> AppState.categories.size() == 2);
        ProductItem guide = AppState.categories.get(0);
        assertEquals(Arrays.asList("Tutorials", "Kotlin", "Coroutines guide", "kotlin-coroutines", "2024-01-05"),
                Arrays.asList(guide.section, guide.category, guide.name, guide.id, guide.date));
        WebView view = a.binding.markdownView;
        Launch.await(() -> shadowOf(view).getWebViewClient() != null);
        // Returning true means the WebView does not load the link itself; the confirmation
        // dialog's Yes then starts another LessonActivity with the linked lesson first in
        // allCategories.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, AppConstants.appUrl + "lessons/kotlin-coroutines.html"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LessonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Coroutines guide", AppState.allCategories.get(0).name);
    }

    @Test
    public void anIndexGivesAnEntryForEachLineFormAndItsCategoryFileOpensTheVideos() throws Exception {
        BaseActivity a = Launch.launcher();
        load(a, "playlists.txt", "");
        // The callback fills visibleItems on its own schedule, so the test waits until anything
        // arrives.
        Launch.await(() -> !AppState.visibleItems.isEmpty());
        Map<String, Entry> entries = new HashMap<>();
        // Entries are keyed by title, so a duplicate title would collapse and the size of 10 also
        // checks that titles are distinct.
        for (Entry e : AppState.visibleItems) entries.put(e.title, e);
        assertEquals(10, entries.size());
        // A link line and an ".md" line with pictures take the running category.
        assertEquals(Arrays.asList("==Guide link@@--", "Web Frameworks"), Arrays.asList(entries.get("Guide link--").url, entries.get("Guide link--").category));
        Entry gallery = entries.get("Gallery");
        assertEquals(Arrays.asList("md/gallery.md", "Web Frameworks", "[one.png, two.png]"), Arrays.asList(gallery.url, gallery.category, gallery.images.toString()));
        assertEquals(Arrays.asList("Guides", "0"), Arrays.asList(entries.get("Getting started").category, entries.get("Getting started").price));
        assertEquals(Arrays.asList("md/intro.md", "Introduction to the topic", "2024-01-05"),
                Arrays.asList(entries.get("Tutorials").url, entries.get("Tutorials").description, entries.get("Tutorials").date));
        assertEquals(Arrays.asList("Frameworks", "Web"), Arrays.asList(entries.get("Vue Basics").category, Entry.subCategory));
        assertEquals(Arrays.asList("en;de"), new SettingsPrefs(a).getLanguages());
        // Index files expire a week after they were fetched.
        HistoryEntry history = new SettingsPrefs(a).getVideoHistory().get(0);
        assertEquals("playlists.txt", history.url);
        // history.date is an expiry time in ms; its distance from now in seconds must be 7 × 24 ×
        // 3600 = 604800, within 60 s of slack for the test's own run time.
        assertEquals(7 * 24 * 3600, (history.date - System.currentTimeMillis()) / 1000, 60);

        Entry coroutines = entries.get("Coroutines");
        // A category entry's URL is made absolute with appUrl, while the .md entries above keep
        // relative paths.
        assertEquals(AppConstants.appUrl + "playlists/en/categories/kotlin_coroutines.txt", coroutines.url);
        load(a, "playlists/en/categories/kotlin_coroutines.txt", "CATEGORY");
        Launch.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent videos = shadowOf(a).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), videos.getComponent().getClassName());
        // The category file gives two items, seen both as two type strings in the started intent
        // and as two pending items.
        assertEquals(Arrays.asList("CATEGORY", "CATEGORY"), videos.getStringArrayListExtra(BaseActivity.EXTRA_LIST));
        assertEquals(2, AppState.pendingItems.size());
    }

    @Test
    public void anEmptyIndexMissingContentAndNoInternetEachGetTheirDialog() throws Exception {
        BaseActivity a = Launch.launcher();
        String noContent = a.getString(R.string.no_content_msg_updated);
        View screen = a.getWindow().getDecorView();
        // An index with no entries yet, then an index the server doesn't have.
        load(a, "practice.txt", "");
        // The first dialog stays open, so the second missing-content dialog brings the count of
        // that message to 2 rather than replacing it.
        Launch.await(() -> shown(screen, noContent) == 1);
        load(a, "glossary.txt", "");
        Launch.await(() -> shown(screen, noContent) == 2);
        // Another file the server doesn't have can still be opened.
        load(a, "playlists/en/categories/rust.txt", "CATEGORY");
        Launch.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button offers just_open, and clicking it starts VideosActivity even though
        // the server does not have the file.
        assertEquals(a.getString(R.string.just_open), missing.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        missing.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent videos = shadowOf(a).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), videos.getComponent().getClassName());
        // Any other failure is taken for a missing connection.
        callback(a, "playlists.txt", "").onError(new Request(AppConstants.appUrl + "playlists.txt"), new java.net.UnknownHostException("host.example"));
        Launch.await(() -> shown(screen, a.getString(R.string.no_internet_msg)) == 1);
    }
}
