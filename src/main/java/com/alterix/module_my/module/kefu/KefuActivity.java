/*
 * Builds a customer-service screen whose buttons copy a contact ID to the clipboard or route to a
 * mini-program page, and which shows who invited the current user. KefuPresenter is created with
 * this activity as its viewer and is tied to its lifecycle through @PresenterLifeCycle. loadData
 * asks the presenter for invite info, and the presenter answers through setUserInviteInfo. One
 * block's binding depends on ConfigUtils.isExamine().
 */
package com.alterix.module_my.module.kefu;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.ConfigUtils;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.UserInviteBean;
import com.alterix.module_my.module.kefu.presenter.KefuPresenter;
import com.alterix.module_my.module.kefu.presenter.KefuViewer;

import java.util.Random;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;

@Route(path = "/user/service")
public class KefuActivity extends BaseActivity implements KefuViewer {
    @PresenterLifeCycle
    KefuPresenter presenter = new KefuPresenter(this);

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_kefu);
        BarUtils.setActionBarLayout(findViewById(R.id.m_action_bar));
        bindText(R.id.action_title, "客服中心");
        bindView(R.id.action_back, view -> {
            onBackPressed();
        });
        bindView(R.id.go_weixin, view -> {
            // Each tap picks one entry at random with nextInt(2), which gives 0 or 1, and copies
            // that string.
            String[] wnum={"kefu-example","10000000000"};
            CopyUtils.copy(getActivity(), wnum[new Random().nextInt(wnum.length)]);

            ToastUtil.showToast("已复制微信号，请到微信添加好友");
        });
        bindView(R.id.go_gzh, view -> {
            //去小程序的客服
            RouteHandle.handle("/wx_miniProgram/jump?path=pages/cust-service/cust-service&id=gh_placeholder");
        });
        // The block is bound with true only when isExamine() returns false.
        bindView(R.id.zto_info_layout, !ConfigUtils.isExamine());
    }

    @Override
    protected void loadData() {
        presenter.getUserInviteInfo();
    }

    @Override
    public void setUserInviteInfo(UserInviteBean bean) {
        // The row is bound true only when the bean and its mobile are both non-null. The name text
        // is set whenever the bean is non-null, e.g. nickName "Amy" and mobile "123" give "Amy
        // (123) ".
        bindView(R.id.lin_invite, bean != null && bean.mobile != null);
        if (bean != null) {
            bindText(R.id.tv_user_invite_name, bean.nickName + " (" + bean.mobile + ") ");
        }

    }
}
