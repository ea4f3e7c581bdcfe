/*
 * Serializable settings for the rating dialog, so the whole object can travel in a fragment's
 * argument bundle. The constructor builds each button with its string resource; titles and
 * messages are resource ids. Only star count, title, first-launch, cancelable and theme can be
 * changed after construction.
 */
package app.rating;

import info.belnolor.passwordgenerator.R;

import app.rating.button.ConfirmButton;
import app.rating.button.DialogButton;
import app.rating.button.SubmitButton;
import app.rating.preference.RatingThreshold;

import java.io.Serializable;

/**
 * Represents various options to customize the [RatingDialogFragment].
 */
public final class RatingDialogOptions implements Serializable {
    public final DialogButton rateLaterButton = new DialogButton(R.string.rating_dialog_button_rate_later);
    /**
     * Mutable threshold, THREE unless changed.
     */
    public RatingThreshold starCount = RatingThreshold.THREE;
    /**
     * The only title id that can be changed later; the store and feedback ids are fixed.
     */
    public int titleResId =  R.string.rating_dialog_overview_title;
    public final ConfirmButton overviewButton;

    public final int storeTitleResId = R.string.rating_dialog_store_title;
    public final int storeMessageResId = R.string.rating_dialog_store_message;
    public final DialogButton storeRateNowButton;
    public final int feedbackTitleResId;
    public final DialogButton feedbackCancelButton;
    public final int feedbackMailMessageResId;
    public final DialogButton feedbackMailSendButton;
    public final int feedbackCustomMessageResId;
    public final SubmitButton feedbackSubmitButton;
    /**
     * Both flags start false unless set.
     */
    public boolean showOnFirstLaunch;
    public boolean cancelable;

    /**
     * Boxed so it can be null, meaning no theme was chosen.
     */
    public Integer themeResId;

    public RatingDialogOptions() {
        // Confirm and submit buttons get their text id set after construction; the plain
        // DialogButtons receive it through the constructor.
        ConfirmButton confirmButton = new ConfirmButton();
        confirmButton.textId = R.string.rating_dialog_overview_button_confirm;
        this.overviewButton = confirmButton;
        this.storeRateNowButton = new DialogButton(R.string.rating_dialog_store_button_rate_now);
        this.feedbackTitleResId = R.string.rating_dialog_feedback_title;
        this.feedbackCancelButton = new DialogButton(R.string.rating_dialog_feedback_button_cancel);
        this.feedbackMailMessageResId = R.string.rating_dialog_feedback_mail_message;
        this.feedbackMailSendButton = new DialogButton(R.string.rating_dialog_feedback_mail_button_send);
        this.feedbackCustomMessageResId = R.string.rating_dialog_feedback_custom_message;
        SubmitButton submitButton = new SubmitButton();
        submitButton.textId = R.string.rating_dialog_feedback_custom_button_submit;
        this.feedbackSubmitButton = submitButton;
    }

}
