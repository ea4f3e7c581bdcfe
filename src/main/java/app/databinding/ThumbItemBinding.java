/*
 * Data binding for a thumbnail card. Its constructor receives the card directly and only stores it
 * through CardViewBaseBinding, while a static block maps five child IDs to slots 1–5.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import info.belnolor.passwordgenerator.R;

public final class ThumbItemBinding extends CardViewBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at Java's default of 0, so V returns false until a flag is set; U sets it back to 0.
     */
    public long mDirtyFlags;
    @Override
    public final boolean V() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }


    public ThumbItemBinding(
            Object bindingComponent
            , @NonNull View root
            , @NonNull CardView cardView
    ) {

        super(bindingComponent, root
                , cardView
        );

    }

    static {
        sViewsWithIds.put(R.id.thumbImg, 1);
        sViewsWithIds.put(R.id.optionsImg, 2);
        sViewsWithIds.put(R.id.descTV, 3);
        sViewsWithIds.put(R.id.nameLayout, 4);
        sViewsWithIds.put(R.id.nameTV, 5);
    }
}
