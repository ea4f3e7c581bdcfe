/*
 * Abstract data-binding base for layouts rooted at a CardView, which it keeps as cardRoot after
 * passing the component and root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleCardBaseBinding extends ViewDataBinding {



    @NonNull
    public final CardView cardRoot;

    public SimpleCardBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull CardView cardRoot) {
        super(bindingComponent, root);

        this.cardRoot = cardRoot;
    }
}
