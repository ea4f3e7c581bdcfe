/*
 * Data binding for a description item rooted at a CardView, kept as cardRoot. The constructor
 * casts slot 0 to the card, tags the root with this binding and sets the dirty flags to 1. V tests
 * the flags for non-zero and U resets them to 0, each under a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;

public final class DescItemBinding extends SimpleCardBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.thumbImg, 1);
        sViewsWithIds.put(R.id.descTV, 2);
        sViewsWithIds.put(R.id.nameTV, 3);
        sViewsWithIds.put(R.id.optionsImg, 4);
    }


    public DescItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots: the four IDs mapped above take 1–4 and slot 0 is the root card.
        super(bindingComponent, root
                , (CardView) ViewDataBinding.Y(root, 5, sViewsWithIds)[0])
                ;

        // initialize components
        this.cardRoot.setTag(null);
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
