/*
 * Abstract data-binding base for card layouts. Subclasses find a card, a title, a subtitle and an
 * icon and pass them to the constructor, which hands the component and root to ViewDataBinding and
 * keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import info.belnolor.supershapeview.view.SuperShapeTextView;

public abstract class CardBaseBinding extends ViewDataBinding {

    /**
     * Assigned in a static block rather than at its declaration, so it is not a compile-time
     * constant and other classes read it at run time.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final SuperShapeTextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView iconView;

    public CardBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull TextView titleView
            ,@NonNull CardView cardView
            ,@NonNull SuperShapeTextView subtitleView
            ,@NonNull AppCompatImageView iconView) {
        super(bindingComponent, root);
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }
}
