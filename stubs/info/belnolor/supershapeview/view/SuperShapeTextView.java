// Stands in for SuperShapeTextView of the maker's supershapeview library (not fetched): a shaped text view, drawn plain.
package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

public class SuperShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public SuperShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
