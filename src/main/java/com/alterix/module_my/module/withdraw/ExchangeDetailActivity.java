/*
 * Shows the details of one exchange record, looked up by the withdrawNo route extra. setView
 * injects the extra and sets the layout, and loadData asks ExchangeDetailPresenter for the record.
 * setExchangeDetail then writes the integral, the redEnNum count with a unit suffix, and the
 * formatted exchange date.
 */
package com.alterix.module_my.module.withdraw;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.ExchangeDetailBean;
import com.alterix.module_my.module.withdraw.presenter.ExchangeDetailPresenter;
import com.alterix.module_my.module.withdraw.presenter.ExchangeDetailViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.date.DateUtil;

@Route(path = "/user/my_exchange_detail")
public class ExchangeDetailActivity extends BaseBarActivity implements ExchangeDetailViewer {

    @PresenterLifeCycle
    ExchangeDetailPresenter presenter = new ExchangeDetailPresenter(this);

    @Autowired(name = "withdrawNo")
    public String withdrawNo;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Fills withdrawNo from the route so that loadData has a record number to send.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_exchange_detail);
        setTitle("蜜滴兑换明细");
    }

    @Override
    protected void loadData() {
        presenter.getExchangeDetail(withdrawNo);
    }

    @Override
    public void setExchangeDetail(ExchangeDetailBean detailBean) {
        bindText(R.id.tv_integral, detailBean.integral);
        bindText(R.id.tv_redEnNum, detailBean.redEnNum + "个");
        // exchangeDate is passed through DateUtil.parseDate before display rather than shown raw.
        bindText(R.id.tv_exchangeDate, DateUtil.parseDate(detailBean.exchangeDate));
    }
}
