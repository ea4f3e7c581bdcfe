// Stands in for MarkdownView's InternalStyleSheet (br.tiagohm.markdownview, not served), which the
// app extends: b(selector, declarations...) adds a CSS rule; css() is the sheet's text.
package br.tiagohm.markdownview.css;

public class InternalStyleSheet {
    private final StringBuilder rules = new StringBuilder();

    public void b(String selector, String... declarations) {
        rules.append(selector).append(" {").append(String.join("; ", declarations)).append("}\n");
    }

    public String css() {
        return rules.toString();
    }
}
