/*
 * Loads pages of featured products and hands them to the GoodProductViewer. Http builds each
 * request, and a RefreshResponseApply ties the response to the refresh layout, the refresh status
 * and the status view. The parsed list then goes to the view with the same refreshStatus, so the
 * view knows which refresh the data answers.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_hand_friends.module.hand_friends.bean.SubjectHotBean;
import com.tellebex.module_hand_friends.module.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

/**
 * @description: 精品好货Presenter
 */
public class GoodProductPresenter extends BaseViewPresenter<GoodProductViewer> {
    public GoodProductPresenter(GoodProductViewer viewer) {
        super(viewer);
    }

    /**
     * This presenter holds no resources of its own, so there is nothing to release here.
     */
    @Override
    public void willDestroy() {

    }

    /**
     * 获取精品好货列表
     */
    public void requestGoodProductList(int pageNo,
                                       @Nullable SmartRefreshLayout refreshLayout,
                                       RefreshStatus refreshStatus,
                                       StatusViewHelper helper) {
        InvokeCallback callback = Http.requestGoodProductList(pageNo);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, helper));
        // Parses the response as a List of SubjectHotBean, with "records" passed as the key to
        // PojoContextResponse.
        callback.execute(new PojoContextResponse<List<SubjectHotBean>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int apiKey, @Nullable List<SubjectHotBean> data) {
                // Nothing reaches the view when the list is null or the viewer is already gone.
                if (getViewer() == null || data == null) return;
                getViewer().updateGoodProductList(data, refreshStatus);
            }
        });
    }

}
