/*
 * Extends the library's MarkdownView with two public flags for callers and a single swappable
 * InternalStyleSheet kept in styler.
 */
package info.belnolor.passwordgenerator.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.InternalStyleSheet;

/** The app's markdown view: one styler at a time, and whether it is ready. */
public class MyMarkdownView extends MarkdownView {
    public boolean ready;
    public boolean openLinksInBrowser = true;
    private InternalStyleSheet styler;

    public MyMarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyler(InternalStyleSheet styler) {
        // Removing the previous sheet before adding the new one keeps repeated setStyler calls
        // from stacking styles on top of each other.
        removeStyleSheet(this.styler);
        this.styler = styler;
        addStyleSheet(styler);
    }
}
