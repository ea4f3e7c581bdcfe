package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.BaseActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** A view of the activity's window (DialogX dialogs included) showing this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(android.app.Activity a, String text) {
        ShadowLooper.idleMainLooper();
        return find(a.getWindow().getDecorView(), text);
    }

    /** Opens a message screen the way the app's screens do, from the launcher. */
    static MessageActivity message(String title, String message, String ok, String cancel, String action) throws Exception {
        BaseActivity start = Launch.launcher();
        start.openMessageActivity("SUCCESS", action, title, message, ok, cancel, "", 0);
        Intent next = shadowOf(start).getNextStartedActivity();
        return Launch.start(next);
    }

    @Test
    public void messageScreenShowsItsTextsAndBackLeaves() throws Exception {
        MessageActivity m = message("Hello", "A short note.", "Go back", "", "BACK");
        assertEquals("Hello", m.binding.headerTV.getText().toString());
        assertEquals("Go back", m.binding.okTV.getText().toString());
        assertEquals(View.GONE, m.binding.cancelTV.getVisibility());
        assertNotNull(find(m, "A short note."));
        m.binding.okTV.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void customDialogShowsTitleAndMessageAndOkRunsTheCallback() throws Exception {
        BaseActivity a = Launch.launcher();
        boolean[] ran = {false};
        a.showError("Whoops", "Something failed", () -> { ran[0] = true; return kotlin.Unit.INSTANCE; });
        assertNotNull(find(a, "Whoops"));
        assertNotNull(find(a, "Something failed"));
        find(a.getWindow().getDecorView(), R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
    }

    static View find(View root, int id) {
        return root.findViewById(id);
    }
}
