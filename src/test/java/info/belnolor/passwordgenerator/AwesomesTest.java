/*
 * Robolectric tests of AwesomesActivity. That screen loads a list of links from the URL given in
 * EXTRA_LIST, groups the entries under category chips, shows them ten per page, and searches and
 * shares them. It opens each entry according to its kind: a store listing for an app, the lesson
 * reader for a GitHub repository, the browser for other links, and the code viewer or the upgrade
 * screen for file entries. The static helpers are also used by other tests: await polls a
 * condition while running the main looper, and texts, dialogText and shown flatten what a view
 * tree shows into lines.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.chat.AppConstants;
import io.paperdb.Paper;
import app.chat.AppState;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;
import info.belnolor.passwordgenerator.view.activities.TabbedCodeActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class AwesomesTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds plus looper time, so background
     * fetches can finish and post their results. The final idle runs anything posted after the
     * last check.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        // Fails with timed out rather than returning quietly when the condition never held.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Each visible TextView, including buttons and chips, adds its text and a newline in
     * depth-first order, so two chips give All, then Tools, each on its own line. An invisible
     * group hides all of its children.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown yet, instead of failing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** What the screen shows, DialogX dialogs (added to its window) included. */
    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private AwesomesActivity openList(String... extras) throws Exception {
        // EXTRA_LIST carries the list URL first and, optionally, a title second; the Android test
        // shows that title in the action bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwesomesActivity.class)
                .putStringArrayListExtra("EXTRA_LIST", new ArrayList<>(Arrays.asList(extras)));
        return Launch.start(intent);
    }

    private AwesomesActivity loaded(AwesomesActivity a) throws InterruptedException {
        // The list counts as loaded once the progress bar is gone and at least one row exists, so
        // an empty list would time out here.
        await(() -> a.binding.progressBar.getVisibility() != View.VISIBLE && a.binding.recyclerViewTerms.getAdapter().getItemCount() > 0);
        RecyclerView list = a.binding.recyclerViewTerms;
        // measure(0, 0) passes an unspecified spec; the fixed 1000 by 4000 layout that follows
        // binds enough rows for findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return a;
    }

    private static String androidList() {
        return AppConstants.appUrl + "awesomes/android.txt";
    }

    private static View row(AwesomesActivity a, int position) {
        // The list is laid out again first, because a page change, filter or search may have
        // replaced its rows since the last layout.
        a.binding.recyclerViewTerms.layout(0, 0, 1000, 4000);
        return a.binding.recyclerViewTerms.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowName(AwesomesActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.nameTV)).getText().toString();
    }

    private static void search(AwesomesActivity a, String query) {
        a.binding.searchEditText.setText(query);
        // Idling the looper lets any work posted by the text change finish before rows are
        // counted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ourAppsOpensFromTheLaunchMenuAndLeadsToTheStore() throws Exception {
        PasswordGeneratorActivity home = Launch.launcher();
        shadowOf(home).clickMenuItem(R.id.action_our_apps);
        Intent started = shadowOf(home).getNextStartedActivity();
        AwesomesActivity a = loaded(Launch.start(started));
        assertEquals("Our Apps", a.getSupportActionBar().getTitle().toString());
        // The served app list has three entries, which fit on one page, so the paging controls
        // stay hidden.
        assertEquals(3, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        assertEquals("Notes Keeper", rowName(a, 0)); // the app list keeps its order
        assertEquals("All\nTools\nLearning\n", texts(a.binding.chipGroupCategories));
        assertEquals(View.GONE, a.binding.paginationLayout.getVisibility());

        row(a, 2).performClick();
        // A click first tries the store app's market URI for that row's package.
        assertEquals("market://details?id=com.example.kotlin", shadowOf(a).getNextStartedActivity().getDataString());
        // without a store app the web listing opens
        shadowOf(a.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves fails. Registering a
        // browser ResolveInfo for the web listing makes only that fallback resolvable, so the
        // click lands there.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.notes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        row(a, 0).performClick();
        assertEquals(web.getDataString(), shadowOf(a).getNextStartedActivity().getDataString());
        // Switched off again so that later starts in this test need no registered handler.
        shadowOf(a.getApplication()).checkActivities(false);

        // the app list is kept, and the next visit shows the kept copy
        String key = a.getPaperKey(started.getStringArrayListExtra("EXTRA_LIST").get(0));
        assertTrue(Paper.book().<String>read(key).contains("Notes Keeper"));
        // The copy is overwritten with one entry in the dash, bracketed name, link and description
        // line form, so the next visit shows one row instead of three if it reads the cache.
        Paper.book().write(key, "- [Kept App](https://play.google.com/store/apps/details?id=com.example.kept) - From the cache");
        AwesomesActivity again = loaded(Launch.start(started));
        assertEquals(1, again.binding.recyclerViewTerms.getAdapter().getItemCount());
        assertEquals("Kept App", rowName(again, 0));
    }

    @Test
    public void listSearchesFiltersByCategoryPagesAndShares() throws Exception {
        AwesomesActivity a = loaded(openList(androidList(), "Android"));
        assertEquals("Android", a.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, a.binding.paginationLayout.getVisibility());
        // Fifteen entries at ten per page give two pages: ten rows on page 1 and five on page 2.
        // Previous is disabled on the first page and next on the last.
        assertEquals("Page 1 of 2", a.binding.pageInfo.getText().toString());
        assertEquals(10, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        assertFalse(a.binding.previousButton.isEnabled());
        a.binding.nextButton.performClick();
        assertEquals("Page 2 of 2", a.binding.pageInfo.getText().toString());
        assertEquals(5, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        assertFalse(a.binding.nextButton.isEnabled());

        // the headers still name each entry's category after the list is shuffled
        String chips = texts(a.binding.chipGroupCategories);
        // All always comes first; the other categories are checked only for presence, since their
        // order may vary.
        assertTrue(chips, chips.startsWith("All\n"));
        for (String c : new String[]{"Libraries", "Tools", "Samples"}) assertTrue(chips, chips.contains(c + "\n"));
        Chip tools = null;
        for (int i = 0; i < a.binding.chipGroupCategories.getChildCount(); i++) {
            Chip chip = (Chip) a.binding.chipGroupCategories.getChildAt(i);
            if (chip.getText().toString().equals("Tools")) tools = chip;
        }
        // If no chip reads Tools, tools is still null and this click fails the test.
        tools.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        assertFalse(((Chip) a.binding.chipGroupCategories.getChildAt(0)).isChecked()); // one category at a time
        assertEquals("Tools", ((TextView) row(a, 0).findViewById(R.id.categoryTV)).getText().toString());

        // Matching ignores case, since the upper-case query still finds two entries.
        search(a, "BUILD TOOL");
        assertEquals(2, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        // Two results fit on one page, so paging is hidden.
        assertEquals(View.GONE, a.binding.paginationLayout.getVisibility());
        search(a, "nothing like this");
        assertEquals(0, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        // When nothing matches, the empty-state text is shown instead of rows.
        assertEquals(View.VISIBLE, a.binding.emptyStateText.getVisibility());

        ((Chip) a.binding.chipGroupCategories.getChildAt(0)).performClick();
        // Back on All, so the search covers every category again.
        search(a, "Retrofit");
        assertEquals(1, a.binding.recyclerViewTerms.getAdapter().getItemCount());
        row(a, 0).findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the entry and its URL and ends with a fixed run of hashtags.
        assertTrue(shared, shared.contains("Awesome: Retrofit") && shared.contains("URL: https://github.com/square/retrofit")
                && shared.endsWith("#Awesomes #Learning #Libraries"));

        // pull to refresh loads the list again from the network
        a.binding.swipeRefresh.setRefreshing(true);
        // The refresh listener is held in a private SwipeRefreshLayout field, so it is read by
        // reflection and called as a swipe would call it; if that field is renamed, this line
        // breaks.
        java.lang.reflect.Field listener = a.binding.swipeRefresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(a.binding.swipeRefresh)).onRefresh();
        await(() -> !a.binding.swipeRefresh.isRefreshing());
        // The Retrofit search is still in effect after the reload, which leaves one row.
        assertEquals(1, a.binding.recyclerViewTerms.getAdapter().getItemCount());
    }

    @Test
    public void linkEntryShowsTheDetailDialog() throws Exception {
        AwesomesActivity a = loaded(openList(androidList()));
        search(a, "Retrofit");
        row(a, 0).performClick();
        ShadowLooper.idleMainLooper();
        String shown = dialogText();
        // Each expected field has to appear as a whole line of the dialog, not just as part of
        // one.
        for (String s : new String[]{"Retrofit", "Libraries", "Type-safe HTTP client", "URL: https://github.com/square/retrofit",
                "AUTHOR: @square", "HTTP, Android"}) {
            assertTrue(shown, shown.contains(s + "\n"));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View stars = dialog.findViewById(R.id.starsImage);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.githubStatsLayout).getVisibility());
        // The badge is requested through Glide, which tags the target view; the test does not wait
        // for the image itself.
        assertNotNull(stars.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)); // the badge request is Glide's
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // a GitHub repository is a lesson: its README opens in the lesson reader
        Intent lesson = shadowOf(a).getNextStartedActivity();
        // A GitHub link starts LessonActivity and puts the owner and repository id first in
        // AppState.allCategories.
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("square/retrofit", AppState.allCategories.get(0).id);

        search(a, "Gradle");
        row(a, 0).performClick();
        ShadowLooper.idleMainLooper();
        dialog = ShadowDialog.getLatestDialog();
        shown = dialogText();
        // For a link outside GitHub, the author line shows the site URL, and the tag section is
        // hidden because this entry has no tags.
        assertTrue(shown, shown.contains("AUTHOR: https://gradle.org/\n") && shown.contains("Build tool\n"));
        assertEquals(View.GONE, dialog.findViewById(R.id.tagSection).getVisibility());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://gradle.org/", shadowOf(a).getNextStartedActivity().getDataString()); // other links: the browser
        row(a, 0).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button shares the entry: the chooser's inner intent carries its text.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Awesome: Gradle"));
    }

    @Test
    public void fileEntryOpensTheCodeViewerWhenFreeElseTheUpgradeScreen() throws Exception {
        AwesomesActivity a = loaded(openList(androidList()));
        search(a, "Hello page");
        // The row shows the entry's description under descTV.
        assertEquals("Tiny web page", ((TextView) row(a, 0).findViewById(R.id.descTV)).getText().toString());
        row(a, 0).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(TabbedCodeActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Hello page", viewer.getStringExtra("EXTRA_TITLE"));
        String base = AppConstants.appUrl + "repos/hello/";
        // The file paths are resolved against the repos/hello folder under the app URL and keep
        // their listed order.
        assertEquals(Arrays.asList(base + "index.html", base + "style.css", base + "app.js"), viewer.getStringArrayListExtra("EXTRA_URLS"));
        // The viewer is told the files can run but, in the free edition, cannot be edited.
        assertTrue(viewer.getBooleanExtra("EXTRA_IS_RUNNABLE", false));
        assertFalse(viewer.getBooleanExtra("EXTRA_IS_EDITABLE", true)); // the free edition

        search(a, "Pro sample");
        assertTrue(((TextView) row(a, 0).findViewById(R.id.descTV)).getText().toString().startsWith("2 FILES: main.py; util.py; "));
        row(a, 0).performClick();
        // This entry's click goes to UpgradeActivity instead of the code viewer.
        assertEquals(UpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListTheServerDoesNotHaveShowsTheDownloadError() throws Exception {
        AwesomesActivity a = openList(AppConstants.appUrl + "awesomes/missing.txt");
        // The whole screen is searched, because the error is a DialogX dialog added to the
        // activity's window rather than a platform dialog.
        await(() -> shown(a).contains("Whoops!"));
        assertTrue(shown(a).contains("Could not download the list."));
        // The spinner must be hidden after a failed download as well.
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
    }
}
