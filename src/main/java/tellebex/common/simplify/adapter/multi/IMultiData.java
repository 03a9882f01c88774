/*
 * Contract for one row of a BaseMultiAdapter.
 */
package tellebex.common.simplify.adapter.multi;

/** One row of a BaseMultiAdapter: the view type that picks its IAdapterHelper, and the data that helper binds. */
public interface IMultiData<T> {
    int getViewType();

    T getData();
}
