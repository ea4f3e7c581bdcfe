// Stands in for awesome-app-rating's RatingDialogFragment (not served): shows the rating dialog
// that its arguments' "DialogOptions" describe, by its title and its later button.
package app.rating;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class RatingDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RatingDialogOptions options = (RatingDialogOptions) requireArguments().getSerializable("DialogOptions");
        return RatingDialogHelper.createDialogBuilder(requireActivity())
                .setTitle(options.titleResId)
                .setNegativeButton(options.rateLaterButton.textId, null)
                .create();
    }
}
