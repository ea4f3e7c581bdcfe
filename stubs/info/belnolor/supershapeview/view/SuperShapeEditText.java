// Stands in for SuperShapeEditText of the maker's supershapeview library (not fetched): a shaped text field, drawn plain.
package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

public class SuperShapeEditText extends androidx.appcompat.widget.AppCompatEditText {
    public SuperShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
