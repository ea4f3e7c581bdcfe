/*
 * Turns a tap on a detail dialog button into opening an Awesome entry's link, either in the app's
 * lesson reader or in an outside viewer. A lesson link becomes a single ProductItem that replaces
 * AppState.allCategories. The URL is then handed to LessonLaunchHandler, which
 * InterstitialAdManager runs around the ad. Every other link goes straight to an ACTION_VIEW
 * intent.
 */
package actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.InterstitialAdManager;
import app.model.ProductItem;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.LessonLaunchHandler;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Ref;

/**
 * The detail dialog's "Open" button: kind 1 opens the entry's link. A link to a lesson (a GitHub
 * repository, whose README is the lesson, or a markdown page under /md/ or /awesomes/) opens in the
 * lesson reader after the interstitial ad; any other link opens in the browser.
 */
public final class OpenAwesomeListener implements DialogInterface.OnClickListener {
    public final AwesomesActivity activity;
    public final AwesomesActivity.Awesome awesome;
    public final int kind;

    public OpenAwesomeListener(AwesomesActivity activity, AwesomesActivity.Awesome awesome, int kind) {
        this.activity = activity;
        this.awesome = awesome;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = awesome.url;
        // These are substring tests, so "github.com/" or "/md/" anywhere in the URL selects the
        // lesson path, and the GitHub test is checked first.
        boolean github = url.contains("github.com/");
        if (github || url.contains("/md/") || url.contains("/awesomes/")) {
            ProductItem lesson = new ProductItem();
            // A GitHub link's id is the repository path that AppUtils.extractRepoPath takes from
            // it. For a /md/ or /awesomes/ link the whole URL is the id.
            lesson.id = github ? AppUtils.extractRepoPath(url) : url;
            lesson.name = awesome.name;
            lesson.category = awesome.category;
            // The list is replaced, not appended to, so it holds only this one lesson when the
            // handler runs.
            AppState.allCategories = new ArrayList<>(Collections.singletonList(lesson));
            // Ref.ObjectRef is Kotlin's mutable holder, the form in which LessonLaunchHandler
            // takes the link.
            Ref.ObjectRef<String> link = new Ref.ObjectRef<>();
            link.element = url;
            InterstitialAdManager.showInterstitialAd(activity, new LessonLaunchHandler(activity, link));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
