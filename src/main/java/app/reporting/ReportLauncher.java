package app.reporting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.report.ErrorReport;

/** Opens a mail to write the error report in. */
public final class ReportLauncher {
    public static void launch(Activity activity, ErrorReport report) {
        // An empty mailto: address limits the targets to mail apps and leaves the recipient for
        // the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, report.title);
        // For example, locale "en" and kind 2 give a body of "Locale: en" with "Kind: 2" on the
        // next line.
        intent.putExtra(Intent.EXTRA_TEXT, "Locale: " + report.locale + "\nKind: " + report.kind);
        activity.startActivity(Intent.createChooser(intent, report.title));
    }
}
