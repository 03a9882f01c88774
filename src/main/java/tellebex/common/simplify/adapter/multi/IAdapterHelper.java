/*
 * Contract for one row kind of a BaseMultiAdapter.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Creates and binds the rows of one view type inside a BaseMultiAdapter. */
public interface IAdapterHelper<T> {

    View newView(Context context, ViewGroup parent, int viewType);

    void bindView(View view, int position, T data);

    /**
     * Called on each bind to turn the row's untyped data into this helper's type T.
     */
    T changeObject(Object data);

    int viewType();

    /**
     * Called once from registerAdapterHelper, with the adapter this helper was added to.
     */
    void bindMultiAdapter(BaseMultiAdapter multiAdapter);
}
