// Stands in for awesome-app-rating's SubmitButton (not served): a dialog button whose text is set after it is made.
package app.rating.button;

import java.io.Serializable;

public class SubmitButton implements Serializable {
    public int textId;
}
