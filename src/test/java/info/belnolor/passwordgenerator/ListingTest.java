/*
 * Robolectric tests for the listing screen: numbered entries, search filtering, saved notes and
 * bookmarks. Each test seeds shared state (AppState.pendingItems or the notes and favorites in
 * SettingsPrefs). It then reaches ListingActivity, either with an intent built by listing() or by
 * clicking through SettingsActivity, and reads the rows that rows() lays out. rows() must be
 * called again after every change to the search text or the data, because child views only reflect
 * the adapter after the looper idles and a layout pass runs. pick() and last() work on DialogX
 * menus and editors that stay attached to the window, so both take the newest match.
 */
package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import app.base.BaseActivity;
import app.chat.AppState;
import app.chat.SettingsPrefs;
import app.model.Entry;
import app.model.Note;
import app.model.ProductItem;
import info.belnolor.passwordgenerator.view.activities.ListingActivity;
import info.belnolor.passwordgenerator.view.activities.MessageActivity;
import info.belnolor.passwordgenerator.view.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * The one-element list's first string becomes the screen's header, as the first test checks
     * with "Favorites".
     */
    static ListingActivity listing(String first) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingActivity.class);
        intent.putStringArrayListExtra(BaseActivity.EXTRA_LIST, new ArrayList<>(Arrays.asList(first)));
        return Launch.start(intent);
    }

    /** Keeps one note, "Wifi", as the only saved note. */
    static void saveWifiNote() {
        Note note = new Note();
        note.id = "0";
        note.title = "Wifi";
        note.content = "# Router\nadmin";
        new SettingsPrefs(RuntimeEnvironment.getApplication()).setNotes(new ArrayList<>(Arrays.asList(note)));
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. Idling first lets
     * posted adapter updates land. The fixed 1000x4000 box is tall enough for every row these
     * tests use, so getChildCount equals the number of items shown.
     */
    static RecyclerView rows(ListingActivity listing) {
        RecyclerView list = listing.findViewById(R.id.listRV);
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Entry entry(String title, String description) {
        Entry entry = new Entry();
        entry.title = title;
        entry.description = description;
        return entry;
    }

    @Test
    public void entriesAreNumberedSearchedAndOpenedInTheMessageScreen() throws Exception {
        // The three entries are placed in the shared AppState list before launch, and the listing
        // shows all three as rows.
        AppState.pendingItems = new ArrayList<>(Arrays.asList(entry("Kotlin flows", "Cold streams"), entry("Java records", "Data classes"),
                entry("Kotlin coroutines", "Light threads")));
        ListingActivity listing = listing("Favorites");
        assertEquals("Favorites", ((TextView) listing.findViewById(R.id.headerTV)).getText().toString());
        assertEquals(View.GONE, listing.findViewById(R.id.newNoteBtn).getVisibility());
        RecyclerView list = rows(listing);
        assertEquals(3, list.getChildCount());
        // Row numbers are one-based and two digits wide, so the second row shows "02".
        assertEquals("02", text(list.getChildAt(1), R.id.letterOne));
        assertEquals("Java records", text(list.getChildAt(1), R.id.titleTV));
        assertEquals(Typeface.ITALIC, ((TextView) list.getChildAt(1).findViewById(R.id.titleTV)).getTypeface().getStyle());
        // Plain entries hide the options icon; the notes listing below uses it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.optionsImg).getVisibility());

        ((EditText) listing.findViewById(R.id.searchField)).setText("KOTLIN");
        // "KOTLIN" matches two of the three titles regardless of case. The second match keeps its
        // original number "03" instead of being renumbered "02".
        list = rows(listing);
        assertEquals(2, list.getChildCount());
        assertEquals("03", text(list.getChildAt(1), R.id.letterOne));
        // The click starts MessageActivity with the entry's title and description in the "_TITLE"
        // and "_MESSAGE" extras.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(listing).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Kotlin coroutines", next.getStringExtra("_TITLE"));
        assertEquals("Light threads", next.getStringExtra("_MESSAGE"));

        ((EditText) listing.findViewById(R.id.searchField)).setText("swift");
        // With no match, the empty text is shown and an AlertDialog quotes the query. Pressing OK
        // brings back all three rows.
        rows(listing);
        assertEquals(View.VISIBLE, listing.findViewById(R.id.emptyText).getVisibility());
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nothing matches \"swift\".", ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(3, rows(listing).getChildCount());
    }

    @Test
    public void theNotesListingShowsTheSavedNotesWithTheirOptions() throws Exception {
        // Clears DialogX's running dialogs, so dialogs left over from earlier tests cannot become
        // the newest one that pick() casts.
        BaseDialog.cleanContext();
        saveWifiNote();
        SettingsActivity settings = SettingsTest.fromSystemMenu(R.string.settings);
        // The takeNotes row starts the listing; its intent is taken from the shadow and launched
        // here, and the header reads "Notes".
        settings.binding.takeNotes.performClick();
        ListingActivity listing = Launch.start(shadowOf(settings).getNextStartedActivity());
        assertEquals("Notes", ((TextView) listing.findViewById(R.id.headerTV)).getText().toString());
        RecyclerView list = rows(listing);
        assertEquals(1, list.getChildCount());
        assertEquals("Wifi", text(list.getChildAt(0), R.id.titleTV));
        list.getChildAt(0).findViewById(R.id.optionsImg).performClick();
        // "Edit" opens an editor filled with the note's title. "New note from its text" opens one
        // with an empty title but the note's content. Both editors remain in the window, which is
        // why last() is used.
        pick(listing, "Edit");
        assertEquals("Wifi", ((TextView) last(listing.getWindow().getDecorView(), R.id.noteTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.optionsImg).performClick();
        pick(listing, "New note from its text");
        assertEquals("", ((TextView) last(listing.getWindow().getDecorView(), R.id.noteTitle)).getText().toString());
        assertEquals("# Router\nadmin", ((TextView) last(listing.getWindow().getDecorView(), R.id.contentTxt)).getText().toString());
    }

    @Test
    public void theFirstNoteIsMadeFromTheEmptyNotesListing() throws Exception {
        BaseDialog.cleanContext();
        new SettingsPrefs(RuntimeEnvironment.getApplication()).setNotes(new ArrayList<>());
        SettingsActivity settings = SettingsTest.fromSystemMenu(R.string.settings);
        settings.binding.takeNotes.performClick();
        ListingActivity listing = Launch.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(0, rows(listing).getChildCount());
        assertEquals(View.VISIBLE, listing.findViewById(R.id.emptyText).getVisibility());
        // Unlike the favorites listing, the notes listing shows the new-note button, and the empty
        // text is visible while no notes exist.
        listing.findViewById(R.id.newNoteBtn).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) last(listing.getWindow().getDecorView(), R.id.noteTitle)).setText("Bank");
        ((TextView) last(listing.getWindow().getDecorView(), R.id.contentTxt)).setText("PIN hint");
        last(listing.getWindow().getDecorView(), R.id.saveBtn).performClick();
        // Saving finishes asynchronously, so the test polls until the stored notes list holds
        // exactly one note.
        Launch.await(() -> new SettingsPrefs(listing).getNotes().size() == 1);
        // Closing the editor shows the new note in the listing
        last(listing.getWindow().getDecorView(), R.id.deleteBtn).performClick();
        // Each poll re-lays out the list, so the new row appears once the listing has reloaded.
        Launch.await(() -> rows(listing).getChildCount() == 1);
        assertEquals("Bank", text(rows(listing).getChildAt(0), R.id.titleTV));
        assertEquals(View.GONE, listing.findViewById(R.id.emptyText).getVisibility());
    }

    /** The screen the activity started once its background work is done. */
    static Intent awaitStarted(android.app.Activity a) throws InterruptedException {
        Intent next = null;
        // Up to 300 rounds of 10 ms, about three seconds. Each round idles the main looper so
        // posted results can start the activity. Returns null if nothing was started.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theBookmarksRowListsTheFavouritesOrSaysThereAreNone() throws Exception {
        SettingsActivity settings = SettingsTest.fromSystemMenu(R.string.settings);
        settings.binding.bookmarkSetting.performClick();
        // With no favorites saved, the bookmark row opens a message screen showing the
        // favorites_message_article text.
        Intent none = awaitStarted(settings);
        assertEquals(MessageActivity.class.getName(), none.getComponent().getClassName());
        assertEquals(settings.getString(R.string.favorites_message_article), none.getStringExtra("_MESSAGE"));

        ProductItem item = new ProductItem();
        item.name = "Kotlin coroutines";
        item.id = "Kotlin/kotlinx.coroutines";
        item.category = "Kotlin";
        item.section = "General";
        // Once a favorite is saved, the same click starts the listing instead of a message.
        new SettingsPrefs(settings).setFavorites(new ArrayList<>(Arrays.asList(item)));
        settings.binding.bookmarkSetting.performClick();
        ListingActivity listing = Launch.start(awaitStarted(settings));
        RecyclerView list = rows(listing);
        assertEquals(1, list.getChildCount());
        assertEquals("Kotlin coroutines", text(list.getChildAt(0), R.id.titleTV));
        // The favorite's category ("Kotlin"), not its section ("General"), ends up as the entry's
        // section in AppState.pendingItems.
        assertEquals("Kotlin", AppState.pendingItems.get(0).section);
    }

    /** Picks this entry of the newest DialogX menu, as a tap on it does. */
    static void pick(ListingActivity listing, String label) {
        ShadowLooper.idleMainLooper();
        List<BaseDialog> running = BaseDialog.getRunningDialogList();
        // The newest running dialog must be a BottomMenu, or the cast fails.
        BottomMenu menu = (BottomMenu) running.get(running.size() - 1);
        // Confirms the label is actually shown before calling the listener.
        assertNotNull(MessageTest.find(listing, label));
        // Calls the menu's click listener directly with the label and its index in the menu list,
        // rather than touching the row.
        menu.getOnMenuItemClickListener().onClick(menu, label, menu.getMenuList().indexOf(label));
        ShadowLooper.idleMainLooper();
    }

    /** The view with this id opened last (earlier dialogs stay in the window). */
    static View last(View v, int id) {
        // Pre-order walk that keeps overwriting found, so the last match in child order wins.
        // Views added later come later, so after "Edit" and then "New note from its text" there
        // are two noteTitle views, and the second one is returned.
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = last(((ViewGroup) v).getChildAt(i), id);
                if (in != null) found = in;
            }
        }
        return found;
    }
}
