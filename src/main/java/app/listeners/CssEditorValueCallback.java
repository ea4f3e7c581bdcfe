/*
 * Forms the middle step of a chain of WebView script evaluations. It takes the value returned by
 * the previous evaluation and asks the page for the CSS editor's value. It then hands the project
 * id, the description and that earlier value to ProjectUpdateCallback. Each step starts only after
 * the WebView returns the prior result, so the values arrive in a fixed order.
 */
package app.listeners;

import android.webkit.ValueCallback;

import app.databinding.CompilerActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class CssEditorValueCallback implements ValueCallback {

    public final PlaygroundActivity activity;
    public final String projectId;
    public final String description;

    public CssEditorValueCallback(PlaygroundActivity playgroundActivity, String projectId, String description) {
        this.activity = playgroundActivity;
        this.projectId = projectId;
        this.description = description;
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
        // If the activity's binding was never set, this throws Kotlin's uninitialized-property
        // exception and no script runs.
        if (compilerActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        String script = "cssEditor.getValue();";
        // description holds the value gathered one step earlier and html the value just received.
        // Because WebView results come back JSON-encoded, string values still carry their quotes
        // and escapes here.
        ProjectUpdateCallback callback = new ProjectUpdateCallback(selfActivity, projectId, description, html);
        compilerActivityBinding.webView.evaluateJavascript(script, callback);
    }
}
