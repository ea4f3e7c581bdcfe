package app.base

import io.paperdb.Paper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the text stored in Paper for this url; empty when missing or unreadable.
suspend fun BaseActivity.getFromPaperString(fetchUrl: String): Result<String> = withContext(Dispatchers.IO) {
    val paperbookKey = getPaperKey(fetchUrl)
    if (paperbookKey.isEmpty()) String()
    // A read failure gives empty text, so the returned Result is always success.
    val fetchedValue = try {
        var value = Paper.book().read(paperbookKey, String()).toString()
        if (value.isEmpty()) {
            value = String()
        }
        value
    } catch (e: Exception) {
        String()
    }
    Result.success(fetchedValue)
}
