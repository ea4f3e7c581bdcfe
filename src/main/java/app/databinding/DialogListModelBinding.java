/*
 * Keeps one dirty flag for a layout with no bound views: the constructor marks it dirty, V reports
 * whether it is still set and U clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.belnolor.passwordgenerator.R;

/** Binding for dialog_list_model, a layout with no bound views. */
public final class DialogListModelBinding extends ViewDataBinding {
    public long mDirtyFlags = -1L;

    public DialogListModelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        root.setTag(null);
        // Tags the root with this binding under R.id.dataBinding so the binding can be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        Z();
    }

    @Override
    public final boolean V() {
        // The flag is only read and written while holding this object's lock, so V and U see a
        // consistent value across threads.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
