/*
 * Copies the "orderId" string extra from an OrderDetailActivity's launching Intent into its
 * orderId field whenever ARouter injection runs for that activity.
 */
package com.alterix.module_oil.module.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than OrderDetailActivity makes this cast throw ClassCastException.
        val substitute = target as OrderDetailActivity
        substitute.orderId = substitute.intent.getStringExtra("orderId")

    }
}
