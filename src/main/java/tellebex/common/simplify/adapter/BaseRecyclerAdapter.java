/*
 * Base RecyclerView adapter that holds a list of items, wraps each subclass-made view in a plain
 * ViewHolder and forwards binding to bindView. Every change to the list calls
 * notifyDataSetChanged, which refreshes the whole list. An optional ItemClickListener is attached
 * to each row as it is bound. The header, empty and multi-type adapters build on this class.
 */
package tellebex.common.simplify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** RecyclerView adapter over a list of items; subclasses create item views in newView and fill them in bindView. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<T> list = new ArrayList<>();
    /**
     * Null means rows get no click listener from this adapter.
     */
    private ItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract View newView(Context context, ViewGroup parent, int viewType);

    protected abstract void bindView(RecyclerView.ViewHolder holder, int position, T item);

    public Context getContext() {
        return context;
    }

    /**
     * Replaces the items with a copy of the collection; null leaves the list empty.
     */
    public void setCollection(Collection<T> collection) {
        list.clear();
        if (collection != null) {
            list.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changing it bypasses notifyDataSetChanged.
     */
    public Collection<T> getCollection() {
        return list;
    }

    /**
     * A null collection adds nothing but still triggers a full refresh.
     */
    public void addCollection(Collection<T> collection) {
        if (collection != null) {
            list.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        // Returns null for any position outside the list instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void remove(int position) {
        // A position outside the list throws IndexOutOfBoundsException before any refresh.
        list.remove(position);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(newView(parent.getContext(), parent, viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        if (itemClickListener != null) {
            // The listener is given the position and item captured when this row was bound.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(position, item));
        }
        bindView(holder, position, item);
    }
}
