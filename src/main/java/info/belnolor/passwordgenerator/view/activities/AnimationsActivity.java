/*
 * Shows a paged grid of transition-animation choices, six per page, and lets the user pick one
 * through a confirmation dialog. onCreate inflates the layout, checks each view it binds with
 * requireView, wraps the eight cards into RowHolder rows and fills the first page. The Next and
 * Prev listeners and onBackPressed then move pageIndex and call showPage to rebind the rows.
 * buildItems rebuilds the fifteen items on every call, so paging, the page count and the dialog
 * lookup each read a fresh copy. showAnimationDialog stores the chosen item's mode in
 * AppState.pageTitle, and onResume reapplies the header, background and shared UI each time the
 * screen returns.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import app.base.BaseActivity;
import app.listeners.ActionDialogClickListener;
import kotlin.jvm.internal.Ref;
import app.chat.AppState;
import app.databinding.FeaturesBinding;

import info.belnolor.passwordgenerator.App;
import info.belnolor.passwordgenerator.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;
import java.util.Arrays;

public final class AnimationsActivity extends BaseActivity {

    /**
     * Index of the first page; the Prev listener and onBackPressed compare pageIndex against it.
     */
    public static final int FIRST_PAGE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Binding assembled by hand in onCreate and null until then, so the listeners, onBackPressed
     * and onResume rely on onCreate having run first.
     */
    public FeaturesBinding b;

    /**
     * Eight row holders, one per card in layout order, so a row's index equals its position within
     * a page.
     */
    public final ArrayList<BaseActivity.RowHolder> rows = new ArrayList<>();

    /**
     * Six items per page is fewer than the eight cards, so the seventh and eighth rows never
     * receive an item.
     */
    public final int itemsPerPage;
    /**
     * Zero-based page currently shown; only the Next and Prev listeners change it.
     */
    public int pageIndex;
    /**
     * Starts at one and is recomputed in onCreate from the item count.
     */
    public int pageCount = 1;

    public AnimationsActivity() {
        itemsPerPage = 6;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.features, null, false);
        ConstraintLayout layout = (ConstraintLayout) root;
        // The result is ignored; the call only makes startup fail with a named exception if this
        // view is absent, and the same holds for gridView and topCard.
        requireView(root, R.id.bottomLayout);
        SuperShapeLinearLayout cardEight = requireView(root, R.id.cardEight);
        SuperShapeLinearLayout cardFive = requireView(root, R.id.cardFive);
        SuperShapeLinearLayout cardFour = requireView(root, R.id.cardFour);
        SuperShapeLinearLayout cardOne = requireView(root, R.id.cardOne);
        SuperShapeLinearLayout cardSeven = requireView(root, R.id.cardSeven);
        SuperShapeLinearLayout cardSix = requireView(root, R.id.cardSix);
        SuperShapeLinearLayout cardThree = requireView(root, R.id.cardThree);
        SuperShapeLinearLayout cardTwo = requireView(root, R.id.cardTwo);
        requireView(root, R.id.gridView);
        SuperShapeTextView headerTV = requireView(root, R.id.headerTV);
        ShapedImageView imgEight = requireView(root, R.id.imgEight);
        ShapedImageView imgFive = requireView(root, R.id.imgFive);
        ShapedImageView imgFour = requireView(root, R.id.imgFour);
        ShapedImageView imgOne = requireView(root, R.id.imgOne);
        ShapedImageView imgSeven = requireView(root, R.id.imgSeven);
        ShapedImageView imgSix = requireView(root, R.id.imgSix);
        ShapedImageView imgThree = requireView(root, R.id.imgThree);
        ShapedImageView imgTwo = requireView(root, R.id.imgTwo);
        SuperShapeTextView nextBtn = requireView(root, R.id.nextBtn);
        SuperShapeTextView prevBtn = requireView(root, R.id.prevBtn);
        requireView(root, R.id.topCard);
        TextView tvEight = requireView(root, R.id.tvEight);
        TextView tvFive = requireView(root, R.id.tvFive);
        TextView tvFour = requireView(root, R.id.tvFour);
        TextView tvOne = requireView(root, R.id.tvOne);
        TextView tvSeven = requireView(root, R.id.tvSeven);
        TextView tvSix = requireView(root, R.id.tvSix);
        TextView tvThree = requireView(root, R.id.tvThree);
        TextView tvTwo = requireView(root, R.id.tvTwo);
        SuperShapeTextView upgradeBtn = requireView(root, R.id.upgradeBtn);

        // Argument order must match the FeaturesBinding constructor, and since the card, image and
        // text types repeat, a swapped argument would bind the wrong widget without any error.
        b = new FeaturesBinding(layout, layout, cardEight, cardFive, cardFour, cardOne, cardSeven, cardSix,
                cardThree, cardTwo, headerTV, imgEight, imgFive, imgFour, imgOne, imgSeven, imgSix, imgThree,
                imgTwo, nextBtn, prevBtn, tvEight, tvFive, tvFour, tvOne, tvSeven, tvSix, tvThree, tvTwo,
                upgradeBtn);
        setContentView(layout);

        // Map the 8 cards into rows
        View unusedRoot = new View(this); // placeholder passed as the fourth view of every row

        // Each row pairs one card with its own text and image view in One to Eight order, and
        // every row shares the same placeholder view.
        rows.add(new BaseActivity.RowHolder(b.cardOne, b.tvOne, b.imgOne, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardTwo, b.tvTwo, b.imgTwo, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardThree, b.tvThree, b.imgThree, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardFour, b.tvFour, b.imgFour, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardFive, b.tvFive, b.imgFive, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardSix, b.tvSix, b.imgSix, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardSeven, b.tvSeven, b.imgSeven, unusedRoot));
        rows.add(new BaseActivity.RowHolder(b.cardEight, b.tvEight, b.imgEight, unusedRoot));

        // Show first page content only.
        ArrayList<AnimationItem> items = buildItems();
        // Stops at the smaller of the item count and six, so with 15 items rows 0 to 5 get items 0
        // to 5; each click listener captures its own item so the dialog opens for that entry.
        for (int indexInPage = 0; indexInPage < items.size() && indexInPage < itemsPerPage; indexInPage++) {
            final AnimationItem item = items.get(indexInPage);
            BaseActivity.RowHolder row = rows.get(indexInPage);
            row.layout.setVisibility(View.VISIBLE);
            row.titleView.setText(item.title);
            row.titleView.setContentDescription(item.title);
            row.iconView.setImageResource(item.iconRes);
            row.layout.setOnClickListener(v -> showAnimationDialog(item));
        }

        // Total pages for 15 items (real division rounded up: 3)
        pageCount = (int) Math.ceil(buildItems().size() / (double) itemsPerPage);
        // Only reached for 0 to 6 items, which fit on one page, so Next stays hidden.
        if (pageCount <= 1) {
            // Counted as one page: show "Next" only if the items don't fit on it
            if (buildItems().size() > itemsPerPage) {
                b.nextBtn.setVisibility(View.VISIBLE);
                pageCount = 2;
            } else {
                b.nextBtn.setVisibility(View.GONE);
            }
        }

        // Hide prevBtn for the first page
        b.prevBtn.setVisibility(View.GONE);

        // With 15 items pageCount is 3: the first tap moves to page 1 and leaves both buttons as
        // they were, and the second reaches page 2, hides Next and shows Prev.
        b.nextBtn.setOnClickListener(v -> {
            pageIndex++;

            // Hide Next on the last page
            if (pageIndex == pageCount - 1) {
                b.nextBtn.setVisibility(View.GONE);
            }
            // Show prev on the last page
            if (pageIndex == pageCount - 1) {
                b.prevBtn.setVisibility(View.VISIBLE);
            }
            showPage();
        });

        // Decrements first, but showPage and the button reset run only when the index lands on
        // FIRST_PAGE, so from page 2 of 3 a tap sets pageIndex to 1 without redrawing the rows.
        b.prevBtn.setOnClickListener(v -> {
            pageIndex--;
            if (pageIndex == FIRST_PAGE) {
                showPage();
                b.nextBtn.setVisibility(View.VISIBLE);
                b.prevBtn.setVisibility(View.GONE);
            }
        });

        // Empty listener; onResume hides this button on every resume.
        b.upgradeBtn.setOnClickListener(v -> { });
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The resource name makes the missing id readable in the crash message.
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        return (T) view;
    }

    // Binds the items of the current page to the rows and hides the remaining rows
    private void showPage() {
        ArrayList<AnimationItem> items = buildItems();
        // First item index of the page: page 2 gives 12, so rows 0 to 2 show items 12 to 14 and
        // rows 3 to 7 are hidden because their positions reach 15 or more.
        int start = pageIndex * itemsPerPage;
        for (int index = 0; index < rows.size(); index++) {
            BaseActivity.RowHolder row = rows.get(index);
            int position = start + index;
            // Rows at or past itemsPerPage are always hidden, even when more items remain.
            if (index >= itemsPerPage || position >= items.size()) {
                row.layout.setVisibility(View.GONE);
                continue;
            }
            final AnimationItem item = items.get(position);
            row.layout.setVisibility(View.VISIBLE);
            row.titleView.setText(item.title);
            row.titleView.setContentDescription(item.title);
            row.iconView.setImageResource(item.iconRes);
            // Replaces the listener set for the previous page, so a tap opens the item now shown
            // in this row.
            row.layout.setOnClickListener(v -> showAnimationDialog(item));
        }
    }

    /**
     * Builds a new list and reads the strings from resources on each call; the mode keys are what
     * showAnimationDialog matches on and what ends up in AppState.pageTitle.
     */
    public final ArrayList<AnimationItem> buildItems() {
        return new ArrayList<>(Arrays.asList(
                new AnimationItem(R.drawable.split_128, getString(R.string.split), "split"),
                new AnimationItem(R.drawable.in_out_128, getString(R.string.anim_in_out), "in_and_out"),
                new AnimationItem(R.drawable.swipe_left_128, getString(R.string.anim_swipe_left), "swipe_left"),
                new AnimationItem(
                        R.drawable.swipe_right_128,
                        getString(R.string.anim_swipe_right),
                        "swipe_right"
                ),
                new AnimationItem(R.drawable.shrink_128, getString(R.string.anim_shrink), "shrink"),
                new AnimationItem(R.drawable.card_128, getString(R.string.anim_card), "card"),
                new AnimationItem(R.drawable.zoom_128, getString(R.string.anim_zoom), "zoom"),
                new AnimationItem(R.drawable.fade_128, getString(R.string.anim_fade), "fade"),
                new AnimationItem(R.drawable.diagonal_128, getString(R.string.anim_diagonal), "diagonal"),
                new AnimationItem(R.drawable.spin_128, getString(R.string.anim_spin), "spin"),
                new AnimationItem(R.drawable.windmill_128, getString(R.string.anim_windmill), "windmill"),
                new AnimationItem(
                        R.drawable.slide_up_down_128,
                        getString(R.string.anim_slide_up),
                        "slide_up"
                ),
                new AnimationItem(
                        R.drawable.slide_up_down_128,
                        getString(R.string.anim_slide_down),
                        "slide_down"
                ),
                new AnimationItem(
                        R.drawable.slide_left_right_128,
                        getString(R.string.anim_slide_left),
                        "slide_left"
                ),
                new AnimationItem(
                        R.drawable.slide_left_right_128,
                        getString(R.string.anim_slide_right),
                        "slide_right"
                )
        ));
    }

    public final void showAnimationDialog(AnimationItem item) {
        // One-element array so the dialog lambda can overwrite the icon before handing it on.
        final int[] modes = {R.drawable.ok_thumbs_128};
        AnimationItem item1 = null;
        // Takes the first item in a fresh list whose mode equals the given one; the modes in
        // buildItems are distinct, so this is the entry the row was bound to.
        for (AnimationItem candidate : buildItems()) {
            if (candidate.mode.equals(item.mode)) {
                item1 = candidate;
                break;
            }
        }
        modes[0] = item1.iconRes;

        // AppState.errorShown picks between the two dialogs, and only the first runs
        // ActionDialogClickListener and reloads the background.
        if (!AppState.errorShown) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.anim_header))
                    .setMessage(getResources().getString(R.string.anim_message))
                    .setPositiveButton(getResources().getString(R.string.anim_ok), (dialog, which) -> {
                        modes[0] = item.iconRes;
                        AppState.pageTitle = item.mode;
                        // IntRef carries the selected icon resource into
                        // ActionDialogClickListener.
                        Ref.IntRef icon = new Ref.IntRef();
                        icon.element = modes[0];
                        new ActionDialogClickListener(this, item, icon, 0).onClick(dialog, which);
                        // Runs after the listener, so it reads AppState.errorMessage as it stands
                        // after that click.
                        loadBackgroundImage(b.bg, AppState.errorMessage);
                    })
                    .setNegativeButton(getResources().getString(R.string.anim_no), (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.pro_anim_header))
                    .setMessage(getResources().getString(R.string.pro_anim_message))
                    .setPositiveButton(getResources().getString(R.string.pro_anim_ok), (dialog, which) -> AppState.pageTitle = item.mode)
                    .setNegativeButton(getResources().getString(R.string.pro_anim_no), (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Go back a page, or leave when on the first page
        if (pageIndex > FIRST_PAGE && pageCount > 1) {
            // Goes through the Prev listener, so the back key follows the same index and button
            // rules as a tap.
            b.prevBtn.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The header text and its content description are set on every resume rather than only in
        // onCreate.
        b.headerTV.setText(getString(R.string.transition_animations));
        b.headerTV.setContentDescription(getString(R.string.transition_animations));
        b.upgradeBtn.setVisibility(View.GONE);
        String background = AppState.errorMessage;
        // The background comes from AppState.errorMessage as read at each resume.
        loadBackgroundImage(b.bg, background);
        refreshUi();

        // Log page view
        App.logItemEvent("AnimationsActivity_page_view", "AnimationsActivity", "PAGE_VIEW");
    }

    /**
     * Immutable value for one choice: an icon resource, a localized title and the mode key
     * compared in showAnimationDialog.
     */
    public static final class AnimationItem {
        public final String title;
        public final int iconRes;
        public final String mode;

        public AnimationItem(int iconRes, String title, String mode) {
            this.title = title;
            this.iconRes = iconRes;
            this.mode = mode;
        }
    }
}
