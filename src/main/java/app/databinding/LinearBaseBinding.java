/*
 * Abstract data-binding base whose single view is a LinearLayoutCompat root, stored as linearRoot
 * after ViewDataBinding receives the component and root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {



    @NonNull
    public final LinearLayoutCompat linearRoot;

    public LinearBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull LinearLayoutCompat linearRoot) {
        super(bindingComponent, root);

        this.linearRoot = linearRoot;
    }
}
