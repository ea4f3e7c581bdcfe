package info.belnolor.passwordgenerator.view.activities

import android.util.Log
import app.base.downloadFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import info.belnolor.passwordgenerator.R

/**
 * Handles downloading and parsing the online JSON index of sandbox templates.
 *
 * The index is downloaded from the activity's source path and parsed into the list
 * of online templates.
 */
class FetchOnlineTemplates(private val activity: PlaygroundProjectsActivity, private val onResult: (List<PlaygroundProjectsActivity.PlaygroundProject>) -> Unit) {
    /** Runs [run] in the given scope (the activity's lifecycle scope). */
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    /**
     * Downloads the template index, parses its content into
     * [PlaygroundProjectsActivity.PlaygroundProject] objects and passes them to the
     * provided `onResult` callback.

     * If the download fails, the error is logged and shown; if an exception occurs, it is
     * shown. In both cases `onResult` receives an empty list. The online loading flag of
     * the activity is cleared afterwards in every case.
     */
    suspend fun run() {
        try {
            val downloadResult = activity.downloadFile(activity.sourcePath, false)
            // onResult runs before the adapter refresh, so the refresh reflects whatever onResult
            // changed. notifyDataSetChanged must run on the main thread.
            downloadResult.onSuccess { templateIndexJson ->

                // Parse the upstream template index into the ONLINE project list
                val onlineTemplates = PlaygroundProjectsActivity.parseOnlineTemplates(activity, templateIndexJson)

                // Pass the parsed ONLINE projects back to the activity through the callback
                onResult(onlineTemplates)
                activity.runOnUiThread { activity.projectsAdapter.notifyDataSetChanged() }
            }
            // On failure the callback still fires with an empty list, so the caller always gets a
            // result.
            downloadResult.onFailure { error ->
                Log.e("PlaygroundProjects", "Failed to download online templates", error)
                activity.runOnUiThread {
                    activity.showError(
                        activity,
                        error,
                        R.string.error_title_network
                    )
                }
                onResult(emptyList()) // Return empty list on failure
            }
        } catch (e: Exception) {
            // This also catches errors thrown while parsing the index inside onSuccess.
            activity.runOnUiThread {
                activity.showError(activity, e,R.string.error_ui)
            }
            onResult(emptyList()) // Return empty list on failure
        } finally {
            // Cleared in finally so the flag resets on success, failure and exceptions alike.
            activity.loadingOnline = false
        }
    }
}
