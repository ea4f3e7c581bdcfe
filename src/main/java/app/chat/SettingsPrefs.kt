/*
 * Typed properties over one SharedPreferences file through Kotpref. Each var reads its stored
 * value on get and writes on set, and falls back to its default when nothing is stored. Lists and
 * model objects have no native preference type, so GsonPref keeps them as JSON text and turns them
 * back with Gson and a TypeToken. BaseActivity reads edition and adsDisabled here each time a
 * screen is created, and BaseActivity.saveEntries writes entries.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import app.model.Entry
import app.model.HistoryEntry
import app.model.Note
import app.model.ProductItem
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

/** The app's stored settings. */
class SettingsPrefs(context: Context) : KotprefModel(context) {
    /**
     * The second argument fixes the stored key; properties without one use Kotpref's default key,
     * the property name.
     */
    var isIntroSliderEnabled by booleanPref(true, "introSlider")
    var isGridColorsEnabled by booleanPref(false, "gridColors")
    var edition by stringPref("free_edition")
    var adsDisabled by booleanPref(false)
    var pageType by intPref(0)
    var copyCode by booleanPref(false)
    var codeFont by stringPref("normal")
    var _BACKGROUND by stringPref("")
    var fontWeight by stringPref("normal")
    var isEnabled by booleanPref(false)
    var themeStylesheet by stringPref("default.min.css")
    var darkBackgroundColor by stringPref("#1E1E1E")
    var accentColor by stringPref("#C55F73")
    var lightBackgroundColor by stringPref("#FAFAFA")
    var purchases by GsonPref<ArrayList<String>>(object : TypeToken<ArrayList<String>>() {}, ArrayList())
    /**
     * Unlike purchases, these lists default to null rather than empty, so readers must handle null
     * when nothing has been saved.
     */
    var readingList by GsonPref<List<ProductItem>?>(object : TypeToken<ArrayList<ProductItem>>() {}, null)
    var favorites by GsonPref<List<ProductItem>?>(object : TypeToken<ArrayList<ProductItem>>() {}, null)
    var languages by GsonPref<ArrayList<String>?>(object : TypeToken<ArrayList<String>>() {}, null)
    var notes by GsonPref<ArrayList<Note>?>(object : TypeToken<ArrayList<Note>>() {}, null)
    var videoHistory by GsonPref<ArrayList<HistoryEntry>?>(object : TypeToken<ArrayList<HistoryEntry>>() {}, null)
    var entries by GsonPref<ArrayList<Entry>?>(object : TypeToken<ArrayList<Entry>>() {}, null)

    /** A value kept as JSON (kotpref's gson-support is not served). */
    private class GsonPref<T>(private val token: TypeToken<*>, private val default: T) : AbstractPref<T>() {
        // With a null key, Kotpref's preferenceKey falls back to the property name, as it does for
        // the plain prefs.
        override val key: String? = null

        override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T {
            // A missing entry gives the default. A stored entry is parsed with the token's full
            // generic type, so its elements come back as model objects.
            val json = preference.getString(preferenceKey, null) ?: return default
            @Suppress("UNCHECKED_CAST")
            return Gson().fromJson<Any>(json, token.type) as T
        }

        override fun setToPreference(property: KProperty<*>, value: T, preference: SharedPreferences) {
            // A new Gson is made for each write, and apply writes in the background. Setting null
            // stores the JSON text "null", which reads back as null.
            preference.edit().putString(preferenceKey, Gson().toJson(value)).apply()
        }

        override fun setToEditor(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
            // Used when Kotpref writes through a shared editor, so apply is left to whoever owns
            // that editor.
            editor.putString(preferenceKey, Gson().toJson(value))
        }
    }
}
