/*
 * Shows the payment choice window over the current top activity, filled with the orderId and price
 * from the routed URI. Nothing is shown when there is no top activity.
 */
package com.alterix.module_self_support.module.pay.provider

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_service.providers.ICommonEventProvider
import com.alterix.module_self_support.module.pay.dialog.PayChooseWindow

@Route(path = "/event_pay/dialog")
class EventPayDialogProvider: ICommonEventProvider {

    override fun onReceiveUri(url: Uri?) {
        // A null URI still opens the window, with a null orderId and price.
        val orderId = url?.getQueryParameter("orderId")
        val price = url?.getQueryParameter("price")

        ImplTopActivityProvider.getTopActivity()?.let {
            PayChooseWindow(it).apply {
                showPrice(price, orderId)
            }.showPopupWindow()
        }
    }


    override fun init(context: Context?) {

    }
}
