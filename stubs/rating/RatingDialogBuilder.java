// Stands in for awesome-app-rating's AppRating.Builder (not served): the rating dialog. A rating at
// or above the threshold opens the store page, a lower one a feedback mail; with
// useGoogleInAppReview it hands on to Play in-app review through the given ReviewManager.
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewManager;

import app.rating.mail.EmailAppChooser;
import app.rating.preference.MailSettings;
import info.belnolor.passwordgenerator.R;

public class RatingDialogBuilder {
    public final DialogOptions dialogOptions = new DialogOptions();
    public ReviewManager reviewManager;
    private final Activity activity;

    public static final class DialogOptions {
        public int titleTextId = R.string.rating_dialog_overview_title;
        public Integer messageTextId;
        public boolean useGoogleInAppReview;
        public int ratingThreshold;
        public boolean cancelable;
    }

    public RatingDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Ratings of three stars and more count as good. */
    public void applyRatingThreshold() {
        dialogOptions.ratingThreshold = 3;
    }

    public void applyDialogDefaults() {
        dialogOptions.cancelable = true;
    }

    public void show() {
        if (dialogOptions.useGoogleInAppReview && reviewManager != null) {
            reviewManager.requestReviewFlow().addOnCompleteListener(request -> {
                if (request.isSuccessful()) reviewManager.launchReviewFlow(activity, request.getResult());
                else openStore();
            });
            return;
        }
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(dialogOptions.titleTextId).setView(stars)
                .setCancelable(dialogOptions.cancelable)
                .setPositiveButton(R.string.rating_dialog_overview_button_confirm, (dialog, which) -> {
                    // Here a rating leads straight to the store page or the mail chooser.
                    // Awesome-app-rating first shows its own store or feedback dialog.
                    if (stars.getRating() >= dialogOptions.ratingThreshold) openStore();
                    else EmailAppChooser.openChooserIfNeeded(activity,
                            new MailSettings(activity.getString(R.string.rating_dialog_feedback_title), null));
                })
                .setNegativeButton(R.string.rating_dialog_button_rate_later, null);
        if (dialogOptions.messageTextId != null) builder.setMessage(dialogOptions.messageTextId);
        builder.show();
    }

    private void openStore() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
