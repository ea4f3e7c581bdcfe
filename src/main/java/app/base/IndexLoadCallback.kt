/*
 * Handles the result of downloading an index text file. On success, a background coroutine reads
 * the file's lines and parses them either as entries or as product categories, depending on
 * success.element. When entries come back, it records an expiry-dated history entry in
 * SettingsPrefs. Then, on the main thread, it dismisses the wait dialog and shows a notice,
 * updates AppState or opens VideosActivity. success.element is read both before parsing and again
 * on the main thread, and the caller's log builder is appended to throughout. onError instead
 * picks a message by whether the error text contains "code=404".
 */
package app.base

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.chat.AppState
import app.chat.AppUtils
import app.chat.SettingsPrefs
import app.content.ContentParser
import app.download.LoadCallback
import app.download.request.Request
import app.download.response.Response
import app.listeners.DismissPlayerListener
import app.listeners.OpenContentListener
import app.model.Entry
import app.model.HistoryEntry
import app.model.ProductItem
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.activities.VideosActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * fileName is matched by substring against a fixed set of index names to choose the expiry period
 * and what happens after loading; success is only read here, never written; markSeen makes
 * fileName get added to AppState.bookmarkedPages.
 */
class IndexLoadCallback(
    private val fileName: String,
    private val activity: BaseActivity,
    private val progress: WaitDialog,
    private val success: Ref.BooleanRef,
    private val log: StringBuilder,
    private val contentRequest: BaseActivity.MenuItem2,
    private val markSeen: Boolean
) : LoadCallback<File> {

    /**
     * The local name shadows the parameter and holds the downloaded File; a null body only
     * dismisses the progress dialog, with nothing parsed or shown.
     */
    override fun onLoad(request: Request, response: Response<File>) {
        val response = response.body
        if (response != null) {
            val calendar = Calendar.getInstance()
            // The expiry is counted from the file's last-modified time, not from the current time.
            calendar.setTimeInMillis(response.lastModified())
            // Playlist-like indexes expire after a week, everything else after two weeks
            val i = if (fileName.contains("playlists.txt") || fileName.contains("p.txt") || fileName.contains("e.txt") || fileName.contains("a.txt") || fileName.contains("libraries.txt") || fileName.contains("projects.txt") || fileName.contains("examples.txt") || fileName.contains("practice.txt") || fileName.contains("glossary.txt") || fileName.contains("comparisons.txt") || fileName.contains("trivia.txt") || fileName.contains("v.txt")) 7 else 14
            // Field 5 is Calendar.DATE, so this adds i days: a playlists.txt modified at time T
            // gets T plus 7 days. Matching uses contains, so any name holding one of the listed
            // substrings, such as a name ending in e.txt, also gets 7.
            calendar.add(5, i)
            calendar.getTime()
            // The history entry is keyed by fileName as its url and carries the computed expiry
            // time as its date.
            val historyEntry = HistoryEntry()
            historyEntry.date = calendar.timeInMillis
            historyEntry.url = fileName
            // Both lists are reassigned inside the coroutine. The main-thread block reads
            // videoEntries only after the background part finishes, so an exception while parsing
            // leaves it empty and leads to the no-content notice.
            var videoEntries = ArrayList<Entry>()
            var products = ArrayList<ProductItem>()
            // Parsing runs off the main thread in the activity's lifecycleScope; if that scope is
            // cancelled, the later main-thread block does not run.
            activity.lifecycleScope.launch(Dispatchers.Default) {
                val entries = ArrayList<String?>()
                try {
                    // All lines are collected before any parsing; readLine returns null at end of
                    // file, which ends the loop.
                    val bufferedReader = BufferedReader(FileReader(response))
                    while (true) {
                        val readLine = bufferedReader.readLine()
                        if (readLine == null) {
                            break
                        }
                        entries.add(readLine)
                    }
                    bufferedReader.close()
                    // When the flag is true the lines become entries through ContentParser;
                    // otherwise they become product categories through AppUtils, and no history is
                    // recorded.
                    if (success.element) {
                        videoEntries = ContentParser.parseEntries(entries, activity)
                        if (videoEntries.isNotEmpty()) {
                            log.append("NOT EMPTY \n")
                            log.append('\n')
                            val settingsPrefs = SettingsPrefs(activity)
                            val videoHistory = settingsPrefs.videoHistory
                            val arrayList =
                                if (videoHistory == null || videoHistory.isEmpty()) ArrayList() else videoHistory
                            // contains relies on HistoryEntry equality, while the loop below
                            // matches only on url; if no url matches, found stays null and the
                            // entry is appended instead.
                            if (arrayList.contains(historyEntry)) {
                                val iterator = arrayList.iterator()
                                var found: HistoryEntry? = null
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next.url == historyEntry.url) {
                                        found = next
                                        break
                                    }
                                }
                                if (found != null) {
                                    log.append("FOUND " + found.url)
                                    log.append('\n')
                                    // A stored entry is replaced only when its date differs from
                                    // the file's last-modified time; otherwise the history is left
                                    // as it is and not saved again.
                                    if (found.date != response.lastModified()) {
                                        log.append("FOUND FIRST != FILE DATE")
                                        log.append('\n')
                                        arrayList.remove(found)
                                        arrayList.add(historyEntry)
                                        SettingsPrefs(activity).videoHistory = ArrayList(arrayList)
                                    }
                                } else {
                                    arrayList.add(historyEntry)
                                    SettingsPrefs(activity).videoHistory = ArrayList(arrayList)
                                    // arrayList[0] exists here because an entry was just added.
                                    log.append("FOUND==NULL SIZE:" + arrayList.size + " URL: " + arrayList[0].url + " sURL: " + historyEntry.url)
                                    log.append('\n')
                                }
                            } else {
                                arrayList.add(historyEntry)
                                SettingsPrefs(activity).videoHistory = arrayList
                                log.append("WAS EMPTY. NOW:" + arrayList.size)
                                log.append('\n')
                            }
                            // Each of the three history branches leaves arrayList holding the
                            // updated history, which becomes AppState.notifications.
                            AppState.notifications = arrayList
                            // For any request type other than CATEGORY, the language tag is
                            // derived from the request title and the parsed entries are saved
                            // through the activity.
                            if (contentRequest.type != "CATEGORY") {
                                AppState.selectedLanguage =
                                    activity.yearToTag(contentRequest.title)
                                activity.saveEntries(videoEntries)
                                log.append("Videos saved \n")
                                log.append('\n')
                            }
                        }
                    } else {
                        // This branch leaves videoEntries empty, but the main-thread block only
                        // looks at it when success.element is true.
                        products = AppUtils.parseEntries(entries)
                        AppState.categories = products
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    log.append("ERROR: " + e2.message + " \n")
                    log.append('\n')
                }
                // This runs after the try/catch, so the progress dialog is dismissed even when
                // reading or parsing threw.
                withContext(Dispatchers.Main) {
                    if (progress.isShow()) {
                        progress.doDismiss()
                    }
                    if (success.element) {
                        // Nothing usable was parsed, or parsing failed, so only a notice is shown
                        // and no screen opens.
                        if (videoEntries.isEmpty()) {
                            val title = activity.getString(R.string.no_content_title)
                            activity.showInfoDialog(
                                title,
                                activity.getString(R.string.no_content_msg_updated)
                            )
                        } else if (fileName.contains("playlists.txt") || fileName.contains("p.txt") || fileName.contains(
                                "e.txt"
                            ) || fileName.contains("libraries.txt") || fileName.contains("projects.txt") || fileName.contains(
                                "examples.txt"
                            ) || fileName.contains("practice.txt") || fileName.contains("glossary.txt") || fileName.contains(
                                "comparisons.txt"
                            ) || fileName.contains("trivia.txt") || fileName.contains("a.txt") || fileName.contains("v.txt")
                        ) {
                            // For playlist-like names, only AppState is updated and no new screen
                            // opens; a request whose id is "bg" also fills hiddenItems.
                            if (markSeen) {
                                AppState.bookmarkedPages.add(fileName)
                            }
                            if (contentRequest.id == "bg") {
                                AppState.hiddenItems = videoEntries
                            }
                            AppState.visibleItems = videoEntries
                            AppState.defaultCategory = "CATEGORY"
                            AppState.selectedLanguage = "CATEGORY"
                        } else {
                            val list: ArrayList<String?>
                            // CATEGORY requests hand the entries over through pendingItems and
                            // pass the type twice; other requests pass defaultCategory with the
                            // language tag derived from the title.
                            if (contentRequest.type == "CATEGORY") {
                                AppState.pendingItems = videoEntries
                                list = arrayListOf<String?>(
                                    contentRequest.type,
                                    contentRequest.type
                                )
                            } else {
                                AppState.selectedLanguage =
                                    activity.yearToTag(contentRequest.title)
                                list = arrayListOf<String?>(
                                    AppState.defaultCategory,
                                    AppState.selectedLanguage
                                )
                            }
                            // VideosActivity receives the two-element list built just above.
                            activity.startActivityWithList(
                                VideosActivity::class.java,
                                list
                            )
                        }
                    } else if (markSeen) {
                        // With success.element false, markSeen adds fileName only if it is not
                        // already listed.
                        val arrayList6 = AppState.bookmarkedPages
                        if (!arrayList6.contains(fileName)) {
                            arrayList6.add(fileName)
                        }
                    }
                }
            }
        } else if (progress.isShow()) {
            progress.doDismiss()
        }
    }

    /**
     * When the exception has no message, toString gives the text "null", which then counts as a
     * non-404 error. Every path dismisses the progress dialog if it is showing.
     */
    override fun onError(request: Request, t: Exception) {
        val message = t.message.toString()
        val title: String
        val text: String
        // Requests of type DOC, or calls made while success.element is false, skip this branch and
        // use the plain 404 and no-internet split further down.
        if (success.element && contentRequest.type != "DOC") {
            if (message.contains("code=404")) {
                if (progress.isShow()) {
                    progress.doDismiss()
                }
                // For names outside the playlist-like set, a 404 shows a two-button dialog: OK
                // uses DismissPlayerListener(1), and the other button opens the content anyway
                // through OpenContentListener. The early return skips showInfoDialog.
                if (!fileName.contains("playlists.txt") && !fileName.contains("p.txt") && !fileName.contains("e.txt") && !fileName.contains(
                        "a.txt"
                    ) && !fileName.contains("libraries.txt") && !fileName.contains("projects.txt") && !fileName.contains(
                        "examples.txt"
                    ) && !fileName.contains("practice.txt") && !fileName.contains("glossary.txt") && !fileName.contains(
                        "comparisons.txt"
                    ) && !fileName.contains("trivia.txt") && !fileName.contains("v.txt")
                ) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.no_content_title))
                    builder.setMessage(activity.getString(R.string.no_content_msg_updated))
                    builder.setPositiveButton(activity.resources.getString(R.string.ok), DismissPlayerListener(1))
                    builder.setNegativeButton(
                        activity.getString(R.string.just_open),
                        OpenContentListener(activity, 3, contentRequest)
                    )
                    builder.show()
                    return
                }
                // A 404 on a playlist-like name falls through to the plain no-content notice.
                title = activity.getString(R.string.no_content_title)
                text = activity.getString(R.string.no_content_msg_updated)
            } else {
                if (progress.isShow()) {
                    progress.doDismiss()
                }
                // Any error whose text lacks "code=404" is treated as a connectivity problem.
                title = activity.getString(R.string.no_internet_title)
                text = activity.getString(R.string.no_internet_msg)
            }
        } else if (!message.contains("code=404")) {
            if (progress.isShow()) {
                progress.doDismiss()
            }
            title = activity.getString(R.string.no_internet_title)
            text = activity.getString(R.string.no_internet_msg)
        } else {
            if (progress.isShow()) {
                progress.doDismiss()
            }
            title = activity.getString(R.string.no_content_title)
            text = activity.getString(R.string.no_content_msg_updated)
        }
        activity.showInfoDialog(title, text)
    }
}
