/*
 * Holds the views of one row in the awesomes list, a card with name, description, category and
 * author labels and a share button, so an adapter can fill a row without repeated lookups.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Views of layout item_awesome. */
public final class ItemAwesomeBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView authorBadge;
    public final TextView categoryTV;
    public final TextView descTV;
    public final TextView nameTV;
    public final ImageButton shareButton;

    /**
     * Stores the references unchecked. The four TextView parameters share a type, so their order
     * must be kept.
     */
    public ItemAwesomeBinding(MaterialCardView rootView, TextView authorBadge, TextView categoryTV, TextView descTV,
            TextView nameTV, ImageButton shareButton) {
        this.rootView = rootView;
        this.authorBadge = authorBadge;
        this.categoryTV = categoryTV;
        this.descTV = descTV;
        this.nameTV = nameTV;
        this.shareButton = shareButton;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
