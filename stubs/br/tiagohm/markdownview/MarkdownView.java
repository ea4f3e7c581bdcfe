// Stands in for br.tiagohm.markdownview.MarkdownView (not served): a WebView that renders markdown
// to HTML with commonmark and styles it with the style sheets added to it.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.ArrayList;
import java.util.List;

import br.tiagohm.markdownview.css.InternalStyleSheet;

public class MarkdownView extends WebView {
    private final List<InternalStyleSheet> styleSheets = new ArrayList<>();

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void addStyleSheet(InternalStyleSheet styleSheet) {
        if (!styleSheets.contains(styleSheet)) styleSheets.add(styleSheet);
    }

    public void removeStyleSheet(InternalStyleSheet styleSheet) {
        styleSheets.remove(styleSheet);
    }

    public void loadMarkdown(String markdown) {
        StringBuilder css = new StringBuilder();
        for (InternalStyleSheet sheet : styleSheets) css.append(sheet.css());
        // Plain commonmark without extensions here, whereas the library renders with flexmark and
        // its extensions.
        String body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        loadDataWithBaseURL("file:///android_asset/", "<html><head><style>" + css + "</style></head><body>"
                + body + "</body></html>", "text/html", "UTF-8", null);
    }
}
