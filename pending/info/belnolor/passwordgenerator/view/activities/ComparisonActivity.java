// Placeholder while ComparisonActivity.java is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class ComparisonActivity extends app.base.BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public int currentIndex;

    public void showSection(int index) {
    }
}
