/*
 * Copies the "categoryId" string from a SelfSupportCategoryFragment's arguments into its
 * categoryId field during ARouter injection. The fragment must have arguments, or the non-null
 * assertion throws.
 */
package com.alterix.module_self_support

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelfSupportCategoryFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)

        val substitute = target as SelfSupportCategoryFragment
        substitute.categoryId = substitute.arguments!!.getString("categoryId")
    }
}
