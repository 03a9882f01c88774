/*
 * Loads category tabs and product pages for a category screen and pushes the results to its
 * viewer. requestTabs puts a main category in front before handing the list over.
 * requestCommodityList picks one of four request builders by action and attaches refresh handling.
 * It then reports the product list, or null on failure, through updateCommodityList.
 */
package com.alterix.module_square.module.chosen_goods.presenter;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.simplify.utils.Utils;

public class ChoiceCategoryPresenter extends BaseViewPresenter<ChoiceCategoryViewer> {


    public ChoiceCategoryPresenter(ChoiceCategoryViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs(int action) {
        Http.requestCategoryList(action)
                .execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), true) {
                    @Override
                    public void onResponsePojo(int i, List<CategoryVo> categoryVos) {
                        if (getViewer() != null) {// 添加一个首页
                            // Results are dropped when no viewer is attached. Otherwise the main
                            // category is element 0 and the server's categories follow in their
                            // original order.
                            List<CategoryVo> list = new ArrayList<>();
                            list.add(CategoryVo.newMainCategoryVo());
                            list.addAll(Utils.noNull(categoryVos));
                            getViewer().updateTabList(list);
                        }
                    }
                });
    }

    public void requestCommodityList(int action, int current, @Nullable CategoryVo category, HashMap<String, Object> paramsMap, SmartRefreshLayout smartRefreshLayout,
                                     RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        // Without a category there is no id to query, so no request is made and the viewer is not
        // called.
        if (category == null) {
            return;
        }
        InvokeCallback invokeCallback;
        switch (action) {
            case 1:// 免费
                invokeCallback = Http.requestFreeShippingList(current, category.categoryId, paramsMap);
                break;
            case 2:
                if (paramsMap != null) {
                    // This writes into the caller's map, so the flag remains in it for any later
                    // request that reuses the same map.
                    paramsMap.put("couponPrice", false);
                }
                invokeCallback = Http.requestSearchProductList(current, 0, category.categoryId, paramsMap);
                break;
            case 3:// 热卖
                // Action 3 and any unlisted action ignore paramsMap, so tab parameters have no
                // effect for them.
                invokeCallback = Http.requestHotSaleProductList(current, category.categoryId, 1, null);
                break;
            default:// 高佣
                invokeCallback = Http.requestHighList(current, category.categoryId);
                break;
        }

        // Set before execute so it is in place when the response arrives.
        invokeCallback.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
        invokeCallback.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int i, List<CommodityVo> commodityVos) {
                if (getViewer() != null) {
                    getViewer().updateCommodityList(commodityVos, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int code, int subcode, String description) {
                super.onResponseFailure(code, subcode, description);
                if (getViewer() != null) {
                    // A null list tells the viewer the load failed, after the base class has
                    // handled the failure.
                    getViewer().updateCommodityList(null, refreshStatus);
                }
            }
        });
    }

}
