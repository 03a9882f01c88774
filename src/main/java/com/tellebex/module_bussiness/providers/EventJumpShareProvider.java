/*
 * Handles the "/event_product_share/jump" route by opening the product share page for a logged-in
 * user. When the source is 1, a TbAuthMgr authorization step runs first. Logged-out users are sent
 * to login with the encoded uri as the follow-up action.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.share.TbAuthMgr;

import tellebex.common.util_lib.java.MathUtil;

@Route(path = "/event_product_share/jump")
public class EventJumpShareProvider implements ICommonEventProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveUri(Uri uri) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page" + "?action=" + URLUtils.encode(uri.toString()));
            return;
        }

        String itemId = uri.getQueryParameter("itemId");
        // The second argument is the default, so a source read as 0 skips the authorization and
        // goes straight to the share page.
        int source = MathUtil.parseInteger(uri.getQueryParameter("source"), 0);

        // For source 1 the jump runs inside the authorization callback, so it happens only once
        // TbAuthMgr calls back; the isTbNewAuth flag is not used.
        if (source == 1) {
            // 淘宝商品需先进行淘宝授权
            TbAuthMgr.tbAuth(context, isTbNewAuth -> jumpSharePage(itemId, source));
        } else {
            jumpSharePage(itemId, source);
        }
    }

    private void jumpSharePage(String itemId, int source) {
        ARouter.getInstance().build("/bussiness/product_share")
                .withString("itemId", itemId)
                .withInt("source", source)
                .navigation();
    }

}
