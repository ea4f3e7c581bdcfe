/*
 * Holds the views of the message screen so callers can set its header, message, image and OK and
 * cancel buttons; unlike the other bindings, it does not implement ViewBinding and has no getRoot.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/** Views of the message screen (layout message). */
public final class MessageBinding {
    public final RelativeLayout root;
    public final RelativeLayout bg;
    public final SuperShapeTextView cancelTV;
    public final SuperShapeTextView headerTV;
    public final ShapedImageView mImg;
    public final AppCompatTextView msgTV;
    public final SuperShapeTextView okTV;

    /**
     * Takes every view ready-made; nothing is inflated or looked up here.
     */
    public MessageBinding(RelativeLayout root, RelativeLayout bg, SuperShapeTextView cancelTV, SuperShapeTextView headerTV,
                          ShapedImageView mImg, AppCompatTextView msgTV, SuperShapeTextView okTV) {
        this.root = root;
        this.bg = bg;
        this.cancelTV = cancelTV;
        this.headerTV = headerTV;
        this.mImg = mImg;
        this.msgTV = msgTV;
        this.okTV = okTV;
    }
}
