// Placeholder while app/chat/InterstitialAdManager.java is on not-yet-built.txt; removed when that file is built.
package app.chat;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public class InterstitialAdManager {
    public static boolean adLoaded;
    public static long lastAdShownTime;

    public static boolean canShowInterstitialAd() {
        return true;
    }

    public static void showInterstitialAd(Context context, Function0 callback) {
        callback.invoke();
    }
}
