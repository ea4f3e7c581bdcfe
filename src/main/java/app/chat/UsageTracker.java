/*
 * Keeps a daily usage record in Paper storage under the key user_usage_data and resets it when the
 * calendar day changes. Days are compared as yyyy-MM-dd strings in the device's default time zone.
 * getUsageData always runs the reset check before reading. getRemainingUsage subtracts the stored
 * counters from fixed allowances of 10 messages and 20000 tokens.
 */
package app.chat;

import io.paperdb.Paper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UsageTracker {

    public static void resetDailyUsageIfNeeded() {
        // If nothing is stored, the default record already carries today's date, so no write
        // happens.
        UsageData data = (UsageData) Paper.book().read("user_usage_data", new UsageData(0));

        // Locale.US keeps the date in ASCII digits, so stored and current strings compare equally
        // on any device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        String today = dateFormat.format(new Date());

        if (data != null && !Intrinsics.areEqual(data.date, today)) {
            UsageData newData = new UsageData(0);
            // The fresh record replaces the stored one, which sets both counters back to zero.
            Paper.book().write("user_usage_data", newData);
        }
    }

    public static UsageData getUsageData() {
        resetDailyUsageIfNeeded(); // Always check before reading
        // Read again because the reset above may have just replaced the stored record.
        UsageData data = Paper.book().read("user_usage_data", new UsageData(0));
        Intrinsics.checkNotNull(data);
        return data;
    }

    public static Map getRemainingUsage() {
        int currentIndex = AppState.currentIndex;
        UsageData data = getUsageData();

        // Both values are floored at zero, e.g. 12 messages sent gives max(0, 10 - 12) = 0.
        return MapsKt.mapOf(
                new Pair<>("messagesRemaining", Math.max(0, 10 - data.messagesSent)),
                new Pair<>("tokensRemaining", Math.max(0, 20000 - data.tokensConsumed))
        );
    }

    /**
     * Persisted usage for one day. The date and timestamp are fixed at construction, while the two
     * counters can change.
     */
    public static final class UsageData {

        public final String date;
        public int messagesSent;
        public int tokensConsumed;
        public final Date lastUpdated;

        public UsageData() {
            this(0);
        }

        /**
         * Stamps the record with today's date string and the current time and starts both counters
         * at zero.
         */
        public UsageData(int unused) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormat.setTimeZone(TimeZone.getDefault());
            String today = dateFormat.format(new Date());
            Date now = new Date();

            this.date = today;
            this.messagesSent = 0;
            this.tokensConsumed = 0;
            this.lastUpdated = now;
        }

        /**
         * All four fields are compared, including lastUpdated, so two records built at different
         * moments on the same day are not equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UsageData)) {
                return false;
            }

            UsageData otherData = (UsageData) other;
            String otherDate = otherData.date;

            if (!Intrinsics.areEqual(this.date, otherDate)) {
                return false;
            }
            if (this.messagesSent != otherData.messagesSent) {
                return false;
            }
            if (this.tokensConsumed != otherData.tokensConsumed) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastUpdated, otherData.lastUpdated)) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.date.hashCode();
            result = 31 * result + this.messagesSent;
            result = 31 * result + this.tokensConsumed;
            result = 31 * result + this.lastUpdated.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            String date = this.date;
            int messagesSent = this.messagesSent;
            int tokensConsumed = this.tokensConsumed;
            Date lastUpdated = this.lastUpdated;

            StringBuilder builder = new StringBuilder("UsageData(date=");
            builder.append(date);
            builder.append(", messagesSent=");
            builder.append(messagesSent);
            builder.append(", tokensConsumed=");
            builder.append(tokensConsumed);
            builder.append(", lastUpdated=");
            builder.append(lastUpdated);
            builder.append(")");

            return builder.toString();
        }

    }

}
