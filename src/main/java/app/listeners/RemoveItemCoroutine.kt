/*
 * Removes the first equal entry from the stored list, saves the list back, then rebuilds the
 * listing on the main dispatcher.
 */
package app.listeners

import app.chat.SettingsPrefs
import app.model.Entry
import info.belnolor.passwordgenerator.view.activities.ListingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeItem(activity: ListingActivity, entry: Entry) {
    var entries = SettingsPrefs(activity).entries as ArrayList<Entry>?
    entries?.remove(entry)
    SettingsPrefs(activity).entries = entries
    withContext(Dispatchers.Main) {
        entries!!
        activity.setupReadingList()
    }
}
