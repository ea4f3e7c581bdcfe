package e7;

import android.view.View;

import app.listeners.PasswordListAdapter;

/** Row click of a password list: hands the row's password to the adapter's callback. */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final PasswordListAdapter adapter;
    public final String password;

    public d_2(PasswordListAdapter adapter, int kind, String password) {
        this.adapter = adapter;
        this.kind = kind;
        this.password = password;
    }

    @Override
    public void onClick(View view) {
        adapter.onPasswordClick.invoke(password);
    }
}
