/*
 * Shows a list of password strings, one platform simple_list_item_1 row each, and passes a tapped
 * password to a click handler. The adapter keeps the list it is given and reads it on every count
 * and bind. Each bind sets the row text, a text color from ColorHelper, and a new
 * PasswordClickListener that holds this adapter and that row's password.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PasswordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> passwords;
    public final Function1<String, Unit> onPasswordClick;

    public PasswordListAdapter(ArrayList passwords, Function1<String, Unit> onPasswordClick) {
        Intrinsics.checkNotNullParameter(passwords, "passwords");
        this.passwords = passwords;
        this.onPasswordClick = onPasswordClick;
    }

    @Override
    public final int getItemCount() {
        return passwords.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = (PasswordViewHolder) holder;
        String password = passwords.get(position);
        View itemView = viewHolder.itemView;
        // The root of simple_list_item_1 is the TextView with id text1, so findViewById finds the
        // row itself.
        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        textView.setText(password);
        textView.setTextColor(ColorHelper.getListTextColor(itemView.getContext()));

        // A new listener replaces the one a recycled row had, so a tap always reports the password
        // now shown.
        textView.setOnClickListener(new PasswordClickListener(this, password));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PasswordViewHolder(view);
    }

    public static final class PasswordViewHolder extends RecyclerView.ViewHolder {
        public PasswordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
