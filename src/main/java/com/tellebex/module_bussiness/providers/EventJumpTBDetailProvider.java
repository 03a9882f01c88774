/*
 * Handles the "/event_tb/jump" route. A logged-in user first goes through TbAuthMgr authorization.
 * The item's jump link is then requested with source 1 and no coupon link, and the returned
 * longUrl is encoded into a "/tb_h5/jump" route, which EventJumpTBH5Provider opens.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.share.TbAuthMgr;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;

@Route(path = "/event_tb/jump")
public class EventJumpTBDetailProvider implements ICommonEventProvider {
    private Context context;

    @Override
    public void init(Context context) {
        // Context kept from init and passed to TbAuthMgr for the authorization step.
        this.context = context;
    }

    @Override
    public void onReceiveUri(Uri uri) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page" + "?action=" + uri.toString());
            return;
        }

        // Nothing is requested until the authorization callback runs, and this event reads longUrl
        // rather than the shortUrl that the other jump events use.
        final String itemId = uri.getQueryParameter("itemId");
        // 先进行淘宝授权
        TbAuthMgr.tbAuth(context, isTbNewAuth ->
                Http.requestJumpUrl(itemId, 1, "").execute(new ResultResponse() {
                    @Override
                    public void onResponseSuccess(int requestId, JSONResp json) {
                        // 跳转淘宝
                        RouteHandle.handle("/tb_h5/jump" + "?url=" + URLUtils.encode((json.optString("longUrl"))));
                    }
                })
        );
    }

}
