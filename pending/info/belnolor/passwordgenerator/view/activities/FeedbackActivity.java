// Placeholder while FeedbackActivity.kt is on not-yet-built.txt; removed when that file is built.
package info.belnolor.passwordgenerator.view.activities;

import app.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
}
