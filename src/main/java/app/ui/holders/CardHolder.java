/*
 * View binding that holds a card's icon, title, subtitle and action views and returns the root
 * container. The constructor sets kind to 1, so getRoot takes the default branch and returns the
 * container as a MaterialCardView; the kind 0 branch returns it as a ScrollView.
 */
package app.ui.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardHolder implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final View actionView;

    public CardHolder(MaterialCardView container, ImageView icon, TextView title, TextView subtitle, TextView actionView) {
        kind = 1;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        FrameLayout container = this.container;
        switch (kind) {
            case 0:
                return (ScrollView) container;
            default:
                return (MaterialCardView) container;
        }
    }
}
