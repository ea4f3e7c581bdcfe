// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package app.databinding;

public final class FeaturesBinding {
    public android.view.View previousButton;
    public android.view.View nextButton;
}
