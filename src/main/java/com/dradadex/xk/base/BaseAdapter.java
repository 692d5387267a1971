/*
 * Backs a RecyclerView with the items in data. getItemViewType picks a type for each item.
 * onCreateViewHolder asks the subclass for a binding class and creates that binding reflectively.
 * onBindViewHolder lets the subclass fill the binding, then wires the click and long click
 * listeners. The listeners are read when a row is bound, so set them before rows are shown or
 * rebind the rows afterwards.
 */
package com.dradadex.xk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.StorageUtils;
import com.dradadex.xk.adapter.AdapterDataClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A RecyclerView adapter over a list: each subclass names the binding class of a view type and
 * fills a binding from an item. Clicks and long clicks on an item reach the listeners set here.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, HashMap<String, Object> item, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, HashMap<String, Object> item, int position);
    }

    /**
     * Holds one row's binding; its root becomes the row's itemView, so a subclass reaches every
     * child view through binding.
     */
    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shared with subclasses and passed whole to onBindView; every position the adapter uses is an
     * index into this list.
     */
    public ArrayList<T> data;
    /**
     * Taken from the parent each time a holder is created, so it stays null until the first row is
     * created.
     */
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseAdapter() {
    }

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** Appends one item and shows it. */
    public void addData(T item) {
        data.add(item);
        // The new item is the last one: with 3 items before the add, the size becomes 4 and
        // position 3 is announced.
        notifyItemInserted(data.size() - 1);
    }

    /** Empties the list and the view. */
    public void removeDataAll() {
        data.clear();
        notifyDataSetChanged();
    }

    /** An item's click (AdapterDataClickListener kind 2): hands the item to the click listener. */
    @SuppressWarnings("unchecked")
    public static void lambda$onBindViewHolder$0(BaseAdapter adapter, Object item, int position, View view) {
        // Checked at click time rather than bind time, so setting the listener to null later stops
        // clicks on rows already bound.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, (HashMap<String, Object>) item, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            Class<? extends ViewBinding> bindingClass = onCreateView(parent, viewType);
            // Finds a static method named by StorageUtils.inflateMethodName() that takes
            // (LayoutInflater, ViewGroup, boolean), and invokes it with a null receiver. Passing
            // false leaves attaching to RecyclerView, which adds the row itself.
            ViewBinding binding = (ViewBinding) bindingClass
                    .getMethod(StorageUtils.inflateMethodName(), LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            // If the method cannot be found or invoked, the binding class does not fit this
            // contract, so the error is rethrown unchecked with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
        View itemView = holder.itemView;
        // The position is captured at bind time; if items move without a rebind, a click reports
        // the old index.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new AdapterDataClickListener(this, item, position, 2));
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(new LongClick(onItemLongClickListener, (HashMap<String, Object>) item, position));
        }
    }

    private static final class LongClick implements View.OnLongClickListener {
        private final OnItemLongClickListener listener;
        private final HashMap<String, Object> item;
        private final int position;

        LongClick(OnItemLongClickListener listener, HashMap<String, Object> item, int position) {
            this.listener = listener;
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(view, item, position);
            // Returning true consumes the event, so a long press does not also fire the click
            // listener.
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with the no-argument constructor shows
        // nothing until data is set.
        return data == null ? 0 : data.size();
    }
}
