/*
 * Builds the CSS used to render Markdown in a WebView, taking the text color, background, font
 * setting and accent colors from AppState. Two static helpers also read a file from the app's
 * assets and inject it into the loaded page. Each Base64-encodes the file, wraps it in a
 * javascript: URL that decodes it with window.atob, and appends it to the document head. One adds
 * it as a script tag and the other as a style tag, so both must run after the page exists.
 */
package app.chat;

import android.util.Base64;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.util.StringFormatter;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.InternalStyleSheet;

import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;

import java.io.InputStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownStyler extends InternalStyleSheet {

    public MarkdownStyler(BaseActivity baseActivity) {
        // Uses the app-wide AppState.accentColor as the color for h2 and h4 headings.
        this(baseActivity, AppState.accentColor);
    }

    public static void injectCopyScript(BaseActivity c, MarkdownView markdownView) {
        Intrinsics.checkNotNullParameter(c, "c");
        try {
            InputStream inputStream = c.getAssets().open("themes/copy.js");
            Intrinsics.checkNotNullExpressionValue(inputStream, "c.assets.open(\"themes/copy.js\")");
            // The whole asset is read into a buffer whose size comes from available().
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. A line break would end
            // the single-quoted JavaScript string it is placed in.
            String encoded = Base64.encodeToString(buffer, 2);
            // An empty asset encodes to an empty string, and in that case nothing is injected.
            if (!(encoded == null || encoded.length() == 0)) {
                markdownView.loadUrl("javascript:" +
                        "(function() {" +
                        "var parent = document.getElementsByTagName('head').item(0);" +
                        "var script = document.createElement('script');" +
                        "script.type = 'text/javascript';" +
                        "script.innerHTML = window.atob('" + encoded + "');" +
                        "parent.appendChild(script)" +
                        "})()");
            }
        } catch (Exception e) {
            // A missing asset or a failed read is only logged, and the page is left without the
            // script.
            e.printStackTrace();
        }
    }

    public static void injectHighlightStyle(BaseActivity c, MyMarkdownView markdownView, String highlighter) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(highlighter, "highlighter");
        try {
            // While AppState.isVisible is true, a request for default.min.css is swapped for the
            // atom_one_dark theme. Any other name is opened as themes/<highlighter>.
            InputStream inputStream = (AppState.isVisible && Intrinsics.areEqual(highlighter, "default.min.css"))
                    ? c.getAssets().open("themes/atom_one_dark.min.css")
                    : c.getAssets().open("themes/".concat(highlighter));
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Unlike the copy script, there is no empty check here, and any exception is silently
            // ignored.
            String encoded = Base64.encodeToString(buffer, 2);
            markdownView.loadUrl(
                    "javascript:" +
                            "(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var style = document.createElement('style');" +
                            "style.type = 'text/css';" +
                            "style.innerHTML = window.atob('" + encoded + "');" +
                            "parent.appendChild(style)" +
                            "})()");
        } catch (Exception ignored) {
        }
    }

    public MarkdownStyler(BaseActivity b, String customColorAccent) {
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(customColorAccent, "customColorAccent");
        int currentIndex = AppState.currentIndex;
        String appTheme = "DEFAULT_LIGHT";
        // appTheme is fixed to DEFAULT_LIGHT just above, so this block always runs.
        if (Intrinsics.areEqual(appTheme, "DEFAULT_LIGHT")) {
                // The text color is #FAFAFA while isVisible is true. Otherwise it is the
                // blackOlive resource with alpha masked off by & 0xFFFFFF and printed as six
                // lowercase hex digits, e.g. 0xFF3B3C36 gives "#3b3c36".
                String string = AppState.isVisible
                        ? "#FAFAFA"
                        : String.format("#%06x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(ContextCompat.getColor(b, R.color.blackOlive) & 0xFFFFFF)}, 1));
                Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
                // The body takes the color computed above and AppState.lightBackgroundColor as its
                // background.
                b("body",
                        "color: " + string,
                        StringFormatter.concat("background-color: ", AppState.lightBackgroundColor),
                        "line-height: 1.6",
                        "padding: 20px",
                        "word-wrap: break-word"
                );
                b("h1",
                        "font-size: 22px",
                        "border-bottom: 1px solid hsla(210,18%,87%,1)",
                        "color: #2E7D32",
                        "padding-bottom: .4em",
                        "text-align: center"
                );
                // Headings alternate colors: h2 and h4 use customColorAccent, while h1, h3 and h5
                // use a fixed green.
                b("h2",
                        "font-size: 18px",
                        "border-bottom: 1px solid hsla(210,18%,87%,1)",
                        "border-top: 1px solid hsla(210,18%,87%,1)", "color: " + customColorAccent,
                        "padding: 5px"
                );
                b("h3",
                        "font-size: 16px",
                        "border-bottom: 1px solid hsla(210,18%,87%,1)",
                        "border-top: 1px solid hsla(210,18%,87%,1)",
                        "color: #2E7D32",
                        "padding: 5px"
                );
                b("h4",
                        "font-size: 14px",
                        "border-bottom: 1px solid hsla(210,18%,87%,1)",
                        "border-top: 1px solid hsla(210,18%,87%,1)",
                        "color: " + customColorAccent,
                        "padding: 5px"
                );
                b("h5",
                        "font-size: 14px",
                        "border-bottom: 1px solid hsla(210,18%,87%,1)",
                        "border-top: 1px solid hsla(210,18%,87%,1)",
                        "color: #2E7D32",
                        "padding: 5px"
                );
                b("h6",
                        "font-size: 14px",
                        "padding: 5px"
                );
                // Inline code reuses the body text color, so it changes with isVisible in the same
                // way.
                b("code",
                        "color: " + string,
                        "font-style: italic",
                        "border: 1px", "background-color: transparent"
                );
                b("pre",
                        "position: relative",
                        "padding: 14px 10px",
                        "border: solid 1px #c6cbd1",
                        "border-radius: 6px",
                        "background-color: #8A000000"
                );
                b("pre code",
                        "position: relative",
                        "line-height: 1.45",
                        StringFormatter.concat("font-style: ", AppState.fontWeight),
                        "background-color: transparent"
                );
                b("table tr:nth-child(2n)",
                        "background-color: #f6f8fa"
                );
                b("table th",
                        "padding: 6px 13px", "border: 1px solid #dfe2e5"
                );
                b("table td",
                        "padding: 6px 13px", "border: 1px solid #dfe2e5"
                );
                b("kbd", "color: #444d56",
                        "font-family: Consolas, \"Liberation Mono\", Menlo, Courier, monospace",
                        "background-color: #fcfcfc",
                        "border: solid 1px #c6cbd1",
                        "border-bottom-color: #959da5",
                        "border-radius: 3px",
                        "box-shadow: inset 0 -1px 0 #959da5"
                );
                // The extra padding for pre blocks without a language attribute applies only when
                // isVisible is false.
                if (!AppState.isVisible)
                b("pre:not([language])", "padding: 6px 10px");
                b(".footnotes li p:last-of-type", "display: inline");
                b(".yt-player", "box-shadow: 0px 0px 12px rgba(0,0,0,0.2)");
                // This selector reads AppState.accentColor directly, not customColorAccent, so the
                // two-argument constructor's accent does not reach it.
                b(".scrollup", "width: 30px", "height: 30px", StringFormatter.concatWithSuffix("background-color: ", AppState.accentColor, "}"));
        }
    }
}
