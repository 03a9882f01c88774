/*
 * Loads the message center summary and passes it to MessageViewer, or null on failure. Each resume
 * triggers a load, and a 500 ms guard drops calls made too soon after the last request started.
 */
package com.tellebex.module_message.presenter;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.module_message.bean.MessageInfo;
import com.tellebex.module_message.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class MessagePresenter extends BaseViewPresenter<MessageViewer> {

    public MessagePresenter(MessageViewer iViewer) {
        super(iViewer);
    }

    // 消息中心
    private long lastRefreshTimestamp;

    public void requestMessageInfo() {
        // Example: a call at 1000 ms stores 1000, and a call at 1300 ms is dropped because 300 <
        // 500. The stamp starts at 0, so the first call always goes through.
        if (System.currentTimeMillis() - lastRefreshTimestamp < 500) return;
        lastRefreshTimestamp = System.currentTimeMillis();

        Http.requestMessageInfo().execute(new PojoContextResponse<MessageInfo>(getActivity(), false) {
            @Override
            public void onResponsePojo(int cmdId, @Nullable MessageInfo messageInfo) {
                // Resetting to 0 once a reply arrives lets the next call through at once, so the
                // guard only blocks while a recent request is still unanswered.
                lastRefreshTimestamp = 0;
                if (getViewer() != null) getViewer().updateMessageInfo(messageInfo);
            }

            @Override
            public void onResponseFailure(int cmdId, int code, String errorMsg) {
                super.onResponseFailure(cmdId, code, errorMsg);
                lastRefreshTimestamp = 0;
                // On failure the viewer gets null, just as with a null success body, so
                // updateMessageInfo must cope with null.
                if (getViewer() != null) getViewer().updateMessageInfo(null);
            }
        });
    }

    @Override
    public void resume() {
        super.resume();
        requestMessageInfo();
    }

    @Override
    public void willDestroy() {}
}
