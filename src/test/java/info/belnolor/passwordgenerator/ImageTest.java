/*
 * Opens ImageActivity and checks that its share button starts a chooser wrapping an image/png
 * intent. The intent's stream is a FileProvider content URI, and the file behind it starts with
 * the PNG signature.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import info.belnolor.passwordgenerator.view.activities.ImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    @Test
    public void theShownImageIsSharedAsAPng() throws Exception {
        ImageActivity image = Launch.start(new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class));
        assertNotNull(image.imageView.getDrawable());
        image.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://info.belnolor.passwordgenerator.fileprovider/images/shared_image.png", uri.toString());
        // Reading through the content resolver shows that the file was written and that the
        // provider resolves the URI to it.
        try (InputStream in = image.getContentResolver().openInputStream(uri)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
    }
}
