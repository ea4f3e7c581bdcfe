/*
 * Launches PlayerActivity, VideosActivity and OnlinePlayerActivity with plain explicit intents. It
 * checks that the player runs fullscreen, shows its controls and survives a tap on its icon, and
 * that a back press finishes the other two screens.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import info.belnolor.passwordgenerator.view.activities.OnlinePlayerActivity;
import info.belnolor.passwordgenerator.view.activities.PlayerActivity;
import info.belnolor.passwordgenerator.view.activities.VideosActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void playerOpensFullscreenWithItsButtonsAndTheVideoScreensOpenAndClose() throws Exception {
        PlayerActivity player = Launch.start(intent(PlayerActivity.class));
        // FLAG_FULLSCREEN is one bit of the window flags, so it is tested with a bitwise AND.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[]{R.id.favBtn, R.id.loadingGlass, R.id.nextBtn, R.id.previousBtn}) {
            assertEquals(View.VISIBLE, player.findViewById(id).getVisibility());
        }
        // performClick returns true only when a click listener ran; the player must still be
        // running afterwards.
        assertTrue(player.binding.iconView.performClick());
        assertFalse(player.isFinishing());

        for (Class<?> cls : new Class<?>[]{VideosActivity.class, OnlinePlayerActivity.class}) {
            Activity screen = Launch.start(intent(cls));
            assertFalse(screen.isFinishing());
            // A back press must finish each screen; Robolectric reports this through isFinishing.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
