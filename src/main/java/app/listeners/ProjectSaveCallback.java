/*
 * Forms a step in a WebView evaluation chain that carries a project name and description. With the
 * value returned by the previous script, it asks the page for the JS editor's value. It then
 * passes the name, the description and that earlier value on to CssReadyCallback, which receives
 * the JS value next.
 */
package app.listeners;

import android.webkit.ValueCallback;

import app.databinding.CompilerActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

public final class ProjectSaveCallback implements ValueCallback {
    public final PlaygroundActivity activity;
    public final String projectName;
    public final String description;

    public ProjectSaveCallback(PlaygroundActivity playgroundActivity, String projectName, String description) {
        this.activity = playgroundActivity;
        this.projectName = projectName;
        this.description = description;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String jsValue = (String) value;
        int i = PlaygroundActivity.DEFAULT_FLAGS;
        PlaygroundActivity selfActivity = this.activity;
        // A null activity, name or description fails these Kotlin checks and throws before any
        // script runs.
        Intrinsics.checkNotNullParameter(selfActivity, "this$0");
        String name = this.projectName;
        Intrinsics.checkNotNullParameter(name, "$name");
        String description = this.description;
        Intrinsics.checkNotNullParameter(description, "$description");
        CompilerActivityBinding binding = selfActivity.b;
        // An unset binding throws Kotlin's uninitialized-property exception, and the chain stops.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // jsValue is the earlier result, passed on unchanged in the JSON-encoded form the WebView
        // delivered it in.
        CssReadyCallback callback = new CssReadyCallback(selfActivity, name, description, jsValue);
        binding.webView.evaluateJavascript("jsEditor.getValue();", callback);
    }
}
