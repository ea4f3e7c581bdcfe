// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package info.belnolor.passwordgenerator.view.activities;

public final class FAQActivity extends app.base.BaseActivity {
}
