/*
 * Presenter of the home page. Once its view is created, it fetches the pop-up banners and hands a
 * non-empty list to the viewer. On request, it sums the per-category unread counts from the
 * message info response and posts the total on EventBus. Neither request shows toasts, and a
 * logged-out user gets a zero count without any network call.
 */
package com.tellebex.app_home.presenter;

import android.view.View;

import com.alterix.common_res.utils.bean.BannerVo;
import com.tellebex.app_home.http.Http;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_service.events.UnReadMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 首页：活动弹窗与未读消息数（以 UnReadMessageEvent 发给首页标签页的消息角标）
 */
public class HomePagePresenter extends BaseViewPresenter<HomePageViewer>
{
    /**
     * 消息中心各类消息的未读数字段
     */
    private static final String[] UNREAD_COUNT_KEYS = {"dailyRecommendUnreadCount", "eventNoticeUnreadCount",
            "earningsNoticeUnreadCount", "inviteNoticeUnreadCount", "withdrawNoticeUnreadCount", "systemMessagesUnreadCount"};

    public HomePagePresenter(HomePageViewer viewer)
    {
        super(viewer);
    }

    @Override
    public void createdView(View v)
    {
        super.createdView(v);
        // Fires the pop-up banner request as soon as the view exists.
        requestWindowBanners();
    }

    /**
     * 首页活动弹窗
     */
    private void requestWindowBanners()
    {
        PojoContextResponse<List<BannerVo>> response = new PojoContextResponse<List<BannerVo>>(getActivity(), false)
        {
            @Override
            public void onResponsePojo(int callId, List<BannerVo> data)
            {
                // The viewer may be gone by the time the response arrives, and an empty list shows
                // no dialog.
                if (getViewer() != null && CollectionUtils.getSize(data) > 0)
                {
                    getViewer().showHomeDialog(data);
                }
            }
        };
        // No toast is shown for this request, whatever its result.
        response.noToast();
        Http.getWindowBanners().execute(response);
    }

    /**
     * 未读消息数：各类消息未读数之和；未登录时为 0
     */
    public void requestMessageUnRead()
    {
        // When logged out, the badge is cleared with a zero count and no request is sent.
        if (!UserUtils.isLogin())
        {
            EventBus.getDefault().post(new UnReadMessageEvent(0));
            return;
        }
        ResultContextResponse response = new ResultContextResponse(getActivity(), false)
        {
            @Override
            public void onResponseSuccess(int callId, JSONResp resp)
            {
                int unReadNum = 0;
                for (String key : UNREAD_COUNT_KEYS)
                {
                    // A missing field counts as 0. For example, counts of 2, 0 and 5 with the
                    // other three fields absent give a total of 7.
                    unReadNum += resp.optInt(key, 0);
                }
                EventBus.getDefault().post(new UnReadMessageEvent(unReadNum));
            }
        };
        response.noToast();
        Http.requestMessageInfo().execute(response);
    }

    /**
     * Nothing to release here; the banner response checks getViewer for null on its own.
     */
    @Override
    public void willDestroy()
    {
    }
}
