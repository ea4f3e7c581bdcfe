/*
 * An activity with no behaviour of its own beyond BaseActivity.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.base.BaseActivity;

public final class OnlinePlayerActivity extends BaseActivity {
}
