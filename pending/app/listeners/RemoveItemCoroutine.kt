// Placeholder while app/listeners/RemoveItemCoroutine.kt is on not-yet-built.txt; removed when that file is built.
package app.listeners

import app.model.Entry
import info.belnolor.passwordgenerator.view.activities.ListingActivity

suspend fun removeItem(activity: ListingActivity, entry: Entry) {
}
