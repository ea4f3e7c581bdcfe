/*
 * Downloads a URL as text on the IO dispatcher, creating a new OkHttpClient for each call, and
 * returns the request's outcome as a Result.
 */
package app.base

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the url, hands the body to saveUpdateDate and returns the body text.
suspend fun BaseActivity.downloadFile(totalFetchUrl: String, isFile: Boolean = false): Result<String> =
    withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        // Network errors and non-2xx statuses become Result.failure. A missing body yields an
        // empty string, which is still saved.
        runCatching {
            val fetchURL = Request.Builder()
            fetchURL.url(totalFetchUrl)
            val request = fetchURL.build()

            val call = client.newCall(request)
            // use closes the response even when the status check throws.
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("Failed to Fetch Content: ${response.code}")
                val data: String = response.body?.string() ?: ""
                saveUpdateDate(totalFetchUrl, data, isFile)
                data
            }
        }
    }
