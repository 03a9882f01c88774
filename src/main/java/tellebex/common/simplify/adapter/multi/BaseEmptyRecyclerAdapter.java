/*
 * Extends the header adapter with one extra row for an empty view, placed right after any headers
 * while the item list is empty. The row exists only when an empty view was set, there are no
 * items, and either no header is shown or emptyViewEnableWhenHasHeader is true. It adds that row
 * to the item count, gives it its own view type and skips binding for it.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** BaseHeaderRecyclerAdapter that shows an empty view, after any headers, while there are no items. */
public abstract class BaseEmptyRecyclerAdapter<T> extends BaseHeaderRecyclerAdapter<T> {

    /**
     * Kept apart from the header types, which run down from -1000.
     */
    private static final int TYPE_EMPTY = -2000;

    private View emptyView;
    /**
     * False by default, so a shown header hides the empty view.
     */
    private boolean emptyViewEnableWhenHasHeader = false;

    public BaseEmptyRecyclerAdapter(Context context) {
        super(context);
    }

    public void setEmptyView(View emptyView) {
        // Callers hand in a view of their own layout: it moves into the list.
        if (emptyView != null && emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        // Must be set before the list is laid out; a null view means no empty row is ever shown.
        this.emptyView = emptyView;
    }

    public void setEmptyViewEnableWhenHasHeader(boolean emptyViewEnableWhenHasHeader) {
        this.emptyViewEnableWhenHasHeader = emptyViewEnableWhenHasHeader;
    }

    /**
     * Example: two headers shown and the flag set put the empty row at position 2.
     */
    public boolean isEmptyViewType(int position) {
        return isEmptyViewShown() && position == getHeaderCount();
    }

    private boolean isEmptyViewShown() {
        return emptyView != null && isEmpty() && (getHeaderCount() == 0 || emptyViewEnableWhenHasHeader);
    }

    @Override
    public int getItemCount() {
        // Adds at most one row, on top of the headers and items.
        return super.getItemCount() + (isEmptyViewShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyViewType(position) ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The same emptyView is wrapped each time, so it can only sit in one holder at a time.
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEmptyViewType(position)) {
            // The empty view is shown as given, with nothing to bind.
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
