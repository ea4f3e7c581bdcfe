// Placeholder while SettingsActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class SettingsActivity extends app.base.BaseActivity {
}
