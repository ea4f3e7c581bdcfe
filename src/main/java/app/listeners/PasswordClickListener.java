/*
 * One listener is built per row, holding that row's password.
 */
package app.listeners;

import android.view.View;

/** Row click of a password list: hands the row's password to the adapter's callback. */
public final class PasswordClickListener implements View.OnClickListener {
    public final PasswordListAdapter adapter;
    public final String password;

    public PasswordClickListener(PasswordListAdapter adapter, String password) {
        this.adapter = adapter;
        this.password = password;
    }

    @Override
    public void onClick(View view) {
        // The callback is read from the adapter at click time, so a callback replaced later is the
        // one called.
        adapter.onPasswordClick.invoke(password);
    }
}
