// Stands in for chatkit's MessagesListAdapter (com.github.stfalcon:chatkit, not served): keeps the
// messages newest first and shows each in the bubble layout of MessageHolders, outgoing when its
// author is senderId. The app calls addToStart also as i, and delete as j.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.stfalcon.chatkit.commons.models.IMessage;
import info.belnolor.passwordgenerator.R;

public class MessagesListAdapter<M extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    private OnMessageViewClickListener<M> clickListener;
    private OnMessageViewLongClickListener<M> longClickListener;

    private final String senderId;
    private final MessageHolders holders;
    private final ArrayList<M> items = new ArrayList<>();
    private RecyclerView list;

    /**
     * The imageLoader argument is ignored in this stub, so no avatars or image messages are
     * loaded. Chatkit's adapter uses the loader to load those pictures.
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, Object imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    /**
     * This stub never adds a date header, unlike chatkit, whose addToStart puts one before the
     * first message of a new day.
     */
    public void addToStart(M message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) list.scrollToPosition(0);
    }

    public void i(M message, boolean scroll) {
        addToStart(message, scroll);
    }

    public void j(M message) {
        for (int p = 0; p < items.size(); p++) {
            if (items.get(p).getId().equals(message.getId())) {
                items.remove(p);
                notifyItemRemoved(p);
                return;
            }
        }
    }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<M> listener) {
        clickListener = listener;
    }

    public void setOnMessageViewLongClickListener(OnMessageViewLongClickListener<M> listener) {
        longClickListener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return senderId.equals(items.get(position).a().getId()) ? 1 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? holders.d.b : holders.c.b;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        M message = items.get(position);
        holders.bindText(holder.text, message.b());
        holder.time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.c()));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onMessageViewClick(v, message);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener == null) return false;
            longClickListener.onMessageViewLongClick(v, message);
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView time;

        Holder(View view) {
            super(view);
            text = view.findViewById(R.id.messageText);
            time = view.findViewById(R.id.messageTime);
        }
    }

    public interface OnMessageViewClickListener<M> {
        void onMessageViewClick(View view, M message);
    }

    public interface OnMessageViewLongClickListener<M> {
        void onMessageViewLongClick(View view, M message);
    }
}
