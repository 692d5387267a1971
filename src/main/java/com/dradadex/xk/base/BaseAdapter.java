package com.dradadex.xk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.u62bu64au63au647;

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

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ArrayList<T> list;
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseAdapter(ArrayList<T> list) {
        this.list = list;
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

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, list.get(position));
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            Class<? extends ViewBinding> bindingClass = onCreateView(parent, viewType);
            ViewBinding binding = (ViewBinding) bindingClass
                    .getMethod(u62bu64au63au647.inflateMethodName(), LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = list.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), list);
        View itemView = holder.itemView;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, (HashMap<String, Object>) item, holder.getAdapterPosition()));
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(v, (HashMap<String, Object>) item, holder.getAdapterPosition());
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
