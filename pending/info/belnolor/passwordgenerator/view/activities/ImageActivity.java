// Placeholder for the image screen, which the first commit lacks (issue 6 writes it).
package info.belnolor.passwordgenerator.view.activities;

public final class ImageActivity extends app.base.BaseActivity {
    public static void shareImage(ImageActivity activity) {
    }
}
