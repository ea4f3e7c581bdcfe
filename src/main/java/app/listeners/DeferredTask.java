/*
 * Runs one of three deferred jobs chosen by kind, and casts target and payload to what that job
 * needs. Kind 0 runs a script string in a playground screen's web view and passes the result to a
 * FileImportCallback. Kind 1 starts a JSON export, or shows the premium dialog to users who are
 * not premium. Any other kind posts a delayed empty task on the main thread. Because every branch
 * casts, a target or payload of the wrong type fails with ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;


import app.databinding.CompilerActivityBinding;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class DeferredTask implements Runnable {


    public final Object target;
    public final Object payload;
    public final int kind;

    public DeferredTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void run() {
        int taskKind = kind;
        Object data = payload;
        Object owner = target;
        switch (taskKind) {
            case 0:
                PlaygroundActivity playgroundActivity = (PlaygroundActivity) owner;
                String jsCode = (String) data;
                int playgroundFlags = PlaygroundActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playgroundActivity, "this$0");
                Intrinsics.checkNotNullParameter(jsCode, "$jsCode");
                // If the binding is missing, this throws as an uninitialized property instead of
                // running the script.
                CompilerActivityBinding binding = playgroundActivity.b;
                if (binding != null) {

                    final String code = jsCode;
                    final FileImportCallback callback = new FileImportCallback(playgroundActivity);
                    binding.webView.evaluateJavascript(code, callback);


                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                return;

            case 1:

                PlaygroundActivity exportingActivity = (PlaygroundActivity) owner;
                String jsonContent = (String) data;
                Intrinsics.checkNotNullParameter(exportingActivity, "this$0");
                Intrinsics.checkNotNullParameter(jsonContent, "$jsonContent");

                // The export content and format are stored only for premium users, and they are
                // set on the activity before storage permission is requested.
                if (!exportingActivity.isPremium) {
                    exportingActivity.showPremiumDialog();
                } else {
                    exportingActivity.exportContent = jsonContent;
                    exportingActivity.exportFormat = "json";
                    exportingActivity.requestStoragePermission();
                }

                return;

            default:
                Object profileInstallerInitializer = owner;
                Context context = (Context) data;
                // Throws NullPointerException if the target is null, which is the only use of the
                // target in this branch.
                profileInstallerInitializer.getClass();
                Handler handler;
                // From API 28 the handler is an async one (Handler.createAsync). Earlier
                // versions use a plain main-looper handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the extra delay is 0 to 999 ms and the task runs
                // 5000 to 5999 ms later.
                int extraDelay = new Random().nextInt(Math.max(1000, 1));
                // The profile installer's delayed write has nothing to write in this app.
                handler.postDelayed(() -> { }, extraDelay + 5000);
                return;
        }
    }
}
