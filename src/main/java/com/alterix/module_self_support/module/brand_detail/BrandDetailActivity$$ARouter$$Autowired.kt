/*
 * Copies the launch intent's extras into a BrandDetailActivity's fields when ARouter injects it,
 * reading two strings and one Serializable under the keys the activity's Autowired annotations
 * name.
 */
package com.alterix.module_self_support.module.brand_detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_self_support.bean.BrandGoodsVo

/**
 * BrandDetailActivity ARouter 自动生成注册类 不要修改
 */
class `BrandDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BrandDetailActivity
        substitute.id = substitute.intent.getStringExtra("id")
        substitute.akcId = substitute.intent.getStringExtra("akcId")
        // The cast targets a nullable type, so a missing extra leaves brandGoodsVo null instead of
        // throwing.
        substitute.brandGoodsVo = substitute.intent.getSerializableExtra("brandGoodsVo") as BrandGoodsVo?
    }
}
