/*
 * RecyclerView adapter over a list of maps. Each bind joins a map's values with newlines into one
 * text view and attaches an AdapterPositionClickListener. On a click, that listener calls back
 * through the static lambda$bindItemClick$0 into onItemClick, and from there to the
 * PositionListener.
 */
package com.dradadex.xk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.databinding.ItemVideoDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the dictionary rows, one card per map with the map's values one to a line. A tap on a card
 * reports the card's position to the listener set with setmOnItemClickListener.
 */
public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so the caller's later changes show up after a notify
     * call.
     */
    private final ArrayList<HashMap<String, Object>> data;

    private PositionListener mOnItemClickListener;

    public DictionaryAdapter(ArrayList<HashMap<String, Object>> data) {
        this.data = data;
    }

    public void setmOnItemClickListener(PositionListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVideoDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder();
        // Values follow HashMap iteration order, not insertion order, so the lines of a card may
        // not match the order the keys were added.
        for (Object value : data.get(position).values()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // A null value appends the text "null".
            text.append(value);
        }
        holder.binding.text.setText(text);
        // The position is fixed at bind time; if rows move without a rebind, a click reports the
        // old position.
        holder.binding.getRoot().setOnClickListener(new AdapterPositionClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    private void onItemClick(int position, View view) {
        // Clicks arriving before a listener is set are dropped, as are clicks at NO_POSITION.
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.notifyPosition(position);
        }
    }

    // Static entry point used by the position click listener
    public static void lambda$bindItemClick$0(DictionaryAdapter adapter, int position, View view) {
        adapter.onItemClick(position, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoDetailsBinding binding;

        public ViewHolder(ItemVideoDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
