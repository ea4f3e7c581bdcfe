/*
 * Binds one ListingItem into a LetterItemBinding. The trimmed title becomes both text and content
 * description, in italics. The shaped letter shows a two-digit, one-based number, and its shape
 * color is chosen at random from the activity's mColors.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.databinding.LetterItemBinding;

import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import app.listeners.EmptyClickListener;

public final class ListingLetterBinder extends Lambda implements Function2 {
    public final ListingActivity activity;

    public ListingLetterBinder(ListingActivity listingActivity) {
        super(2);
        this.activity = listingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LetterItemBinding binding = (LetterItemBinding) obj;
        ListingActivity.ListingItem it = (ListingActivity.ListingItem) obj2;
        Intrinsics.checkNotNullParameter(binding, "$this$binding");
        Intrinsics.checkNotNullParameter(it, "it");
        String itemTitle = it.title;
        String string = StringsKt.trim(itemTitle).toString();
        SuperShapeTextView title = binding.title;
        title.setText(string);
        title.setContentDescription(StringsKt.trim(itemTitle).toString());
        // Style 2 is Typeface.ITALIC, applied on top of the view's current typeface.
        title.setTypeface(title.getTypeface(), 2);
        // position is zero-based: 4 shows 05, 9 shows 10, and 99 or more gives three or more
        // digits.
        int position = it.position;
        ShapedLetterView letter = binding.letter;
        // Two-digit, one-based item number
        letter.setLetter(position + 1 < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
        int[] colors = this.activity.mColors;
        // mColors is a late-initialized activity field, so binding before it is set throws
        // UninitializedPropertyAccessException.
        if (colors == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mColors");
            throw null;
        }
        // An empty mColors gives null, which turns useCustomColor off; invalidate then redraws the
        // letter with the new state.
        Integer color = ArraysKt.randomOrNull(colors, Random.Default);
        letter.useCustomColor = color != null;
        letter.setShapeColor(color);
        letter.invalidate();
        EmptyClickListener emptyClickListener = new EmptyClickListener();
        binding.cardView.setOnClickListener(emptyClickListener);
        return Unit.INSTANCE;
    }
}
