/*
 * Forms the first shown step of the editor save chain. It takes the result of an earlier WebView
 * evaluation and asks the page for the JS editor's value. It then forwards both, plus the project
 * id, through CssEditorValueCallback, which fetches the CSS editor's value and ends at
 * ProjectUpdateCallback.
 */
package app.listeners;

import android.webkit.ValueCallback;

import app.databinding.CompilerActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class JsEditorValueCallback implements ValueCallback {

    public final PlaygroundActivity activity;
    public final String projectId;

    public JsEditorValueCallback(PlaygroundActivity playgroundActivity, String projectId) {
        this.activity = playgroundActivity;
        this.projectId = projectId;
    }

    @Override
    public final void onReceiveValue(Object htmlContent) {
        String html = (String) htmlContent;
        int i = PlaygroundActivity.DEFAULT_FLAGS;
        PlaygroundActivity selfActivity = this.activity;
        Intrinsics.checkNotNullParameter(selfActivity, "this$0");
        String projectId = this.projectId;
        Intrinsics.checkNotNullParameter(projectId, "$projectId");
        CompilerActivityBinding compilerActivityBinding = selfActivity.b;
        // An unset binding throws Kotlin's uninitialized-property exception, and the chain stops
        // here.
        if (compilerActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        String script = "jsEditor.getValue();";
        // The received html fills the slot CssEditorValueCallback calls description, and the JS
        // editor value becomes the value that callback receives.
        CssEditorValueCallback callback = new CssEditorValueCallback(selfActivity, projectId, html);
        compilerActivityBinding.webView.evaluateJavascript(script, callback);
    }
}
