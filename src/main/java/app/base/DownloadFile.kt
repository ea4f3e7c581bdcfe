package app.base

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the url, hands the body to saveUpdateDate and returns the body text.
suspend fun BaseActivity.downloadFile(totalFetchUrl: String, isFile: Boolean = false): Result<String> =
    withContext(Dispatchers.IO) {
        val client = za.t_2()
        // Any failure, including a non-success response, becomes a failed Result instead of being
        // thrown.
        runCatching {
            val fetchURL = za.w_2.a_2()
            fetchURL.e(totalFetchUrl)
            val request = fetchURL.a()

            val call = za.v_2.b(client, request, false)
            // use closes the response even on throw. saveUpdateDate runs only on success; a
            // missing body counts as empty text.
            call.a().use { response ->
                if (!response.d()) throw IOException("Failed to Fetch Content: ${response.i}")
                val data: String = response.l?.f() ?: ""
                saveUpdateDate(totalFetchUrl, data, isFile)
                data
            }
        }
    }
