/*
 * Presenter that fetches the user's collected products and a recommendation list page by page, and
 * deletes a selection of collected products, reporting each result to its viewer. Each request is
 * an InvokeCallback from Http; the two list calls get a RefreshResponseApply built from the
 * refresh layout and status (plus the status view helper for collections), and their
 * PojoContextResponse is given the key "records". Collected records are unwrapped into their
 * CommodityVo with deleteId filled in, and deleteUserSelect later sends those ids back joined by
 * commas.
 */
package com.tellebex.module_bussiness.module.user_collect.presenter;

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

public class UserCollectPresenter extends BaseViewPresenter<UserCollectViewer> {

    public UserCollectPresenter(UserCollectViewer viewer) {
        super(viewer);
    }

    /**
     * The same refreshStatus passed in here is handed back to the viewer, which uses it to decide
     * whether the page replaces or extends its list.
     */
    public void getUserCollect(int page, final SmartRefreshLayout refreshLayout, final RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback callback = Http.getCollectProductList(page);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        callback.execute(new PojoContextResponse<List<UserCollectBean>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<UserCollectBean> data) {
                // Each record's product object is changed in place rather than copied: its
                // deleteId takes the record id, which is what the delete request needs later.
                ArrayList<CommodityVo> list = new ArrayList<>();
                for (UserCollectBean beanRecord : data) {
                    CommodityVo vo = beanRecord.product;
                    vo.deleteId = beanRecord.id;
                    list.add(vo);
                }
                // The viewer is told only when getViewer() is non-null, so a response arriving
                // with no viewer is dropped.
                if (getViewer() != null) {
                    getViewer().setUserCollectInfo(list, refreshStatus);
                }
            }
        });
    }

    public void getRecommendList(int page, final SmartRefreshLayout refreshLayout, final RefreshStatus refreshStatus) {
        InvokeCallback callback = Http.getProductSalesList(page);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus));
        callback.execute(new PojoContextResponse<List<GuessLikeCommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<GuessLikeCommodityVo> data) {
                if (getViewer() != null) {
                    getViewer().setRecommendInfo(data, refreshStatus);
                }
            }
        });
    }

    /**
     * Joins the deleteIds with a comma between them and none at the end: ids a, b, c give "a,b,c";
     * an empty selection gives an empty string.
     */
    public void deleteUserSelect(List<CommodityVo> selectedList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            builder.append(selectedList.get(i).deleteId);
            builder.append(i == selectedList.size() - 1 ? "" : ",");
        }
        // On success the viewer only gets setDeleteResult() with no data, so it has to update its
        // lists from its own current selection.
        Http.deleteCollectProduct(builder.toString()).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp data) {
                if (getViewer() != null) {
                    getViewer().setDeleteResult();
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
