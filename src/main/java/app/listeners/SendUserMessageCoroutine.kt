/*
 * Adds the user's message to the current chat thread and list, counts it and its tokens in
 * persisted usage data, then notifies the activity and saves the chat.
 */
package app.listeners

import app.chat.UsageTracker
import app.model.ChatMessage
import app.model.ChatUser
import info.belnolor.passwordgenerator.view.activities.ChatActivity
import io.paperdb.Paper
import java.util.Date

fun sendUserMessage(activity: ChatActivity, content: String, tokens: Int) {
    val messageTmp = ChatMessage(
        content,
        ChatUser("1", "You"),
        Date()
    )
    // The thread returned by addMessage becomes the current thread before the message is shown.
    val pair = Pair(activity.currentThread.addMessage(messageTmp), messageTmp)
    activity.currentThread = pair.first
    activity.messagesAdapter.addToStart(pair.second, true)

    val usageData = UsageTracker.getUsageData()
    usageData.messagesSent++
    usageData.tokensConsumed += tokens
    Paper.book().write("user_usage_data", usageData)

    activity.onMessageSent()
    activity.saveChat()
}
