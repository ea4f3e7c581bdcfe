/*
 * Static helpers grouped in one class: an interstitial-ad pacing gate, rules for which HTTP
 * methods take a body, a stream-to-bytes reader, a coroutine resume step, and an ObjectConstructor
 * that yields empty ArrayDeques. showInterstitialAd asks canShowInterstitialAd, which reads
 * lastAdShownTime and interstitialCount. A pass updates both fields, so each counted display sets
 * the wait before the next one. The pacing state lives in static fields, shared by every caller in
 * the process.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayDeque;

import com.google.gson.internal.ObjectConstructor;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public class InterstitialAdManager implements ObjectConstructor {

    public static boolean adLoaded;
    /**
     * Epoch milliseconds of the last counted display. It starts at 0, so the first check sees a
     * huge elapsed time and passes.
     */
    public static long lastAdShownTime;
    /**
     * Counts the displays counted so far and picks the interval tier. Every value past the last
     * case uses the longest interval.
     */
    public static int interstitialCount;

    public static boolean canShowInterstitialAd() {
        long requiredInterval;

        // Without errorShown the wait grows 2, 3, 4 and then 5 minutes. With it the wait is 10, 15
        // and then 20 minutes. For example, a count of 1 with errorShown false needs 180000 ms.
        if (!AppState.errorShown) {
            switch (interstitialCount) {
                case 0: requiredInterval = 2 * 60 * 1000; // 2 minutes
                    break;
                case 1: requiredInterval = 3 * 60 * 1000; // 3 minutes
                    break;
                case 2: requiredInterval = 4 * 60 * 1000; // 4 minutes
                    break;
                default: requiredInterval = 5 * 60 * 1000; // 5 minutes
            }
        } else { // full edition
            switch (interstitialCount) {
                case 0: requiredInterval = 10 * 60 * 1000; // 10 minutes
                    break;
                case 1: requiredInterval = 15 * 60 * 1000; // 15 minutes
                    break;
                default: requiredInterval = 20 * 60 * 1000; // 20 minutes
            }
        }

        long elapsed = System.currentTimeMillis() - lastAdShownTime;
        // Example: 100000 ms since the last ad against 180000 required returns false and logs "100
        // s" and "180 s". Integer division drops fractions of a second.
        boolean canShow = elapsed >= requiredInterval;
        if (!canShow) {
            Log.d("MyAdManager", "Cannot show ad yet. Time since last ad: " + elapsed / 1000 + " s. Required: " + requiredInterval / 1000 + " s.");
        }
        return canShow;
    }

    public static final boolean isOneOrTwo(int value) {
        return value == 1 || value == 2;
    }

    // HTTP methods that may carry a request body
    public static boolean permitsRequestBody(String method) {
        // Every method that requires a body also permits one. Names match case-sensitively, and a
        // null method throws NullPointerException from equals.
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE")
                || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    public static final byte[] readBytes(InputStream stream) {
        try {
            // The buffer starts at 8192 bytes or the stream's available() estimate, whichever is
            // larger. Chunks are then copied until read returns -1. The stream is not closed here.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] chunk = new byte[8192];
            while (true) {
                int read = stream.read(chunk);
                if (read < 0) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            byte[] bytes = buffer.toByteArray();
            return bytes;
        } catch (Throwable undeclared) {
            // An IOException comes back out unchanged through sneakyThrow, so callers get it
            // without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // HTTP methods that must carry a request body
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    // Resumes the delegate with the task's result, restoring the thread context when undispatched
    public static final void resumeTask(DispatchedTask task, Continuation delegate, boolean undispatched) {
        // The state is taken once. An exceptional result is wrapped by createFailure so resumeWith
        // receives a failed Result; otherwise the successful value is passed as is.
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (undispatched) {
            // In undispatched mode the delegate must be a DispatchedContinuation, or the cast
            // throws ClassCastException. Its inner continuation then runs on this thread with its
            // context's thread elements installed.
            DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
            Continuation continuation = dispatched.continuation;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement);
            UndispatchedCoroutine undispatchedCoroutine;
            // NO_THREAD_ELEMENTS means nothing was installed. Otherwise
            // updateUndispatchedCompletion may return a coroutine that takes part in deciding the
            // restore.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCoroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                dispatched.continuation.resumeWith(result);
            } finally {
                // The restore runs in finally, so it happens even if resumeWith throws. It is
                // skipped only when an undispatched coroutine exists and clearThreadContext
                // returns false.
                if (undispatchedCoroutine == null || undispatchedCoroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }

    public static void showInterstitialAd(Context context, final Function0 callback) {
        // A non-Activity context logs an error and runs the callback at once, leaving the pacing
        // state untouched.
        final Activity activity = context instanceof Activity ? (Activity) context : null;

        if (activity == null) {
            Log.e("MyAdManager", "Context must be an Activity to show an ad.");
            callback.invoke();
            return;
        }

        if (canShowInterstitialAd()) {
            Log.d("MyAdManager", "Simulating interstitial ad display");
            // Only a passing check stamps the time and raises the count. Here the display itself
            // is only logged.
            lastAdShownTime = System.currentTimeMillis();
            interstitialCount++;
            Log.i("MyAdManager", "Interstitial ads shown this session: " + interstitialCount);
        } else {
            Log.d("MyAdManager", "No interstitial ad available to show (time interval not met).");
        }
        // The callback always runs
        callback.invoke();

    }

    @Override
    public Object construct() {
        // Each call yields a new empty ArrayDeque.
        return new ArrayDeque<>();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat the throw as unchecked; at run time the
        // original Throwable propagates. The declared RuntimeException return value is never
        // produced.
        throw (T) thrown;
    }
}
