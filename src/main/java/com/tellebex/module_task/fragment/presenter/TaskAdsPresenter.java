/*
 * Loads one page of task ads for a tab and hands the result to its viewer. requestTaskAds builds
 * the list request through Http, attaches a RefreshResponseApply made from the caller's refresh
 * layout, refresh status and status view, then executes it. On success every item is stamped with
 * the tab before updateList; on failure updateList still gets called, with null.
 */
package com.tellebex.module_task.fragment.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class TaskAdsPresenter extends BaseViewPresenter<TaskAdsViewer> {

    public TaskAdsPresenter(TaskAdsViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTaskAds(int tabType, int pageNo, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        // The callback is only built here; nothing is sent until execute below, after the response
        // apply is set.
        InvokeCallback callback = Http.requestTaskAdsAllList(tabType, pageNo);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        callback.execute(new PojoContextResponse<List<AdvertiseVo>>(getActivity(), false) {
                    @Override
                    public void onResponsePojo(int code, List<AdvertiseVo> obj) {
                        // The viewer can be null by the time a response arrives, so both callbacks
                        // check it before use.
                        if (getViewer() != null) {
                            if (obj != null) {
                                for (AdvertiseVo ads : obj) {
                                    // Each item records the tab it came from, e.g. tabType 2 makes
                                    // every ad in the page report showType 2.
                                    ads.setShowType(tabType);
                                }
                            }
                            getViewer().updateList(obj, refreshStatus);
                        }
                    }

                    @Override
                    public void onResponseFailure(int statusCode, int errorCode, String errorMessage) {
                        super.onResponseFailure(statusCode, errorCode, errorMessage);
                        if (getViewer() != null) {
                            getViewer().updateList(null, refreshStatus);
                        }
                    }
                });
    }

}
