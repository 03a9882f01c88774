/*
 * Adapter for rows of mixed kinds. Each item reports a view type, and the IAdapterHelper
 * registered under that type creates and binds the row. Helpers must be registered for every view
 * type before the list asks for views.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/** RecyclerView adapter for mixed rows: each IMultiData item is drawn by the IAdapterHelper registered for its view type. */
public class BaseMultiAdapter<T extends IMultiData> extends BaseRecyclerAdapter<T> {

    /**
     * Keyed by view type; registering a second helper for the same type replaces the first.
     */
    private final SparseArray<IAdapterHelper> helpers = new SparseArray<>();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    public void registerAdapterHelper(IAdapterHelper helper) {
        helpers.put(helper.viewType(), helper);
        // Gives the helper a reference back to this adapter.
        helper.bindMultiAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        // An item's view type must have a registered helper, or newView has no helper to call.
        return getItem(position).getViewType();
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return helpers.get(viewType).newView(context, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(RecyclerView.ViewHolder holder, int position, T item) {
        IAdapterHelper helper = helpers.get(item.getViewType());
        // changeObject turns the item's untyped data into the helper's own type before bindView.
        helper.bindView(holder.itemView, position, helper.changeObject(item.getData()));
    }
}
