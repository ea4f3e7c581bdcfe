// Placeholder while the real class is not written; removed when it is.
package app.util;

public final class ActivityUtil {
    public static void showUpgradePrompt(android.app.Activity activity) {
    }

    public static void closeWithTransition(android.app.Activity activity) {
    }
}
