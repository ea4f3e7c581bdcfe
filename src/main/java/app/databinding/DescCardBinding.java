/*
 * Data binding for a description card rooted at a CardView. The constructor takes the card from
 * slot 0, tags the root with this binding and sets the dirty flags. V tests the flags for non-zero
 * and U clears them, both under a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;

public final class DescCardBinding extends CardViewBaseBinding {
    /**
     * Child IDs mapped to slots 1–4, filled once at class load and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.thumbImg, 1);
        sViewsWithIds.put(R.id.descTV, 2);
        sViewsWithIds.put(R.id.nameTV, 3);
        sViewsWithIds.put(R.id.optionsImg, 4);
    }


    public DescCardBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the four mapped IDs plus slot 0, which holds the root card.
        super(bindingComponent, root
                , (CardView) ViewDataBinding.Y(root, 5, sViewsWithIds)[0], 0)
                ;

        // initialize components
        this.cardView.setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate all
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        Z();

    }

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

}
