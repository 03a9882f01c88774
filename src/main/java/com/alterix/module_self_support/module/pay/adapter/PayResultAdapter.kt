package com.alterix.module_self_support.module.pay.adapter

import android.content.Context

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * 支付结果页
 */
class PayResultAdapter(context: Context): BaseMultiAdapter<IMultiData<*>>(context) {

}
