package app.chat;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Application-wide constants and predefined data values.
 */
public final class AppConstants {

    static {
        // Static blocks and field initializers run in the order written, so this call happens
        // before serialKeys and every later field is assigned. The eight language codes it passes
        // are not stored in any field of this class.
        CollectionsKt.arrayListOf(new String[]{"en", "es", "fr", "de", "pt", "it", "ja", "ko"});
    }

    /** Application name identifier. */
    public static final String appName = "passwordgenerator";

    /** Base URL for the application. */
    public static final String baseUrl = contentUrl("https://host.example/tools/");

    /** Full application URL. */
    public static final String appUrl = contentUrl("https://host.example/tools/passwordgenerator/");

    /** Framework name. */
    public static final String frameworkName = "Vue.js";

    /** Serial keys. */
    public static final List<String> serialKeys = CollectionsKt.listOf(new String[]{"<SERIAL_KEY_1>", "<SERIAL_KEY_2>", "<SERIAL_KEY_3>"});

    /** Extended serial keys. */
    public static final List<String> serialKeysExtended = CollectionsKt.listOf(new String[]{"<EXTENDED_SERIAL_KEY_1>", "<EXTENDED_SERIAL_KEY_2>", "<EXTENDED_SERIAL_KEY_3>"});

    /** Years. */
    public static final ArrayList<String> years = CollectionsKt.arrayListOf(new String[]{"2024", "2025"});

    /** Section types. */
    public static final ArrayList<String> sectionTypes = CollectionsKt.arrayListOf(new String[]{"PLAYGROUND", "BOOKMARK", "NOTE"});

    /** Vue section types. */
    public static final ArrayList<String> sectionTypesVue = CollectionsKt.arrayListOf(new String[]{"VUE_PLAYGROUND", "BOOKMARK", "NOTE"});

    /** Main menu items. */
    public static final ArrayList<String> menuItems = CollectionsKt.arrayListOf(new String[]{
            "REQUEST_APP", "ACTIVATE", "UPGRADE", "SHARE", "CONTACT", "RATE", "OUR_APPS"
    });

    /** Settings menu items. */
    public static final ArrayList<String> settingsItems = CollectionsKt.arrayListOf(new String[]{
            "APP_BACKGROUND", "ANIMATIONS", "APP_THEME", "DEFAULT_BACKGROUND"
    });

    /** About menu items. */
    public static final ArrayList<String> aboutItems = CollectionsKt.arrayListOf(new String[]{
            "ABOUT", "UPDATE", "RESTART", "EXIT"
    });

    static {
        // Runs after aboutItems is assigned and before editionItems. It passes eight names: ABOUT,
        // then the four settings items, then the other three about items.
        CollectionsKt.arrayListOf(new String[]{
                "ABOUT", "APP_BACKGROUND", "ANIMATIONS", "APP_THEME",
                "DEFAULT_BACKGROUND", "UPDATE", "RESTART", "EXIT"
        });
    }

    /** Edition menu items. */
    public static final ArrayList<String> editionItems = CollectionsKt.arrayListOf(new String[]{
            "EDITION", "ACTIVATE", "UPGRADE"
    });

    /** Modes. */
    public static final ArrayList<String> modeItems = CollectionsKt.arrayListOf(new String[]{"SYSTEM", "MIND_BREAK"});

    /** Quote types. */
    public static final ArrayList<String> quoteTypes = CollectionsKt.arrayListOf(new String[]{"QUOTES"});

    static {
        // As the last static block, this runs after quoteTypes is assigned, so it is the final
        // step of class initialization.
        CollectionsKt.arrayListOf(new String[]{"COMPARISONS", "TRIVIA"});
    }

    /**
     * Returns the full application URL.
     */
    public static String getAppUrl() {
        // appUrl is baseUrl followed by appName and a trailing slash. It is written out in full,
        // so changing baseUrl or appName does not update it.
        return appUrl;
    }

    /** The system property content.url (the content stand-in's address), when set, takes the place of the host. */
    private static String contentUrl(String url) {
        String host = System.getProperty("content.url");
        return host == null ? url : url.replace("https://host.example/", host);
    }
}
