// Stands in for awesome-app-rating's mail helper (not served): opens the user's mail apps with a
// new mail carrying the given subject and text.
package app.rating.mail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.rating.preference.MailSettings;

public final class EmailAppChooser {
    public static void openChooserIfNeeded(Activity activity, MailSettings settings) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, settings.subject);
        if (settings.text != null) mail.putExtra(Intent.EXTRA_TEXT, settings.text);
        try {
            activity.startActivity(Intent.createChooser(mail, null));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No mail app found", Toast.LENGTH_LONG).show();
        }
    }
}
