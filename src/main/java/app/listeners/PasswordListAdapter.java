package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aa.a_2;
import ca.Unit;
import e7.d_2;
import na.Function1;
import oa.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each password in the platform simple_list_item_1 row. The caller's list is held without a
 * copy.
 */
public final class PasswordListAdapter extends RecyclerView.e_2 {

    public final List<String> passwords;
    public final Function1<String, Unit> onPasswordClick;

    public PasswordListAdapter(ArrayList passwords, PasswordClickAction onPasswordClick) {
        Intrinsics.f(passwords, "passwords");
        this.passwords = passwords;
        this.onPasswordClick = onPasswordClick;
    }

    @Override
    public final int a() {
        return passwords.size();
    }

    @Override
    public final void f(RecyclerView.c0_2 holder, int position) {
        RecyclerView.c0_2 viewHolder = (PasswordViewHolder) holder;
        String password = passwords.get(position);
        View itemView = viewHolder.a;
        // text1 is the TextView id inside simple_list_item_1, which g inflates.
        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        textView.setText(password);
        textView.setTextColor(a_2.a(itemView.getContext()));

        // A new listener is made on each bind and captures this row's password, so a recycled row
        // never reports an older value.
        textView.setOnClickListener(new d_2(this, 3, password));
    }

    @Override
    public final RecyclerView.c0_2 g(RecyclerView parent, int viewType) {
        Intrinsics.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        Intrinsics.e(view, "view");
        return new PasswordViewHolder(view);
    }

    public static final class PasswordViewHolder extends RecyclerView.c0_2 {
        public PasswordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
