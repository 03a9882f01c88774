/*
 * Builds the home module's API calls: each method fills a Params object and returns the
 * InvokeCallback that InvokeClient creates for one generated API class, leaving execution and
 * result handling to the caller.
 */
package com.tellebex.app_home.http;

import com.tellebex.common_api.new_api.Get_bee_product_api_search_tkl;
import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Post_bee_push_message_getMessageCenter;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http
{
    public static InvokeCallback tklAnalysis(String reqUrl)
    {
        Params params = new Params();
        // The given text is sent under the key textCopy for analysis by the search endpoint.
        params.put("textCopy", reqUrl);
        return InvokeClient.with(Get_bee_product_api_search_tkl.class).newInvoke(params);
    }

    /**
     * 获取弹窗广告
     */
    public static InvokeCallback getWindowBanners()
    {
        Params params = new Params();
        params.put("type", 30);
        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }

    /**
     * 获取消息中心信息 用于判断有未读
     */
    public static InvokeCallback requestMessageInfo()
    {
        Params params = new Params();
        return InvokeClient.with(Post_bee_push_message_getMessageCenter.class).newInvoke(params);
    }
}
