/*
 * Shows a group name, a QR code generated on the device from a URL, and a list of rule tips.
 * loadData asks AliPayRobotPresenter to fetch RobotInfo, and the presenter calls setRobotInfo,
 * which fills the whole screen in one pass. BaseBarActivity gets its action bar layout from
 * getActionBarLayoutId, while setView only sets the content layout.
 */
package com.alterix.module_my.module.leaflet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.utils.CodeUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.adapter.AliPayRobotTipsAdapter;
import com.alterix.module_my.bean.RobotInfo;
import com.alterix.module_my.module.leaflet.presenter.AliPayRobotPresenter;
import com.alterix.module_my.module.leaflet.presenter.AliPayRobotViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/user/alipay_robot")
public class AliPayRobotActivity extends BaseBarActivity implements AliPayRobotViewer {
    @PresenterLifeCycle
    AliPayRobotPresenter presenter = new AliPayRobotPresenter(this);

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_my_layout_alipay_robot_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_ali_pay_robot);
    }

    @Override
    protected void loadData() {
        presenter.getLeafletInfo();
    }

    @Override
    public void setRobotInfo(RobotInfo info) {
        bindText(R.id.tv_alipay_name, info.groupName);
        // Converting 130dp to pixels keeps the QR square the same physical size on every screen,
        // e.g. 390 px at density 3.0.
        int qrcodeSize = DensityUtil.dip2px(130.0F);
        // The code is drawn locally from the text in qrcodeUrl, so no image is downloaded here.
        Bitmap qrCode = CodeUtils.createCode(info.qrcodeUrl, qrcodeSize, qrcodeSize);
        getViewHolder().loadImage(R.id.iv_qr_code, qrCode);
        // The tip header is bound true only for a non-empty rule list, but the adapter below
        // receives info.rule even when it is empty.
        bindView(R.id.tv_rule_tips, !CollectionUtils.isEmpty(info.rule));

        // A new layout manager and adapter are set on every call, so a repeat call replaces the
        // earlier list.
        RecyclerView recyclerView = bindView(R.id.recyclerView_tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        BaseRecyclerAdapter<String> adapter = new AliPayRobotTipsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setCollection(info.rule);
    }
}
