/*
 * Updates the trivia Check Order button to show whether the urls list matches state.correctOrder.
 * A match gets a check-mark label and a holo_green_light background. Any difference restores the
 * plain label and colorAccent. The color resource chosen in either branch is resolved once at the
 * end.
 */
package info.belnolor.passwordgenerator.view.activities;

import androidx.core.content.ContextCompat;

import app.databinding.TriviaActivityBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TriviaOrderChecker extends Lambda implements Function0 {
    public final TriviaActivity activity;
    public final List<String> urls;
    public final TriviaActivity.TriviaOrderState state;

    public TriviaOrderChecker(TriviaActivity triviaActivity, ArrayList list, TriviaActivity.TriviaOrderState triviaOrderState) {
        super(0);
        this.activity = triviaActivity;
        this.urls = list;
        this.state = triviaOrderState;
    }

    @Override
    public final Object invoke() {
        List<String> order = this.state.correctOrder;
        TriviaActivity triviaActivity = this.activity;
        TriviaActivityBinding binding;
        int colorRes;
        // Intrinsics.areEqual uses List.equals: same size and equal elements in the same order, so
        // the same urls in another order count as a mismatch.
        if (Intrinsics.areEqual(this.urls, order)) {
            TriviaActivityBinding current = triviaActivity.b;
            // b is the activity's late-initialized binding. If it is not set, each read throws
            // UninitializedPropertyAccessException rather than a plain NullPointerException.
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            current.checkOrderButton.setText("✓ Check Order (Looks Good!)");
            binding = triviaActivity.b;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            // holo_green_light is a platform color, while the mismatch color comes from the app's
            // own resources.
            colorRes = android.R.color.holo_green_light;
        } else {
            TriviaActivityBinding current = triviaActivity.b;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            current.checkOrderButton.setText("Check Order");
            binding = triviaActivity.b;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            colorRes = info.belnolor.passwordgenerator.R.color.colorAccent;
        }
        // The resource id is turned into a color int here, once, for whichever branch ran.
        int color = ContextCompat.getColor(triviaActivity, colorRes);
        binding.checkOrderButton.setBackgroundColor(color);
        return Unit.INSTANCE;
    }
}
