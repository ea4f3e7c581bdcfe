/*
 * One listener class whose constructor kind selects the action; kind 4 toggles the password
 * history list, and any other kind does nothing in onClick.
 */
package handlers;

import android.view.View;

import app.databinding.PasswordGeneratorBinding;

/** Click handler whose kind picks the action on its target. */
public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * For kind 4, target must be a PasswordGeneratorBinding, or the cast in onClick throws
     * ClassCastException.
     */
    public CopyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // Fold or unfold the password history and turn its arrow
                PasswordGeneratorBinding binding = (PasswordGeneratorBinding) target;
                // Only VISIBLE counts as shown, so an INVISIBLE list is made VISIBLE rather than
                // hidden.
                boolean shown = binding.historyRecyclerView.getVisibility() == View.VISIBLE;
                binding.historyRecyclerView.setVisibility(shown ? View.GONE : View.VISIBLE);
                binding.historyArrow.setRotation(shown ? 180f : 0f);
                break;
            }
        }
    }
}
