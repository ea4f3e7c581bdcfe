/*
 * Estimates token counts for chat threads with a characters-per-token heuristic plus a fixed
 * 6-token overhead per message. It compares totals with each model's context limit to report
 * usage. It also trims API history by dropping the oldest messages until the estimate fits.
 */
package app.chat;

import app.model.ChatMessage;
import app.model.ChatThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TokenEstimator {

    /**
     * Context limits keyed by model id; any model not listed here falls back to 16000 in both
     * getUsageStats and trimHistory.
     */
    public static final Map<String, Integer> modelTokenLimits = MapsKt.mapOf(
            new Pair<>("belnolor-ai-one/belnolor-ai-one", 16000),
            new Pair<>("belnolor-ai-two/belnolor-ai-two", 32000),
            new Pair<>("belnolor-ai-three/belnolor-ai-three", 64000)
    );

    public static Map getUsageStats(ChatThread chat) {
        List<ChatMessage> messages = chat.messages;
        int totalTokens = 0;
        for (ChatMessage chatMessage : messages) {
            Intrinsics.checkNotNullParameter(chatMessage, "message");
            // Each message costs ceil(length/4) + 6, e.g. a 10-character message gives ceil(2.5) =
            // 3, plus 6, for 9 tokens.
            totalTokens = TokenEstimator.estimateTextTokens(chatMessage.text, false) + 6 + totalTokens;
        }

        ArrayList<ChatMessage> userMessages = new ArrayList<>();
        for (ChatMessage m : messages) {
            // Author id "1" counts as the user and "2" as the assistant. Messages with any other
            // id add to totalTokens only.
            if (Intrinsics.areEqual(m.user.id, "1")) {
                userMessages.add(m);
            }
        }
        ArrayList<ChatMessage> assistantMessages = new ArrayList<>();
        for (ChatMessage m : messages) {
            if (Intrinsics.areEqual(m.user.id, "2")) {
                assistantMessages.add(m);
            }
        }

        int userTokens = 0;
        for (ChatMessage chatMessage : userMessages) {
            Intrinsics.checkNotNullParameter(chatMessage, "message");
            userTokens = TokenEstimator.estimateTextTokens(chatMessage.text, false) + 6 + userTokens;
        }

        int assistantTokens = 0;
        for (ChatMessage chatMessage : assistantMessages) {
            Intrinsics.checkNotNullParameter(chatMessage, "message");
            assistantTokens = 6 + TokenEstimator.estimateTextTokens(chatMessage.text, false) + assistantTokens;
        }

        Integer num = modelTokenLimits.get(chat.model);
        int contextLimit = num != null ? num : 16000;
        // Casting to float before dividing avoids integer division, e.g. 8000 / 16000 * 100 =
        // 50.0.
        float percentUsed = (float) totalTokens / contextLimit * 100;

        return MapsKt.mapOf(
                new Pair<>("totalTokens", totalTokens),
                new Pair<>("userTokens", userTokens),
                new Pair<>("assistantTokens", assistantTokens),
                new Pair<>("messageCount", messages.size()),
                new Pair<>("contextLimit", contextLimit),
                new Pair<>("percentUsed", percentUsed),
                new Pair<>("exceededLimit", totalTokens > contextLimit)
        );
    }

    /**
     * Empty text costs 0 tokens; any non-empty text costs at least 1. The chinese flag lowers the
     * ratio to 1.5 characters per token.
     */
    public static int estimateTextTokens(String text, boolean chinese) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (text.length() == 0) {
            return 0;
        }
        // rough estimate of characters per token
        double charsPerToken = chinese ? 1.5 : 4.0;
        // For example, 5 characters at 4.0 give ceil(1.25) = 2 tokens, and 3 characters at 1.5
        // give exactly 2.
        return Math.max(1, (int) Math.ceil(text.length() / charsPerToken));
    }

    public static List<Map<String, String>> trimHistory(ChatThread chat) {
        String model = chat.model;
        Intrinsics.checkNotNullParameter(model, "model");
        Integer num = modelTokenLimits.get(model);
        int contextLimit = num != null ? num : 16000;
        // Copied into a new ArrayList so that the removals below do not touch the list returned by
        // toApiMessages.
        ArrayList messages = new ArrayList(chat.toApiMessages());
        if (estimateMessagesTokens(messages, false) <= contextLimit) {
            return messages;
        }
        // Drops the oldest message one at a time and keeps at least two, returning as soon as the
        // estimate fits.
        while (messages.size() > 2) {
            messages.remove(0);
            if (estimateMessagesTokens(messages, false) <= contextLimit) {
                return messages;
            }
        }
        // The loop ends only when two or fewer messages remain. The list is never empty here,
        // because an empty list estimates to 0 and returned earlier. So last() always finds the
        // most recent message, which is sent after a synthetic system note.
        if (messages.size() <= 2) {
            // Create a system message + last message
            return CollectionsKt.listOf(new Map[]{
                    MapsKt.mapOf(
                            new Pair<>("role", "system"),
                            new Pair<>("content", "Previous conversation was too long and has been summarized.")
                    ),
                    (Map) CollectionsKt.last(messages)
            });
        }
        return null;
    }

    public static int estimateMessagesTokens(List<? extends Map<String, String>> messages, boolean chinese) {
        int tokens = 0;
        for (Map<String, String> msg : messages) {
            String content = msg.get("content");
            // Missing content counts as empty text, so that message still costs the 6-token
            // overhead.
            if (content == null) content = "";
            // each message carries a fixed overhead of 6 tokens
            tokens += 6 + estimateTextTokens(content, chinese);
        }
        return tokens;
    }
}
