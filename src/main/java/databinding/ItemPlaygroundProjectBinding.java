/*
 * Holds the views of one project card, rooted at a MaterialCardView, so an adapter binding a row
 * can set its texts, image and menu button without repeated findViewById calls.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Views of layout item_playground_project. */
public final class ItemPlaygroundProjectBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageButton btnProjectMenu;
    public final MaterialCardView cardView;
    public final ImageView itemImg;
    public final TextView codeSummary;
    public final TextView projectDate;
    public final TextView projectDescription;
    public final TextView projectName;
    public final TextView templateIndicator;

    /**
     * Stores references only; root and cardView arrive as separate parameters and are the same
     * view or not, depending on what the caller passes.
     */
    public ItemPlaygroundProjectBinding(MaterialCardView root, ImageButton btnProjectMenu, MaterialCardView cardView,
            ImageView itemImg, TextView codeSummary, TextView projectDate, TextView projectDescription,
            TextView projectName, TextView templateIndicator) {
        this.root = root;
        this.btnProjectMenu = btnProjectMenu;
        this.cardView = cardView;
        this.itemImg = itemImg;
        this.codeSummary = codeSummary;
        this.projectDate = projectDate;
        this.projectDescription = projectDescription;
        this.projectName = projectName;
        this.templateIndicator = templateIndicator;
    }

    @Override
    public View getRoot() {
        // Returns the card root, which is the view a ViewHolder wraps.
        return root;
    }
}
