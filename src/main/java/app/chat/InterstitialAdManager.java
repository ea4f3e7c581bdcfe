package app.chat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayDeque;

import wa.h0_2;
import wa.o1_2;

/**
 * The counters are static, so all callers in the process share one ad schedule.
 */
public class InterstitialAdManager implements z5.k_2 {

    public static boolean adLoaded;
    public static long lastAdShownTime;
    public static int interstitialCount;

    public static boolean canShowInterstitialAd() {
        long requiredInterval;

        // Intervals are in milliseconds. For example, a free edition with interstitialCount 1
        // needs 180000 ms since the last ad.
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

        // lastAdShownTime starts at 0, so the first check always passes.
        long elapsed = System.currentTimeMillis() - lastAdShownTime;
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
        // Comparison is exact and case-sensitive. A null method throws NullPointerException.
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE")
                || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    public static final byte[] readBytes(InputStream stream) {
        try {
            // Capacity is at least 8192 and grows to available() when that is larger. The stream
            // is not closed here.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] chunk = new byte[8192];
            while (true) {
                int read = stream.read(chunk);
                // Only -1 ends the loop. A zero-length read just loops again.
                if (read < 0) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            byte[] bytes = buffer.toByteArray();
            return bytes;
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException leave unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // HTTP methods that must carry a request body
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    // Resumes the delegate with the task's result, restoring the thread context when undispatched
    public static final void resumeTask(h0_2 task, ea.d_2 delegate, boolean undispatched) {
        Object state = task.h();
        Throwable exception = task.e(state);
        Object result;
        // A failure is wrapped as a value, so the delegate is always resumed with exactly one
        // result.
        if (exception != null) {
            result = a3.b_2.s(exception);
        } else {
            result = task.f(state);
        }
        if (undispatched) {
            kotlinx.coroutines.internal.d_2 dispatched = (kotlinx.coroutines.internal.d_2) delegate;
            ea.d_2 continuation = dispatched.j;
            ea.f_2 context = continuation.c();
            Object oldValue = kotlinx.coroutines.internal.t_2.b(context, dispatched.l);
            o1_2 undispatchedCoroutine;
            if (oldValue != kotlinx.coroutines.internal.t_2.a_4) {
                undispatchedCoroutine = wa.s_2.b(continuation, context, oldValue);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                dispatched.j.n(result);
            } finally {
                // The old context value is restored only when there is no undispatched coroutine,
                // or when its Z() returns true.
                if (undispatchedCoroutine == null || undispatchedCoroutine.Z()) {
                    kotlinx.coroutines.internal.t_2.a(context, oldValue);
                }
            }
        } else {
            delegate.n(result);
        }
    }

    public static void showInterstitialAd(Context context, final na.a_2 callback) {
        // A non-Activity context shows nothing, but the callback still runs.
        final Activity activity = context instanceof Activity ? (Activity) context : null;

        if (activity == null) {
            Log.e("MyAdManager", "Context must be an Activity to show an ad.");
            callback.b();
            return;
        }

        // Timestamp and count change only when an ad is allowed, so each shown ad raises the next
        // required interval.
        if (canShowInterstitialAd()) {
            Log.d("MyAdManager", "Simulating interstitial ad display");
            lastAdShownTime = System.currentTimeMillis();
            interstitialCount++;
            Log.i("MyAdManager", "Interstitial ads shown this session: " + interstitialCount);
        } else {
            Log.d("MyAdManager", "No interstitial ad available to show (time interval not met).");
        }
        // The callback always runs
        callback.b();

    }

    @Override
    public Object g() {
        // Returns a new, empty deque on every call.
        return new ArrayDeque<>();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
