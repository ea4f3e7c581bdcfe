/*
 * Handles the result of a README download. It rewrites relative image and link targets so they
 * point at github.com under AppState.sourceUrl, drops sponsor lines, and shows the text in the
 * MarkdownView. When a repository path returns 404, it asks the activity's loadMarkdownContent to
 * try the next readme filename, counting attempts with tryCount. After the last name it opens the
 * repository in a browser. Every other outcome hides the progress bar and reports through a dialog
 * or the message activity.
 */
package app.base

import android.content.Intent
import android.net.Uri
import android.view.View

import br.tiagohm.markdownview.MarkdownView

import info.belnolor.lightprogress.LightProgress
import info.belnolor.passwordgenerator.R

import java.io.File

import kotlin.jvm.internal.Ref

import app.chat.AppState
import app.download.LoadCallback
import app.download.request.Request
import app.download.response.Response
import app.model.ProductItem

/**
 * fetchUrl and relativeUrl are Ref holders read through element when a callback fires, so the
 * values used are the ones current at that moment.
 */
class MarkdownFetchCallback(
    private val progress: LightProgress,
    private val markdownRateApp: MarkdownView?,
    private val activity: BaseActivity,
    private val fetchUrl: Ref.ObjectRef<String>,
    private val relativeUrl: Ref.ObjectRef<String>,
    private val fetchedUrlRaw: String,
    private val tryCount: Int,
    private val productX: ProductItem,
): LoadCallback<File> {

    @Suppress("CyclomaticComplexMethod")
    override fun onLoad(request: Request, response: Response<File>) {
        val fileCompat = response.body
        // The progress indicator is stopped and hidden before the body is checked, so it goes away
        // on both the success path and the no-file path.
        progress.d()
        progress.setVisibility(View.GONE)
        if (fileCompat != null) {
            markdownRateApp?.setVisibility(View.VISIBLE)
            val finalResult = StringBuilder()
            val fileInputStream = fileCompat.inputStream()
            val list = fileInputStream.bufferedReader().use {
                it.lineSequence().toList()
            }
            list.forEach { str ->
                var modifiedLine = str
                // The raw path segment follows the fetched URL: main when it contains /main/,
                // otherwise master.
                val branchName = "main".takeIf { fetchUrl.element.contains("/main/") } ?: "master"

                // Point relative image and link targets at the repository on GitHub.
                if (str.trim().startsWith("<img ") && str.contains("src=\"/")) {
                    val replaceURL = "/raw/$branchName/".takeUnless {
                        str.contains("raw/$branchName/")
                    }?: "/"
                    modifiedLine = str.replace("src=\"/", "src=\"https://github.com/${AppState.sourceUrl}$replaceURL")
                } else if (str.trim().startsWith("<img ") && str.contains("src=\"") && !str.contains("src=\"http")) {
                    val replaceURL = "/raw/$branchName/".takeUnless {
                        str.contains("raw/$branchName/")
                    }?: "/"
                    // A relative src without a leading slash, such as src="img/a.png", gets the
                    // same prefix.
                    modifiedLine = str.replace("src=\"", "src=\"https://github.com/${AppState.sourceUrl}$replaceURL")
                } else if (str.contains("](#")) {
                    modifiedLine = str.replace("](#", "](https://github.com/${AppState.sourceUrl}#")
                } else if (str.contains("](/")) {
                    var replaceURL = "/"
                    if (str.contains("![")) {
                        // Lines holding a markdown image (![) take the raw branch path so the file
                        // itself loads. Plain links keep the repository path.
                        replaceURL = "/raw/$branchName/"
                    }
                    modifiedLine = str.replace("](/", "](https://github.com/${AppState.sourceUrl}$replaceURL")
                } else if (str.contains("](") && !str.contains("](http")) {
                    var replaceUrl = "/"
                    if (str.contains("![")) {
                        replaceUrl = "/raw/$branchName/"
                    }
                    // Any remaining relative target, as in ](docs/guide.md), gets the same prefix.
                    // Targets starting with http are left unchanged.
                    modifiedLine = str.replace("](", "](https://github.com/${AppState.sourceUrl}$replaceUrl")
                }
                // Lines with the sponsor thanks-asset URL or strapi.io, or with either phrase
                // (matched case-insensitively), are dropped. Every kept line ends with a newline.
                if (!modifiedLine.contains("https://sponsor-author.example/assets/thanks/") &&
                    !modifiedLine.contains("strapi.io") &&
                    !modifiedLine.lowercase().contains("strapi is the leading") &&
                    !modifiedLine.lowercase().contains("sponsored by")
                ) {
                    finalResult.append(modifiedLine).append('\n')
                }
            }
            AppState.filterText = finalResult.toString()
            markdownRateApp?.loadMarkdown(finalResult.toString())
        } else {
            // A null body is treated as missing connectivity and opens the message activity rather
            // than a dialog.
            activity.openMessageActivity("FAILURE", "BACK", "No Internet",
                "Hello there. Please switch on your internet so that we can fetch the content.", "OK", "", AppState.pageTitle, R.drawable.update_128
            )
        }
    }

    override fun onError(request: Request, t: Exception) {
        // A message containing "Unable to resolve" marks a host lookup failure. A null message
        // fails this test and falls through.
        if (t.message?.contains("Unable to resolve") == true) {
            progress.d()
            progress.setVisibility(View.GONE)
            activity.showDialogWithDefaults(
                "Loading Error 1", "Fetching requires internet connection. Please switch on your internet. Path: ${relativeUrl.element}"
            )
        } else {

            // A fetchedUrlRaw containing a slash is treated as a repository path that can be
            // retried under other readme names.
            if (fetchedUrlRaw.contains("/")) {
                if (t.message.toString().contains("code=404")) {
                    // Each 404 moves on to the next name in a fixed list and passes tryCount plus
                    // one. The progress bar stays up because another attempt follows. Trace:
                    // tryCount 0 requests readme.md with 1, 1 requests README.MD with 2, and so on
                    // up to 7, which requests README.markdown with 8.
                    if (tryCount == 0) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "readme.md" , 1)
                    } else if (tryCount == 1) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "README.MD", 2)
                    } else if (tryCount == 2) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "Readme.md", 3)
                    } else if (tryCount == 3) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "ReadMe.md", 4)
                    } else if (tryCount == 4) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "README.rst", 5)
                    } else if (tryCount == 5) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "README", 6)
                    } else if (tryCount == 6) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "README.md", 7)
                    } else if (tryCount == 7) {
                        activity.loadMarkdownContent(markdownRateApp, progress, fetchedUrlRaw, productX, "README.markdown", 8)
                    } else {
                        progress.d()
                        progress.setVisibility(View.GONE)
                        // At tryCount 8 the repository page opens with ACTION_VIEW. Any higher
                        // count shows the 404 message instead.
                        if (tryCount == 8) {
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/$fetchedUrlRaw"))
                            )
                        } else {
                            activity.showDialogWithDefaults(
                                "404 Error",
                                t.message.toString()
                            )
                        }
                    }
                } else {
                    // A non-404 failure on a repository path reports with the relative path. A
                    // null message shows as the text null through toString.
                    progress.d()
                    progress.setVisibility(View.GONE)
                    activity.showDialogWithDefaults(
                        "Loading Error 2", "${t.message} Path: ${relativeUrl.element}"
                    )
                }
            } else {
                // Without a slash there is no retry: a 404 shows the no-content strings, and any
                // other error shows Loading Error 3.
                progress.d()
                progress.setVisibility(View.GONE)
                if (t.message.toString().contains("code=404"))
                    activity.showDialogWithDefaults(
                        activity.getString(R.string.no_content_title),
                        activity.getString(R.string.no_content_msg_updated)
                    )
                else {
                    activity.showDialogWithDefaults(
                        "Loading Error 3", "${t.message} Path: ${relativeUrl.element}"
                    )
                }
            }
        }
    }
}
