/*
 * View binding that holds a RelativeLayout root and one icon image given by the caller; getRoot
 * returns the root for the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class RelativeImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView iconView;



    public RelativeImageBinding(
            @NonNull RelativeLayout root
            , @NonNull AppCompatImageView iconView
    ) {
        this.root = root;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
