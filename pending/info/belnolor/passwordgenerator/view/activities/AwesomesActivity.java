// Placeholder while AwesomesActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class AwesomesActivity extends app.base.BaseActivity {
}
