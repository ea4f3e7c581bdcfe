/*
 * Sends chat and feedback requests on the IO dispatcher and returns every outcome as a Result
 * rather than throwing. fetchChat hands its arguments to ChatRequest and wraps whatever send
 * returns or throws. feedback builds a JSON body from the caller's email and content plus values
 * read from AppConstants and AppState. It posts that body with OkHttp and decodes a successful
 * reply into a ChatResponse with Gson.
 */
package app.chat

import app.model.ChatResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.concurrent.TimeUnit

object ChatApi {

	/**
	 * runCatching turns any exception from send into a failed Result, so callers get no exception
	 * from this call.
	 */
	suspend fun fetchChat(estimatedTokens: Int, modelId: String, messages: List<Map<String, String>>): Result<JSONObject> =
		withContext(Dispatchers.IO) { runCatching { ChatRequest(estimatedTokens, modelId, messages, false).send() } }

	suspend fun feedback(
		emailValue: String?,
		contentValue: String?
	): Result<ChatResponse> = withContext(Dispatchers.IO) {
		// SocketTimeoutException is an IOException, so its handler must stay ahead of the general
		// Exception one; a timeout fails with the timeout reply's text.
		try {
			val jsonObject = JSONObject()
			jsonObject
				.put("package", AppConstants.appName)
				.put("uuid", AppState.currentTitle)
				.put("order_id", AppState.headerText)
				.put("email", emailValue)
				.put("content", contentValue)
				.apply {
					// Calendar months are zero-based, hence the +1; parts are not zero-padded, so
					// month 3 day 5 ends in "-3-5".
					val currentDateMilis = Calendar.getInstance()
					put(
						"date",
						currentDateMilis[Calendar.YEAR].toString() + "-" + (currentDateMilis[Calendar.MONTH] + 1).toString() + "-" + currentDateMilis[Calendar.DAY_OF_MONTH].toString()
					)
				};

			val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
			// A fresh client is built per call with 30-second connect, read and write limits;
			// exceeding one surfaces as SocketTimeoutException.
			val client = OkHttpClient().newBuilder().apply {
				connectTimeout(30L, TimeUnit.SECONDS)
				readTimeout(30L, TimeUnit.SECONDS)
				writeTimeout(30L, TimeUnit.SECONDS)
			}.build();
			val request = Request.Builder()
				// The system property feedback.url (the feedback stand-in's address), when set, replaces the URL.
				.url(System.getProperty("feedback.url", "https://api.example/feedback"))
				.method("POST", body)
				.header("Content-Type", "application/json")
				.header("Accept", "application/json")
				.build();

			// use closes the response on every path; a non-2xx code or a missing body throws
			// IOException, which the general handler below turns into a failure.
			client.newCall(request).execute().use { res ->
				if (!res.isSuccessful) throw IOException("Failed to Perform Operation: ${res.code}")

				val bodyRes = res.body?.string() ?: throw IOException("Empty response body")
				val chat: ChatResponse = Gson().fromJson(bodyRes, ChatResponse::class.java)

				Result.success(chat)
				}
			}
		catch (e: SocketTimeoutException) {
			// On timeout the failure carries the timeout reply's text.
			Result.failure(IOException(ChatResponse(Calendar
				.getInstance()
				.let {
					// Same unpadded year-month-day form as the request's date field.
					it[Calendar.YEAR].toString() + "-" + (it[Calendar.MONTH] + 1).toString() + "-" + it[Calendar.DAY_OF_MONTH].toString()
				}
			).response, e))
		} catch (e: Exception) {
			// Catches HTTP errors, JSON parse errors and any other failure, and returns them
			// unchanged as the Result's cause.
			Result.failure(e)
		}
	}
}
