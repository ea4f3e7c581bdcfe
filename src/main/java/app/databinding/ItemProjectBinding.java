/*
 * Holds the views of one project row, a card with name, file count and last-modified labels and an
 * image, for an adapter to fill. getRoot returns the card itself.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Views of layout item_project. */
public final class ItemProjectBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView fileCount;
    public final TextView lastModified;
    public final AppCompatImageView projectImg;
    public final TextView projectName;

    /**
     * The three TextView arguments share a type, so passing them out of order compiles but fills
     * the wrong labels.
     */
    public ItemProjectBinding(MaterialCardView root, TextView fileCount, TextView lastModified,
            AppCompatImageView projectImg, TextView projectName) {
        this.root = root;
        this.fileCount = fileCount;
        this.lastModified = lastModified;
        this.projectImg = projectImg;
        this.projectName = projectName;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
