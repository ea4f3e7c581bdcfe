/*
 * A posted task that inspects a WebView once it runs. If the page still looks empty, it shows a
 * dialog telling the user to close and reopen the app. It reads URL, progress and title straight
 * from the WebView at run time, so the result depends on when the task is scheduled.
 */
package app.base;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CancelOrNoOpListener;
import app.ui.CopyErrorClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a refresh hint when the web view seems not to have loaded any content.
 */
public final class ContentLoadWatchdog implements Runnable {
    public final boolean checkEnabled;
    public final BaseActivity activity;
    public final WebView webView;

    public ContentLoadWatchdog(boolean checkEnabled, BaseActivity activity, WebView webView) {
        this.checkEnabled = checkEnabled;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // The check runs only when the flag is false; a true flag returns at once and no dialog
        // appears.
        if (checkEnabled) return;

        // URL, progress and title are read only once, at the moment the task runs.
        String url = webView.getUrl();
        int progress = webView.getProgress();
        String title = webView.getTitle();

        // If webview is blank or loading but not progressing
        if (url == null || url.isEmpty() || Intrinsics.areEqual(url, "about:blank") ||
                progress <= 0 || title == null || title.isEmpty() || Intrinsics.areEqual(title, "about:blank")) {
            // Any exception while building or showing the dialog is swallowed, so a task that runs
            // after the activity has gone away does not crash the app.
            try {
                new AlertDialog.Builder(activity)
                        .setTitle("Content not loading?")
                        .setMessage("If content is NOT loaded then the app needs a COMPLETE REFRESH to load content properly.\n\n" +
                                "Please:\n" +
                                "1. Press the recent apps button (⏹️)\n" +
                                "2. Swipe this app away to close it\n" +
                                "3. Tap the app icon to reopen\n\n" +
                                "This is a known Android issue we cannot fix automatically.")
                        .setPositiveButton("Refresh", new CopyErrorClickListener(activity, 1))
                        .setNegativeButton("Ignore", new CancelOrNoOpListener(1))
                        .setCancelable(true)
                        .show();
            } catch (Exception ignored) {}
        }
    }
}
