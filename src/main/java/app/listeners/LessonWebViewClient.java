/*
 * Controls the lesson screen's WebView: it drives a loading indicator, restyles the rendered page,
 * and intercepts every link tap. onPageStarted sets the shared pageState flag and shows and
 * animates the light view. onPageFinished optionally injects a highlight stylesheet and a copy
 * script, then stops and hides that view. shouldOverrideUrlLoading always returns true, so the
 * WebView never navigates by itself; each link instead opens the upgrade screen, launches an error
 * report, shows a yes/no dialog, or is dropped. The settings it reads live in static AppState
 * fields.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.chat.AppConstants;
import app.chat.AppState;
import app.chat.MarkdownStyler;
import app.databinding.LessonBinding;
import app.model.ProductItem;
import app.rating.ExternalLinkListener;
import app.rating.OpenLinkListener;
import app.report.ErrorReport;
import app.reporting.ReportLauncher;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class LessonWebViewClient extends WebViewClient {
    /**
     * Constant 0, read by ActionClickListener3 when it opens a link.
     */
    public static final int flag = 0;
    public final LessonActivity activity;
    /**
     * Boolean holder shared with whoever built this client; onPageStarted sets it to true, and
     * nothing here resets it.
     */
    public final Ref.BooleanRef pageState;

    public LessonWebViewClient(LessonActivity lessonActivity, Ref.BooleanRef booleanRef) {
        this.activity = lessonActivity;
        this.pageState = booleanRef;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Page styling runs only while AppState.errorShown is true; otherwise the page keeps its
        // default look.
        if (AppState.errorShown) {
            // The stylesheet is injected when isVisible is set or the chosen theme isn't
            // default.min.css, and only while the activity has a webListener.
            if ((AppState.isVisible || !Intrinsics.areEqual(AppState.themeStylesheet, "default.min.css")) && this.activity.webListener != null) {
                LessonBinding lessonBinding = this.activity.binding;
                if (lessonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                MyMarkdownView markdownView = lessonBinding.markdownView;
                Intrinsics.checkNotNullExpressionValue(markdownView, "b.markdownView");
                LessonActivity localBa = this.activity;
                MarkdownStyler.injectHighlightStyle(localBa, markdownView, AppState.themeStylesheet);
            }
            // Whether the copy script is injected depends on copyEnabled alone, not on the
            // stylesheet step above.
            if (AppState.copyEnabled && this.activity.webListener != null) {
                LessonBinding lessonBinding = this.activity.binding;
                if (lessonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                MyMarkdownView markdownView = lessonBinding.markdownView;
                Intrinsics.checkNotNullExpressionValue(markdownView, "b.markdownView");
                LessonActivity localBa = this.activity;
                MarkdownStyler.injectCopyScript(localBa, markdownView);
            }
        }
        // The binding is read again and null-checked before each use; an unset binding throws
        // Kotlin's uninitialized-property exception.
        LessonBinding lessonBinding = this.activity.binding;
        if (lessonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // The indicator's animation is stopped before the view is hidden, so it doesn't keep
        // running off screen.
        if (lessonBinding.light.isRunning()) {
            LessonBinding lessonBinding2 = this.activity.binding;
            if (lessonBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            lessonBinding2.light.stop();
        }
        LessonBinding lessonBinding3 = this.activity.binding;
        if (lessonBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        View light = lessonBinding3.light;
        Intrinsics.checkNotNullExpressionValue(light, "b.light");
        // 0 is View.VISIBLE and 8 is View.GONE, so the indicator is taken out of the layout only
        // if it is showing.
        if (light.getVisibility() == 0) {
            LessonBinding lessonBinding4 = this.activity.binding;
            if (lessonBinding4 != null) {
                lessonBinding4.light.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Tells the holder of the shared BooleanRef that a load has begun.
        this.pageState.element = true;
        LessonBinding lessonBinding = this.activity.binding;
        if (lessonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // Shows the indicator (0 is View.VISIBLE) and starts its animator only if one exists.
        lessonBinding.light.setVisibility(0);
        LessonBinding lessonBinding2 = this.activity.binding;
        if (lessonBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ValueAnimator valueAnimator = lessonBinding2.light.animator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Ref.BooleanRef isOnline;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The fixed upgrade address opens UpgradeActivity with an empty list instead of loading a
        // page.
        if (Intrinsics.areEqual(url, "https://vendor.example/upgrade")) {
            LessonActivity localBa = this.activity;
            Intrinsics.checkNotNullParameter(localBa, "ba");
            localBa.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
        } else if (url.startsWith("https://vendor.example/app_loading_error")) {
            LessonActivity localBa = this.activity;
            ErrorReport errorReport = new ErrorReport(localBa.getResources().getString(R.string.app_name) + " Error Report", AppState.currentLocale, 8);
            ReportLauncher.launch(localBa, errorReport);
        } else {
            AlertDialog.Builder builder;
            String string;
            DialogInterface.OnClickListener listener;
            int currentId = AppState.currentIndex;
            String catPrefix = AppConstants.appUrl;
            // Links that don't contain AppConstants.appUrl go to the external-link dialog; links
            // that do are matched against app content below.
            if (!StringsKt.contains(url, catPrefix, false)) {
                // No dialog appears when the link is not an http address, names an excluded
                // content host, or is a download link. In those cases the tap is simply consumed.
                if (!url.startsWith("http") || StringsKt.contains(url, "githubusercontent", false) || StringsKt.contains(StringsKt.trim((CharSequence) url).toString(), "export=download", false)) {
                    return true;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                String externalLink = this.activity.getString(R.string.external_link);
                builder2.setTitle(externalLink);
                builder2.setMessage(this.activity.getString(R.string.external_link_msg));
                // The yes button hands the URL to DialogActionListener in mode 1, and the no
                // button only dismisses the dialog.
                DialogActionListener listener2 = new DialogActionListener(url, 1, this.activity);
                String yes = this.activity.getResources().getString(R.string.yes);
                CancelDismissListener listener3 = new CancelDismissListener(0);
                builder2.setPositiveButton(yes, listener2);
                builder2.setNegativeButton(this.activity.getResources().getString(R.string.no), listener3);
                builder2.show();
                return true;
            }
            // A slash after the appUrl part means the link names a specific item. For example,
            // appUrl + "lesson/basics.html#top" leaves "lesson/basics.html#top", which contains a
            // slash.
            if (StringsKt.contains(StringsKt.split(url, new String[]{catPrefix}, false, 0).get(1), "/", false)) {
                List<String> catUrlParts = StringsKt.split(url, new String[]{"/"}, false, 0);
                // Continuing the example, the last segment "basics.html#top" is cut at "#" to
                // "basics.html", then at "." to the id "basics".
                CharSequence domainPart = catUrlParts.get(catUrlParts.size() - 1);
                if (StringsKt.contains(domainPart, "#", false)) {
                    domainPart = StringsKt.split(domainPart, new String[]{"#"}, false, 0).get(0);
                }
                CharSequence idWithExt = domainPart;
                if (StringsKt.contains(idWithExt, ".", false)) {
                    idWithExt = StringsKt.split(idWithExt, new String[]{"."}, false, 0).get(0);
                }
                CharSequence targetId = idWithExt;
                // Collects every ProductItem in AppState.categories whose id equals the extracted
                // id. All duplicates are kept and passed on to OpenLinkListener.
                Iterable dynamicCats = AppState.categories;
                ArrayList matchingItems = new ArrayList();
                for (Object element : dynamicCats) {
                    if (Intrinsics.areEqual(((ProductItem) element).id, targetId)) {
                        matchingItems.add(element);
                    }
                }
                // A match offers to open the item inside the app. Without a match, the link falls
                // back to the external-link dialog, whose yes button uses ActionClickListener3 in
                // mode 1 to open a viewer.
                if (!matchingItems.isEmpty()) {
                    builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getString(R.string.open_link));
                    builder.setMessage(this.activity.getString(R.string.open_link_msg));
                    DialogInterface.OnClickListener listener4 = new OpenLinkListener(matchingItems, 1, this.activity);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.yes), listener4);
                    string = this.activity.getResources().getString(R.string.no);
                    listener = new DismissClickListener();
                } else {
                    // Non-http links with no matching item are swallowed without a dialog.
                    if (!url.startsWith("http")) {
                        return true;
                    }
                    builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getString(R.string.external_link));
                    builder.setMessage(this.activity.getString(R.string.external_link_msg));
                    DialogInterface.OnClickListener positiveClick = new ActionClickListener3(url, 1, this.activity);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.yes), positiveClick);
                    string = this.activity.getResources().getString(R.string.no);
                    listener = new DismissDialogListener(0);
                }
                builder.setNegativeButton(string, listener);
                builder.show();
                return true;
            }
            if (!url.startsWith("http")) {
                Ref.ObjectRef<String> redirectUrlRef = new Ref.ObjectRef<>();
                redirectUrlRef.element = url;
                isOnline = new Ref.BooleanRef();
                // replace removes every slash, not only the leading one, so "/a/b" is stored as
                // "ab".
                if (url.startsWith("/")) {
                    redirectUrlRef.element = url.replace("/", "");
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    isOnline.element = true;
                }
                if (url.startsWith("http")) {
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(this.activity);
                    String externalLink2 = this.activity.getString(R.string.external_link);
                    builder3.setTitle(externalLink2);
                    builder3.setMessage(this.activity.getString(R.string.external_link_msg));
                    ExternalLinkListener listener5 = new ExternalLinkListener(redirectUrlRef, isOnline, url, this.activity, 1);
                    String yes2 = this.activity.getResources().getString(R.string.yes);
                    DismissOnClickListener listener6 = new DismissOnClickListener(0);
                    builder3.setPositiveButton(yes2, listener5);
                    builder3.setNegativeButton(this.activity.getResources().getString(R.string.no), listener6);
                    builder3.show();
                }
                return true;
            }
            // Http links that contain appUrl with no slash after it get the external-link dialog,
            // with OpenUrlListener on the yes button.
            builder = new AlertDialog.Builder(this.activity);
            String externalLink3 = this.activity.getString(R.string.external_link);
            builder.setTitle(externalLink3);
            builder.setMessage(this.activity.getString(R.string.external_link_msg));
            OpenUrlListener listener7 = new OpenUrlListener(url, this.activity);
            String yes3 = this.activity.getResources().getString(R.string.yes);
            SimpleDismissListener listener8 = new SimpleDismissListener();
            builder.setPositiveButton(yes3, listener7);
            builder.setNegativeButton(this.activity.getResources().getString(R.string.no), listener8);
            builder.show();
            return true;
        }
        // The upgrade and error-report cases also return true, so the WebView never loads those
        // addresses itself.
        return true;
    }
}
