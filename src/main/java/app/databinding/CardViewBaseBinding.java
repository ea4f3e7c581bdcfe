/*
 * Abstract data-binding base for layouts whose root is a CardView; either constructor hands the
 * component and root to ViewDataBinding and keeps the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBaseBinding extends ViewDataBinding {



    @NonNull
    public final CardView cardView;

    public CardViewBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull CardView cardView) {
        super(bindingComponent, root);

        this.cardView = cardView;
    }

    /**
     * DescCardBinding calls this form with 0 as localFieldCount.
     */
    public CardViewBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull CardView cardView, int localFieldCount) {
        super(bindingComponent, root);

        this.cardView = cardView;
    }
}
