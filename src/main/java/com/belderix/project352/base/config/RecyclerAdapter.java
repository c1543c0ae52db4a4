package com.belderix.project352.base.config;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter for every list screen. Each item class is bound to a BaseViewHolder subclass; the
 * view type of a row is the item's class (or its nearest bound superclass), and holders are built
 * with their (Context, ViewGroup) constructor. Holders get the row's item in bindTo and may read
 * screen-wide extras set with putField.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends BaseViewHolder>> holderClasses = new ArrayList<>();
    private final Map<String, Object> fields = new HashMap<>();
    private BaseViewHolder.OnItemClickListener onItemClickListener;
    private BaseViewHolder.OnItemLongClickListener onItemLongClickListener;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /** Rows whose item is of class item are shown by holder. */
    public void bind(Class<?> item, Class<? extends BaseViewHolder> holder) {
        int index = itemClasses.indexOf(item);
        if (index >= 0) {
            holderClasses.set(index, holder);
        } else {
            itemClasses.add(item);
            holderClasses.add(holder);
        }
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(BaseViewHolder.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        while (clazz != null) {
            int index = itemClasses.indexOf(clazz);
            if (index >= 0) {
                return index;
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("No view holder bound for " + items.get(position).getClass().getName());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends BaseViewHolder> holderClass = holderClasses.get(viewType);
        BaseViewHolder holder;
        try {
            Constructor<? extends BaseViewHolder> constructor = holderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(context, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + "(Context, ViewGroup)", e);
        }
        holder.setItemClickListener(onItemClickListener);
        holder.setItemLongClickListener(onItemLongClickListener);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindTo(position, items.get(position), this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The live list of rows; after changing it directly, call a notify method. */
    public List<T> getItems() {
        return items;
    }

    /** Appends one row. */
    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Replaces all rows with list (a fresh first page). */
    public void addAll(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with list in place: with the same row count only the rows' contents are
     * redrawn.
     */
    public void addAllData(List<? extends T> list) {
        int oldSize = items.size();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (oldSize == items.size()) {
            notifyItemRangeChanged(0, oldSize);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Appends list after the current rows (a further page). */
    public void appendAll(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Inserts list so that its first row ends up at position. */
    public void insertAll(int position, List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Redraws the row at position. */
    public void notify(int position) {
        notifyItemChanged(position);
    }

    /** A screen-wide value the holders can read (e.g. the product name of a share list). */
    public void putField(String key, Object value) {
        fields.put(key, value);
    }

    public Object getField(String key) {
        return fields.get(key);
    }
}
