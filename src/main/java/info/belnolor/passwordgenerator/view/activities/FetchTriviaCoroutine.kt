/*
 * Downloads trivia text from a URL, parses it into the activity's question list, then updates the
 * activity's views on the main thread. The download result is folded into three outcomes
 * (questions shown from index 0, a parse exception reported in a dialog, or a fetch failure
 * reported in a dialog), and each outcome hides the loading view first.
 */
package info.belnolor.passwordgenerator.view.activities

import android.view.View
import app.base.BaseActivity
import app.base.downloadFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchTriviaCoroutine(
    private val activity: TriviaActivity, private val url: String
) {
    suspend fun run() {
        activity.downloadFile(url, isFile = false).fold(
            onSuccess = { content ->
                try {
                    // Parsing runs on the caller's dispatcher before the switch to Main, and
                    // questions is assigned here, so it is already set when showQuestion reads it.
                    activity.questions = TriviaActivity.parseQuestions(activity, content)
                    withContext(Dispatchers.Main) {
                        activity.b.loadingView.visibility = View.GONE
                        activity.b.contentView.visibility = View.VISIBLE

                        // An empty parse result is not treated as an exception: the content view
                        // is still made visible and a dialog reports the problem.
                        if (activity.questions.isNotEmpty()) {
                            activity.showQuestion(0)
                        } else {
                            BaseActivity.showDialogWithDefaults(
                                activity,
                                "Error",
                                "No valid questions found"
                            )
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // Only the loading view is hidden here, so the content view keeps whatever
                        // visibility it had before.
                        activity.b.loadingView.visibility = View.GONE
                        BaseActivity.showDialogWithDefaults(
                            activity,
                            "Error",
                            "Failed to parse trivia content: ${e.message}"
                        )
                    }
                }
            },
            onFailure = {
                withContext(Dispatchers.Main) {
                    activity.b.loadingView.visibility = View.GONE
                    BaseActivity.showDialogWithDefaults(
                        activity,
                        "Error",
                        "Failed to fetch trivia content"
                    )
                }
            }
        )
    }
}
