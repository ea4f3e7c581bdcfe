/*
 * Sets the row title to italic, then calls openMessageActivity on the listing activity with the
 * item's title and description, a localized OK label and the ok_thumbs_128 drawable.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.chat.AppState;

import app.databinding.LetterItemBinding;

import info.belnolor.supershapeview.view.SuperShapeTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListingSuccessBinder extends Lambda implements Function2 {
    public final ListingActivity activity;

    public ListingSuccessBinder(ListingActivity listingActivity) {
        super(2);
        this.activity = listingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LetterItemBinding binding = (LetterItemBinding) obj;
        ListingActivity.ListingItem it = (ListingActivity.ListingItem) obj2;
        Intrinsics.checkNotNullParameter(binding, "$this$binding");
        Intrinsics.checkNotNullParameter(it, "it");
        SuperShapeTextView title = binding.title;
        // Style 2 is Typeface.ITALIC; this is the only change made to the row itself.
        title.setTypeface(title.getTypeface(), 2);
        String itemTitle = it.title;
        String description = it.description;
        ListingActivity listingActivity = this.activity;
        String string = listingActivity.getString(info.belnolor.passwordgenerator.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ok)");
        // Arguments are positional: the fixed strings SUCCESS and BACK, the item's title and
        // description, the OK label, an empty string, the shared AppState.pageTitle and the
        // drawable id.
        listingActivity.openMessageActivity("SUCCESS", "BACK", itemTitle, description, string, "", AppState.pageTitle,
                info.belnolor.passwordgenerator.R.drawable.ok_thumbs_128);
        return Unit.INSTANCE;
    }
}
