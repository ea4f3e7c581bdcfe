// Stands in for androidx.databinding.ViewDataBinding (the data-binding runtime, not served): the
// base of the app's generated bindings, under the member names they call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    /**
     * The component is dropped here, unlike the library, which keeps it.
     */
    protected ViewDataBinding(Object bindingComponent, View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Whether bindings wait to be run. */
    public abstract boolean V();

    /** Runs the waiting bindings. */
    public abstract void U();

    /** Asks for the bindings to be run. */
    public void Z() {
        if (V()) U();
    }

    /** The views under root whose ids the map names, each at its index; index 0 is root. */
    public static Object[] Y(View root, int count, SparseIntArray ids) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        collect(root, bindings, ids);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray ids) {
        // Only ids match here; the library also matches binding tags.
        int index = ids.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), bindings, ids);
        }
    }
}
