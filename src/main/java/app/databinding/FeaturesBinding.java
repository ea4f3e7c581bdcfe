/*
 * Holds references to the views of the features layout: a header, eight cards with image and text
 * views numbered One to Eight, and previous, next and upgrade buttons, plus the root and a
 * background. It does not implement ViewBinding and has neither inflate nor getRoot. Callers
 * therefore read the root field directly and must build the binding from views they have already
 * found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Views of the transition picker (layout features). */
public final class FeaturesBinding {
    /**
     * root and bg are kept as separate fields of the same type, so code must pick the one it
     * means.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout bg;
    public final SuperShapeLinearLayout cardEight;
    public final SuperShapeLinearLayout cardFive;
    public final SuperShapeLinearLayout cardFour;
    public final SuperShapeLinearLayout cardOne;
    public final SuperShapeLinearLayout cardSeven;
    public final SuperShapeLinearLayout cardSix;
    public final SuperShapeLinearLayout cardThree;
    public final SuperShapeLinearLayout cardTwo;
    public final SuperShapeTextView headerTV;
    public final ShapedImageView imgEight;
    public final ShapedImageView imgFive;
    public final ShapedImageView imgFour;
    public final ShapedImageView imgOne;
    public final ShapedImageView imgSeven;
    public final ShapedImageView imgSix;
    public final ShapedImageView imgThree;
    public final ShapedImageView imgTwo;
    public final SuperShapeTextView nextBtn;
    public final SuperShapeTextView prevBtn;
    public final TextView tvEight;
    public final TextView tvFive;
    public final TextView tvFour;
    public final TextView tvOne;
    public final TextView tvSeven;
    public final TextView tvSix;
    public final TextView tvThree;
    public final TextView tvTwo;
    public final SuperShapeTextView upgradeBtn;

    /**
     * Takes thirty views: root first, then the rest in alphabetical order of their names. Eight
     * cards, eight images and eight text views share their types, so a swapped argument compiles
     * and only shows at run time as the wrong view being changed. Each reference is stored without
     * a check.
     */
    public FeaturesBinding(ConstraintLayout root, ConstraintLayout bg, SuperShapeLinearLayout cardEight, SuperShapeLinearLayout cardFive, SuperShapeLinearLayout cardFour, SuperShapeLinearLayout cardOne, SuperShapeLinearLayout cardSeven, SuperShapeLinearLayout cardSix, SuperShapeLinearLayout cardThree, SuperShapeLinearLayout cardTwo, SuperShapeTextView headerTV, ShapedImageView imgEight, ShapedImageView imgFive, ShapedImageView imgFour, ShapedImageView imgOne, ShapedImageView imgSeven, ShapedImageView imgSix, ShapedImageView imgThree, ShapedImageView imgTwo, SuperShapeTextView nextBtn, SuperShapeTextView prevBtn, TextView tvEight, TextView tvFive, TextView tvFour, TextView tvOne, TextView tvSeven, TextView tvSix, TextView tvThree, TextView tvTwo, SuperShapeTextView upgradeBtn) {
        this.root = root;
        this.bg = bg;
        this.cardEight = cardEight;
        this.cardFive = cardFive;
        this.cardFour = cardFour;
        this.cardOne = cardOne;
        this.cardSeven = cardSeven;
        this.cardSix = cardSix;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.headerTV = headerTV;
        this.imgEight = imgEight;
        this.imgFive = imgFive;
        this.imgFour = imgFour;
        this.imgOne = imgOne;
        this.imgSeven = imgSeven;
        this.imgSix = imgSix;
        this.imgThree = imgThree;
        this.imgTwo = imgTwo;
        this.nextBtn = nextBtn;
        this.prevBtn = prevBtn;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvOne = tvOne;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.upgradeBtn = upgradeBtn;
    }
}
