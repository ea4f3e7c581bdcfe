// Stands in for SuperShapeLinearLayout of the maker's supershapeview library (not fetched): a shaped linear layout, drawn plain.
package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

public class SuperShapeLinearLayout extends android.widget.LinearLayout {
    public SuperShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
