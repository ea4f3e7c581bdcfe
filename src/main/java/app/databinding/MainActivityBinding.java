/*
 * Data binding for the main activity layout, whose root is a LinearLayoutCompat. It maps the same
 * ten child IDs to the same slots as HomeActivityBinding and builds itself the same way: slot 0
 * becomes linearRoot, the root view is tagged with this binding and the dirty flags start at 1. V
 * reports non-zero flags and U zeroes them under a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;

public final class MainActivityBinding extends LinearBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topFramelayout, 1);
        sViewsWithIds.put(R.id.photoView, 2);
        sViewsWithIds.put(R.id.mLogo, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.headerTV, 5);
        sViewsWithIds.put(R.id.frame_container, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.vp, 8);
        sViewsWithIds.put(R.id.flip, 9);
        sViewsWithIds.put(R.id.light, 10);
    }


    public MainActivityBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the ten IDs in 1–10 plus the root layout in slot 0.
        super(bindingComponent, root
                , (LinearLayoutCompat) ViewDataBinding.Y(root, 11, sViewsWithIds)[0])
                ;

        // initialize components
        this.linearRoot.setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate all
        synchronized (this) {
            // Overwrites the initial -1, so V returns true until U is called.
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
