/*
 * Robolectric tests of the simulated interstitial and rewarded ads, driven through
 * InterstitialAdManager's static fields. Elapsed time is imitated by moving lastAdShownTime into
 * the past, and interstitialCount shows whether an ad was let through. Every test starts from a
 * wiped Paper store and reset statics, because otherwise those values would carry over from one
 * test to the next. The free edition is the default; setting AppState.errorShown makes the screens
 * act as the full edition, which the second test relies on.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.chat.AppConstants;
import app.chat.AppState;
import app.chat.InterstitialAdManager;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.TabbedCodeActivity;
import info.belnolor.passwordgenerator.view.activities.TriviaActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import io.paperdb.Paper;

/** The simulated ads: when the screens that show them let one through, in each edition. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freeEditionAndNoAdYet() {
        // Paper has to be initialised before destroy can wipe what earlier tests stored.
        Paper.init(context);
        Paper.book().destroy();
        // BaseDialog keeps static state, and clearing it keeps an earlier test's activities out of
        // this one.
        BaseDialog.cleanContext();
        AppState.errorShown = false;
        InterstitialAdManager.lastAdShownTime = 0;
        InterstitialAdManager.interstitialCount = 0;
        // Both static lists are emptied so that no projects from another test reach the screen.
        PlaygroundProjectsActivity.exampleProjects = PlaygroundProjectsActivity.onlineProjects = Collections.emptyList();
    }

    /** As if the last ad was shown this long ago. */
    private static void lastAdAgo(int minutes, int seconds) {
        // For example lastAdAgo(2, 59) puts the last ad 179 seconds, or 179000 ms, before now.
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis() - (minutes * 60L + seconds) * 1000L;
    }

    private static int ads() {
        return InterstitialAdManager.interstitialCount;
    }

    private PlaygroundProjectsActivity projects() throws Exception {
        PlaygroundProjectsActivity a = Launch.start(new Intent(context, PlaygroundProjectsActivity.class));
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Taps the first project; it opens whether or not an ad came first. */
    private static void openProject(PlaygroundProjectsActivity a) {
        RecyclerView list = a.binding.recyclerViewProjects;
        // An exact 720 by 4000 pixel layout lets the RecyclerView bind its first row; without it
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The project must open every time, whether an ad ran first or not.
        assertEquals(PlaygroundActivity.class.getName(), next(a));
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freeEditionProjectsComeAfterAnAdAtMostEveryThreeFourThenFiveMinutes() throws Exception {
        PlaygroundProjectsActivity a = projects();
        a.binding.fabNewProject.performClick(); // the first ad, then the new-project step (the upgrade screen here)
        assertEquals(1, ads());
        assertEquals(UpgradeActivity.class.getName(), next(a));
        // The log message under the MyAdManager tag shows that the ad was only simulated.
        assertTrue(ShadowLog.getLogsForTag("MyAdManager").stream().anyMatch(l -> l.msg.equals("Simulating interstitial ad display")));

        openProject(a); // right after an ad: no other one
        assertEquals(1, ads());
        // Each pair sets the last ad one second short of the gap and then one second past it. In
        // the first round, 2 min 59 s leaves the count at 1 and 3 min 1 s raises it to 2. The
        // repeated 5 shows that the gap stops growing at five minutes.
        int[] minutes = {3, 4, 5, 5};
        for (int i = 0; i < minutes.length; i++) {
            lastAdAgo(minutes[i] - 1, 59);
            openProject(a);
            assertEquals(i + 1, ads());
            lastAdAgo(minutes[i], 1);
            openProject(a);
            assertEquals(i + 2, ads());
        }
    }

    @Test
    public void fullEditionProjectsHaveNoAdAndTheCodeViewersComeEveryTenFifteenThenTwentyMinutes() throws Exception {
        // Makes the screens act as the full edition for this test.
        AppState.errorShown = true;
        openProject(projects());
        assertEquals(0, ads());
        // A zero time shows that opening a project did not even record an ad.
        assertEquals(0, InterstitialAdManager.lastAdShownTime);

        String url = AppConstants.appUrl + "repos/hello/index.html";
        TabbedCodeActivity viewer = Launch.start(new Intent(context, TabbedCodeActivity.class)
                .putStringArrayListExtra("EXTRA_URLS", new ArrayList<>(Collections.singletonList(url))));
        AwesomesTest.await(() -> viewer.initData != null); // the page is set up once the files are fetched
        WebView web = viewer.binding.webView;
        // The same boundary scheme with longer gaps: 9 min 59 s gives no ad and 10 min 1 s gives
        // the first one, then 15 and 20 minutes, with 20 repeated as the largest gap. The count
        // starts at 0 because opening the project showed none.
        int[] minutes = {10, 15, 20, 20};
        for (int i = 0; i < minutes.length; i++) {
            lastAdAgo(minutes[i] - 1, 59);
            // Calling onPageFinished directly imitates the viewer finishing a page load, which is
            // the moment an ad may be shown.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals(i, ads());
            lastAdAgo(minutes[i], 1);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals(i + 1, ads());
        }
    }

    @Test
    public void rewardedAdLiftsTheTriviaLimitOnlyWhenAnAdIsDueAndStartsTheTwoMinuteWait() throws Exception {
        android.content.SharedPreferences limits = context.getSharedPreferences("DailyLimitPrefs", 0);
        limits.edit().putLong("last_action_timestamp_trivia", System.currentTimeMillis()).apply(); // taken today
        Launch.start(new Intent(context, TriviaActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Watch ad
        ShadowLooper.idleMainLooper();
        // The reward removes the stored timestamp, and that is what lifts today's trivia limit.
        assertFalse(limits.contains("last_action_timestamp_trivia"));
        assertEquals("Ad Closed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ads()); // a reward is not an interstitial, but it starts the wait for the next ad

        PlaygroundProjectsActivity a = projects();
        // After the reward, the next interstitial waits two minutes: 1 min 59 s gives none and 2
        // min 1 s gives the first.
        lastAdAgo(1, 59);
        openProject(a);
        assertEquals(0, ads());
        lastAdAgo(2, 1);
        openProject(a);
        assertEquals(1, ads());

        // right after that ad, the reward is refused and the limit stays
        limits.edit().putLong("last_action_timestamp_trivia", System.currentTimeMillis()).apply();
        Launch.start(new Intent(context, TriviaActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(limits.contains("last_action_timestamp_trivia"));
        // The toast is the same whether or not the reward was granted, so only the preference
        // tells the two cases apart.
        assertEquals("Ad Closed", ShadowToast.getTextOfLatestToast());
    }
}
