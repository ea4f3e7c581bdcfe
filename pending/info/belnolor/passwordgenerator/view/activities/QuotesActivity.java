// Placeholder for the quotes screen, which the first commit lacks (issue 6 writes it).
package info.belnolor.passwordgenerator.view.activities;

public final class QuotesActivity extends app.base.BaseActivity {
}
