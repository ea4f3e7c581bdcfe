/*
 * The callback a MenuDialog calls with itself and the item at the tapped position.
 */
package app.menu;

/** Told which item of a {@link MenuDialog} was picked. */
public interface OnMenuItemClickListener {
    void onItemClick(MenuDialog dialog, Titled item);
}
