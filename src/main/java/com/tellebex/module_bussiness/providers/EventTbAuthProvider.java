/*
 * Routes an incoming event URI to the target in its "action" query parameter, but only for a
 * logged-in user who has passed the TbAuthMgr check. A user who is not logged in is sent to the
 * login page, with the whole incoming URI passed as that page's action parameter. init must run
 * before onReceiveUri because it stores the context handed to TbAuthMgr.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.share.TbAuthMgr;

@Route(path = "/event_tb_auth/jump")
public class EventTbAuthProvider implements ICommonEventProvider {
    private Context context;
    private boolean tbAuthCache = false;

    @Override
    public void onReceiveUri(Uri uri) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page?action=" + uri.toString());
            return;
        }
        String action = uri.getQueryParameter("action");
        if (tbAuthCache) {
            RouteHandle.handle(action);
            tbAuthCache = false;
        } else {
            // The callback's result is not read; routing happens each time TbAuthMgr calls back,
            // and in the shown TbAuthMgr that is only with true.
            TbAuthMgr.tbAuth(context, result -> {
                tbAuthCache = true;
                RouteHandle.handle(action);
                tbAuthCache = false;
            });
        }
    }

    @Override
    public void init(Context context) {
        tbAuthCache = false;
        this.context = context;
    }
}
