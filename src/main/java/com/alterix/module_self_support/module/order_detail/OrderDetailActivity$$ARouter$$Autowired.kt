/*
 * Copies the launching intent's "akcId" string extra into OrderDetailActivity.akcId when ARouter
 * injects that activity; the target must be an OrderDetailActivity, or the cast throws.
 */
package com.alterix.module_self_support.module.order_detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderDetailActivity
        substitute.akcId = substitute.intent.getStringExtra("akcId")
    }
}
