/*
 * Loads one page of messages for a given category and hands it to MessageListViewer as a mixed
 * list. For each known category it builds the request through Http.requestMessageList, attaches a
 * RefreshResponseApply tied to the caller's refresh layout, refresh status and status view, and
 * parses the response's records field into the matching bean list. The beans are copied into an
 * ArrayList of IMultiData, so the viewer can tell rows apart by each bean's view type. An unknown
 * category shows a toast and finishes the activity instead of sending a request.
 */
package com.tellebex.module_message.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_message.bean.MessageActivityBean;
import com.tellebex.module_message.bean.MessageIncomeBean;
import com.tellebex.module_message.bean.MessageInviteBean;
import com.tellebex.module_message.bean.MessageRecommendBean;
import com.tellebex.module_message.bean.MessageSystemBean;
import com.tellebex.module_message.bean.MessageWithdrawBean;
import com.tellebex.module_message.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.ToastUtil;

public class MessageListPresenter extends BaseViewPresenter<MessageListViewer> {
    public MessageListPresenter(MessageListViewer iViewer) {
        super(iViewer);
    }

    // 消息列表
    public void requestMessageList(int pageNo, String messageType, SmartRefreshLayout refreshView, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        // These keys must match those in Http, but this switch is stricter: Http sends any
        // unlisted string to the system endpoint, while here an unlisted string reaches default
        // and no request is made.
        switch (messageType) {
        case "eventnotice"://活动通知
            // Each branch repeats the same three steps: build the request, set the response apply,
            // then execute with a parser typed to that category's bean.
            InvokeCallback c = Http.requestMessageList(pageNo, messageType);
            // The same refreshStatus is given both here and to updateMessageList, so the refresh
            // layout and the list handle this page with one status.
            c.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            // Every branch reads the list from the same records key; only the element type of the
            // parsed list differs.
            c.execute(new PojoContextResponse<List<MessageActivityBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageActivityBean> messageList) {
                    // The response can arrive after the viewer is gone, so the update is skipped
                    // when getViewer() returns null.
                    if (getViewer() != null) {
                        // Java generics do not let a List<MessageActivityBean> pass as
                        // List<IMultiData>, so the beans are copied into a new
                        // ArrayList<IMultiData>.
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        case "earningsnotice"://收益通知
            InvokeCallback incomeCallback = Http.requestMessageList(pageNo, messageType);
            incomeCallback.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            // Parses records as MessageIncomeBean, whose view type 3 selects the earnings row.
            incomeCallback.execute(new PojoContextResponse<List<MessageIncomeBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageIncomeBean> messageList) {
                    if (getViewer() != null) {
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        case "invitenotice"://邀请
            InvokeCallback inviteCallback = Http.requestMessageList(pageNo, messageType);
            inviteCallback.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            // Parses records as MessageInviteBean, whose view type 0 selects the invite row.
            inviteCallback.execute(new PojoContextResponse<List<MessageInviteBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageInviteBean> messageList) {
                    if (getViewer() != null) {
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        case "systemmessages"://系统消息
            // Named explicitly here, although Http would also route an unknown key to this same
            // system endpoint.
            InvokeCallback systemCallback = Http.requestMessageList(pageNo, messageType);
            systemCallback.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            systemCallback.execute(new PojoContextResponse<List<MessageSystemBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageSystemBean> messageList) {
                    if (getViewer() != null) {
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        case "dailyrecommend"://今日推荐
            InvokeCallback recommendCallback = Http.requestMessageList(pageNo, messageType);
            recommendCallback.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            // Parses records as MessageRecommendBean, whose view type 4 selects the recommend row.
            recommendCallback.execute(new PojoContextResponse<List<MessageRecommendBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageRecommendBean> messageList) {
                    if (getViewer() != null) {
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        case "withdrawnotice"://提现
            InvokeCallback withdrawCallback = Http.requestMessageList(pageNo, messageType);
            withdrawCallback.setResponseApply(new RefreshResponseApply(refreshView, refreshStatus, statusViewHelper));
            // Parses records as MessageWithdrawBean, whose view type 5 selects the withdrawal row.
            withdrawCallback.execute(new PojoContextResponse<List<MessageWithdrawBean>>(getActivity(), false, "records") {
                @Override
                public void onResponsePojo(int cmdId, List<MessageWithdrawBean> messageList) {
                    if (getViewer() != null) {
                        ArrayList<IMultiData> list = new ArrayList<>(Utils.noNull(messageList));
                        getViewer().updateMessageList(list, refreshStatus);
                    }
                }
            });
            break;
        // An unsupported type makes no request: the toast tells the user and the hosting activity
        // is finished, so the screen does not stay open on an unknown category.
        default:
            ToastUtil.showToast("暂不支持该类型");
            getActivity().finish();
        }


    }

    /**
     * Nothing is released here; each callback checks getViewer() for null before updating instead.
     */
    @Override
    public void willDestroy() {

    }
}
