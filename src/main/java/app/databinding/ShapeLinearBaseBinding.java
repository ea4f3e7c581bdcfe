/*
 * Abstract data-binding base for layouts rooted at a SuperShapeLinearLayout, which it keeps as
 * shapeLayout once ViewDataBinding has the component and root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;

public abstract class ShapeLinearBaseBinding extends ViewDataBinding {



    @NonNull
    public final SuperShapeLinearLayout shapeLayout;

    public ShapeLinearBaseBinding(
            Object bindingComponent, @NonNull View root
            ,@NonNull SuperShapeLinearLayout shapeLayout) {
        super(bindingComponent, root);

        this.shapeLayout = shapeLayout;
    }
}
