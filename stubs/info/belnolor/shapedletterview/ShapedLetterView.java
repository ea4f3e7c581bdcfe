// Stands in for info.belnolor.shapedletterview.ShapedLetterView (the maker's library, not fetched):
// a letter or number drawn on a round shape, in a colour of its own or the default one.
package info.belnolor.shapedletterview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapedLetterView extends AppCompatTextView {
    public boolean useCustomColor;
    private final GradientDrawable shape = new GradientDrawable();

    public ShapedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.GRAY);
        setBackground(shape);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setLetter(String letter) {
        setText(letter);
    }

    public void setShapeColor(Integer color) {
        shape.setColor(useCustomColor && color != null ? color : Color.GRAY);
    }
}
