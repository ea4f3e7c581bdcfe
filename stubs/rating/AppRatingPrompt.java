// Stands in for awesome-app-rating's prompt after a user action (not served): it counts the asks in
// the library's prefs file "awesome_app_rate" and, at the third, shows the rating dialog
// (RatingDialogBuilder) once.
package rating;

import android.app.Activity;
import android.content.SharedPreferences;

public final class AppRatingPrompt {
    public static void show(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("awesome_app_rate", Activity.MODE_PRIVATE);
        int asks = prefs.getInt("prompt_asks", 0) + 1;
        prefs.edit().putInt("prompt_asks", asks).apply();
        if (asks != 3) return;
        RatingDialogBuilder builder = new RatingDialogBuilder(activity);
        builder.applyRatingThreshold();
        builder.applyDialogDefaults();
        builder.show();
    }
}
