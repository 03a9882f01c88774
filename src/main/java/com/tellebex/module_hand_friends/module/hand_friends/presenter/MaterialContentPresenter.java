/*
 * Loads pages of shared material for one type and passes them to the MaterialContentViewer. The
 * request comes from Http.requestMaterialList, and a RefreshResponseApply links it to the refresh
 * layout, the refresh status and the status view. The parsed list goes to the view along with the
 * refreshStatus it was requested with.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_hand_friends.module.hand_friends.bean.DayRecommendVo;
import com.tellebex.module_hand_friends.module.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

/**
 * @description: Material内容Presenter
 */
public class MaterialContentPresenter extends BaseViewPresenter<MaterialContentViewer> {
    public MaterialContentPresenter(MaterialContentViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取素材列表
     */
    public void requestMaterialList(int pageNo, int type,
                                    @Nullable SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus,
                                    StatusViewHelper helper) {
        InvokeCallback callback = Http.requestMaterialList(pageNo, type);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, helper));
        callback.execute(new PojoContextResponse<List<DayRecommendVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int apiKey, @Nullable List<DayRecommendVo> data) {
                // Unlike the featured-product request, a null list is still forwarded here, so
                // updateMaterialList must accept null data. Only a missing viewer stops the
                // update.
                if (getViewer() == null) return;
                getViewer().updateMaterialList(data, refreshStatus);
            }
        });
    }
}
