/*
 * Adds no members; all behavior is inherited from BaseActivity unchanged.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.base.BaseActivity;

public final class VideosActivity extends BaseActivity {
}
