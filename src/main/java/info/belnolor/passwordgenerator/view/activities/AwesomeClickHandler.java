/*
 * Handles a tap on an Awesome list entry and takes one of three paths. When the activity's
 * sourceUrl names our_apps.txt, the entry's Play Store link is reduced to a package name and
 * opened in a store app, with the web store page as fallback. When the entry has no urls, a detail
 * dialog is inflated and each of its child views is looked up. It is then filled with title,
 * category, description, author, tags and shields.io star and fork badges, and shown with Open,
 * Share and Close buttons. Otherwise free entries open TabbedCodeActivity with the url list, and
 * the rest open UpgradeActivity.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import actions.OpenAwesomeListener;

import app.chat.AppState;
import app.chat.AppUtils;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import app.listeners.ActionClickListener3;

import rating.AppRatingPrompt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Click handler for awesome term selection
public final class AwesomeClickHandler extends Lambda implements Function1 {
    /**
     * Supplies sourceUrl, resources, the layout inflater and the context for the intents, the
     * dialog and the Glide requests started here.
     */
    public final AwesomesActivity activity;

    public AwesomeClickHandler(AwesomesActivity activity) {
        // Arity 1 matches the single Awesome argument that invoke expects.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so an argument of any other type fails here with
        // ClassCastException before the null check runs.
        AwesomesActivity.Awesome selectedAwesome = (AwesomesActivity.Awesome) obj;
        Intrinsics.checkNotNullParameter(selectedAwesome, "awesome");
        AwesomesActivity awesomesActivity = this.activity;
        // A case-sensitive substring test (ignoreCase false) on the activity's source rather than
        // on the item, so every entry of that list takes the store branch.
        boolean isOurApps = StringsKt.contains(awesomesActivity.sourceUrl, "our_apps.txt", false);
        String url = selectedAwesome.url;
        if (isOurApps) {
            String packageName = StringsKt.replace(StringsKt.replace(url,
                    "https://play.google.com/store/apps/details?id=", "", false),
                ".app", "", false);
            try {
                awesomesActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(packageName))));
            } catch (ActivityNotFoundException e) {
                awesomesActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
            }
        } else {
            Collection urls = selectedAwesome.urls;
            boolean hasUrls = !urls.isEmpty();
            String title = selectedAwesome.name;
            if (!hasUrls) {
                // Inflated with no parent and attachToRoot false, because the view is handed to
                // the dialog later through setView.
                View view = awesomesActivity.getLayoutInflater()
                        .inflate(info.belnolor.passwordgenerator.R.layout.dialog_awesome_detail, null, false);
                // missingId records which lookup failed. The first lookups set it before they
                // check; the later ones set it in their else branches. If the nesting exits
                // without returning, the exception at the end names that view.
                int missingId = info.belnolor.passwordgenerator.R.id.forksImage;
                ImageView forksImage = (ImageView) ViewBindings.findChildViewById(view, info.belnolor.passwordgenerator.R.id.forksImage);
                if (forksImage != null) {
                    missingId = info.belnolor.passwordgenerator.R.id.githubStatsLayout;
                    LinearLayout githubStatsLayout = (LinearLayout) ViewBindings.findChildViewById(view, info.belnolor.passwordgenerator.R.id.githubStatsLayout);
                    if (githubStatsLayout != null) {
                        missingId = info.belnolor.passwordgenerator.R.id.itemAuthor;
                        TextView itemAuthor = (TextView) ViewBindings.findChildViewById(view, info.belnolor.passwordgenerator.R.id.itemAuthor);
                        if (itemAuthor != null) {
                            missingId = info.belnolor.passwordgenerator.R.id.itemCategory;
                            TextView itemCategory = (TextView) ViewBindings.findChildViewById(view, info.belnolor.passwordgenerator.R.id.itemCategory);
                            if (itemCategory != null) {
                                missingId = info.belnolor.passwordgenerator.R.id.itemDescription;
                                TextView itemDescription = (TextView) ViewBindings.findChildViewById(view,
                                        info.belnolor.passwordgenerator.R.id.itemDescription);
                                if (itemDescription != null) {
                                    TextView itemTags = (TextView) ViewBindings.findChildViewById(view,
                                            info.belnolor.passwordgenerator.R.id.itemTags);
                                    if (itemTags != null) {
                                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(view,
                                                info.belnolor.passwordgenerator.R.id.itemTitle);
                                        if (itemTitle != null) {
                                            TextView itemUrl = (TextView) ViewBindings.findChildViewById(view,
                                                    info.belnolor.passwordgenerator.R.id.itemUrl);
                                            if (itemUrl != null) {
                                                ImageView starsImage = (ImageView) ViewBindings.findChildViewById(view,
                                                        info.belnolor.passwordgenerator.R.id.starsImage);
                                                if (starsImage != null) {
                                                    LinearLayout tagSection = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            info.belnolor.passwordgenerator.R.id.tagSection);
                                                    if (tagSection != null) {
                                                        // urlSection is only tested for presence and never
                                                        // kept, yet its absence still stops the dialog.
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                info.belnolor.passwordgenerator.R.id.urlSection) != null) {
                                                            // The layout's root is a ScrollView, and this is the
                                                            // view the dialog displays.
                                                            ScrollView root = (ScrollView) view;
                                                            // Bold markers ** are stripped from the title,
                                                            // category and description before they are
                                                            // displayed.
                                                            itemTitle.setText(StringsKt.replace(title, "**", "", false));
                                                            // common_colors needs at least one entry:
                                                            // randomOrNull returns null on an empty array, and
                                                            // setTextColor needs an int.
                                                            int[] colors = awesomesActivity.getResources()
                                                                    .getIntArray(info.belnolor.passwordgenerator.R.array.common_colors);
                                                            Intrinsics.checkNotNullExpressionValue(colors,
                                                                    "resources.getIntArray(R.array.common_colors)");
                                                            // One Random.Default instance feeds both the title
                                                            // color and the category tint.
                                                            Random.Default random = Random.Default;
                                                            itemTitle.setTextColor(ArraysKt.randomOrNull(colors, random));
                                                            String category = selectedAwesome.category;
                                                            // An empty category hides the label (8 is View.GONE)
                                                            // instead of showing an empty tinted box.
                                                            if (category.length() > 0) {
                                                                itemCategory.setText(StringsKt.replace(category, "**", "", false));
                                                                // The tint is one of five color resources chosen at
                                                                // random and resolved through ContextCompat.
                                                                ViewCompat.setBackgroundTintList(itemCategory,
                                                                        ColorStateList.valueOf(ContextCompat.getColor(awesomesActivity,
                                                                        ArraysKt.random(new Integer[]{
                                                                            info.belnolor.passwordgenerator.R.color.purple,
                                                                            info.belnolor.passwordgenerator.R.color.Crimson,
                                                                            info.belnolor.passwordgenerator.R.color.Indigo,
                                                                            info.belnolor.passwordgenerator.R.color.bgColor,
                                                                            info.belnolor.passwordgenerator.R.color.green_900},
                                                                        random).intValue())));
                                                            } else {
                                                                itemCategory.setVisibility(8);
                                                            }
                                                            itemDescription.setText(StringsKt.replace(selectedAwesome.description, "**", "", false));
                                                            itemUrl.setText("URL: " + url);
                                                            String author;
                                                            // Only URLs that contain both github.com and a slash
                                                            // get an @-handle; any other URL is shown as the
                                                            // author itself.
                                                            if (StringsKt.contains(url, "github.com", false)
                                                                    && StringsKt.contains(url, "/", false)) {
                                                                List parts = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(url,
                                                                        "https://", "", false), "http://", "", false), "www.", "", false),
                                                                        "github.com", "", false), new String[]{"/"}, false, 0);
                                                                String owner = StringsKt.trim((String) parts.get(0)).toString();
                                                                // An empty first part, as in the trace above, falls
                                                                // back to the second, which gives AUTHOR: @owner. A
                                                                // non-empty first part is used as is.
                                                                author = owner.length() == 0
                                                                        ? "AUTHOR: @"
                                                                        + StringsKt.trim((String) parts.get(1)).toString()
                                                                        : "AUTHOR: @".concat(owner);
                                                            } else {
                                                                author = "AUTHOR: ".concat(url);
                                                            }
                                                            itemAuthor.setText(author);
                                                            // When tags is empty, the tag section keeps the
                                                            // visibility set in the layout. Only a non-empty
                                                            // list makes it visible (0 is View.VISIBLE) and
                                                            // fills it.
                                                            if (!selectedAwesome.tags.isEmpty()) {
                                                                tagSection.setVisibility(0);
                                                                // Tags are joined with a comma and a space, with no
                                                                // prefix or postfix. The limit -1 means no limit, so
                                                                // the ... truncation text is never used.
                                                                itemTags.setText(CollectionsKt.joinToString(selectedAwesome.tags,
                                                                        ", ", "", "", -1, "...", null));
                                                            }
                                                            // For GitHub links, url becomes the result of
                                                            // AppUtils.extractRepoPath, and that result goes
                                                            // straight into the badge paths below. Other URLs
                                                            // pass through unchanged.
                                                            if (StringsKt.contains(url, "github.com", false)) {
                                                                url = AppUtils.extractRepoPath(url);
                                                            }
                                                            // An empty url hides the stats row. Any non-empty
                                                            // value shows the row and requests both badges.
                                                            if (url.length() > 0) {
                                                                githubStatsLayout.setVisibility(0);
                                                                // The stars and forks badge URLs differ only in
                                                                // their path segment and badge color. For a url of
                                                                // owner/repo, the path is
                                                                // github/stars/owner/repo.png, followed by the style
                                                                // query.
                                                                String starsUrl = "https://img.shields.io/github/stars/" + url
                                                                        + ".png?style=flat-square&color=pink&labelColor=333";
                                                                String forksUrl = "https://img.shields.io/github/forks/" + url
                                                                        + ".png?style=flat-square&color=blue&labelColor=333";
                                                                com.bumptech.glide.RequestManager starsRequests = com.bumptech.glide.Glide.with(awesomesActivity);
                                                                // Glide loads each badge asynchronously into its
                                                                // ImageView, tied to the activity's lifecycle. A
                                                                // failed load shows the matching code_angles
                                                                // drawable instead.
                                                                starsRequests.load(starsUrl)
                                                                        .error(info.belnolor.passwordgenerator.R.drawable.code_angles_32)
                                                                        .into(starsImage);
                                                                com.bumptech.glide.RequestManager forksRequests = com.bumptech.glide.Glide.with(awesomesActivity);
                                                                forksRequests.load(forksUrl)
                                                                        .error(info.belnolor.passwordgenerator.R.drawable.code_angles_blue_32)
                                                                        .into(forksImage);
                                                            } else {
                                                                githubStatsLayout.setVisibility(8);
                                                            }
                                                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(awesomesActivity);
                                                            dialogBuilder.setView(root);
                                                            // Open goes to OpenAwesomeListener and Share goes to
                                                            // ActionClickListener3, both given the activity and
                                                            // the selected entry. Close has a null listener, so
                                                            // it only dismisses the dialog.
                                                            dialogBuilder.setPositiveButton(awesomesActivity.getString(info.belnolor.passwordgenerator.R.string.open),
                                                                    new OpenAwesomeListener(awesomesActivity, selectedAwesome, 1));
                                                            dialogBuilder.setNegativeButton(awesomesActivity.getString(info.belnolor.passwordgenerator.R.string.share),
                                                                    new ActionClickListener3(awesomesActivity, 0, selectedAwesome));
                                                            dialogBuilder.setNeutralButton(awesomesActivity.getString(info.belnolor.passwordgenerator.R.string.close),
                                                                    null);
                                                            dialogBuilder.show();
                                                            // Returns early once the dialog is shown, so
                                                            // reaching the code after the nesting always means a
                                                            // lookup failed.
                                                            return Unit.INSTANCE;
                                                        }
                                                        // Reached only when every other view was found but
                                                        // urlSection was not.
                                                        missingId = info.belnolor.passwordgenerator.R.id.urlSection;
                                                    } else {
                                                        missingId = info.belnolor.passwordgenerator.R.id.tagSection;
                                                    }
                                                } else {
                                                    missingId = info.belnolor.passwordgenerator.R.id.starsImage;
                                                }
                                            } else {
                                                missingId = info.belnolor.passwordgenerator.R.id.itemUrl;
                                            }
                                        } else {
                                            missingId = info.belnolor.passwordgenerator.R.id.itemTitle;
                                        }
                                    } else {
                                        missingId = info.belnolor.passwordgenerator.R.id.itemTags;
                                    }
                                }
                            }
                        }
                    }
                }
                // A view required by the detail dialog layout is missing
                String resourceName = view.getResources().getResourceName(missingId);
                // Thrown instead of showing a partial dialog. The message carries the full
                // resource name from getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Entries that have urls open in TabbedCodeActivity only when isFree is set; the rest
            // go to UpgradeActivity.
            if (selectedAwesome.isFree) {
                // Copied into an ArrayList because putStringArrayListExtra requires that type.
                ArrayList urlList = new ArrayList<>(urls);
                // The static AppState.errorShown flag becomes the editable extra.
                // ProjectClickHandler uses the same flag to skip interstitial ads.
                boolean isEditable = AppState.errorShown;
                Intrinsics.checkNotNullParameter(title, "title");
                Intent intent = new Intent(awesomesActivity, TabbedCodeActivity.class);
                intent.putExtra("EXTRA_TITLE", title);
                intent.putStringArrayListExtra("EXTRA_URLS", urlList);
                intent.putExtra("EXTRA_IS_RUNNABLE", selectedAwesome.isRunnable);
                intent.putExtra("EXTRA_IS_EDITABLE", isEditable);
                awesomesActivity.startActivity(intent);
                // The rating prompt is requested on this activity right after TabbedCodeActivity
                // is started.
                AppRatingPrompt.show(awesomesActivity);
            } else {
                // An empty list is passed, so UpgradeActivity receives no item data from here.
                awesomesActivity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            }
        }
        // Reached by the store branch and by both urls branches; only the dialog path returns
        // earlier.
        return Unit.INSTANCE;
    }
}
