/*
 * Wraps an AlertDialog item list and maps the tapped row back to its item.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** A dialog that lists items by their title and hands the picked one to its listener. */
public final class MenuDialog {
    public final AlertDialog dialog;

    public MenuDialog(Context context, List<? extends Titled> items, OnMenuItemClickListener listener) {
        CharSequence[] titles = new CharSequence[items.size()];
        // Titles are read once, here. A click looks the item up by the same position, so the list
        // must keep its order and size while the dialog is shown.
        for (int i = 0; i < titles.length; i++) titles[i] = items.get(i).getTitle();
        // The listener gets this wrapper as well as the item, so it can dismiss the dialog itself.
        dialog = new AlertDialog.Builder(context)
                .setItems(titles, (d, which) -> listener.onItemClick(this, items.get(which)))
                .create();
    }

    public MenuDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
