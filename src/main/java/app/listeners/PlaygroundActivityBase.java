/*
 * Empty final subclass of BaseActivity with no behavior of its own.
 */
package app.listeners;

import app.base.BaseActivity;

public final class PlaygroundActivityBase extends BaseActivity {

}
