/*
 * Handles navigation and page-load events for the Markdown dialog's WebView. A tap on the single
 * upgrade link starts UpgradeActivity through the hosting BaseActivity. When a page finishes
 * loading and a styler was supplied, the copy script is injected into it.
 */
package app.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import br.tiagohm.markdownview.MarkdownView;

import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownWebViewClient extends WebViewClient
{

    public final BaseActivity activity;

    public final MarkdownStyler injector;

    public final MarkdownView markdownView;

    public MarkdownWebViewClient(BaseActivity a, MarkdownStyler markdownStyler, MarkdownView markdownView) {
        this.activity = a;
        this.injector = markdownStyler;
        this.markdownView = markdownView;
    }

    // Opens the upgrade screen for the upgrade link; every other link is swallowed
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");

        // This is an exact string match, so the same link with a query or fragment added does not
        // match.
        if (Intrinsics.areEqual(url, "https://vendor.example/upgrade")) {
            BaseActivity a = this.activity;
            Intrinsics.checkNotNullParameter(a, "ba");

            ArrayList arrayList = new ArrayList();
            // The upgrade screen is started with an empty list.
            a.startActivityWithList(UpgradeActivity.class, arrayList);
        }

        // Returning true for every URL means the WebView never navigates away from the rendered
        // Markdown.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // The styler is only checked for null here, as a switch for injecting the copy script. The
        // script can only be added after the page has loaded.
        if (this.injector != null) {

            MarkdownView markdownView = this.markdownView;
            Intrinsics.checkNotNullExpressionValue(markdownView, "markdownView");

            MarkdownStyler.injectCopyScript(this.activity, markdownView);
        }
    }

}
