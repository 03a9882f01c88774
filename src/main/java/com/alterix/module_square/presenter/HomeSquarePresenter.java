/*
 * Feeds the square home page with module data, a paged recommended-product list with talent
 * inserts, and a floating banner. Module data comes from one endpoint and is parsed by
 * HomeDataParser into module, category and headline lists. The first call sends a FORCE_CACHE
 * request before the NO_CACHE one, so the viewer can be updated twice. Product pages are chained
 * through headTime and tailTime. Each successful response overwrites them, and page 1 clears them.
 */
package com.alterix.module_square.presenter;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.bean.InsertVo;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.utils.HomeDataParser;

import java.util.List;

import thirdparty.http.lib.core.model.CacheType;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

public class HomeSquarePresenter extends BaseViewPresenter<HomeSquareViewer> {

    /**
     * Checked in resume with the key "user" plus the current token, so each token gets its own
     * key.
     */
    private DataChecker dataChecker = new DataChecker();
    /**
     * Paging cursor, paired with tailTime, sent on every product request; null until a page-1
     * response sets it.
     */
    private String headTime;
    private String tailTime;

    /**
     * True only until the first public requestHomeModuleData call, which alone adds the
     * FORCE_CACHE request.
     */
    private boolean isFirst = true;

    public HomeSquarePresenter(HomeSquareViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestHomeModuleData() {
        // On the first call the FORCE_CACHE request is issued before NO_CACHE; every later call
        // sends only NO_CACHE.
        if (isFirst) {
            requestHomeModuleData(CacheType.FORCE_CACHE);    // 强制缓存
            isFirst = false;
        }
        requestHomeModuleData(CacheType.NO_CACHE);
    }

    private void requestHomeModuleData(CacheType cacheType) {
        InvokeCallback<JSONResp> callback = Http.requestHomeModuleData();
        callback.setCacheType(cacheType);
        callback.execute(new ResultResponse() {
            @Override
            public void onResponseSuccess(int code, JSONResp response) {
                // Parsing runs even if the viewer is gone; only updateModuleDataList checks for a
                // viewer.
                HomeDataParser home = new HomeDataParser(System.currentTimeMillis());    // 直接解析成数据
                home.parse(response.getResult().data());
                updateModuleDataList(home);
            }

            @Override
            public void onResponseFailure(int code, int errorCode, String msg) {
                // A failed FORCE_CACHE request is ignored entirely, with no default failure
                // handling and no null update, so only the uncached request can report failure to
                // the viewer.
                if (cacheType != CacheType.FORCE_CACHE) {
                    super.onResponseFailure(code, errorCode, msg);
                    if(getViewer() != null) {
                        getViewer().updateModuleDataList(null);
                    }
                }
            }
        });
    }

    private void updateModuleDataList(HomeDataParser home) {
        if (getViewer() != null) {
            getViewer().updateModuleDataList(home.getMultiDataList());
            getViewer().updateCategoryList(home.getCategoryVoList());
            getViewer().updateHeadLine(home.getHeadLines());
        }
    }

    public void requestRecommendProductList(final int page, final RefreshStatus refreshStatus) {
        // Page 1 drops the cursor so the request starts with null times; later pages reuse the
        // times stored by the last success.
        if (page == 1) {
            headTime = null;
            tailTime = null;
        }

        Http.requestProductNewList(headTime, tailTime).execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int code, JSONResp response) {
                if (getViewer() != null) {
                    JsonObjectHelper dataHelper = response.getDataJsonObjectHelper();
                    JsonObjectHelper productDataHelper = dataHelper.toObj("product");
                    List<CommodityVo> commodityList = GsonUtils.fromJson(productDataHelper.optString("records"),
                            new TypeToken<List<CommodityVo>>() {});
                    // The page number matters only when it is 1, so asking for the same later page
                    // twice continues from the latest response.
                    headTime = productDataHelper.optString("headTime");
                    tailTime = productDataHelper.optString("tailTime");

                    // 达人
                    List<InsertVo> userList = null;
                    // Talent inserts are read only on a REFRESH_DATA load; on other statuses, or
                    // when "talent" is empty, userList stays null.
                    if (refreshStatus == RefreshStatus.REFRESH_DATA) {
                        String talentData = dataHelper.optString("talent");
                        if (!TextUtil.isEmpty(talentData)) {
                            userList = GsonUtils.fromJson(talentData,
                                    new TypeToken<List<InsertVo>>() {});
                        }
                    }

                    getViewer().updateCommodityList(commodityList,
                            userList, refreshStatus);
                }
            }

            @Override
            public void onResponseFailure(int code, int errorCode, String msg) {
                super.onResponseFailure(code, errorCode, msg);
                if (getViewer() != null) {
                    // Failure reports null lists with the same status, so each request ends in one
                    // updateCommodityList call whenever the viewer exists.
                    getViewer().updateCommodityList(null, null,
                            refreshStatus);
                }
            }
        });
    }

    @Override
    public void resume() {
        super.resume();

        if (!dataChecker.isCached("user" + UserUtils.getToken(), true)) {
            requestFloatWindow();
        }
    }

    public void requestFloatWindow() {
        Http.getFloatWindow().execute(new PojoContextResponse<List<BannerVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, List<BannerVo> data) {
                if (getViewer() != null) {
                    // Only the first banner is shown; a size of zero hides the window with a null
                    // banner.
                    if (CollectionUtils.getSize(data) > 0) {
                        getViewer().showFloatWindow(data.get(0), true);
                    } else {
                        getViewer().showFloatWindow(null, false);
                    }
                }
            }
        });
    }


}
