/*
 * Loads the saved favorites and turns each into an Entry for the listing screen, then opens
 * ListingActivity with articleId, or a message screen when there are no favorites.
 */
package app.base

import app.chat.AppState
import app.chat.SettingsPrefs
import app.model.Entry
import app.model.ProductItem
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.activities.ListingActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Favorites are read on the caller's dispatcher and written into the ref so the caller can see
 * them afterwards; all UI work happens after switching to Main.
 */
suspend fun openByIdJob(favorites: Ref.ObjectRef<List<ProductItem>?>, activity: BaseActivity, articleId: String) {
        favorites.element = SettingsPrefs(activity).favorites
        withContext(Dispatchers.Main) {
            // The wait dialog is closed before either outcome is shown.
            WaitDialog.dismiss()
            if (favorites.element != null && favorites.element!!.isNotEmpty()) {
                AppState.allCategories = favorites.element!!
                 val items = ArrayList(favorites.element!!)
                val arrayList = ArrayList<Entry>()
                 for (item in items) {
                     val entry = Entry()
                     // toString turns each field into text; a null in a nullable field becomes the
                     // text "null".
                     entry.title = item.name.toString()
                     entry.subtitle = item.name.toString()
                     entry.id = item.id.toString()
                     entry.category = item.category.toString()
                     entry.tags = ArrayList(listOf(item.category.toString()))
                     entry.setImageUrl(item.id)
                     entry.channelId = item.channelId.toString()
                     entry.date = item.date.toString()
                     entry.price = item.price
                     // A section of "General" is replaced by the category, so section General with
                     // category Tools yields Tools.
                     entry.section = (if (item.section == "General") item.category else item.section).toString()
                     arrayList.add(entry)
                 }
                // The entries travel through AppState.pendingItems, and ListingActivity receives
                // only articleId in its list.
                AppState.pendingItems = arrayList
                activity.startActivityWithList(ListingActivity::class.java, arrayListOf(articleId))
            } else {
                val string = activity.getString(R.string.favorites_header)
                // A null or empty favorites list leads to this message screen instead of the
                // listing.
                activity.openMessageActivity("SUCCESS", "BACK", string, activity.getString(R.string.favorites_message_article), activity.getString(R.string.go_back), "", AppState.pageTitle, R.drawable.star_gradient_orange)
            }
        }
    }
