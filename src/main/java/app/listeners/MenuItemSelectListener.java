/*
 * Serves two jobs: it answers bottom menu picks, and it receives the file chosen through an
 * activity result. For a menu pick, kind 0 sends a lesson screen to the upgrade page. Any other
 * kind matches the tapped text against the menu labels from string resources and acts on the
 * match. As a result callback, it reads the picked document as UTF-8 text and loads it into the
 * page screen's web editor. The stored activity must be the type each path casts it to:
 * LessonActivity for kind 0, and PageActivity for results.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.base.BaseActivity;
import app.chat.AppConstants;
import app.chat.AppState;
import app.chat.AppUtils;
import app.databinding.PageBinding;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import info.belnolor.passwordgenerator.view.activities.PageActivity;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import app.util.StringFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import rating.RatingDialogBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

public final class MenuItemSelectListener implements OnMenuItemClickListener<BottomMenu>, ActivityResultCallback {

    public final int kind;
    public final BaseActivity instance;

    public MenuItemSelectListener(BaseActivity instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    /**
     * Every path returns true, whether or not a label matched, including when the rating dialog
     * throws.
     */
    @Override
    public final boolean onClick(BottomMenu menu, CharSequence text, int index) {
        BaseActivity baseActivity = instance;
        switch (kind) {
            case 0: {
                BaseActivity lessonActivity = (LessonActivity) baseActivity;
                int lessonFlag = LessonActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(lessonActivity, "this$0");
                // The upgrade screen is opened with an empty list.
                lessonActivity.startActivityWithList(UpgradeActivity.class, new ArrayList<>());
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                String title;
                int iconRes;
                // Labels are compared with the tapped text through getString at click time, so the
                // match uses the strings of the current locale.
                boolean isRequestApp = Intrinsics.areEqual(text, baseActivity.getString(R.string.request_app));
                // action is overwritten before each test, so when a test passes it holds that
                // label's code. For example, text equal to the update label leaves action
                // "UPDATE", the update_128 icon, and that label as the title.
                String action = "REQUEST_APP";
                if (isRequestApp) {
                    title = baseActivity.getString(R.string.request_app);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.request_app)");
                    iconRes = R.drawable.person_coding_128;
                } else {
                    boolean isContact = Intrinsics.areEqual(text, baseActivity.getString(R.string.contact_us_header));
                    action = "CONTACT";
                    if (isContact) {
                        title = baseActivity.getString(R.string.contact_us_header);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.contact_us_header)");
                        iconRes = R.drawable.add_email_128;
                    } else {
                        boolean isAbout = Intrinsics.areEqual(text, baseActivity.getString(R.string.about_us_header));
                        action = "ABOUT";
                        if (isAbout) {
                            title = baseActivity.getString(R.string.about_us_header);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.about_us_header)");
                            iconRes = R.drawable.man_ski_128;
                        } else {
                            boolean isUpdate = Intrinsics.areEqual(text, baseActivity.getString(R.string.update));
                            action = "UPDATE";
                            if (isUpdate) {
                                title = baseActivity.getString(R.string.update);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.update)");
                                iconRes = R.drawable.update_128;
                            } else {
                                boolean isRestart = Intrinsics.areEqual(text, baseActivity.getString(R.string.restart));
                                action = "RESTART";
                                if (isRestart) {
                                    title = baseActivity.getString(R.string.restart);
                                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.restart)");
                                    iconRes = R.drawable.restart_128;
                                } else {
                                    boolean isExit = Intrinsics.areEqual(text, baseActivity.getString(R.string.exit));
                                    action = "EXIT";
                                    if (isExit) {
                                        title = baseActivity.getString(R.string.exit);
                                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.exit)");
                                        iconRes = R.drawable.close_32;
                                    } else {
                                        // Both "our apps" labels open the same list. Text that
                                        // matches none of the listed labels and is not the rating
                                        // label is consumed with no effect.
                                        if (!Intrinsics.areEqual(text, baseActivity.getString(R.string.our_apps))
                                                && !Intrinsics.areEqual(text, baseActivity.getString(R.string.try_our_apps))) {
                                            if (Intrinsics.areEqual(text, baseActivity.getString(R.string.rate_us))) {
                                                try {
                                                    // Any exception while building or showing the rating
                                                    // dialog is swallowed, and the click still counts as
                                                    // handled.
                                                    RatingDialogBuilder rateDialog = new RatingDialogBuilder(baseActivity);
                                                    rateDialog.applyRatingThreshold();
                                                    rateDialog.dialogOptions.titleTextId = R.string.rate_us;
                                                    Integer message = R.string.rate_us_message;
                                                    rateDialog.dialogOptions.messageTextId = message;
                                                    rateDialog.applyDialogDefaults();
                                                    rateDialog.show();
                                                    return true;
                                                } catch (Exception e) {
                                                    return true;
                                                }
                                            }
                                            return true;
                                        }
                                        int currentIndex = AppState.currentIndex;
                                        Intrinsics.areEqual("".toLowerCase(Locale.ROOT), "en");
                                        // The list source is appUrl joined with "our_apps.txt". It
                                        // is passed, with the our-apps title, as a two-item list
                                        // to the AwesomesActivity screen.
                                        String appsListPath = StringFormatter.concat(AppConstants.appUrl, "our_apps.txt");
                                        String ourAppsTitle = baseActivity.getString(R.string.our_apps);
                                        Intrinsics.checkNotNullExpressionValue(ourAppsTitle, "getString(R.string.our_apps)");
                                        baseActivity.startActivityWithList(AwesomesActivity.class,
                                                CollectionsKt.arrayListOf(new String[]{appsListPath, ourAppsTitle}));
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the six labelled matches reach this line, and each of them set an icon, an
                // action code and a title.
                baseActivity.handleMenuAction(iconRes, action, title);
                return true;
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        PageActivity pageActivity = (PageActivity) instance;
        Uri uri = (Uri) result;
        int pageFlag = PageActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(pageActivity, "this$0");
        // A null result leaves the editor unchanged.
        if (uri != null) {
            try {
                // Keeps a persistable permission on the picked uri. If the grant is refused, the
                // exception reaches the outer catch and ends as an error toast before anything is
                // read.
                pageActivity.getContentResolver().takePersistableUriPermission(uri, 1);
                InputStream stream = pageActivity.getContentResolver().openInputStream(uri);
                // openInputStream can return null, and in that case the method returns without a
                // toast.
                if (stream == null) {
                    return;
                }
                Throwable streamError = null;
                try {
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader streamReader = new InputStreamReader(stream, charset);
                    BufferedReader reader;
                    if ((Object) streamReader instanceof BufferedReader) {
                        reader = (BufferedReader) (Object) streamReader;
                    } else {
                        // Text is decoded as UTF-8 through a buffer of 8192 chars.
                        reader = new BufferedReader(streamReader, 8192);
                    }
                    String content;
                    Throwable readerError = null;
                    // The reader is closed together with any error raised while
                    // reading, and that error is then rethrown.
                    try {
                        // readText reads the whole file into one string, so the full file is held
                        // in memory.
                        content = TextStreamsKt.readText(reader);
                    } catch (Throwable e) {
                        readerError = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(reader, readerError);
                    }
                    // A missing page binding throws, and the outer catch turns that into the same
                    // error toast.
                    PageBinding binding = pageActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    // The file content goes into a JS template literal, so backslashes,
                    // backticks and "${" are escaped to keep the text as it is.
                    String escaped = content.replace("\\", "\\\\").replace("`", "\\`").replace("${", "\\${");
                    // Example: the file text a`b becomes a\`b inside setValue(`...`), and the
                    // script then calls editor.refresh(). Its return value is not used, because
                    // the callback is null.
                    binding.webView.evaluateJavascript(StringsKt.trimIndent("\n                        (function() {\n                            editor.setValue(`"
                                    + escaped
                                    + "`);\n                            editor.refresh();\n                        })();\n                        "),
                            null);
                } catch (Throwable e) {
                    // Any failure while reading or loading is recorded so that closeFinally can
                    // close the stream without hiding it, and it is then rethrown to the outer
                    // catch.
                    streamError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(stream, streamError);
                }
            } catch (Exception e) {
                // Any Exception from the permission, opening, reading or binding step shows as a
                // toast with its localized message. Errors that are not Exceptions pass through.
                AppUtils.showToast(pageActivity, "Error reading file: " + e.getLocalizedMessage());
            }
        }
    }
}
