/*
 * Robolectric tests that drive ChatActivity only through its views and menus, then check what the
 * screen, Paper storage and UsageTracker hold afterwards. A test opens a new or stored
 * conversation with open, sends text with send, which waits until the reply has come back, and
 * reads the results with bubbles, usageLabel and clipboard. Storage and the DialogX context are
 * reset before every test, so each one starts with no threads and no usage. A list row only has a
 * view holder after a layout, so tests call bubbles before they tap or long-press a row, and again
 * after any change that rebuilds the list.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chat.UsageTracker;
import app.model.ChatMessage;
import app.model.ChatUser;
import app.model.ChatThread;
import info.belnolor.passwordgenerator.view.activities.ChatActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.paperdb.Paper;

/** The chat screen against the chat stand-in (server.ChatServer, started by Launch.start). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Runs before every test, so no thread, thread index or usage data carries over from an
     * earlier test.
     */
    @Before
    public void emptyStorage() {
        // Paper must be initialised with the application before any book() call.
        Paper.init(RuntimeEnvironment.getApplication());
        // Wiping the whole book also removes "user_usage_data", which is why a fresh screen shows
        // 10 messages left.
        Paper.book().destroy();
        BaseDialog.cleanContext(); // DialogX finds this test's screen, not one an earlier test left
    }

    /**
     * With a null id no "thread_id" extra is put, and the activity begins a new conversation;
     * otherwise it loads the thread stored under that id.
     */
    private ChatActivity open(String threadId) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ChatActivity.class.getName());
        if (threadId != null) intent.putExtra("thread_id", threadId);
        return Launch.start(intent);
    }

    /** The bubbles' texts, oldest first, as the list shows them. */
    private List<String> bubbles(ChatActivity a) {
        // Measuring and laying out a tall list gives every item a view holder; without a layout,
        // findViewHolderForAdapterPosition returns null and bubbleText fails.
        RecyclerView list = a.findViewById(R.id.messagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> texts = new ArrayList<>();
        // Adapter position 0 holds the newest message, so the loop walks positions from last to 0
        // to return oldest first; with 3 items it reads positions 2, 1, 0, which are greeting,
        // question, reply.
        for (int p = list.getAdapter().getItemCount() - 1; p >= 0; p--) {
            texts.add(bubbleText(list, p).getText().toString());
        }
        return texts;
    }

    /**
     * Requires a layout since the last change to the list, as bubbles does; otherwise the holder
     * is null and this throws.
     */
    private TextView bubbleText(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.messageText);
    }

    private void send(ChatActivity a, String text) throws Exception {
        EditText input = a.findViewById(R.id.messageInput);
        input.setText(text);
        a.findViewById(R.id.messageSendButton).performClick();
        // The reply arrives off the main thread, so this polls up to 200 times at 50 ms, about 10
        // seconds, idling the main looper each time so posted updates run. When a send is refused,
        // isResponding is already false and the loop never runs.
        for (int i = 0; i < 200 && a.isResponding(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs updates posted just as the flag cleared; the assert then fails the
        // test if the reply did not come within the time allowed.
        ShadowLooper.idleMainLooper();
        assertFalse(a.isResponding());
    }

    private String usageLabel(ChatActivity a) {
        return ((TextView) a.findViewById(R.id.textViewUsageLimit)).getText().toString();
    }

    /** Picks the entry with this text in the newest DialogX sheet, as a tap on it does. */
    private void pickFromSheet(ChatActivity a, String label) {
        // Idling first lets the sheet's show run, so it is already on the running list.
        ShadowLooper.idleMainLooper();
        List<BaseDialog> running = BaseDialog.getRunningDialogList();
        // The newest DialogX dialog is the last entry in the running list, so a nested sheet
        // picked after a first one is found here.
        BottomMenu menu = (BottomMenu) running.get(running.size() - 1);
        assertNotNull(label, find(a.getWindow().getDecorView(), label)); // the sheet shows it
        // The listener is called directly with the entry's index in the menu list, which is what a
        // tap on that row passes it.
        int index = menu.getMenuList().indexOf(label);
        menu.getOnMenuItemClickListener().onClick(menu, label, index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string; an EditText is
     * a TextView too, so this also finds an input by its current text, as the rename test does.
     */
    private View find(View view, String text) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden copies
        // of the same text are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String clipboard() {
        // Reads the first item of the primary clip; this throws if nothing has been copied yet.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void opensNewConversationWithGreetingAndStoredOneById() throws Exception {
        ChatActivity a = open(null);
        // A new conversation holds only the greeting and has a title of the form "Chat" plus a
        // number.
        assertEquals(List.of("Hello! How can I assist you today?"), bubbles(a));
        assertTrue(a.getSupportActionBar().getTitle().toString().matches("Chat \\d+"));
        assertEquals("Messages left today: 10", usageLabel(a));
        String id = a.currentThread.id;
        assertNull(Paper.book().read("chat_thread_" + id)); // not saved until a message or a pause

        // After one send there are three bubbles: greeting, question and reply.
        send(a, "keep this");
        // Opening by id loads the stored thread, so the same bubbles and title must come back.
        ChatActivity again = open(id);
        assertEquals(bubbles(a), bubbles(again));
        assertEquals(3, bubbles(again).size());
        assertEquals(a.getSupportActionBar().getTitle(), again.getSupportActionBar().getTitle());
    }

    @Test
    public void sendGetsComputedReplyShownAsMarkdownAndCountsUsage() throws Exception {
        ChatActivity a = open(null);
        send(a, "two words");
        send(a, "now three words");
        // Two sends give five bubbles: the greeting and then a question and reply for each send.
        List<String> shown = bubbles(a);
        assertEquals(5, shown.size());
        assertEquals("now three words", shown.get(3));
        // the stand-in's reply, computed from the history sent, rendered by Markwon (no asterisks)
        assertEquals("You said: now three words\n\n3 words in your message 2 of this conversation "
                + "(4 messages sent to qwen/qwen3-235b-a22b).", shown.get(4));
        // Position 0 is the newest bubble, the second reply.
        RecyclerView list = a.findViewById(R.id.messagesList);
        Spanned reply = (Spanned) bubbleText(list, 0).getText();
        // The reply's text begins with "You said:" in bold; Markwon turns that into a
        // StrongEmphasisSpan over its first 9 characters.
        assertEquals(1, reply.getSpans(0, 9, StrongEmphasisSpan.class).length);
        assertEquals(View.GONE, a.findViewById(R.id.light).getVisibility());

        // Only the two sent messages count, not the greeting.
        UsageTracker.UsageData usage = UsageTracker.getUsageData();
        assertEquals(2, usage.messagesSent);
        // each message counts ceil(length / 4) tokens: the two sent and the two replies (with their "**")
        int tokens = 3 + 4 + (int) Math.ceil((shown.get(2).length() + 4) / 4.0) + (int) Math.ceil((shown.get(4).length() + 4) / 4.0);
        assertEquals(tokens, usage.tokensConsumed);
        // 10 allowed a day, minus the 2 sent, leaves 8.
        assertEquals("Messages left today: 8", usageLabel(a));
        ChatThread stored = Paper.book().read("chat_thread_" + a.currentThread.id);
        assertEquals(5, stored.messages.size());
    }

    @Test
    public void serverErrorShowsErrorBubble() throws Exception {
        ChatActivity a = open(null);
        // one message over the model's context of 16000 tokens: trimming keeps it, the stand-in refuses it
        send(a, "x".repeat(70000));
        List<String> shown = bubbles(a);
        // The error becomes the third bubble in place of a reply.
        assertEquals(3, shown.size());
        assertEquals(a.getString(R.string.unable_to_fetch), shown.get(2));
        // The error bubble is stored along with the question.
        assertEquals(3, ((ChatThread) Paper.book().read("chat_thread_" + a.currentThread.id)).messages.size());
        assertEquals(View.GONE, a.findViewById(R.id.light).getVisibility());
    }

    @Test
    public void longConversationIsTrimmedBeforeSendingAndWarns() throws Exception {
        ArrayList<ChatMessage> old = new ArrayList<>();
        // Each old message is one digit followed by 11999 "y", 12000 characters in all, stored as
        // a reply.
        for (int i = 0; i < 6; i++) old.add(new ChatMessage(i + "y".repeat(11999), new ChatUser("2", "AI Assistant"), new Date()));
        // The thread is saved under the id "long" with the model qwen/qwen3-30b-a3b before the
        // screen opens it.
        ChatThread.Store.save(new ChatThread("long", "Long", "", new Date(), old, "qwen/qwen3-30b-a3b", new Date(), new Date()));
        ChatActivity a = open("long");
        send(a, "short");
        // 6 x 3006 + 8 tokens is over 90% of 16000: the oldest message is dropped, 6 are sent
        assertTrue(bubbles(a).get(7), bubbles(a).get(7).endsWith("(6 messages sent to qwen/qwen3-30b-a3b)."));
        assertEquals(a.getString(R.string.approaching_token_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyUsageLabelSheetAndLimit() throws Exception {
        // Usage is written under "user_usage_data" before the screen opens, as if 8 messages had
        // already been sent today.
        UsageTracker.UsageData used = new UsageTracker.UsageData(0);
        used.messagesSent = 8;
        used.tokensConsumed = 1234;
        Paper.book().write("user_usage_data", used);
        ChatActivity a = open(null);
        // 10 minus the 8 used leaves 2, and the label turns red at that level.
        assertEquals("Messages left today: 2", usageLabel(a));
        assertEquals(a.getColor(android.R.color.holo_red_light), ((TextView) a.findViewById(R.id.textViewUsageLimit)).getCurrentTextColor());

        // Tapping the label opens a bottom sheet with the day's figures; 18766 tokens remaining is
        // 20000 minus the 1234 used.
        a.findViewById(R.id.textViewUsageLimit).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Messages used: 8", ((TextView) sheet.findViewById(R.id.textViewMessagesUsed)).getText().toString());
        assertEquals("Messages remaining: 2", ((TextView) sheet.findViewById(R.id.textViewMessagesRemaining)).getText().toString());
        assertEquals("Tokens used: 1234", ((TextView) sheet.findViewById(R.id.textViewTokensUsed)).getText().toString());
        assertEquals("Tokens remaining: 18766", ((TextView) sheet.findViewById(R.id.textViewTokensRemaining)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.textViewResetInfo)).getText().toString().matches("Limits reset in: \\d\\d:\\d\\d"));
        // The upgrade button starts UpgradeActivity and dismisses the sheet.
        sheet.findViewById(R.id.buttonUpgrade).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());

        send(a, "one");
        send(a, "two");
        assertEquals("Messages left today: 0", usageLabel(a));
        // At 0 left the send is refused: no bubble is added, the text stays in the input and a
        // limit dialog appears.
        send(a, "three");
        assertEquals(5, bubbles(a).size()); // the third was not sent
        assertEquals("three", ((EditText) a.findViewById(R.id.messageInput)).getText().toString());
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Daily limit reached", ((TextView) limit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog's positive button also leads to UpgradeActivity.
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void conversationMenuRenamesChangesModelAndDeletesForGood() throws Exception {
        ChatActivity a = open(null);
        send(a, "hello");
        String id = a.currentThread.id;

        // The rename dialog's input is prefilled with the current title, which is how find locates
        // it below.
        shadowOf(a).clickMenuItem(R.id.action_rename_thread);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(rename.getWindow().getDecorView(), a.currentThread.title)).setText("Recipes");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Recipes", a.getSupportActionBar().getTitle().toString());
        // The new title is stored at once, without waiting for a pause.
        assertEquals("Recipes", ((ChatThread) Paper.book().read("chat_thread_" + id)).title);

        shadowOf(a).clickMenuItem(R.id.action_token_usage);
        String usage = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The greeting, the question and the reply make 3 messages.
        assertTrue(usage, usage.contains("Message count: 3"));

        shadowOf(a).clickMenuItem(R.id.action_change_model);
        AlertDialog models = (AlertDialog) ShadowDialog.getLatestDialog();
        // The fourth entry of the model list is picked; the next reply names qwen/qwen3-8b:free as
        // the model it was sent to.
        models.getListView().performItemClick(null, 3, 3);
        send(a, "which model");
        assertTrue(bubbles(a).get(4).endsWith("sent to qwen/qwen3-8b:free)."));
        // The stored thread shows the new model only after the pause, so the pause is triggered
        // before reading it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        assertEquals("qwen/qwen3-8b:free", ((ChatThread) Paper.book().read("chat_thread_" + id)).model);

        shadowOf(a).clickMenuItem(R.id.action_delete_thread);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        // The pause after a delete must not save the thread again: both its key and its id in
        // "all_chat_thread_ids" stay gone.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        assertNull(Paper.book().read("chat_thread_" + id));
        assertFalse(((List<?>) Paper.book().read("all_chat_thread_ids", new ArrayList<>())).contains(id));
    }

    @Test
    public void messageActionsFromTapAndLongPress() throws Exception {
        ChatActivity a = open(null);
        send(a, "first question");
        RecyclerView list = a.findViewById(R.id.messagesList);
        // Lays out the list so the rows have view holders before they are tapped.
        bubbles(a);

        // tap: the popup menu; copy, and edit of a reply is refused
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is the reply; Copy puts its raw markdown on the clipboard, "**" included.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_copy, 0);
        assertTrue(clipboard(), clipboard().startsWith("**You said:** first question"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_edit, 0);
        // Edit on a reply is refused with a toast.
        assertEquals(a.getString(R.string.this_is_a_response_you_can_only_edit_your_own_messages), ShadowToast.getTextOfLatestToast());

        // tap on the reply: regenerate asks again and replaces it
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_regenerate, 0);
        // Regenerate asks again in the background, so this waits the same way send does.
        for (int i = 0; i < 200 && a.isResponding(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Still 3 bubbles: the reply was replaced, not added to.
        assertEquals(3, bubbles(a).size());
        assertTrue(bubbles(a).get(2).startsWith("You said: first question"));

        // long press on the question: the options sheet; view as markdown, then edit own message
        bubbles(a);
        // Position 1 is the question.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        pickFromSheet(a, "View as markdown");
        View markdown = a.getWindow().getDecorView().findViewById(R.id.markdownView);
        assertNotNull(markdown);
        // The markdown view is a WebView, and the question is loaded into it as HTML.
        assertTrue(((ShadowWebView) shadowOf((android.webkit.WebView) markdown)).getLastLoadDataWithBaseURL().data.contains("<p>first question</p>"));
        ((View) a.getWindow().getDecorView().findViewById(R.id.closeImg)).performClick();
        ShadowLooper.idleMainLooper();

        bubbles(a);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        pickFromSheet(a, "Edit");
        // Edit moves the question back into the input and removes its bubble, leaving 2.
        assertEquals("first question", ((EditText) a.findViewById(R.id.messageInput)).getText().toString());
        assertEquals(2, bubbles(a).size());

        // long press, chat options: copy the whole chat, then clear it
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pickFromSheet(a, "Chat options");
        // Chat options opens a second sheet, which pickFromSheet finds as the newest.
        pickFromSheet(a, "Copy chat");
        // The copied chat puts the sender's name before each remaining message and a blank line
        // between them; after the edit, the remaining messages are the greeting and the reply.
        assertTrue(clipboard(), clipboard().startsWith("AI Assistant: Hello! How can I assist you today?\n\nAI Assistant: **You said:** first question"));
        bubbles(a);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pickFromSheet(a, "Chat options");
        // Clear history empties both the list and the stored thread.
        pickFromSheet(a, "Clear history");
        assertEquals(0, bubbles(a).size());
        assertEquals(0, ((ChatThread) Paper.book().read("chat_thread_" + a.currentThread.id)).messages.size());
    }
}
