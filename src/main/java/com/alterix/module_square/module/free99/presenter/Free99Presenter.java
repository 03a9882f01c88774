/*
 * Requests one page of the commodity list for an activity type and hands it to the viewer. The
 * request gets a RefreshResponseApply built from the caller's refresh layout, status and status
 * helper. Its response handler is built with the activity and the key "records". Both success and
 * failure end in updateCommodityList with the same refreshStatus, so the viewer can tell a refresh
 * from a load-more; on failure the list is null.
 */
package com.alterix.module_square.module.free99.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class Free99Presenter extends BaseViewPresenter<Free99Viewer> {

  public Free99Presenter(Free99Viewer getter) {
    super(getter);
  }

  @Override
  public void willDestroy() {

  }

  public void requestCommodityList(int page, int activityType, SmartRefreshLayout smartRefreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
    InvokeCallback callback = Http.requestNineNineList(page, activityType);
    callback.setResponseApply(new RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper));
    callback.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
      @Override
      public void onResponsePojo(int requestCode, List<CommodityVo> datas) {
        // The viewer may be gone by the time the response arrives; the null check skips the update
        // then.
        if (getViewer() != null) {
          getViewer().updateCommodityList(datas, refreshStatus);
        }
      }

      @Override
      public void onResponseFailure(int requestCode, int error, String message) {
        // The base failure handling runs first. The viewer then gets null, so it can still finish
        // its refresh or load-more state.
        super.onResponseFailure(requestCode, error, message);

        if (getViewer() != null) {
          getViewer().updateCommodityList(null, refreshStatus);
        }
      }
    });
  }
}
