/*
 * Fills OrderCreateActivity's goodsDetail field from the launching intent whenever ARouter injects
 * that activity. inject casts its argument to OrderCreateActivity and reads the serializable extra
 * stored under the goodsDetail key.
 */
package com.alterix.module_self_support.module.order_create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_self_support.module.detail.bean.GoodsDetail

// ARouter locates this class by name, so it must keep its generated name
class `OrderCreateActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService : SerializationService? = null

    override fun inject(`object`: Any){
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        val target=`object` as OrderCreateActivity
       // The field stays null if the intent carries no goodsDetail extra.
       target.goodsDetail=target.intent.getSerializableExtra("goodsDetail") as GoodsDetail?
    }
}
