/*
 * Adds header views before the data rows and shifts every position by the header count, so
 * subclasses still see data-list positions. Each header gets its own view type, counting down from
 * -1000, so onCreateViewHolder can map a type back to its header view. Headers can be hidden while
 * the list is empty; getHeaderCount is the single place that decides how many headers are shown.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/** BaseRecyclerAdapter with header views placed before the items; bindView receives the item's position in the data list. */
public abstract class BaseHeaderRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Header i gets view type -1000 - i, so item view types must stay clear of that range.
     */
    private static final int TYPE_HEADER = -1000;

    private final List<View> headerViews = new ArrayList<>();
    /**
     * True by default, so headers stay visible over an empty list.
     */
    private boolean headerEnableWhenNoData = true;

    public BaseHeaderRecyclerAdapter(Context context) {
        super(context);
    }

    public void addHeaderView(View headerView) {
        // Does not notify the RecyclerView; a later data change refreshes the list.
        headerViews.add(headerView);
    }

    public void setHeaderEnableWhenNoData(boolean headerEnableWhenNoData) {
        this.headerEnableWhenNoData = headerEnableWhenNoData;
    }

    public boolean isHeaderViewType(int position) {
        return position < getHeaderCount();
    }

    /**
     * Package-private so the empty-view adapter can place its row after the headers; returns 0
     * when the list is empty and headers are switched off.
     */
    int getHeaderCount() {
        return isEmpty() && !headerEnableWhenNoData ? 0 : headerViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewType(position)) {
            // Example: position 0 gives -1000 and position 1 gives -1001.
            return TYPE_HEADER - position;
        }
        return super.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the type mapping: type -1001 gives index 1. Other view types fall outside the
        // range and go to the item path.
        int headerIndex = TYPE_HEADER - viewType;
        if (headerIndex >= 0 && headerIndex < headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(headerIndex)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewType(position)) {
            return;
        }
        // The header count is taken off here, so bindView and the click listener receive the
        // position in the data list.
        super.onBindViewHolder(holder, position - getHeaderCount());
    }
}
