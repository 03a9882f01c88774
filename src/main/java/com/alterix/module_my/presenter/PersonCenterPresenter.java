/*
 * Loads the personal-center data for a logged-in user and passes each result to the attached
 * viewer: the profile info, two banner lists and an authentication check. requestMyInfo sends a
 * user who is not logged in to the login page. Otherwise it can fetch banners, then throttles
 * profile loads by time. On its first successful pass it issues a cache-only load before the
 * network load, so stored data can show before fresh data arrives. Every callback checks that the
 * viewer is still attached before updating it.
 */
package com.alterix.module_my.presenter;

import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_my.bean.MyInfo;
import com.alterix.module_my.http.Http;

import java.util.List;

import thirdparty.http.lib.core.model.CacheType;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class PersonCenterPresenter extends BaseViewPresenter<PersonCenterViewer> {

    /**
     * Cleared after the first profile load that passes the throttle, so the cache-only read
     * happens once per presenter.
     */
    private boolean isFirst = true;

    public PersonCenterPresenter(PersonCenterViewer viewerObject) {
        super(viewerObject);
    }

    /**
     * Start time in milliseconds of the latest profile load; 0 lets the next call through the
     * throttle.
     */
    private long lastRequestInfoTime;

    public void requestMyInfo(boolean bannerRefresh) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page");
            lastRequestInfoTime = 0;
            return;
        }
        if (bannerRefresh) {
            requestBanners();
        }

        // Banners are fetched before this check, so a throttled call still refreshes them.
        // Example: a load started 300 ms ago and still running gives 300 < 500 and is dropped;
        // after a reset to 0 the difference is large and the call passes.
        long difference = System.currentTimeMillis() - lastRequestInfoTime;
        if (difference < 500) {
            return;
        }
        lastRequestInfoTime = System.currentTimeMillis();
        if (isFirst) {
            // The cache read goes first so cached data can fill the screen while the network load
            // below is still pending.
            getMyInfo(CacheType.FORCE_CACHE);
            isFirst = false;
        }
        getMyInfo(CacheType.NO_CACHE);
    }

    private void getMyInfo(CacheType cacheType) {
        InvokeCallback myInfo = Http.getMyInfo();
        myInfo.setCacheType(cacheType);
        myInfo.execute(new PojoContextResponse<MyInfo>(getActivity(), false) {
                    @Override
                    public void onResponsePojo(int code, MyInfo data) {
                        ((ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data")).setInviteCode(data.inviteCode);
                        if (getViewer() != null) {
                            getViewer().updateMyInfo(data);
                        }
                    }


                    @Override
                    public void onResponseFailure(int code, int errorCode, String message) {
                        // A failed cache-only read, such as a cache miss, is silent: no base error
                        // handling and no empty update, because the network load follows.
                        if (cacheType == CacheType.FORCE_CACHE) {
                            return;
                        }
                        super.onResponseFailure(code, errorCode, message);

                        if (getViewer() != null) {
                            // After a network failure the viewer gets an empty MyInfo so the
                            // screen can reset its fields.
                            getViewer().updateMyInfo(new MyInfo());
                        }
                    }

                    @Override
                    public void onResponseEnd(int code) {
                        super.onResponseEnd(code);
                        // Ending a request, whether it succeeded or failed, clears the timestamp,
                        // so the throttle only blocks calls made while a load is still in
                        // progress.
                        lastRequestInfoTime = 0;
                    }
                });

    }

    /**
     * Two independent requests; each fills its own section of the view, and neither waits for the
     * other.
     */
    private void requestBanners() {
        Http.getBanners(11) // 我的-用户中心
                .execute(new PojoContextResponse<List<BannerVo>>(getActivity(), false) {
                    @Override
                    public void onResponsePojo(int code, List<BannerVo> data) {
                        if (getViewer() != null) {
                            getViewer().updateBanners(data);
                        }
                    }
                });

        Http.getBanners(12) // 我的vip专区
                .execute(new PojoContextResponse<List<BannerVo>>(getActivity(), false) {
                    @Override
                    public void onResponsePojo(int code, List<BannerVo> data) {
                        if (getViewer() != null) {
                            getViewer().updateVipArea(data);
                        }
                    }

                });
    }

    public void checkUserAuthentication(final boolean isAddFunds) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page");
            return;
        }

        Http.checkUserAuthentication()
                .execute(new ResultContextResponse(getActivity(), true) {
                    @Override
                    public void onResponseSuccess(int code, JSONResp result) {
                        if (getViewer() != null) {
                            // isAddFunds is passed through unchanged so the viewer knows which
                            // action started the check.
                            getViewer().setUserAuthentication(result.getResult().data(), isAddFunds);
                        }
                    }
                });
    }

    @Override
    public void willDestroy() {

    }
}
