/*
 * Result screen for a withdrawal submission, opened by both input activities with a
 * CashOutResultBean. The zk variant also sends zkFlag true. setView reads everything from the
 * intent and picks the success or failure icon and text by code 10010. zkFlag chooses between two
 * sets of wording, and loadData does nothing.
 */
package com.alterix.module_my.module.withdraw;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.CashOutResultBean;
import com.alterix.module_my.module.withdraw.presenter.WithdrawResultPresenter;
import com.alterix.module_my.module.withdraw.presenter.WithdrawResultViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 提现结果
 */
@SuppressWarnings("ConstantConditions")
@Route(path = "/user/my_withdraw_result")
public class WithdrawResultActivity extends BaseBarActivity implements WithdrawResultViewer {
    @Autowired(name = "cashOutResultBean")
    public CashOutResultBean cashOutResultBean;
    @Autowired(name = "zkFlag")
    public boolean zkFlag = false;

    @PresenterLifeCycle
    WithdrawResultPresenter presenter = new WithdrawResultPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before the null check below, because injection is what fills cashOutResultBean.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_withdraw_result);

        // Without the bean there is nothing to show, so the screen closes.
        if (cashOutResultBean == null) {
            finish();
            return;
        }
        getViewHolder().loadImage(R.id.iv_result, "", cashOutResultBean.code == 10010L ? R.drawable.module_my_ic_withdraw_success : R.drawable.module_my_ic_withdraw_fail);
        // zkFlag switches both the result text and the title from the withdrawal wording to the
        // application wording.
        if (zkFlag) {
            bindText(R.id.tv_result, cashOutResultBean.code == 10010L ? "提交申请成功" : "提交申请失败");
            setTitle(cashOutResultBean.code == 10010L ? "提交成功" : "提交失败");
        } else {
            bindText(R.id.tv_result, cashOutResultBean.code == 10010L ? "提现申请成功" : "提现申请失败");
            setTitle(cashOutResultBean.code == 10010L ? "提现成功" : "提现失败");
        }
        // The message from the bean is shown as-is under the result.
        bindText(R.id.tv_result_tips, cashOutResultBean.message);
        // url is the explain link copied in by the input screen. tv_explain is bound according to
        // whether that link is non-empty, and a tap routes to it.
        bindView(R.id.tv_explain, !TextUtil.isEmpty(cashOutResultBean.url));
        bindView(R.id.tv_explain, view -> RouteHandle.handle(cashOutResultBean.url));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
