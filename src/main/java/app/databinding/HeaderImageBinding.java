/*
 * Data binding for a header whose root is a SuperShapeLinearLayout. The constructor casts slot 0
 * to that layout, tags the root view with this binding and marks it dirty. V returns true while
 * the flags are non-zero and U clears them, both synchronized on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;

public final class HeaderImageBinding extends ShapeLinearBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topHeaderImg, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
    }


    public HeaderImageBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the header image and title IDs take 1 and 2, and slot 0 is the root layout.
        super(bindingComponent, root
                , (SuperShapeLinearLayout) ViewDataBinding.Y(root, 3, sViewsWithIds)[0])
                ;

        // initialize components
        this.shapeLayout.setTag(null);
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
