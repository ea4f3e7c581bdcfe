package app.chat;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.base.BaseActivity;
import app.model.ProductItem;
import app.model.Entry;
import app.model.HistoryEntry;

/**
 * Central application state holder.
 * Stores shared runtime variables, UI flags, and selected data values.
 */
public final class AppState {

    /** Currently selected position. */
    public static int currentPosition;

    /** Index of the current item. */
    public static int currentIndex;

    /** Current mode. */
    public static int mode;

    /** Current text value. */
    public static String currentText = "";

    /** Indicates if the main toolbar/menu is visible. */
    public static boolean isVisible;

    /** Ads disabled, set by a valid extended serial key. */
    public static boolean isPremium;

    /** Indicates whether content loading has finished. */
    public static boolean loadingFinished;

    /** Indicates whether selection mode is active. */
    public static boolean isSelectModeActive;

    /** Full edition, set by a valid serial key (the stored edition is read back at start). */
    public static boolean errorShown;

    /** Currently selected item. */
    public static ProductItem selectedItem = new ProductItem();

    /** Recently used search terms. */
    public static final ArrayList<String> recentSearches = new ArrayList<>();

    /** Currently selected category. */
    public static String currentCategory = "";

    /** Header text. */
    public static final String headerText = "";

    /** Footer text. */
    public static final String footerText = "";

    /** Default category name. */
    public static String defaultCategory = "VIDEOS_CATEGORY";

    /** Currently selected language code. */
    public static String selectedLanguage = "";

    /** Current sorting order identifier. */
    public static String sortOrder = "";

    /** Text used for filtering entries. */
    public static String filterText = "";

    /** Source URL of the loaded content. */
    public static String sourceUrl = "";

    /** Categories currently loaded in memory. */
    public static List<ProductItem> categories = CollectionsKt.emptyList();

    /** Items pending processing or display. */
    public static ArrayList<Entry> pendingItems = new ArrayList<>();

    /** Selected entries. */
    public static final ArrayList<String> bookmarkedPages = new ArrayList<>();

    /** Selected MIME media entries. */
    public static final ArrayList<String> selectedMimeItems = new ArrayList<>();

    /** Default filter text. */
    public static final String defaultFilterText = "";

    /** All categories available in the app. */
    public static List<ProductItem> allCategories = CollectionsKt.emptyList();

    /** Stylesheet file name. */
    public static String themeStylesheet = "default.min.css";

    /** Background color. */
    public static String darkBackgroundColor = "#1E1E1E";

    /** Main theme color. */
    public static String accentColor = "#C55F73";

    /** Background color for light mode. */
    public static String lightBackgroundColor = "#FAFAFA";

    /** Font weight. */
    public static String fontWeight = "normal";

    /** Menu items. */
    public static final ArrayList<BaseActivity.MenuItem2> menuItems = new ArrayList<>();

    /** General app-related data. */
    public static final HashMap<String, String> preferences = new HashMap<>();

    /** Last performed search query. */
    public static String lastSearch = "";

    /** History items. */
    public static final ArrayList<String> historyIds = new ArrayList<>();

    /** Current page title. */
    public static String currentTitle = "";

    /** Bookmarked entries. */
    public static ArrayList<Entry> bookmarks = new ArrayList<>();

    /** Visible entries. */
    public static ArrayList<Entry> visibleItems = new ArrayList<>();

    /** Structured list of history entries. */
    public static ArrayList<HistoryEntry> notifications = new ArrayList<>();

    /** Text hint for search input fields. */
    public static final String searchHint = "";

    /** Background image of the screens (a name or a URL). */
    public static String errorMessage = "";

    /** Transition played when leaving a screen (picked in the transition picker). */
    public static String pageTitle = "";

    /** Entries hidden from the current list. */
    public static ArrayList<Entry> hiddenItems = new ArrayList<>();

    /** Code in pages can be copied. */
    public static boolean copyEnabled;

    /** Locale of the loaded content. */
    public static String currentLocale = "";

    static {
        // Instances created without being kept.
        new ArrayList<>();
        // This block runs once, when AppState is first initialized, after every field initializer
        // above. By then loadedCategories and allCategories both refer to the same m_2.f object,
        // so reassigning one leaves the other unchanged, but any in-place change shows through
        // both.
        new ArrayList<>();
        new ArrayList<>();
        // None of the maps built here is meta, so meta is still empty when initialization ends.
        new HashMap<>();
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        new HashMap<>();
    }
}
