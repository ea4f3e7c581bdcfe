package app.rating;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Provides methods to help the user rate the app.
 */
public final class RatingDialogHelper {

    public static final RatingDialogHelper INSTANCE = new RatingDialogHelper();

    public static final String TAG = RatingDialogHelper.class.getSimpleName();

    public static float defaultRating = -1f;

    /**
     * Logs how many times the rate later button has been clicked.
     */
    public static void logLaterClicks(FragmentActivity activity, RatingDialogOptions options) {
        // Mode 0 is MODE_PRIVATE. The file and key names must match wherever the click count is
        // written, or this always reads the default 0.
        SharedPreferences prefs = activity.getSharedPreferences("awesome_app_rate", 0);

        int rateLaterClickCount = prefs.getInt("number_of_later_button_clicks", 0);
        String message = "Rate later button was clicked " + rateLaterClickCount + " times.";
        Log.d("awesome_app_rating", message);
        // A negative count is only logged here; nothing else changes.
        if (rateLaterClickCount < 0) {
            Log.i("awesome_app_rating", "Less than 0 later button clicks. Rate never button won't be displayed.");
        }

    }

    /**
     * Shows the rating dialog of the given type.
     */
    public static void showRatingDialog(RatingDialogOptions dialogOptions, RatingDialogType actualDialogTypeToDisplay, FragmentActivity triggeringActivity){
        RatingDialogFragment dialogFragment = new RatingDialogFragment();
        Bundle bundle = new Bundle();
        // Both values travel through the Bundle by Java serialization, so every field reachable
        // from them must be Serializable.
        bundle.putSerializable("DialogOptions", dialogOptions);
        bundle.putSerializable("DialogType", actualDialogTypeToDisplay);
        dialogFragment.setArguments(bundle);

        // The fragment tag is the class's simple name, "RatingDialogHelper".
        dialogFragment.show(triggeringActivity.getSupportFragmentManager(), RatingDialogHelper.TAG);
    }

    /**
     * Creates a Material dialog builder, falling back to a plain dialog builder
     * when the app theme is not a MaterialComponents theme.
     *
     * @param activity Activity.
     */
    public static AlertDialog.Builder createDialogBuilder(FragmentActivity activity) {
        AlertDialog.Builder builder;
        try {
            // MaterialAlertDialogBuilder throws IllegalArgumentException when the context theme is
            // not a MaterialComponents theme.
            builder = new MaterialAlertDialogBuilder(activity);
        } catch (IllegalArgumentException e) {
            Log.d("awesome_app_rating", "This app doesn't use a MaterialComponents theme. Using normal AlertDialog instead.");
            // Theme id 0 lets the builder resolve the activity's default alert dialog theme.
            builder = new AlertDialog.Builder(activity, 0);
        }

        return builder;
    }
}
