/*
 * Simplest IMultiData: a fixed pairing of view type and data.
 */
package tellebex.common.simplify.adapter.multi;

/** IMultiData that simply pairs a view type with a data object. */
public class BaseMultiData<T> implements IMultiData<T> {

    /**
     * Set once; a BaseMultiAdapter picks the row's helper by this value.
     */
    private final int viewType;
    private final T data;

    public BaseMultiData(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public T getData() {
        return data;
    }
}
