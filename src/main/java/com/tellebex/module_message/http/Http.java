/*
 * Builds request handles for the message module: one for the message center summary, one paged
 * list per message category, and one that marks a category read. Each method only prepares an
 * InvokeCallback with its Params; the presenters then attach their own response handling and call
 * execute.
 */
package com.tellebex.module_message.http;

import com.tellebex.common_api.new_api.Get_bee_push_dailyRecommend_pageList;
import com.tellebex.common_api.new_api.Get_bee_push_earningsNotice_pageList;
import com.tellebex.common_api.new_api.Get_bee_push_eventNotice_pageList;
import com.tellebex.common_api.new_api.Get_bee_push_systemMessages_pageList;
import com.tellebex.common_api.new_api.Get_bee_push_withdrawNotice_pageList;
import com.tellebex.common_api.new_api.Post_bee_push_inviteNotice_pageList;
import com.tellebex.common_api.new_api.Post_bee_push_message_getMessageCenter;
import com.tellebex.common_api.new_api.Post_bee_push_message_setMessageTypeTime;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http {

    // 获取消息中心
    public static InvokeCallback requestMessageInfo() {
        // The summary request sends no parameters at all.
        Params params = new Params();
        return InvokeClient.with(Post_bee_push_message_getMessageCenter.class).newInvoke(params);
    }

    // 查看详情
    public static InvokeCallback requestMessageList(int pageNo, String type) {
        Params params = new Params();
        // Page number is the only parameter; the category picks the endpoint and is not sent.
        params.put("pageNo", pageNo);

        // Keys match case-sensitively, and a null type throws NullPointerException in a String
        // switch; any string not listed, including systemmessages, falls through to the system
        // messages endpoint below.
        switch (type) {
        case "eventnotice"://活动通知
            return InvokeClient.with(Get_bee_push_eventNotice_pageList.class).newInvoke(params);
        case "earningsnotice"://收益通知
            return InvokeClient.with(Get_bee_push_earningsNotice_pageList.class).newInvoke(params);
        case "invitenotice"://邀请
            return InvokeClient.with(Post_bee_push_inviteNotice_pageList.class).newInvoke(params);
        case "dailyrecommend"://今日推荐
            return InvokeClient.with(Get_bee_push_dailyRecommend_pageList.class).newInvoke(params);
        case "withdrawnotice"://提现
            return InvokeClient.with(Get_bee_push_withdrawNotice_pageList.class).newInvoke(params);
        }

        // 系统消息及其他类型
        return InvokeClient.with(Get_bee_push_systemMessages_pageList.class).newInvoke(params);
    }

    // 全部已读
    public static InvokeCallback messageAllRead(String type) {
        // Sends the category string under the type key; unlike the list request, no page number is
        // involved.
        Params params = new Params();
        params.put("type", type);
        return InvokeClient.with(Post_bee_push_message_setMessageTypeTime.class).newInvoke(params);
    }
}
