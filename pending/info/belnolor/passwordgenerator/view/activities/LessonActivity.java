// Placeholder while LessonActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

public final class LessonActivity extends app.base.BaseActivity {
    public static final int START_INDEX = 0;
}
