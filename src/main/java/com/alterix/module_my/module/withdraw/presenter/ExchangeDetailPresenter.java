/*
 * Fetches one exchange order's detail by order id and passes the parsed ExchangeDetailBean to the
 * viewer, skipping delivery if no viewer is attached.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.ExchangeDetailBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class ExchangeDetailPresenter extends BaseViewPresenter<ExchangeDetailViewer> {
    public ExchangeDetailPresenter(ExchangeDetailViewer exchangeDetailViewer) {
        super(exchangeDetailViewer);
    }
    /**
     * No local validation is done here; the order id goes to the request exactly as given.
     */
    public void getExchangeDetail(String orderId){
        Http.exchangeDetail(orderId).execute(new PojoContextResponse<ExchangeDetailBean>(getActivity(),true) {
            @Override
            public void onResponsePojo(int i, ExchangeDetailBean exchangeDetailBean) {
                if (getViewer()!=null){
                    getViewer().setExchangeDetail(exchangeDetailBean);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
