/*
 * Callback for a tap on one adapter item.
 */
package tellebex.common.simplify.adapter;

/** Callback for a tap on one item of an adapter, given the item's position and data. */
public interface ItemClickListener<T> {
    void onItemClick(int position, T data);
}
