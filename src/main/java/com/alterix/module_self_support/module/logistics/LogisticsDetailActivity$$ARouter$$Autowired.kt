/*
 * Fills LogisticsDetailActivity's akcOrderId field from the launching intent's "akcOrderId" string
 * extra when ARouter injects that activity.
 */
package com.alterix.module_self_support.module.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LogisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any object other than a LogisticsDetailActivity.
        val substitute = `object` as LogisticsDetailActivity
        substitute.akcOrderId = substitute.intent.getStringExtra("akcOrderId")
    }
}
