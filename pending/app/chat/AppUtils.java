// Placeholder while AppUtils.java is on not-yet-built.txt; removed when that file is built.
// Only the toast helper, as in the real file.
package app.chat;

import android.content.Context;
import android.widget.Toast;

public final class AppUtils {
    public static final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
