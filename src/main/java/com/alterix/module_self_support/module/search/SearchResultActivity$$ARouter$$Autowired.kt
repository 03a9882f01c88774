/*
 * Copies the "searchKey" string extra from a SearchResultActivity's launch intent into that
 * activity's searchKey field when ARouter injection runs.
 */
package com.alterix.module_self_support.module.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchResultActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if inject receives anything other than a SearchResultActivity.
        val targetActivity = target as SearchResultActivity
        // A missing extra leaves searchKey null.
        targetActivity.searchKey = targetActivity.intent.getStringExtra("searchKey")
    }
}
