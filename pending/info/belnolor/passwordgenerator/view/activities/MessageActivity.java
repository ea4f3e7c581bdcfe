// Placeholder while MessageActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class MessageActivity extends app.base.BaseActivity {
    public static final int ZERO = 0;

    public static void handleOkClick(MessageActivity activity, kotlin.jvm.internal.Ref.ObjectRef action) {
    }

    public void restartApp(android.content.Intent intent) {
    }
}
