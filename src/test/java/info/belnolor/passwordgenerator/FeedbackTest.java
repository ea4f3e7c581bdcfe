/*
 * Exercises FeedbackActivity, reached through the chat's long-press menus, as it posts over real
 * HTTP to server.FeedbackServer. The reply arrives on another thread, so send polls the main
 * looper until the form clears or a limit runs out. Every test starts with an empty Paper book and
 * no DialogX context, so stored chat state and dialogs from an earlier test cannot change what the
 * chat shows. The timeout test points the feedback.url system property at a socket that never
 * replies, and restores the property in finally.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;

import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.FeedbackActivity;
import io.paperdb.Paper;
import server.FeedbackServer;

/** The feedback screen, opened from the chat's options, against the feedback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Before
    public void emptyStorage() {
        // Paper must be initialised before book().destroy() can wipe it; cleanContext drops
        // DialogX dialogs still registered by an earlier activity.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        BaseDialog.cleanContext();
    }

    /** Chat, long press on the greeting, "Chat options", "Feedback": the screen that opens. */
    private FeedbackActivity openFromChat() throws Exception {
        ChatActivity chat = Launch.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), ChatActivity.class.getName()));
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // The list is measured and laid out by hand at 1000 by 2000 pixels so that
        // findViewHolderForAdapterPosition(0) has a bound holder to long-press; without a layout
        // it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pick("Chat options");
        pick("Feedback");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        return Launch.start(next);
    }

    private void pick(String label) {
        ShadowLooper.idleMainLooper();
        List<BaseDialog> running = BaseDialog.getRunningDialogList();
        // The newest running DialogX dialog is the last one in the list; the cast fails if it is
        // not a BottomMenu.
        BottomMenu menu = (BottomMenu) running.get(running.size() - 1);
        int index = menu.getMenuList().indexOf(label);
        // The menu's listener is called directly with the label and its index instead of going
        // through a view click.
        menu.getOnMenuItemClickListener().onClick(menu, label, index);
        ShadowLooper.idleMainLooper();
    }

    private void send(FeedbackActivity a, String email, String content) throws Exception {
        ((EditText) a.findViewById(R.id.emailTxt)).setText(email);
        ((EditText) a.findViewById(R.id.contentTxt)).setText(content);
        a.findViewById(R.id.sendBtn).performClick();
        // Polls up to 40 times at 50 ms, about 2 s, and stops once the email field is empty, which
        // is how the screen shows a successful send; after a refusal the loop simply runs out.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            if (((EditText) a.findViewById(R.id.emailTxt)).getText().length() == 0) break;
        }
    }

    @Test
    public void sendsFeedbackToServerFromChatOptions() throws Exception {
        FeedbackActivity a = openFromChat();
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the +1, and nothing is zero-padded: January gives
        // "-1-" rather than "-01-".
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(date, ((TextView) a.findViewById(R.id.dateTV)).getText().toString());
        assertEquals(a.getString(R.string.content_reporting_header), ((TextView) a.findViewById(R.id.headerTV)).getText().toString());

        // The server's list of received feedback is shared by all tests, so counts are compared
        // against the size before sending.
        int before = FeedbackServer.received().size();
        send(a, "user@mail.example", "The export button does nothing");
        assertEquals("", ((EditText) a.findViewById(R.id.emailTxt)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.contentTxt)).getText().toString());
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        List<JSONObject> kept = FeedbackServer.received();
        assertEquals(before + 1, kept.size());
        JSONObject feedback = kept.get(kept.size() - 1);
        assertEquals("user@mail.example", feedback.getString("email"));
        assertEquals("The export button does nothing", feedback.getString("content"));
        assertEquals("passwordgenerator", feedback.getString("package"));
        assertEquals(date, feedback.getString("date"));

        a.findViewById(R.id.closeImg).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedFeedbackKeepsTheTypedText() throws Exception {
        FeedbackActivity a = openFromChat();
        int before = FeedbackServer.received().size();
        ShadowToast.reset();
        // Content made only of spaces is refused, so no request reaches the server and the email
        // text stays.
        send(a, "user@mail.example", "  ");
        assertEquals("user@mail.example", ((EditText) a.findViewById(R.id.emailTxt)).getText().toString());
        assertEquals(before, FeedbackServer.received().size());
        // Toasts were reset above, so a thank-you toast left by an earlier test cannot satisfy or
        // break this check.
        assertNotEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackThatTimesOutIsReportedAsNotSent() throws Exception {
        FeedbackActivity a = openFromChat();
        // Saved so that the finally block can put the real address back for later tests.
        String server = System.getProperty("feedback.url");
        // Port 0 lets the system pick a free port; the socket never accepts, so the connection
        // waits in the backlog and no reply ever comes.
        try (ServerSocket silent = new ServerSocket(0)) {  // takes the request and never answers
            System.setProperty("feedback.url", "http://localhost:" + silent.getLocalPort() + "/feedback");
            ShadowToast.reset();
            ((EditText) a.findViewById(R.id.emailTxt)).setText("user@mail.example");
            ((EditText) a.findViewById(R.id.contentTxt)).setText("Too slow");
            a.findViewById(R.id.sendBtn).performClick();
            // Waits up to 900 times 50 ms, about 45 s, ending at the first toast, which the
            // timeout produces.
            for (int i = 0; i < 900 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            System.setProperty("feedback.url", server);
        }
        // A send that timed out is reported with a TIMEOUT reason and leaves the typed content in
        // place for another try.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Feedback not sent: TIMEOUT"));
        assertEquals("Too slow", ((EditText) a.findViewById(R.id.contentTxt)).getText().toString());
    }
}
