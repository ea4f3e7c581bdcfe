// Stands in for the read-more text library behind ReadMoreText (not served): shows a long text cut
// to trimLength lines (trimMode 1) or characters (trimMode 0) with a "more" label that expands it
// and a "less" label that cuts it again.
package readmore;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreText {
    public int trimLength = 240;
    public int trimMode;
    public String moreLabel = "more";
    public String lessLabel = "less";
    public int moreLabelColor;
    public int lessLabelColor;
    public boolean underlineLabels;
    public boolean animateExpand;

    public void applyTo(TextView view, String text) {
        String full = text == null ? "" : text;
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(full);
        view.post(() -> collapse(view, full));
    }

    private void collapse(TextView view, String full) {
        int end = cutAt(view, full);
        if (end < 0) return;
        SpannableStringBuilder text = new SpannableStringBuilder(full.substring(0, end).trim()).append("… ");
        view.setText(label(text, moreLabel, moreLabelColor, () -> expand(view, full)));
    }

    private void expand(TextView view, String full) {
        view.setText(label(new SpannableStringBuilder(full).append(' '), lessLabel, lessLabelColor, () -> collapse(view, full)));
    }

    /** Where the cut text ends, or -1 when the whole text fits. */
    private int cutAt(TextView view, String full) {
        if (trimMode == 0) return full.length() > trimLength ? trimLength : -1;
        Layout layout = view.getLayout();
        if (layout != null && layout.getLineCount() > trimLength) return layout.getLineEnd(trimLength - 1);
        if (layout != null) return -1;
        int end = -1;
        for (int line = 0; line < trimLength; line++) {
            end = full.indexOf('\n', end + 1);
            if (end < 0) return -1;
        }
        return end;
    }

    private SpannableStringBuilder label(SpannableStringBuilder text, String label, int color, Runnable onClick) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underlineLabels);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
