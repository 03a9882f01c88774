/*
 * Launches a WeChat mini program from a routed URI. onReceiveUri reads the target from query
 * parameters, and launchMiniProgram sends the launch request through the WeChat SDK. init must
 * have supplied the context first.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;

import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 小程序 跳转
 * 参数: id 小程序原始id, path 页面路径, type 小程序类型(默认0)
 */
@Route(path = "/wx_miniProgram/jump")
public class EventMiniProgramJumpProvider implements ICommonEventProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveUri(@NonNull Uri uri) {
        String id = uri.getQueryParameter("id");
        String path = uri.getQueryParameter("path");
        // A missing type falls back to 0, which is then sent as the mini program type.
        int type = MathUtil.parseInteger(uri.getQueryParameter("type"), 0);
        // Nothing is launched unless both an id and a path are present.
        if (!TextUtil.isEmpty(id) && !TextUtil.isEmpty(path)) {
            launchMiniProgram(id, path, type);
        }
    }

    private void launchMiniProgram(String id, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;  // 填小程序原始id
        // The path arrives URL-encoded inside the query, so it is decoded before sending.
        req.path = URLUtils.decode(path);  ///填小程序页面路径
        if (type == 0) {
            type = 0;
        }
        req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
