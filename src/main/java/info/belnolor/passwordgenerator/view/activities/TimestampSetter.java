/*
 * Singleton no-argument function that stores the current wall-clock time in milliseconds in
 * InterstitialAdManager.lastAdShownTime and returns Unit.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.chat.InterstitialAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimestampSetter extends Lambda implements Function0 {
    public static final TimestampSetter INSTANCE = new TimestampSetter(0);

    @Override
    public final Object invoke() {
        // The field is static, so every reader of InterstitialAdManager sees this time.
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }

    public TimestampSetter(int arity) {
        super(arity);
    }
}
