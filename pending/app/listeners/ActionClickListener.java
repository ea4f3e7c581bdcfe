// Placeholder while app/listeners/ActionClickListener.java is on not-yet-built.txt; removed when that file is built.
package app.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(app.base.BaseActivity target, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
