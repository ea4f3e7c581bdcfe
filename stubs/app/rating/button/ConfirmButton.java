// Stands in for awesome-app-rating's ConfirmButton (not served): a dialog button whose text is set after it is made.
package app.rating.button;

import java.io.Serializable;

public class ConfirmButton implements Serializable {
    public int textId;
}
