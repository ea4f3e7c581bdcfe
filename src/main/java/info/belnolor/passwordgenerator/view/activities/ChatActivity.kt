/*
 * Runs one chat conversation screen. It loads or creates a ChatThread, shows its messages as
 * markdown bubbles, and sends the history to ChatApi when the user submits text. Every edit
 * (reply, rename, removal, model change) replaces currentThread with a new value, and onPause
 * writes that value through ChatThread.Store unless the thread was deleted. A submit must pass the
 * daily quota check before sendUserMessage runs; onMessageSent then refreshes the quota label and
 * starts startAiRequest, whose result goes to handleAiResponse or showAiError. isResponding blocks
 * further sends while a request runs, and UsageTracker's counters drive the quota label, the usage
 * sheet and the upgrade prompt.
 */
package info.belnolor.passwordgenerator.view.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.chat.AppUtils
import app.chat.ChatApi
import app.chat.TokenEstimator
import app.chat.UsageTracker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import info.belnolor.lightprogress.LightProgress
import info.belnolor.passwordgenerator.R
import io.paperdb.Paper
import app.listeners.MessageClickListener
import app.listeners.MessageLongClickListener
import kotlinx.coroutines.launch
import app.model.ChatMessage
import app.model.ChatThread
import app.model.ChatUser
import app.model.ThreadEditor
import app.model.ThreadRepository
import app.listeners.ChatOptionsClickListener
import app.listeners.sendUserMessage
import com.kongzue.dialogx.dialogs.BottomMenu
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import java.io.File
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The views, the adapter and currentThread are all set in onCreate, and every dialog, menu action
 * and listener reads currentThread, so none of them may run before onCreate has assigned it.
 */
class ChatActivity : BaseActivity() {

    private lateinit var messagesList: MessagesList
    /**
     * Built in onCreate with currentUser's id as the sender id and the markdown holders as its
     * view holders.
     */
    lateinit var messagesAdapter: MessagesListAdapter<ChatMessage>
    lateinit var currentThread: ChatThread
    /** Set once the conversation is deleted, so onPause does not save it again. */
    private var deleted = false

    /**
     * Taken from the "thread_id" intent extra; it forms the Paper key "chat_thread_<id>" that
     * onCreate reads the saved thread from.
     */
    private var threadId: String? = null
    /**
     * True from the start of startAiRequest until its coroutine's finally block runs; while it is
     * true, the input listener refuses new sends.
     */
    var isResponding = false
    private lateinit var usageLimitView: TextView
    private lateinit var light: LightProgress
    /**
     * Kept so that showUsageBottomSheet can return early while a sheet is already open, and so
     * that the sheet's upgrade button can dismiss it.
     */
    private var usageDialog: BottomSheetDialog? = null

    @JvmField val currentUser = ChatUser("1", "You")
    /**
     * regenerateResponse finds replies by this id, "2", which matches the ChatUser("2", ...)
     * created for replies, error entries and the greeting.
     */
    @JvmField val assistantUser = ChatUser("2", "AI Assistant")


    // Handle the response from AI API
    private fun handleAiResponse(data: JSONObject) {
        // Order of precedence: an "error" key wins; otherwise the content of the first choice's
        // message is used, then a top-level "content", then a fixed fallback text. Any JSON
        // exception goes to the catch and becomes an error entry in the chat.
        try {
            if (data.has("error")) {
                val errorMessage = data.getString("error")
                showAiError(errorMessage)
                return
            }

            val replyText = when {
                data.has("choices") -> {
                    val choices = data.getJSONArray("choices")
                    // An empty "choices" array yields the localized no-response text instead of
                    // failing on index 0.
                    if (choices.length() > 0) {
                        choices.getJSONObject(0)
                            .getJSONObject("message")
                            .getString("content")
                    } else {
                        getString(R.string.no_response_from_ai)
                    }
                }

                data.has("content") -> data.getString("content")
                else -> "Unexpected response format"
            }

            // Store AI response in thread
            val aiMessage =
                ChatMessage(replyText, ChatUser("2", "AI Assistant"), Date())
            // The reply enters the thread before the usage bookkeeping, so if writing usage data
            // throws, the reply stays in the thread and the catch also appends an error entry.
            currentThread = currentThread.addMessage(aiMessage)

            // Update token estimate for AI response
            val aiTokens = TokenEstimator.estimateTextTokens(replyText, false)

            // Add AI response tokens to the usage data
            val usageData = UsageTracker.getUsageData()
            // Only the reply's tokens are added here; the message count is left alone. For
            // example, a 150-token reply on top of 1,000 consumed tokens writes 1,150.
            usageData.tokensConsumed += aiTokens
            Paper.book().write("user_usage_data", usageData)

            // Refresh UI on main thread
            runOnUiThread {
                messagesAdapter.i(aiMessage, true)
                messagesList.i0(0)
            }
        } catch (e: Exception) {
            Log.e("ChatActivity", "Error parsing response", e)
            showAiError("Error parsing response: ${e.message}")
        }
    }

