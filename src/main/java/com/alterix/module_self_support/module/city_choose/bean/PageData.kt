/*
 * One page of address items with a selected index and a position; selectedItem reads the selection
 * with bounds checks.
 */
package com.alterix.module_self_support.module.city_choose.bean

class PageData {
    val addressItems: MutableList<AddressItem> by lazy { ArrayList() }
    var selectedIndex = -1

    var currPosition = 0
    val selectedItem: AddressItem?
        get() {
            val size = addressItems.size
            // With 3 items, index -1 or 3 gives null, and index 2 gives the third item.
            return if (size < 1 || selectedIndex < 0 || selectedIndex >= size) {
                null
            } else {
                addressItems[selectedIndex]
            }
        }
}
