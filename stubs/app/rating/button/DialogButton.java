// Stands in for awesome-app-rating's DialogButton (not served): a dialog button's text.
package app.rating.button;

import java.io.Serializable;

public class DialogButton implements Serializable {
    public final int textId;

    public DialogButton(int textId) {
        this.textId = textId;
    }
}
