/*
 * Loads the pages behind the browse-history screen and deletes chosen records, reporting each
 * result back to the attached UserFootMarkViewer. Each loader sends a paged request and attaches a
 * RefreshResponseApply built from the caller's refresh layout and status, so the request drives
 * the refresh UI. It then hands the parsed list and the same status back to the viewer. Every
 * callback checks that the viewer still exists before calling it.
 */
package com.tellebex.module_bussiness.module.user_foot_mark.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.module.user_collect.bean.UserCollectBean;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class UserFootMarkPresenter extends BaseViewPresenter<UserFootMarkViewer> {

    public UserFootMarkPresenter(UserFootMarkViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {
    }

    /**
     * Fetches one page of browse records. Each record's product becomes a list entry carrying the
     * record id and creation time, and deleteUserSelect later needs that record id.
     */
    public void getUserCollect(int pageNum, SmartRefreshLayout refreshLayout, RefreshStatus status, StatusViewHelper statusViewHelper) {
        InvokeCallback invoke = Http.browseList(pageNum);
        invoke.setResponseApply(new RefreshResponseApply(refreshLayout, status, statusViewHelper));
        invoke.execute(new PojoContextResponse<List<UserCollectBean>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<UserCollectBean> userCollectBeans) {
                ArrayList<CommodityVo> commodityVoList = new ArrayList<>();
                for (UserCollectBean userCollectBean : userCollectBeans) {
                    CommodityVo commodityVo = userCollectBean.product;
                    // The record id is stored on the product object itself because deletion works
                    // on record ids, not item ids.
                    commodityVo.deleteId = userCollectBean.id;
                    commodityVo.gmtCreate = userCollectBean.gmtCreate;
                    commodityVoList.add(commodityVo);
                }
                // The viewer may be gone by the time the response arrives, so it is checked before
                // use.
                if (getViewer() != null)
                    getViewer().setUserFootMarkInfo(commodityVoList, status);
            }
        });
    }

    /**
     * Fetches one page of recommended products for the section under the history; unlike the
     * history request, it passes no status view helper.
     */
    public void getRecommendList(int pageNum, SmartRefreshLayout refreshLayout, RefreshStatus status) {
        InvokeCallback invoke = Http.getProductSalesList(pageNum);
        invoke.setResponseApply(new RefreshResponseApply(refreshLayout, status));
        invoke.execute(new PojoContextResponse<List<GuessLikeCommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<GuessLikeCommodityVo> commodityVos) {
                if (getViewer() != null)
                    getViewer().setRecommendInfo(commodityVos, status);
            }
        });
    }

    public void deleteUserSelect(List<CommodityVo> voList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the deleteIds with commas and no trailing comma; e.g. ids 11, 12, 13 give
        // "11,12,13". A null or empty list gives an empty string, which is still sent.
        for (int i = 0; voList != null && i < voList.size(); i++) {
            stringBuilder.append(voList.get(i).deleteId);
            stringBuilder.append(i == voList.size() - 1 ? "" : ",");
        }
        Http.deleteBrowseProduct(stringBuilder.toString()).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp json) {
                if (getViewer() != null)
                    getViewer().setDeleteResult();
            }
        });
    }
}
