/*
 * Data binding for a quote card built on CardBaseBinding. The public constructor gets the view
 * array once and passes it to a private constructor, which casts four slots into the base's title,
 * card, subtitle and icon, then tags the root with this binding and sets the dirty flags. V tests
 * the flags and U clears them under a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class QuoteItemBinding extends CardBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.thumbImg, 1);
        sViewsWithIds.put(R.id.quoteTV, 2);
        sViewsWithIds.put(R.id.authorTV, 3);
    }


    public QuoteItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: thumbImg, quoteTV and authorTV take 1–3 and the root card takes 0.
        this(bindingComponent, root, ViewDataBinding.Y(root, 4, sViewsWithIds));
    }

    // bindings holds the views mapped through sViewsWithIds, index 0 is the root card
    private QuoteItemBinding(
            DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Mapping by slot: authorTV (3) becomes titleView, quoteTV (2) becomes subtitleView and
        // thumbImg (1) becomes iconView.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (CardView) bindings[0]
                , (SuperShapeTextView) bindings[2]
                , (AppCompatImageView) bindings[1])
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
