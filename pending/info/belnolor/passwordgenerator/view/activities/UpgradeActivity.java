// Placeholder while UpgradeActivity.java is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class UpgradeActivity extends app.base.BaseActivity {
}
