/*
 * Activity with no members of its own; all behavior comes from BaseActivity.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.base.BaseActivity;

public final class CodeEditorActivity extends BaseActivity {
}
