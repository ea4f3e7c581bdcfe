/*
 * Robolectric tests of the manual activation page in settings. follow opens that page's dialog,
 * finds its WebView and hands a link straight to the WebViewClient, as a tap on the link would.
 * One test enters a wrong code and checks that an error message appears while premium state,
 * edition and the ads preference all keep their free values; the other checks the subject of the
 * mail intent.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppState;
import app.chat.SettingsPrefs;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the activation page from the settings screen and follows one of its links. */
    static SettingsActivity follow(String link) throws Exception {
        SettingsActivity s = SettingsTest.fromSystemMenu(R.string.settings);
        s.binding.activateManuallySetting.performClick();
        // The activation page is taken from the latest dialog, so this depends on the click having
        // opened exactly that dialog.
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        return s;
    }

    @Test
    public void aWrongActivationCodeIsRefusedAndUnlocksNothing() throws Exception {
        SettingsActivity s = follow("https://developer.example/activate-manually");
        AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(codeDialog.getWindow().getDecorView(), EditText.class).setText("ABCD-1234");
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the message is looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(MessageTest.find(s, s.getString(R.string.invalid_code)));
        assertFalse(AppState.errorShown);
        assertFalse(AppState.isPremium);
        // The edition preference stays free_edition, so a refused code writes nothing to the
        // stored settings.
        assertEquals("free_edition", new SettingsPrefs(s).getEdition());
        assertFalse(new SettingsPrefs(s).getAdsDisabled());
    }

    @Test
    public void theMailLinkWritesAnActivationMail() throws Exception {
        SettingsActivity s = follow("https://developer.example/email");
        // The started activity is a chooser, so the mail itself is read from its EXTRA_INTENT.
        Intent mail = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(s.getString(R.string.activate_manually) + " Password Generator", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
