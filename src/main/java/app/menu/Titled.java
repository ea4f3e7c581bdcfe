/*
 * Supplies the text that MenuDialog shows for each item; the text is read once, when the dialog is
 * built.
 */
package app.menu;

/** An item that a picker dialog lists by its title. */
public interface Titled {
    String getTitle();
}
