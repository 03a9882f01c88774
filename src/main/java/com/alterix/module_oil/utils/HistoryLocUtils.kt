/*
 * Keeps a most-recent-first history of selected locations, stored as JSON under "historyLoc" in
 * the user MMKV store. appendLoc reads the whole list, moves or inserts the new entry at the
 * front, and then rewrites the list.
 */
package com.alterix.module_oil.utils

import com.google.gson.reflect.TypeToken
import com.tellebex.common_impl.utils.SpUtils
import com.alterix.module_oil.event.LocationSelectEvent
import tellebex.common.api_client_lib.utils.GsonUtils

object HistoryLocUtils {
    fun getList(): ArrayList<LocationSelectEvent>? {
        return GsonUtils.fromJson<ArrayList<LocationSelectEvent>>(SpUtils.getUserMMKV().getString("historyLoc", null), object :
            TypeToken<ArrayList<LocationSelectEvent>>() {})
    }

    fun saveList(list: List<LocationSelectEvent>?) {
        SpUtils.getUserMMKV().putString("historyLoc", GsonUtils.toJson(list))
    }

    fun appendLoc(loc: LocationSelectEvent?) {
        // Entries without an address are ignored because the address is the key used to find
        // duplicates.
        if (loc == null || loc.address == null) return
        var list: MutableList<LocationSelectEvent>? = getList()
        if (list != null && !list.isEmpty()) {
            val size = list.size
            for (i in 0 until size) {
                // This is a case-sensitive match on the address, and only the first duplicate is
                // removed; for example, [A,B,C] with B appended becomes [B,A,C].
                if (loc.address.equals(list[i].address, ignoreCase = false)) {
                    list.removeAt(i)
                    break
                }
            }
            list.add(0, loc)
        } else {
            list = ArrayList()
            list.add(loc)
        }
        //只保留最近 10 条
        if (list.size > 10) {
            // Only the 10 newest entries are kept, so an 11th entry drops the oldest.
            list = list.subList(0, 10)
        }
        saveList(list)
    }
}
