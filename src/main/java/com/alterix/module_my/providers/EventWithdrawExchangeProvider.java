/*
 * Opens a screen in response to an event URI. It reads the type, orderId, source and refundConTime
 * query parameters, parsing the numeric ones with MathUtil, then switches on type. Type 3 opens
 * exchange detail, 4 to 6 open withdrawal detail, and 10 opens the order result set with the
 * platform type. Types 8 and 9 open the status order list with the time. Any other type is only
 * logged.
 */
package com.alterix.module_my.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.providers.ICommonEventProvider;

import tellebex.common.util_lib.java.MathUtil;

@Route(path = "/event_withdraw_exchange/jump")
public class EventWithdrawExchangeProvider implements ICommonEventProvider {

    @Override
    public void onReceiveUri(Uri data) {

        // 跳转类型
        int type = MathUtil.parseInteger(data.getQueryParameter("type"));
        // 订单编号
        String orderId = data.getQueryParameter("orderId");
        // 商品来源
        int platformType = MathUtil.parseInteger(data.getQueryParameter("source"));
        // 时间
        long time = MathUtil.parseLong(data.getQueryParameter("refundConTime"));

        switch (type) {
            case 3:
                // The order id is passed under the key withdrawNo, the same key the withdrawal
                // detail uses.
                ARouter.getInstance().build("/user/my_exchange_detail").withString("withdrawNo", orderId).navigation();
                break;
            case 4:
            case 5: // 提现成功
            case 6: //提现中
                ARouter.getInstance().build("/user/my_withdraw_detail").withString("withdrawNo", orderId).navigation();
                break;
            case 10: // 保障权益
                ARouter.getInstance().build("/order/result_set").withString("orderId", orderId).withInt("platformType", platformType).navigation();
                break;
            case 8: // 待确认
                // Types 8 and 9 open the same list with safeguardRightsType 1 and differ only in
                // the starting index, 0 or 1.
                ARouter.getInstance().build("/order/status_order_list").withLong("time", time).withInt("safeguardRightsType", 1).withInt("index", 0).navigation();
                break;
            case 9: // 可提现
                ARouter.getInstance().build("/order/status_order_list").withLong("time", time).withInt("safeguardRightsType", 1).withInt("index", 1).navigation();
                break;
            default:
                PLog.e(EventWithdrawExchangeProvider.class.getSimpleName(), "暂不支持类型跳转type=" + type);
                break;
        }
    }

    /**
     * No setup is needed; all work happens in onReceiveUri.
     */
    @Override
    public void init(Context context) {

    }

}
