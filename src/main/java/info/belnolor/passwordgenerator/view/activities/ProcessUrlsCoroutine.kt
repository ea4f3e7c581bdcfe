/*
 * Builds the data for a tabbed code view. Each URL becomes a CodeFile named after its last path
 * segment, holding either the downloaded UTF-8 text or, for image extensions, the URL itself.
 * Fetching runs on the IO dispatcher and stops at the first IOException. Afterwards the code
 * either shows the collected error messages or serializes the title, files and flags to JSON in
 * the activity's initData and configures the web view. The finally block always hides the progress
 * bar and schedules the playground page reload.
 */
package info.belnolor.passwordgenerator.view.activities

import android.util.Log
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import com.google.gson.Gson
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessUrlsCoroutine(
    private val activity: TabbedCodeActivity,
    private val title: String,
    private val isRunnable: Boolean,
    private val isEditable: Boolean,
    private val urlList: List<String>
) {
    suspend fun run() {
        val codeFiles = mutableListOf<TabbedCodeActivity.CodeFile>()
        var hasError = false
        val errorMessages = StringBuilder()

        try {
            withContext(Dispatchers.IO) {
                for (codeUrl in urlList) {
                    try {
                        // A URL with no '/' gives lastIndexOf -1, so the whole URL becomes the
                        // name, and a URL ending in '/' gives an empty name.
                        val fileName = codeUrl.substring(codeUrl.lastIndexOf('/') + 1)
                        // Files with these extensions are passed on by URL instead of being downloaded
                        val isImage = activity.imageExtensions.any { ext ->
                            codeUrl.endsWith(ext, ignoreCase = true)
                        }

                        val code = if (isImage) {
                            codeUrl
                        } else {
                            // Load text file
                            URL(codeUrl).openStream().use { String(it.readBytes(), Charsets.UTF_8) }
                        }
                        codeFiles.add(TabbedCodeActivity.CodeFile(fileName, code))
                    } catch (e: IOException) {
                        // When e.message is null, toString turns it into the text "null".
                        val errorMessage = e.message.toString()
                        errorMessages.append(errorMessage).append('\n')
                        Log.e("TabbedCodeActivity", "Failed to fetch $codeUrl", e)
                        hasError = true
                        break  // Exit the loop if an error occurs
                    }
                }
            }

            // On error, files that were already loaded are discarded, so no partial config reaches
            // initData.
            if (hasError) {
                Toast.makeText(activity, "Error fetching some files", Toast.LENGTH_LONG).show()
                val errorMessage = errorMessages.toString()
                BaseActivity.showOkDialog(activity, "Error fetching files", errorMessage)
            } else {
                val webAppConfig = TabbedCodeActivity.WebAppConfig(title, codeFiles, isRunnable, isEditable)
                activity.initData = Gson().toJson(webAppConfig)
                TabbedCodeActivity.configureWebView(activity)
            }
        } finally {
            activity.binding.progressBar.visibility = View.GONE
            val wv = activity.binding.webView
            // This also runs on error or on an exception that is not caught, so a reload is
            // scheduled whether or not initData was set.
            activity.scheduleWebViewReload(TabbedCodeActivity.isInitialized, wv, "file:///android_asset/compilers/tabbed_playground.html")
        }
    }
}
