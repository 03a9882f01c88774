/*
 * Wraps a request's response in one that forwards every call to it unchanged and, at the end,
 * settles the SmartRefreshLayout and the status view. The wrapper records whether
 * onResponseSuccess ran, and onResponseEnd uses that flag to choose how the refresh or load-more
 * finishes. Both the layout and the status helper may be null, and a null one is skipped.
 */
package com.tellebex.common_module.ui.refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;

import org.json.JSONObject;

import tellebex.common.api_client_lib.request.ResponseApply;
import thirdparty.http.lib.callback.EmptyResponse;
import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.data.Result;

/**
 * Ends a list request's refresh or load-more on its SmartRefreshLayout and updates its status view.
 */
public class RefreshResponseApply implements ResponseApply {

    private final SmartRefreshLayout refreshLayout;
    private final RefreshStatus refreshStatus;
    private final StatusViewHelper statusViewHelper;

    /**
     * Without a status helper, only the refresh layout is finished.
     */
    public RefreshResponseApply(SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus) {
        this(refreshLayout, refreshStatus, null);
    }

    public RefreshResponseApply(SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus,
                                StatusViewHelper statusViewHelper) {
        this.refreshLayout = refreshLayout;
        this.refreshStatus = refreshStatus;
        this.statusViewHelper = statusViewHelper;
    }

    /**
     * The caller's response gets every call first, so the viewer has the new page before the
     * layout is finished. A load-more that fails marks the list as having no more data; the next
     * refresh resets it.
     */
    @Override
    public IResponse apply(IResponse response) {
        // A call made without a response (execute()) still needs the answer parsed.
        final IResponse target = response != null ? response : new EmptyResponse();
        return new IResponse() {
            // Each apply call makes a new wrapper, so this flag covers one request; it stays false
            // when only failure and end arrive.
            private boolean success;

            @Override
            public Result jsonToResult(int callId, JSONObject json) {
                return target.jsonToResult(callId, json);
            }

            @Override
            public void onResponseSuccess(int callId, JSONObject json) {
                success = true;
                target.onResponseSuccess(callId, json);
            }

            @Override
            public void onResponseFailure(int callId, int errorCode, String msg) {
                target.onResponseFailure(callId, errorCode, msg);
            }

            @Override
            public void onResponseEnd(int callId) {
                target.onResponseEnd(callId);
                if (refreshLayout != null) {
                    // For a load-more, a success calls finishLoadMore while a failed page calls
                    // finishLoadMoreWithNoMoreData; REFRESH_DATA passes the flag straight to
                    // finishRefresh.
                    if (refreshStatus == RefreshStatus.LOAD_MORE_DATA) {
                        if (success) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishRefresh(success);
                    }
                }
                if (statusViewHelper != null) {
                    // statusEmpty runs on every end, whether the request succeeded or not.
                    statusViewHelper.statusEmpty();
                }
            }
        };
    }
}
