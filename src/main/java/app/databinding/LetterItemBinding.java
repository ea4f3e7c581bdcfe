/*
 * Data binding for a letter list item. The public constructor gets the view array once and hands
 * it to a private constructor, which casts five of its slots to the views the ListModelBinding
 * constructor takes, tags the root with this binding and sets the dirty flags. V reports non-zero
 * flags and U clears them, both locked on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class LetterItemBinding extends ListModelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.letterOne, 1);
        sViewsWithIds.put(R.id.imgOne, 2);
        sViewsWithIds.put(R.id.nameLayout, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
        sViewsWithIds.put(R.id.optionsImg, 5);
    }


    public LetterItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegating with this(...) lets one array feed several casts, because Java allows no
        // statements before the super call. 6 slots: five IDs in 1–5 and the card in 0.
        this(bindingComponent, root, ViewDataBinding.Y(root, 6, sViewsWithIds));
    }

    // bindings holds the views mapped through sViewsWithIds, index 0 is the root card
    private LetterItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: image 2, letter 1,
        // card 0, options 5, title 4.
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (ShapedLetterView) bindings[1]
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[5]
                , (SuperShapeTextView) bindings[4]);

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
