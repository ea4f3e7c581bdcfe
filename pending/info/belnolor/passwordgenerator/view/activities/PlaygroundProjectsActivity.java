// Placeholder while PlaygroundProjectsActivity.java is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public class PlaygroundProjectsActivity extends app.base.BaseActivity {
}
