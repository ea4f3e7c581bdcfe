/*
 * Shared parent of the app's screens, holding navigation helpers, menus, dialogs and small storage
 * helpers. onCreate reads SettingsPrefs for every screen and raises the AppState flags that the
 * menus and ChatRequest read later. Screens pass data through the EXTRA_LIST string list:
 * startActivityWithList writes it and getStringListExtra reads it back. Message screens get named
 * extras and then an optional transition. Menu picks flow from showSettingsMenu into
 * DialogSelectListener or MenuItemSelectListener, and all the dialog helpers end in one
 * CustomMessageDialog.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.chat.AppState;
import app.listeners.MenuItemSelectListener;
import app.chat.SettingsPrefs;
import app.model.Entry;
import app.model.Note;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.activities.AnimationsActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

/** Base of the app's screens: navigation between them, menus and dialogs they share. */
public class BaseActivity extends AppCompatActivity {
    /**
     * Key of the string list carried by every screen started through startActivityWithList.
     */
    public static final String EXTRA_LIST = "EXTRA_LIST";
    public static int DEFAULT_INDEX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editions a serial key unlocked are kept in the settings and read back here.
        SettingsPrefs prefs = new SettingsPrefs(this);
        // These lines only set the flags to true and never clear them, so a screen created after
        // the settings change back does not lower them. errorShown is the flag read elsewhere as
        // the full-edition mark.
        if ("full_edition".equals(prefs.getEdition())) AppState.errorShown = true;
        if (prefs.getAdsDisabled()) AppState.isPremium = true;
    }

    public void startActivityWithList(Class<?> cls, ArrayList<String> list) {
        Intent intent = new Intent(this, cls);
        // A null list is stored as a null extra, which getStringListExtra later turns into an
        // empty list.
        intent.putStringArrayListExtra(EXTRA_LIST, list);
        startActivity(intent);
    }

    public ArrayList<String> getStringListExtra(Intent intent) {
        ArrayList<String> list = intent.getStringArrayListExtra(EXTRA_LIST);
        // Never returns null: a missing extra gives a fresh empty list, so callers can iterate
        // without a check.
        return list != null ? list : new ArrayList<>();
    }

    public void openMarketSearch() {
        // Searches the store for apps whose publisher is this package name. The market scheme
        // needs a store app to handle it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getPackageName())));
    }

    /** Opens the message screen; style names the transition played on the way. */
    public void openMessageActivity(String type, String action, String title, String message, String buttonText,
                                    String buttonText2, String style, int imageRes) {
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("_MESSAGE_TYPE", type);
        intent.putExtra("_ACTION", action);
        intent.putExtra("_TITLE", title);
        intent.putExtra("_MESSAGE", message);
        intent.putExtra("_BUTTON_TEXT", buttonText);
        intent.putExtra("_BUTTON_TEXT2", buttonText2);
        intent.putExtra("_IMAGE", imageRes);
        startActivity(intent);
        // overridePendingTransition applies to the transition just requested, so it must come
        // right after startActivity. The style is used only here and is not put into the intent.
        overrideTransitionAnim(style);
    }

    public void restartApp(Intent intent) {
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK with CLEAR_TASK discards the whole task and starts the launch screen as its new
        // root. finish then closes this instance.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(start);
        finish();
    }

    /** The options menu's "talk", "support" and "system" menus. */
    public void showSettingsMenu(String kind) {
        List<CharSequence> items = new ArrayList<>();
        OnMenuItemClickListener<BottomMenu> listener;
        // For "system", index 2 and index 3 open settings and animations here. Every other index,
        // including 0, 1 and the close entry at 4, goes to edition, and its answer is returned.
        if ("system".equals(kind)) {
            // The first label follows the edition: the full_edition text when AppState.errorShown
            // is set, otherwise free_edition.
            items.add(getString(AppState.errorShown ? R.string.full_edition : R.string.free_edition));
            items.add(getString(R.string.purchases));
            items.add(getString(R.string.settings));
            items.add(getString(R.string.transition_animations));
            items.add(getString(R.string.close));
            DialogSelectListener edition = new DialogSelectListener(this, getString(R.string.purchases), R.drawable.free_128);
            listener = (menu, text, index) -> {
                if (index == 2) startActivityWithList(SettingsActivity.class, new ArrayList<>());
                else if (index == 3) startActivityWithList(AnimationsActivity.class, new ArrayList<>());
                else return edition.onClick(menu, text, index);
                return false;
            };
        } else {
            // Any kind other than "system" and "talk" gets the about, update, restart and exit
            // list, so "support" and unknown kinds look the same.
            int[] names = "talk".equals(kind)
                    ? new int[]{R.string.request_app, R.string.contact_us_header, R.string.rate_us, R.string.our_apps}
                    : new int[]{R.string.about_us_header, R.string.update, R.string.restart, R.string.exit};
            for (int name : names) items.add(getString(name));
            listener = new MenuItemSelectListener(this, 1);
        }
        BottomMenu.build().setMenuList(items).setOnMenuItemClickListener(listener).show(this);
    }

    /** Opens the message screen of a menu item, whose buttons act on it; "EXIT" closes the app. */
    public void handleMenuAction(int iconRes, String action, String title) {
        // These defaults are the about-us message, a go-back button and an empty second button.
        // They stand for any action the switch does not name, and only REQUEST_APP replaces the
        // title.
        String message = getString(R.string.about_us_message);
        String ok = getString(R.string.go_back);
        String cancel = "";
        switch (action) {
            case "EXIT":
                // finishAffinity closes this screen and every screen below it in the task, and no
                // message screen opens.
                finishAffinity();
                return;
            case "REQUEST_APP":
                title = getString(R.string.app_request_header);
                message = getString(R.string.request_app_message);
                ok = getString(R.string.send_mail);
                cancel = getString(R.string.go_back);
                break;
            case "CONTACT":
                message = getString(R.string.contact_us_message);
                ok = getString(R.string.send_mail);
                cancel = getString(R.string.go_back);
                break;
            case "UPDATE":
                message = getString(R.string.update_message);
                ok = getString(R.string.update);
                cancel = getString(R.string.play_store);
                break;
            case "RESTART":
                message = getString(R.string.restart_message);
                ok = getString(R.string.restart);
                cancel = getString(R.string.go_back);
                break;
        }
        // Only RESTART keeps its action on the message screen, and every other action becomes
        // BACK. AppState.pageTitle goes in the style slot, so its value picks the transition in
        // overrideTransitionAnim. A value that names no transition leaves the system default.
        openMessageActivity("SUCCESS", "RESTART".equals(action) ? "RESTART" : "BACK", title, message, ok, cancel,
                AppState.pageTitle, iconRes);
    }

    /** The manual activation page: its links mail the developer or open the code dialog. */
    public void showMarkdownDialog() {
        WebView page = new WebView(this);
        page.setWebViewClient(new ActivationWebViewClient(this));
        // The page comes from a string resource with a null base URL. What a tapped link does is
        // decided by ActivationWebViewClient.
        page.loadDataWithBaseURL(null, getString(R.string.activation_page), "text/html", "utf-8", null);
        new AlertDialog.Builder(this).setTitle(R.string.activate_manually).setView(page)
                .setNegativeButton(R.string.close, null).show();
    }

    /** The note editor: a new note (null) prefilled with the content, or the given note to edit. */
    public CustomDialog openNoteEditor(Note note, String content) {
        // The shown dialog is returned so the caller can dismiss it later.
        return CustomDialog.build(new NoteEditorDialog(note, content, this)).show(this);
    }

    /** Shows CustomMessageDialog (layout custom_dialog); its OK button runs the callback. */
    public static void showDialogWithDefaults(BaseActivity activity, String title, String message, String type,
                                              Function0<Unit> callback) {
        CustomDialog.build(new CustomMessageDialog(title, message, type, activity, callback)).show(activity);
    }

    public static void showDialogWithDefaults(BaseActivity activity, String title, String message, Object type,
                                              int defaults) {
        // The type and defaults arguments do not reach the dialog here: every call becomes a
        // NORMAL dialog whose callback only returns Unit.
        showDialogWithDefaults(activity, title, message, "NORMAL", () -> Unit.INSTANCE);
    }

    public static void showDialogWithDefaults(BaseActivity activity, String title, String message) {
        // The null and the 12 only select the five-argument overload.
        showDialogWithDefaults(activity, title, message, null, 12);
    }

    public void showDialogWithDefaults(String title, String message) {
        showDialogWithDefaults(this, title, message, null, 12);
    }

    /**
     * showAlert, showOkDialog, showMessage, showInfoDialog and showMessageDialog all end in the
     * same NORMAL dialog with a callback that does nothing.
     */
    public static void showAlert(BaseActivity activity, String title, String message, Object type, int defaults) {
        showDialogWithDefaults(activity, title, message, type, defaults);
    }

    public static void showOkDialog(BaseActivity activity, String title, String message) {
        showDialogWithDefaults(activity, title, message, null, 12);
    }

    public static void showMessage(BaseActivity activity, String title, String message) {
        showDialogWithDefaults(activity, title, message, null, 12);
    }

    public void showInfoDialog(String title, String message) {
        showDialogWithDefaults(this, title, message, null, 12);
    }

    public void showMessageDialog(String title, String message) {
        showDialogWithDefaults(this, title, message, null, 12);
    }

    public void showMessageDialogWithAction(String title, String message, String type, Function0<Unit> callback) {
        showDialogWithDefaults(this, title, message, type, callback);
    }

    public void showError(String title, String message, Function0<Unit> callback) {
        // showError and showAlertDialog differ only in the type string, ERROR or ALERT, that is
        // handed to CustomMessageDialog.
        showDialogWithDefaults(this, title, message, "ERROR", callback);
    }

    public void showAlertDialog(String title, String message, String buttonText, Function0<Unit> callback) {
        showDialogWithDefaults(this, title, message, "ALERT", callback);
    }

    public static void showSuccessToast(Activity activity, String message) {
        // Static and typed as Activity, so it works from any screen; ClearClickListener calls it
        // this way.
        TipDialog.show(activity, message, WaitDialog.TYPE.SUCCESS);
    }

    /** Called before super.onCreate: the screen's window covers the status bar. */
    public void setupFullscreenWindow() {
        // FLAG_FULLSCREEN is passed as both value and mask, so only that one window flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Sets the background from a drawable name; an empty or unknown name keeps the layout's. */
    public void loadBackgroundImage(ViewGroup bg, String name) {
        if (name == null || name.isEmpty()) return;
        // getIdentifier gives 0 for a name that matches no drawable, such as a misspelled one, and
        // that leaves the background as it is.
        int res = getResources().getIdentifier(name, "drawable", getPackageName());
        if (res != 0) bg.setBackgroundResource(res);
    }

    /** Plays the named screen transition (the names of the transition picker). */
    public void overrideTransitionAnim(String name) {
        if (name == null) return;
        // Several names share one pair; for example "split" and "in_and_out" both zoom in while
        // the old screen fades out. A null name or one outside the switch overrides nothing, so
        // the system transition plays.
        switch (name) {
            case "fade": overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); break;
            case "split": case "in_and_out": overridePendingTransition(R.anim.zoom_in, android.R.anim.fade_out); break;
            case "swipe_left": case "slide_left": overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
            case "swipe_right": case "slide_right": overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); break;
            case "slide_up": overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out); break;
            case "slide_down": overridePendingTransition(R.anim.slide_in_top, android.R.anim.fade_out); break;
            case "shrink": case "card": overridePendingTransition(android.R.anim.fade_in, R.anim.shrink_out); break;
            case "zoom": case "diagonal": overridePendingTransition(R.anim.zoom_in, R.anim.shrink_out); break;
            case "spin": case "windmill": overridePendingTransition(R.anim.spin_in, android.R.anim.fade_out); break;
        }
    }

    /** A short press effect on a button. */
    public void pulseView(Activity activity, View view) {
        // The view shrinks to 90% over 100 ms, and ScaleUpAnimator then runs with 100. The cast
        // requires view to be a SuperShapeTextView, or a ClassCastException is thrown.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(new ScaleUpAnimator((SuperShapeTextView) view, 100)).start();
    }

    /** Shows the "content not loading?" hint if the page is still blank after a while. */
    public void scheduleWebViewReload(boolean loaded, WebView webView, String url) {
        // ContentLoadWatchdog runs 10 seconds later on the WebView's thread. It gets the loaded
        // value as it is now, not as it is when it runs.
        webView.postDelayed(new ContentLoadWatchdog(loaded, this, webView), 10000);
    }

    /** Hooks for screens that refresh their views. */
    public void updateUi() {
    }

    public void refreshUi() {
    }

    /** Analytics are not collected (App.logItemEvent is empty too): nothing to prepare. */
    public void prepareAnalytics() {
    }

    public void onMessageActionHandled() {
    }

    /** An entry of a menu: its kind, title, id and place in the list. */
    public static final class MenuItem2 {
        /**
         * These fields start as empty strings rather than null, and position starts at 0.
         */
        public String type = "";
        public String title = "";
        public String id = "";
        public int position;
    }

    /** The views of one row of a card list. */
    public static final class RowHolder {
        public final View layout;
        public final TextView titleView;
        public final ImageView iconView;
        public final View root;

        public RowHolder(View layout, TextView titleView, ImageView iconView, View root) {
            this.layout = layout;
            this.titleView = titleView;
            this.iconView = iconView;
            this.root = root;
        }
    }

    /** The Paper key under which a fetched url's text is kept. */
    public String getPaperKey(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Keeps a fetched url's text (read back by getFromPaperString) and when it was fetched. */
    public void saveUpdateDate(String url, String data, boolean isFile) {
        Paper.book().write(getPaperKey(url), data);
        // The date goes under the same key plus "_date", as milliseconds since the epoch at the
        // time of saving.
        Paper.book().write(getPaperKey(url) + "_date", System.currentTimeMillis());
    }

    /** Shows an error dialog titled with titleRes and the error's message. */
    public void showError(Activity activity, Throwable error, int titleRes) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        showDialogWithDefaults(this, activity.getString(titleRes), String.valueOf(error.getMessage()), null, 12);
    }

    /** The tag under which a year's content is listed: the year itself, trimmed. */
    public String yearToTag(String year) {
        // A null year gives an empty tag, and any whitespace around the year is dropped.
        return year == null ? "" : year.trim();
    }

    /** Keeps the entries of a loaded index file in the settings (SettingsPrefs.entries). */
    public void saveEntries(ArrayList<Entry> entries) {
        // A new SettingsPrefs is made for each call, and the list is stored through its
        // JSON-backed entries property.
        new SettingsPrefs(this).setEntries(entries);
    }

    /** A list the screen can't do without could not be loaded. */
    public void handleLoadFailure() {
        // Only a long toast is shown; the screen stays open.
        Toast.makeText(this, R.string.unable_to_fetch, Toast.LENGTH_LONG).show();
    }
}
