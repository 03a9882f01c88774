/*
 * Shows one withdrawal record. The route supplies withdrawNo and isAddFunds, and loadData passes
 * both to WithdrawDetailPresenter. setWithDrawDetail then fills the account, amount, time, number,
 * Alipay name, payment method and status fields from the returned bean.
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
import com.alterix.module_my.bean.WithdrawDetailBean;
import com.alterix.module_my.module.withdraw.presenter.WithdrawDetailPresenter;
import com.alterix.module_my.module.withdraw.presenter.WithdrawDetailViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 提现详单
 */
@Route(path = "/user/my_withdraw_detail")
public class WithdrawDetailActivity extends BaseBarActivity implements WithdrawDetailViewer {

    @PresenterLifeCycle
    WithdrawDetailPresenter presenter = new WithdrawDetailPresenter(this);

    @Autowired(name = "withdrawNo")
    public String withdrawNo;
    @Autowired(name = "isAddFunds")
    public boolean isAddFunds;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injects both route extras so loadData sends the routed withdrawNo and isAddFunds rather
        // than the fields' initial null and false.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_withdraw_detail);
        setTitle("提现详单");
    }

    @Override
    protected void loadData() {
        presenter.getWithDrawDetail(withdrawNo, isAddFunds);
    }

    @Override
    public void setWithDrawDetail(WithdrawDetailBean detailBean) {
        bindText(R.id.tv_paymentAccount, detailBean.paymentAccount);
        bindText(R.id.tv_amount, detailBean.amount);
        // paymentTime is formatted by DateUtil.parseDate; the other fields are shown as received.
        bindText(R.id.tv_paymentTime, DateUtil.parseDate(detailBean.paymentTime));
        bindText(R.id.tv_withdrawNo, detailBean.withdrawNo);
        bindText(R.id.tv_alipayName, detailBean.alipayName);
        bindText(R.id.tv_paymentMethod, detailBean.paymentMethod);
        bindText(R.id.tv_status, detailBean.statusName);
        // The rel_thirdRemark row is bound to whether thirdRemark has text, while its text view is
        // filled either way.
        bindView(R.id.rel_thirdRemark, !TextUtil.isEmpty(detailBean.thirdRemark));
        bindText(R.id.tv_thirdRemark, detailBean.thirdRemark);
    }
}
