/*
 * Shows the invite screen. It has a horizontal carousel of poster images, a list of rule texts,
 * the invite code and copy, share and save buttons. loadData asks the presenter for the invite
 * info, and the presenter answers through updateInviteVo. That call fills both adapters and the
 * code text, and it wires share and save to whichever poster the ScalableCardHelper reports as the
 * current page.
 */
package com.alterix.module_my.module.invite;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.ScalableCardHelper;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.InviteVo;
import com.alterix.module_my.bean.PosterVo;
import com.alterix.module_my.module.invite.adapter.InvitePicAdapter;
import com.alterix.module_my.module.invite.adapter.InviteRuleAdapter;
import com.alterix.module_my.module.invite.presenter.InviteFriendPresenter;
import com.alterix.module_my.module.invite.presenter.InviteFriendViewer;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/user/invite")
public class InviteFriendActivity extends BaseActivity implements InviteFriendViewer {
    @PresenterLifeCycle
    InviteFriendPresenter presenter = new InviteFriendPresenter(this);

    private RecyclerView recyclerView;
    private InvitePicAdapter invitePicAdapter;
    private InviteRuleAdapter inviteRuleAdapter;
    /**
     * Created on the first updateInviteVo, not in setView. Share and save read its current page to
     * choose which poster to act on.
     */
    private ScalableCardHelper scalableCardHelper;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_invite_friend);

        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar));
        bindView(R.id.action_back, v -> onBackPressed());
        bindText(R.id.action_title, "邀请好友");

        recyclerView = bindView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        invitePicAdapter = new InvitePicAdapter(getActivity());
        recyclerView.setAdapter(invitePicAdapter);

        ListView ruleListView = bindView(R.id.rule_list_view);
        inviteRuleAdapter = new InviteRuleAdapter(getActivity());
        ruleListView.setAdapter(inviteRuleAdapter);

        // Copies whatever text the invite_code view holds at click time. Before updateInviteVo has
        // run, that is the layout's initial text.
        bindView(R.id.copy_btn, v -> {
            CopyUtils.copy(getActivity(), getViewText(R.id.invite_code));
            ToastUtil.showToast("已复制");
            TrackSensorsUtils.getInstance().statisCount("event_my_invite_code_copy");
        });

    }

    @Override
    protected void loadData() {
        presenter.loadInfo();
    }

    @Override
    public void updateInviteVo(InviteVo inviteVo) {
        inviteRuleAdapter.setCollection(inviteVo.inviteRule);

        List<PosterVo> posterVoList = new ArrayList<>();
        // Each poster URL becomes a PosterVo that carries the same inviteUrl as its QR content. A
        // null or empty poster list leaves the carousel empty.
        if (!CollectionUtils.isEmpty(inviteVo.invitePoster)) {
            for (String pic : inviteVo.invitePoster) {
                PosterVo vo = new PosterVo();
                vo.url = pic;
                vo.qrContent = inviteVo.inviteUrl;
                posterVoList.add(vo);
            }
        }

        invitePicAdapter.setCollection(posterVoList);

        // The guard keeps repeated updates from attaching a second helper to the same
        // RecyclerView.
        if (scalableCardHelper == null) {
            scalableCardHelper = new ScalableCardHelper();
            scalableCardHelper.attachToRecyclerView(recyclerView);
        }

        bindText(R.id.invite_code, inviteVo.inviteCode);
        // Share and save are each tied to whether at least one poster exists after the new
        // collection is set.
        bindView(R.id.share_btn, invitePicAdapter.getItemCount() > 0);
        bindView(R.id.share_btn, v -> {
            // The poster is looked up by the helper's current page index, and a null item means
            // the click does nothing.
            PosterVo vo = invitePicAdapter.getItem(scalableCardHelper.getCurrentPage());
            if (vo != null) {
                presenter.shareTo(vo.url, vo.qrContent);
                TrackSensorsUtils.getInstance().statisCount("event_my_invite_share_pic");
            }
        });

        bindView(R.id.save_btn, invitePicAdapter.getItemCount() > 0);
        bindView(R.id.save_btn, v -> {
            PosterVo vo = invitePicAdapter.getItem(scalableCardHelper.getCurrentPage());
            if (vo != null) {
                presenter.saveImage(vo.url, vo.qrContent);
                TrackSensorsUtils.getInstance().statisCount("event_my_invite_save_pic");
            }
        });
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // The helper is detached only if an update ever created it.
        if (scalableCardHelper != null) {
            scalableCardHelper.detachFromRecyclerView();
        }
    }

}