    // Show rename dialog
    private fun showRenameDialog() {
        // Prefilled with the current title. The new title reaches the action bar at once and is
        // persisted on the next onPause.
        val input = EditText(this)
        input.setText(currentThread.title)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.rename_conversation))
            .setView(input)
            .setPositiveButton(getString(R.string.rename)) { _, _ ->
                currentThread = ThreadEditor.renameThread(currentThread, input.text.toString())
                supportActionBar?.title = currentThread.title
            }
            .setNegativeButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // Show token usage information
    private fun showTokenUsageDialog() {
        val stats = TokenEstimator.getUsageStats(currentThread)

        // These values come straight from the stats map and are interpolated as they are, so a
        // missing key shows as "null" in the dialog.
        val totalTokens = stats["totalTokens"]
        val userTokens = stats["userTokens"]
        val assistantTokens = stats["assistantTokens"]
        val messageCount = stats["messageCount"]

        val message = """
        Token Usage:
        
        Total: $totalTokens tokens
        User messages: $userTokens tokens
        AI responses: $assistantTokens tokens
        Message count: $messageCount
        
    """.trimIndent()

        AlertDialog.Builder(this)
            .setTitle("Token Usage")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    // Show upgrade dialog
    private fun showUpgradeDialog(limitType: String, message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(limitType)
            .setMessage(message)
            .setPositiveButton(getString(R.string.upgrade)) { _, _ ->
                startActivityWithList(UpgradeActivity::class.java, ArrayList())
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    // Show usage information in a bottom sheet
    private fun showUsageBottomSheet() {
        // Repeated taps on the quota label would otherwise stack several sheets.
        if (usageDialog != null && usageDialog!!.isShowing) return

        val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_usage, null)
        usageDialog = BottomSheetDialog(this)
        usageDialog?.setContentView(dialogView)

        // Load usage data
        val usageData = UsageTracker.getUsageData()
        val remaining = UsageTracker.getRemainingUsage()

        // Calculate reset time (next midnight)
        val currentTime = Calendar.getInstance()
        // Tomorrow at 00:00:00.000 local time. Adding the day before zeroing the fields lets
        // Calendar roll over month and year ends.
        val nextMidnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val resetTimeMs = nextMidnight.timeInMillis - currentTime.timeInMillis
        // Whole hours and leftover minutes, with seconds dropped. At 22:15:30 the gap is 6,270,000
        // ms: 1 hour, and 2,670,000 ms left over, which is 44 minutes, so the sheet shows "01:44".
        val hours = resetTimeMs / (1000 * 60 * 60)
        val minutes = (resetTimeMs % (1000 * 60 * 60)) / (1000 * 60)
        val resetTimeStr = String.format("%02d:%02d", hours, minutes)

        // Populate UI elements
        val usedMessages = dialogView.findViewById<TextView>(R.id.textViewMessagesUsed)
        val remainingMessages = dialogView.findViewById<TextView>(R.id.textViewMessagesRemaining)
        val usedTokens = dialogView.findViewById<TextView>(R.id.textViewTokensUsed)
        val remainingTokens = dialogView.findViewById<TextView>(R.id.textViewTokensRemaining)
        val resetTime = dialogView.findViewById<TextView>(R.id.textViewResetInfo)
        val upgradeButton = dialogView.findViewById<Button>(R.id.buttonUpgrade)

        usedMessages.text = "${getString(R.string.messages_used)}: ${usageData.messagesSent}"
        remainingMessages.text =
            "${getString(R.string.messages_remaining)}: ${remaining["messagesRemaining"]}"
        usedTokens.text = "${getString(R.string.tokens_used)}: ${usageData.tokensConsumed}"
        remainingTokens.text =
            "${getString(R.string.tokens_remaining)}: ${remaining["tokensRemaining"]}"
        resetTime.text = "${getString(R.string.limits_reset_in)}: $resetTimeStr"

        // Set up upgrade button
        upgradeButton.setOnClickListener { v: View? ->
            val intent = Intent(
                this@ChatActivity,
                UpgradeActivity::class.java
            )
            startActivity(intent)

            // The upgrade screen is started first, then the sheet is closed so it is not left open
            // behind it.
            if (usageDialog != null) usageDialog!!.dismiss()
        }


        usageDialog?.show()
    }

    // Toast is shown if user is close to token limit.
    private fun warnIfNearTokenLimit() {
        val stats = TokenEstimator.getUsageStats(currentThread)
        val totalTokens = stats["totalTokens"]
        val contextLimit = stats["contextLimit"]
        // The cast throws if the stats map holds null or a non-Float under "percentUsed".
        val percentUsed = stats["percentUsed"] as Float

        // Show warning if approaching limit
        if (percentUsed > 80) {
            // Shown only when more than 80 percent is used, for example 81.5; exactly 80 shows
            // nothing. Runs after each successful reply and on every onPause.
            Toast.makeText(
                this,
                getString(R.string.approaching_token_limit),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Call this when sending a new user message
    private fun startAiRequest() {
        // Set before the coroutine starts, so a second submit made while the request runs is
        // refused.
        isResponding = true
        // Check token limits before sending
        val stats = TokenEstimator.getUsageStats(currentThread)
        val percentUsed = stats["percentUsed"] as Float

        // Optimize history if getting close to limit
        val shouldTrimHistory = percentUsed > 90


        // The progress indicator runs until the finally block below resets and hides it.
        light.animator?.start()
        light.visibility = View.VISIBLE

        // lifecycleScope cancels the request when the activity is destroyed. Its coroutines run on
        // the main dispatcher, so the fold callbacks below run on the UI thread.
        lifecycleScope.launch {
            try {
                // Above 90 percent the history is trimmed; if trimHistory returns null, the full
                // history is sent anyway.
                val messageHistory = if (shouldTrimHistory) {
                    // Trim history if getting too large
                    TokenEstimator.trimHistory(currentThread) ?: currentThread.toApiMessages()
                } else {
                    currentThread.toApiMessages()
                }
                // The estimate is taken from the history actually sent, whether trimmed or not.
                val estimatedTokens = TokenEstimator.estimateMessagesTokens(messageHistory, false)
                val modelKey = currentThread.model

                val response = ChatApi.fetchChat(
                    estimatedTokens = estimatedTokens,
                    modelId = modelKey,
                    messages = messageHistory
                )
                // On success the payload is parsed and the context warning is checked. On failure
                // the throwable's message is shown, or the localized unknown-error text if the
                // message is null.
                response.fold(
                    onSuccess = { payload ->
                        handleAiResponse(payload)
                        // Warn if close to limit
                        warnIfNearTokenLimit()
                    },
                    onFailure = { throwable ->
                        val errorMessage = throwable.message ?: getString(R.string.unknown_error)
                        showAiError(errorMessage)
                    }
                )
            } catch (e: Exception) {
                Log.e("ChatActivity", "Error getting AI response", e)
                showAiError("Error: ${e.message}")
            } finally {
                // Ensure UI is reset regardless of success or failure
                isResponding = false
                // The finally block clears the flag and hides the progress after success, failure,
                // a thrown exception or cancellation alike, so the input is never left locked.
                runOnUiThread {
                    light.reset()
                    light.visibility = View.GONE
                }
            }


        }
    }


    // Helper method to show error messages
    private fun showAiError(errorMessage: String) {
        // Log the error for debugging
        Log.e("ChatActivity", "AI response error: $errorMessage")

        val userFriendlyError =
            "Sorry, I encountered an error: " + errorMessage.replace("chat.host.example", "AI Server")

        // Display a generic error message in the chat
        val errorMsg =
            ChatMessage(getString(R.string.unable_to_fetch), ChatUser("2", "AI Assistant"), Date())

        // The chat always shows the fixed unable_to_fetch text; errorMessage reaches only the log.
        // The entry is stored in the thread like a reply, so it is saved with the conversation.
        currentThread = currentThread.addMessage(errorMsg)
        runOnUiThread { messagesAdapter.i(errorMsg, true) }
    }


    /**
     * Each text bubble renders its text through the Markwon pipeline built in onCreate.
     */
    class ChatMessagesAdapter(
        val messageHandlers: Markwon,
    ) : MessageHolders() {
        // The bubbles show their text as markdown, with code highlighted.
        override fun bindText(view: TextView, text: String) = messageHandlers.setMarkdown(view, text)
    }

    /**
     * Order matters here: the adapter must exist before the thread's messages are fed to it, and
     * currentThread must be set before the quota label, menus and title are wired up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Initialize UI
        threadId = intent.getStringExtra("thread_id")
        messagesList = findViewById(R.id.messagesList)
        val input = findViewById<MessageInput>(R.id.input)

        light = findViewById(R.id.light)

        val repo = ThreadRepository()

        val filter = Prism4jThemeDefault.create()

        val storage = Prism4j(repo)
        val sender = SyntaxHighlightPlugin.create(storage, filter)

        // Markwon pipeline: core markdown rendering plus Prism4j syntax highlighting for code
        // blocks, using the default theme.
        val pipelineBuilder = Markwon.builder(this)
        pipelineBuilder.usePlugin(CorePlugin.create())
        pipelineBuilder.usePlugin(CorePlugin.create())
        pipelineBuilder.usePlugin(sender)
        val messageHandlers = pipelineBuilder.build()

        val adapter = ChatMessagesAdapter(messageHandlers)
        adapter.c.b = R.layout.item_incoming_text_message
        adapter.d.b = R.layout.item_outcoming_text_message


        // The sender id marks which messages count as outgoing. No image loader is passed, so no
        // avatar images are loaded.
        messagesAdapter = MessagesListAdapter(currentUser.id, adapter, null)
        messagesList.setAdapter(messagesAdapter)

        // Thread initialization: the stored chat thread, or a new one if it's not found
        currentThread = threadId?.let { Paper.book().read<ChatThread>("chat_thread_$it") }
            ?: createNewThread()

        // load messages
        currentThread.messages.forEach { msg ->
            messagesAdapter.i(msg, false)
        }

        if (currentThread.messages.isNotEmpty()) {
            messagesList.i0(0)
        }

        // Usage data UI
        usageLimitView = findViewById(R.id.textViewUsageLimit)

        // Must come after the findViewById above, since it writes to usageLimitView.
        updateUsageLimitText()
        usageLimitView.setOnClickListener { showUsageBottomSheet() }

        // Toolbar menu
        findViewById<ImageView>(R.id.moreBtn)
            .setOnClickListener { view: View ->
                val popupMenu = PopupMenu(this, view)
                popupMenu.menuInflater.inflate(R.menu.menu_chat, popupMenu.menu)
                // The popup reuses onOptionsItemSelected, so the toolbar menu and the popup share
                // one set of actions.
                popupMenu.setOnMenuItemClickListener { item: MenuItem -> onOptionsItemSelected(item) }
                popupMenu.show()
            }

        findViewById<ImageView>(R.id.menuImg)
            .setOnClickListener { onBackPressed() }

        // Configure adapter listeners
        messagesAdapter.setOnMessageViewClickListener(MessageClickListener())
        messagesAdapter.setOnMessageViewLongClickListener(MessageLongClickListener(this))

        // Send message handler
        input.setInputListener { text ->
            if (isResponding) return@setInputListener false
            // The daily quota (10 messages, 20000 tokens) is checked before anything is sent.
            val left = UsageTracker.getRemainingUsage()
            // If either remaining count is zero or below, the send is blocked and the upgrade
            // dialog is offered. Returning false keeps the typed text in the field.
            if (left["messagesRemaining"] as Int <= 0 || left["tokensRemaining"] as Int <= 0) {
                showUpgradeDialog(getString(R.string.daily_limit_reached), getString(R.string.daily_limit_reached_message))
                return@setInputListener false
            }
            // The token estimate of the typed text is passed along with it.
            sendUserMessage(this, text.toString(), TokenEstimator.estimateTextTokens(text.toString(), false))
            true
        }
        // Set up toolbar
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = currentThread.title
        }

    }


    /**
     * Called on create, on every resume and after each sent message. The casts below throw if the
     * map lacks "messagesRemaining".
     */
    private fun updateUsageLimitText() {
        val remaining = UsageTracker.getRemainingUsage()
        usageLimitView.visibility = View.VISIBLE

        val langCode = "".lowercase(Locale.ROOT)

        val displayText = when (langCode) {
            "en" -> {
                "${remaining["messagesRemaining"]} ${getString(R.string.messages_left_today)}"
            }

            else -> {
                "${getString(R.string.messages_left_today)}: ${remaining["messagesRemaining"]}"
            }
        }

        usageLimitView.text = displayText

        // Change color based on low remaining messages
        val messagesRemaining = remaining["messagesRemaining"] as Int
        // Thresholds are inclusive: 3 left is red, 7 is orange, 11 is gray.
        val colorRes = when {
            messagesRemaining <= 3 -> android.R.color.holo_red_light
            messagesRemaining <= 10 -> android.R.color.holo_orange_light
            else -> android.R.color.darker_gray
        }

        usageLimitView.setTextColor(ContextCompat.getColor(this, colorRes))
    }


    // Helper Methods
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Chat Message", text))
        Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    fun editMessage(message: ChatMessage) {
        // Put the message text in the input field and remove the original message
        val input = findViewById<MessageInput>(R.id.input)
        // The text is copied into the input before deleteMessage removes the message; nothing is
        // sent until the user submits again.
        input.inputEditText.setText(message.text)
        deleteMessage(message)
        input.inputEditText.requestFocus()
        AppUtils.showToast(this, getString(R.string.edit_the_message_and_send_again))
    }

    private fun createNewThread(): ChatThread {
        // The title uses the current Unix time in seconds, so two threads created in the same
        // second share a title; the id stays distinct because it is a random UUID.
        val title = "${getString(R.string.chat)} ${Date().time / 1000}"
        val greeting = getString(R.string.hello_how_can_i_assist_you_today)
        val messages = ArrayList<ChatMessage>()
        val thread = ChatThread(
            UUID.randomUUID().toString(),
            title,
            "",
            Date(),
            messages,
            "qwen/qwen3-235b-a22b",
            Date(),
            Date()
        )
        messages.add(ChatMessage(greeting, ChatUser("2", "AI Assistant"), Date()))
        return thread
    }

    fun regenerateResponse() {
        // The newest assistant message, which may also be the greeting or an error entry, since
        // all of them use id "2".
        val lastAiMessage = currentThread.messages.lastOrNull { it.user.id == assistantUser.id }
        lastAiMessage?.let { msg ->
            messagesAdapter.j(msg)
            // Removed from the thread before the request, so the history sent no longer contains
            // the old reply.
            currentThread = ThreadEditor.removeMessage(currentThread, msg.id)
            startAiRequest()
        } ?: Toast.makeText(this, "No AI message to regenerate", Toast.LENGTH_SHORT).show()
    }

    fun deleteMessage(message: ChatMessage) {
        messagesAdapter.j(message)
        // Removal is by id. The toast appears whether or not a matching message was in the thread.
        currentThread = ThreadEditor.removeMessage(currentThread, message.id)
        Toast.makeText(this, getString(R.string.deleted_successfully), Toast.LENGTH_SHORT)
            .show()
    }

    private fun confirmDeleteThread() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.delete_conversation))
            .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_conversation))
            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                ChatThread.Store.delete(currentThread.id)
                // Set before finish so that the onPause that follows skips saving the thread again
                // after deletion.
                deleted = true
                finish()
            }
            .setNegativeButton(getString(R.string.close), null)
            .show()
    }

    private fun showModelPicker() {
        val options = listOf(
            "Qwen3 235B" to "qwen/qwen3-235b-a22b",
            "Qwen3 30B" to "qwen/qwen3-30b-a3b",
            "Qwen3 14B" to "qwen/qwen3-14b:free",
            "Qwen3 8B" to "qwen/qwen3-8b:free",
        )
        val names = options.map { it.first }.toTypedArray()
        // -1 when the thread's model is none of the four; the list then opens with nothing
        // checked.
        val currentIdx = options.indexOfFirst { it.second == currentThread.model }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_ai_model))
            .setSingleChoiceItems(names, currentIdx) { dialog, which ->
                currentThread = currentThread.copy(options[which].second)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.close), null)
            .show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat, menu)
        return true
    }

    /**
     * Each handled action returns true; unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_rename_thread -> {
            showRenameDialog(); true
        }

        R.id.action_delete_thread -> {
            confirmDeleteThread(); true
        }

        R.id.action_token_usage -> {
            showTokenUsageDialog(); true
        }

        R.id.action_change_model -> {
            showModelPicker(); true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // only save if the thread was initialized
        if (this::currentThread.isInitialized && !deleted) {
            warnIfNearTokenLimit()
            ChatThread.Store.save(currentThread)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh remaining usage when activity resumes
        updateUsageLimitText()
    }

    /** Called by sendUserMessage once the message is shown and counted. */
    fun onMessageSent() {
        // The quota label is refreshed first, so the count shown already includes the message just
        // sent; then the reply is requested.
        updateUsageLimitText()
        startAiRequest()
    }

    fun saveChat() = ChatThread.Store.save(currentThread)

    fun scrollToBottom() = messagesList.i0(0)

    // Entries 5 to 7 of the message options sheet.
    fun handleMenuOption5() = showTokenUsageDialog()

    fun handleMenuOption6() = showModelPicker()

    fun handleMenuOption7() {
        // The ObjectRef holder gives ChatOptionsClickListener the same list object that the bottom
        // menu shows.
        val options = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<String>>()
        options.element = ArrayList(resources.getStringArray(R.array.chat_options).toList())
        BottomMenu.showStringList(options.element, ChatOptionsClickListener(options, this))
    }

    /** The conversation as text: each message as "name: text", oldest first. */
    private fun chatText() = currentThread.messages.joinToString("\n\n") { "${it.user.name}: ${it.text}" }

    fun clearHistory() {
        messagesAdapter.clear()
        // toList takes a snapshot, because currentThread is replaced on every removal. Each
        // message is removed by id, which leaves an empty thread that onPause then saves.
        currentThread.messages.toList().forEach { currentThread = ThreadEditor.removeMessage(currentThread, it.id) }
    }

    fun exportHistory() {
        // Named after the thread title in the app's external files directory; writeText overwrites
        // any existing file with that name.
        val file = File(getExternalFilesDir(null), "${currentThread.title}.txt")
        file.writeText(chatText())
        Toast.makeText(this, "${getString(R.string.exported_to)} ${file.path}", Toast.LENGTH_SHORT).show()
    }

    fun shareChat() {
        // Shares the whole conversation as plain text through the system chooser, titled with the
        // thread title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, chatText())
        startActivity(Intent.createChooser(send, currentThread.title))
    }

    fun copyChat() = copyToClipboard(chatText())

    /**
     * Goes through the same confirmation dialog as the menu's delete action.
     */
    fun deleteChat() = confirmDeleteThread()
}
