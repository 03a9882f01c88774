/*
 * Base adapter for ListView and GridView that keeps its own copy of the items and leaves view
 * creation and binding to subclasses. getView reuses a convertView when the list offers one and
 * binds it to the item. With the data check turned on, it skips binding a view that already shows
 * the same item object. A weak map from views to their last item keeps this check from holding
 * views alive.
 */
package tellebex.common.simplify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** ListView/GridView adapter over a list of items; subclasses create item views in newView and fill them in bindView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list = new ArrayList<>();
    /**
     * Weak keys let views that the list drops be collected along with their entries.
     */
    private final Map<View, T> boundItems = new WeakHashMap<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    protected abstract View newView(Context context, int position, ViewGroup parent);

    protected abstract void bindView(View view, int position, T item);

    /**
     * True means every getView call binds the view again; subclasses return false to skip binding
     * when a view already shows the same item.
     */
    protected boolean ignoreDataCheck() {
        return true;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Copies the collection, so later changes to the caller's collection are not seen; null leaves
     * the list empty.
     */
    public void setCollection(Collection<T> collection) {
        list.clear();
        if (collection != null) {
            list.addAll(collection);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        // Uses identity (!=), so an equal but distinct object still gets bound again.
        if (ignoreDataCheck() || boundItems.get(view) != item) {
            bindView(view, position, item);
            boundItems.put(view, item);
        }
        return view;
    }
}
