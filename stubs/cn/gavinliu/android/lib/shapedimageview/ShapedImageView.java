// Stands in for ShapedImageView of the shapedimageview library (not served): an image view, drawn unshaped.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class ShapedImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
