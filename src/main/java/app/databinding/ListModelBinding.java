/*
 * Base for a list-row binding that keeps its image, letter shape, card, options icon and title
 * views as fields. Concrete subclasses add the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Base of the list_model row binding: a numbered letter shape, a title and an options button. */
public abstract class ListModelBinding extends ViewDataBinding {
    public final ImageView image;
    public final ShapedLetterView letter;
    public final CardView cardView;
    public final AppCompatImageView options;
    public final SuperShapeTextView title;

    /**
     * Forwards bindingComponent and root to ViewDataBinding before storing the views. The
     * component is typed Object here and is passed through untouched.
     */
    public ListModelBinding(Object bindingComponent, View root, ImageView image, ShapedLetterView letter,
                            CardView cardView, AppCompatImageView options, SuperShapeTextView title) {
        super(bindingComponent, root);
        this.image = image;
        this.letter = letter;
        this.cardView = cardView;
        this.options = options;
        this.title = title;
    }
}
