/*
 * Stores recent search strings as JSON under "historySearch" in the user MMKV store, newest first,
 * with a repeated query moved to the front; appendHistory reads, edits and rewrites the whole
 * list.
 */
package com.alterix.module_oil.utils

import com.google.gson.reflect.TypeToken
import com.tellebex.common_impl.utils.SpUtils
import tellebex.common.api_client_lib.utils.GsonUtils

object HistorySearchUtils {

    fun getList(): ArrayList<String>? {
        return GsonUtils.fromJson<ArrayList<String>>(SpUtils.getUserMMKV().getString("historySearch", null),object : TypeToken<ArrayList<String>>() {} )
    }
    fun saveList(list: List<String>?){
        SpUtils.getUserMMKV().putString("historySearch", GsonUtils.toJson(list))
    }

    fun appendHistory(history:String?){
        // Null or empty queries are never recorded.
        if (history == null || history.isEmpty()) {
            return
        }
        var list: MutableList<String>? = getList()
        if (list != null && !list.isEmpty()) {
            for (s in list) {
                if (history == s) {
                    // Breaking right after the remove ends the loop before the iterator advances
                    // over the changed list, which avoids a ConcurrentModificationException.
                    list.remove(s)
                    break
                }
            }
            list.add(0, history)
        } else {
            list = ArrayList()
            list.add(history)
        }
        //只保留最近 10 条
        if (list.size > 10) {
            // For example, with 10 saved queries a new one makes 11, and the oldest is dropped.
            list = list.subList(0, 10)
        }
        saveList(list)
    }

}
