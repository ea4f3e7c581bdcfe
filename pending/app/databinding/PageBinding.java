// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package app.databinding;

public final class PageBinding {
    public android.webkit.WebView webView;
}
