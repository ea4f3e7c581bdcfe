/*
 * Works out where a lesson's markdown lives from its id, shows the progress bar and hands the
 * fetch to FileLoader, with MarkdownFetchCallback taking over when it ends. The relative path and
 * the full URL travel to the callback in Ref holders, alongside the try count and the product.
 */
package app.base

import android.view.View

import app.chat.AppConstants
import app.download.FileLoader
import app.model.ProductItem

import br.tiagohm.markdownview.MarkdownView

import info.belnolor.lightprogress.LightProgress

import kotlin.jvm.internal.Ref

/**
 * Fetches a lesson's markdown: fileName of a GitHub "owner/repo" id (its raw file on the master
 * branch) or of a "sources/..." folder of the content server, a markdown file of the content server
 * for a plain id, or the id itself when it is a URL. MarkdownFetchCallback shows it or tries the
 * next README name.
 */
fun BaseActivity.loadMarkdownContent(
    view: MarkdownView?, progress: LightProgress, repo: String, product: ProductItem, fileName: String, tryCount: Int
) {
    val relativeUrl = Ref.ObjectRef<String>()
    // The order matters: URLs are tested first, then GitHub ids, then sources paths. For example,
    // with fileName "README.md", "owner/repo" gives "owner/repo/master/README.md", "sources/x"
    // gives "sources/x/README.md", and "intro" gives "md/intro.md".
    relativeUrl.element = when {
        repo.startsWith("http") -> repo
        repo.contains("/") && !repo.startsWith("sources/") -> "$repo/master/$fileName"
        repo.contains("/") -> "$repo/$fileName"
        else -> "md/$repo.md"
    }
    val fetchUrl = Ref.ObjectRef<String>()
    fetchUrl.element = when {
        repo.startsWith("http") -> repo
        // Only GitHub ids use githubRawUrl; sources paths and plain ids are both fetched from
        // AppConstants.appUrl.
        repo.contains("/") && !repo.startsWith("sources/") -> githubRawUrl() + relativeUrl.element
        else -> AppConstants.appUrl + relativeUrl.element
    }
    progress.visibility = View.VISIBLE
    FileLoader.load(this, fetchUrl.element,
        MarkdownFetchCallback(progress, view, this, fetchUrl, relativeUrl, repo, tryCount, product))
}

/** GitHub's raw files; the system property content.url points it at the content stand-in's github/ folder. */
private fun githubRawUrl(): String =
    System.getProperty("content.url")?.let { it + "github/" } ?: "https://raw.githubusercontent.com/"
