/*
 * Data binding for a letter card rooted at a CardView. The constructor casts slot 0 to the card,
 * tags the root view with this binding and sets the dirty flags to 1. V reports whether the flags
 * are non-zero and U resets them to 0, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;

public final class LetterCardItemBinding extends CardViewBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.letterOne, 1);
        sViewsWithIds.put(R.id.nameLayout, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.optionsImg, 4);
    }


    public LetterCardItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: letterOne, nameLayout, titleTV and optionsImg take 1–4 and the root card takes
        // 0.
        super(bindingComponent, root
                , (CardView) ViewDataBinding.Y(root, 5, sViewsWithIds)[0])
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
