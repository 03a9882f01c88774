/*
 * Fills PayResultActivity.payResult from the launching intent's "payResult" serializable extra.
 * ARouter.getInstance().inject runs it, which PayResultActivity.setView does first.
 */
package com.alterix.module_self_support.module.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_self_support.module.pay.bean.PayResultBean

// ARouter finds this injector by its class name
class `PayResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a PayResultActivity, or this cast throws ClassCastException.
        val substitute = target as PayResultActivity
        // A missing extra leaves payResult null.
        substitute.payResult = substitute.intent.getSerializableExtra("payResult") as PayResultBean?
    }
}
