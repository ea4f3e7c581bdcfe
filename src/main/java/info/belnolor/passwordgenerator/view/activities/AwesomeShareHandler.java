/*
 * A one-argument Kotlin function object that shares an Awesome through its activity's shareTerm
 * and returns Unit, for use wherever Kotlin code takes an (Awesome) -> Unit callback.
 */
package info.belnolor.passwordgenerator.view.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AwesomeShareHandler extends Lambda implements Function1 {
    public final AwesomesActivity activity;

    public AwesomeShareHandler(AwesomesActivity activity) {
        // Lambda's argument is the arity, which is 1 to match Function1.
        super(1);
        this.activity = activity;
    }

    /**
     * Delegates to shareTerm. Passing anything other than an Awesome fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        AwesomesActivity.Awesome awesome = (AwesomesActivity.Awesome) obj;
        Intrinsics.checkNotNullParameter(awesome, "awesome");
        this.activity.shareTerm(awesome);
        return Unit.INSTANCE;
    }
}
