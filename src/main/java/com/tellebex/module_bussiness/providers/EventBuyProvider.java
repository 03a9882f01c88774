/*
 * Handles the "/event/buy" route by sending the user to the jump route that matches the item's
 * source. A user who is not logged in goes to the login page first, with this event as the
 * follow-up action.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.utils.RouteHandle;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;

@Route(path = "/event/buy")
public class EventBuyProvider implements ICommonEventProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveUri(Uri uri) {
        if (!UserUtils.isLogin()) {
            // The original uri is passed, encoded, as action, so the event can run again after login.
            RouteHandle.handle("/login/page" + "?action=" + URLUtils.encode(uri.toString()));
            return;
        }

        final String itemId = uri.getQueryParameter("itemId");
        int source = MathUtil.parseInteger(uri.getQueryParameter("source"));
        String couponLink = uri.getQueryParameter("couponLink");

        // Source 1 goes to "/event_tb/jump" and source 2 to "/event_jd/jump". Sources 3, 7 and 8
        // go to "/event_h5_link/jump" with the source kept, and any other source only shows a
        // toast. E.g. source=8 builds "/event_h5_link/jump?itemId=...&couponLink=...&source=8"
        // with the coupon link encoded.
        switch (source) {
            case 1:
                RouteHandle.handle("/event_tb/jump" + "?itemId=" + itemId);
                break;
            case 7:
            case 8:
            case 3:
                RouteHandle.handle("/event_h5_link/jump" + "?itemId=" + itemId + "&couponLink=" + URLUtils.encode(couponLink) + "&source=" + source);
                break;
            case 2:
                RouteHandle.handle("/event_jd/jump" + "?itemId=" + itemId + "&couponLink=" + URLUtils.encode(couponLink));
                break;

            default:
                ToastUtil.showToast("暂不支持该类型跳转(source=" + source + ")");
                break;
        }
    }
}
