/*
 * Key selector that maps a ListingItem to its position field, returned boxed as the Function1
 * result.
 */
package info.belnolor.passwordgenerator.view.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListingItemFieldSelector extends Lambda implements Function1 {
    /**
     * A shared stateless instance with arity 1, so callers need no new object per use.
     */
    public static final ListingItemFieldSelector INSTANCE = new ListingItemFieldSelector(1);

    public ListingItemFieldSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ListingActivity.ListingItem item = (ListingActivity.ListingItem) obj;
        Intrinsics.checkNotNullParameter(item, "it");
        return item.position;
    }
}
