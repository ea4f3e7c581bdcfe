/*
 * Displays a drawable chosen by name from the intent's string list. The share button renders
 * whatever the ImageView holds into a PNG in the cache, exposes it through a FileProvider and
 * opens the system chooser. onCreate must run before shareImage, because shareImage reads
 * imageView.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.listeners.ActivityActionClickListener;
import info.belnolor.passwordgenerator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Shows an image (the drawable named first in its list, else the app's icon) and shares it. */
public final class ImageActivity extends BaseActivity {
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        imageView = findViewById(R.id.imageView);
        ArrayList<String> list = getStringListExtra(getIntent());
        // getIdentifier returns 0 for an unknown name, and an empty list also gives 0; both fall
        // back to app_icon1. For example, a first entry "sunset" shows R.drawable.sunset if it
        // exists.
        int res = list.isEmpty() ? 0 : getResources().getIdentifier(list.get(0), "drawable", getPackageName());
        imageView.setImageResource(res != 0 ? res : R.drawable.app_icon1);
        findViewById(R.id.shareBtn).setOnClickListener(new ActivityActionClickListener(this, 2));
    }

    /** Sends the shown image as a PNG to the app the user picks. */
    public static void shareImage(ImageActivity activity) {
        Drawable drawable = activity.imageView.getDrawable();
        // Drawables with no intrinsic size, such as colours, report -1, so they are drawn at 512
        // by 512.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 512;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 512;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw paints into the drawable's bounds, so they are set to fill the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // The same cache file is overwritten on each share.
        File file = new File(new File(activity.getCacheDir(), "images"), "shared_image.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under a path it exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }
}
