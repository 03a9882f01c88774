/*
 * Shows the signed-in user's profile, earnings, notices, banners and VIP menu, and routes taps to
 * the matching pages while logging each with an analytics event. Data comes through the presenter,
 * which calls back the PersonCenterViewer methods implemented here. It requests on the first load
 * and on pull-to-refresh, and again on resume and on RefreshPersonInfoEvent, but those two only
 * when logged in. setView wires the static listeners once, while updateMyInfo rebinds every
 * data-driven view and stores myInfo for the listeners that need it. A scroll listener fades the
 * action bar and its title in as the page scrolls.
 */
package com.alterix.module_my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_module.ui.bulletinview.BulletinView;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_my.adapter.MenuItemAdapter;
import com.alterix.module_my.adapter.TextBulletinAdapter;
import com.alterix.module_my.bean.MyInfo;
import com.alterix.module_my.dialog.ChangeInviteCodeDialog;
import com.alterix.module_my.event.RefreshPersonInfoEvent;
import com.alterix.module_my.presenter.PersonCenterPresenter;
import com.alterix.module_my.presenter.PersonCenterViewer;
import com.alterix.module_my.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

/**
 * description：个人中心首页
 */

@Route(path = "/user/center_page")
public class PersonCenterFragment extends BaseFragment implements PersonCenterViewer {

    /**
     * Constructed with this fragment as its viewer during field initialization, so it exists
     * before any lifecycle callback runs.
     */
    @PresenterLifeCycle
    PersonCenterPresenter presenter = new PersonCenterPresenter(this);
    /**
     * Null until the first non-null updateMyInfo; the fans and team listeners check it for that
     * reason.
     */
    private MyInfo myInfo;
    /**
     * Assigned in setView; updateMyInfo stops its spinner, so it relies on setView having run.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Switches status bar text to white each time this page comes to the top.
     */
    @Override
    protected void onPageInTop() {
        super.onPageInTop();
        StatusBarFontColorUtil.setStatusBarWhiteFontMode(getActivity());
    }

    /**
     * Reloads on each resume while logged in, passing false, whereas loadData and pull-to-refresh
     * pass true; logged-out users trigger no request here.
     */
    @Override
    protected void onResumeInTop() {
        super.onResumeInTop();
        if (UserUtils.isLogin()) {
            presenter.requestMyInfo(false);
        }
    }

    /**
     * Handled on the main thread, and like onResumeInTop it acts only when logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPersonInfoEvent(RefreshPersonInfoEvent event) {
        if (UserUtils.isLogin()) {
            presenter.requestMyInfo(false);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.module_my_fragment_person_center;
    }

    @Override
    protected void setView(@Nullable Bundle bundle) {

        // The title text is set but hidden; the scroll listener shows it again once the page is
        // scrolled past half the fade distance.
        bindText(R.id.action_title, "乐享");
        bindView(R.id.action_title, false);
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar));
        BarUtils.setStatusBarTopPadding(bindView(R.id.user_header_content));
        initScrollView();
        swipeRefreshLayout = bindView(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Res.color(R.color.lb_cm_main));
        // Pull-to-refresh reloads with true; updateMyInfo turns the spinner off again, even when
        // the result is null.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.requestMyInfo(true));
        initListener();
    }

    private void initScrollView() {
        NestedScrollView scrollView = bindView(R.id.scrollView);

        // Fades the bar in over the first 300dp of scroll. min is scrollY over that distance,
        // clamped to 0..1, and becomes the alpha, e.g. at 150dp min is 0.5, alpha (int)(0.5*255) =
        // 127, and the title stays hidden because it needs min above 0.5. From 300dp on, alpha
        // stays at 255, and a negative scrollY counts as 0.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int dayAlpha = DensityUtil.dip2px(300);

            float min = (Math.min(1F, Math.max(0, scrollY) * 1F / dayAlpha));

            bindView(R.id.action_title, min > 0.5f);

            View actionBar = bindView(R.id.m_action_bar);
            if (actionBar != null) {
                actionBar.setBackgroundColor(Color.argb((int) (min * 255), 30, 25, 100));
            }
        });
    }

    /**
     * The first load uses the same true flag as pull-to-refresh.
     */
    @Override
    protected void loadData() {
        presenter.requestMyInfo(true);
    }

    /**
     * Rebinds every data-driven view and replaces every listener on each call; the lambdas capture
     * this call's myInfo parameter, so they always act on the latest data.
     */
    @Override
    public void updateMyInfo(MyInfo myInfo) {
        // Stopped before the null check so a null result still ends the refresh animation.
        swipeRefreshLayout.setRefreshing(false);
        if (myInfo == null) {
            return;
        }
        // Kept for the listeners in initListener, which run outside this call.
        this.myInfo = myInfo;
        ViewHolder viewHolder = getViewHolder();

        viewHolder.loadImage(R.id.user_avatar, myInfo.headImgUrl, new Options().setCircle(true)
                .setDefaultImageResource(R.drawable.module_my_default_avatar));

        viewHolder.setText(R.id.user_name, myInfo.nickName);
        viewHolder.setImageResource(R.id.user_vip_icon, VipUtils.getVipIconId(myInfo.rank));

        viewHolder.setText(R.id.user_invite_code, "邀请码  " + myInfo.inviteCode);
        // The text is set first, and then the whole row is hidden when the invite code is empty.
        viewHolder.setVisible(R.id.user_invite_code_container, !TextUtil.isEmpty(myInfo.inviteCode));
        viewHolder.setClickListener(R.id.user_copy_invite_code, v -> {
            CopyUtils.copy(getActivity(), myInfo.inviteCode);
            ToastUtil.showToast("邀请码已复制");
        });
        // The edit icon's visibility follows inviteCodeCanEdit(); its listener is attached either
        // way.
        viewHolder.setVisible(R.id.invite_code_edit_icon, myInfo.inviteCodeCanEdit());
        viewHolder.setClickListener(R.id.invite_code_edit_icon, v -> new ChangeInviteCodeDialog(getActivity()).show());
        viewHolder.setText(R.id.user_sum_income, MoneyUtils.formatMoney(myInfo.totalAmount));
        viewHolder.setText(R.id.user_sum_withdraw, MoneyUtils.formatMoney(myInfo.withdrawalAmount));
        viewHolder.setText(R.id.user_sum_left_money, MoneyUtils.formatMoney(myInfo.amount));
        viewHolder.setText(R.id.user_reward_points, myInfo.exchangeIntegral);
        viewHolder.setText(R.id.user_can_withdraw, MoneyUtils.formatMoney(myInfo.exchangeAmount));
        // Non-leaders get the team menu and its text disabled and a gray icon; the team listener
        // in initListener itself checks only that myInfo is loaded.
        viewHolder.setEnable(R.id.menu_my_team, myInfo.isTeamLeader());
        viewHolder.setEnable(R.id.my_team_text, myInfo.isTeamLeader());
        viewHolder.setImageResource(R.id.my_team_icon, myInfo.isTeamLeader() ? R.drawable.module_my_ic_my_team_icon : R.drawable.module_my_ic_my_team_gray);

        // The exchange arrow shows only when h5Exchange is non-empty, while the row listener
        // routes to h5Exchange.
        viewHolder.setVisible(R.id.exchange_icon, !TextUtil.isEmpty(myInfo.h5Exchange));
        viewHolder.setClickListener(R.id.lin_go_exchange, (v) -> {
            RouteHandle.handle(myInfo.h5Exchange);
            TrackSensorsUtils.getInstance().statisCount("event_my_rechange_midi");
        });
        //平台积分
        viewHolder.setText(R.id.user_pt_exchange_amount, String.format("%.2f", MathUtil.parseDouble(myInfo.ptExchangeAmount)));
        // ptExchangeAmount is parsed to a double and shown with two decimals above; the
        // platform-points withdraw row shows only when isPlatPay is exactly 1.
        viewHolder.setVisible(R.id.lin_go_plat_pay, myInfo.isPlatPay == 1);

        // Both amount panels use the same child ids, so each gets a holder scoped to its own
        // container to reach its own views.
        ViewHolder viewHolder1 = ViewHolder.getHolder(findViewById(R.id.predict_order_area));
        viewHolder1.setText(R.id.order_name, "预估金额");
        viewHolder1.setText(R.id.order_data1, MoneyUtils.formatMoney(myInfo.estimateAmountToday));
        viewHolder1.setText(R.id.order_data2, MoneyUtils.formatMoney(myInfo.estimateAmountYesterday));
        viewHolder1.setText(R.id.order_data3, MoneyUtils.formatMoney(myInfo.estimateAmountThisMonth));
        viewHolder1.setText(R.id.order_data4, MoneyUtils.formatMoney(myInfo.estimateAmountLastMonth));

        // goIncomeDetail arguments across both panels: the first is 0 for cells 1 and 2 and 1 for
        // cells 3 and 4, the second is 0 in this panel and 1 in the settlement panel, and the
        // third is 0 for cells 1 and 3 and 1 for cells 2 and 4; e.g. cell 2 here sends (0, 0, 1).
        viewHolder1.setClickListener(R.id.order_click1, v -> {
            goIncomeDetail(0, 0, 0);
            TrackSensorsUtils.getInstance().statisCount("event_my_predict_today");
        });
        viewHolder1.setClickListener(R.id.order_click2, v -> {
            goIncomeDetail(0, 0, 1);
            TrackSensorsUtils.getInstance().statisCount("event_my_predict_yesterday");
        });
        viewHolder1.setClickListener(R.id.order_click3, v -> {
            goIncomeDetail(1, 0, 0);
            TrackSensorsUtils.getInstance().statisCount("event_my_predict_this_month");
        });
        viewHolder1.setClickListener(R.id.order_click4, v -> {
            goIncomeDetail(1, 0, 1);
            TrackSensorsUtils.getInstance().statisCount("event_my_predict_last_month");
        });

        //结算金额
        ViewHolder viewHolder2 = ViewHolder.getHolder(findViewById(R.id.settlement_order_area));
        // Same cell mapping as the predicted panel, with the second goIncomeDetail argument set to
        // 1 for every cell.
        viewHolder2.setText(R.id.order_name, "结算金额");
        viewHolder2.setText(R.id.order_data1, MoneyUtils.formatMoney(myInfo.settleAmountToday));
        viewHolder2.setText(R.id.order_data2, MoneyUtils.formatMoney(myInfo.settleAmountYesterday));
        viewHolder2.setText(R.id.order_data3, MoneyUtils.formatMoney(myInfo.settleAmountThisMonth));
        viewHolder2.setText(R.id.order_data4, MoneyUtils.formatMoney(myInfo.settleAmountLastMonth));
        viewHolder2.setClickListener(R.id.order_click1, view -> {
            goIncomeDetail(0, 1, 0);
            TrackSensorsUtils.getInstance().statisCount("event_my_settle_today");
        });
        viewHolder2.setClickListener(R.id.order_click2, view -> {
            goIncomeDetail(0, 1, 1);
            TrackSensorsUtils.getInstance().statisCount("event_my_settle_yesterday");
        });
        viewHolder2.setClickListener(R.id.order_click3, view -> {
            goIncomeDetail(1, 1, 0);
            TrackSensorsUtils.getInstance().statisCount("event_my_settle_this_month");
        });
        viewHolder2.setClickListener(R.id.order_click4, view -> {
            goIncomeDetail(1, 1, 1);
            TrackSensorsUtils.getInstance().statisCount("event_my_settle_last_month");
        });

        BulletinView bulletinView = bindView(R.id.user_bulletinView);

        // An empty or missing notice list is replaced on myInfo itself with a one-item
        // placeholder, so the bulletin always gets at least one entry.
        if (CollectionUtils.isEmpty(myInfo.noticeInfoList)) {
            myInfo.noticeInfoList = new ArrayList<>();
            myInfo.noticeInfoList.add("暂无消息");
        }
        // A new adapter is built on every update.
        bulletinView.setAdapter(new TextBulletinAdapter(getActivity(), myInfo.noticeInfoList));

        // Login is checked again here because loadData and pull-to-refresh reach this method
        // without checking it.
        viewHolder.setVisible(R.id.tools_alipay_robot, UserUtils.isLogin() && myInfo.isShowRobot());
    }

    /**
     * Called once from setView, so these listeners outlive each data update; the fans and team
     * entries skip navigation until myInfo has loaded but still log their event.
     */
    private void initListener() {

        // Both withdraw rows go through the presenter's authentication check, whose answer comes
        // back in setUserAuthentication with the flag passed here: false for the regular withdraw,
        // true for platform points.
        bindView(R.id.lin_go_withdraw, v -> {
            presenter.checkUserAuthentication(false);
            TrackSensorsUtils.getInstance().statisCount("event_my_withdraw");
        });

        //平台积分提现
        bindView(R.id.lin_go_plat_pay, v -> {
            presenter.checkUserAuthentication(true);
        });

        bindView(R.id.action_setting, v -> RouteHandle.handle("/user/setting"));

        bindView(R.id.level_explain, v -> {
            RouteHandle.handle("http://h5.example/levelDesc");
            TrackSensorsUtils.getInstance().statisCount("event_my_level_rule");
        });

        bindView(R.id.menu_my_order, v -> {
            RouteHandle.handle("/order/index");
            TrackSensorsUtils.getInstance().statisCount("event_my_order");
        });
        bindView(R.id.menu_my_fans, v -> {
            if (myInfo != null) {
                ARouter.getInstance().build("/user/my_fans").withInt("rank", myInfo.rank).navigation();
            }
            TrackSensorsUtils.getInstance().statisCount("event_my_fans");
        });
        bindView(R.id.menu_my_team, v -> {
            if (myInfo != null) {
                ARouter.getInstance().build("/user/my_team").withString("headImgUrl", myInfo.headImgUrl).withString("nickName", myInfo.nickName).navigation();
            }
            TrackSensorsUtils.getInstance().statisCount("event_my_team");
        });
        bindView(R.id.menu_my_invite, v -> {
            RouteHandle.handle("/user/invite");
            TrackSensorsUtils.getInstance().statisCount("event_my_invite");
        });
        bindView(R.id.tools_click_newer, v -> {
            RouteHandle.handle("http://h5.example/shengqian?title=省钱攻略");
            TrackSensorsUtils.getInstance().statisCount("event_my_tools_newer");
        });
        bindView(R.id.tools_click_kdyy, v -> {
            RouteHandle.handle("https://m.zto.com/order/create");
            TrackSensorsUtils.getInstance().statisCount("event_my_tools_express");
        });
        bindView(R.id.tools_click_tools, v -> {
            RouteHandle.handle("http://h5.example/materiel");
            TrackSensorsUtils.getInstance().statisCount("event_my_tools_spread");
        });
        bindView(R.id.tools_click_kefu, v -> {
            RouteHandle.handle("/user/service");
            TrackSensorsUtils.getInstance().statisCount("event_my_tools_kefu");
        });
        bindView(R.id.tools_import_contacts, v -> {
            RouteHandle.handle("/user/import_contacts");
            TrackSensorsUtils.getInstance().statisCount("event_my_tools_contacts");
        });
        // This entry logs no analytics event.
        bindView(R.id.tools_alipay_robot, v -> RouteHandle.handle("/event_tb_auth/jump?action=/user/alipay_robot"));

        // Webview routes carry a title and the page address URL-encoded, so the address's own
        // characters cannot break the route's query string.
        bindView(R.id.option_user, v -> {
            RouteHandle.handle("/app/webview?title=用户协议&url=" + URLUtils.encode("http://h5.example/ymyhxy.html"));
            TrackSensorsUtils.getInstance().statisCount("event_my_user_agreement");
        });
        //推广规则
        bindView(R.id.option_public, v -> {
            RouteHandle.handle("/app/webview?title=推广规则&url=" + URLUtils.encode("http://h5.example/ymhytggf.html"));
            TrackSensorsUtils.getInstance().statisCount("event_my_spread_rule");
        });

        bindView(R.id.option_secret, v -> {
            RouteHandle.handle("/app/webview?title=隐私协议&url=" + URLUtils.encode("http://h5.example/ymyszc.html"));
            TrackSensorsUtils.getInstance().statisCount("event_my_privacy_agreement");
        });
    }

    @Override
    public void updateBanners(List<BannerVo> bannerVoList) {
        // The boolean argument shows the banner only for a non-empty list; the list is still
        // passed to updateBanner, with an interval value of 5 * 1000.
        BannerView bannerView = bindView(R.id.bannerView, !CollectionUtils.isEmpty(bannerVoList));
        bannerView.setDefaultImageResource(R.drawable.lb_cm_default_banner_image);
        bannerView.updateBanner(bannerVoList, 5 * 1000);
        // Each tap routes to the banner's click target and logs the banner's name.
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position, bannerVo) -> {
            RouteHandle.handle(bannerVo.click);
            TrackSensorsUtils.getInstance().statisContent("event_my_banner", SensorsMap.create().put("name", bannerVo.name));
        });
    }

    @Override
    public void updateVipArea(List<BannerVo> areaVoList) {
        // The area is hidden for an empty list, but the grid still gets a new adapter built from
        // that list.
        bindView(R.id.vip_area_layout, !CollectionUtils.isEmpty(areaVoList));
        GridView gridView = bindView(R.id.vipArea_gridView);
        gridView.setAdapter(new MenuItemAdapter(getActivity(), areaVoList));
    }

    /**
     * status arrives as a string and is parsed to an integer. 1 opens the authentication page; any
     * other result opens withdrawal, using the points page when isPtIntegral is true and the
     * regular page otherwise.
     */
    @Override
    public void setUserAuthentication(String status, boolean isPtIntegral) {
        int s = MathUtil.parseInteger(status);
        if (s == 1) {
            ARouter.getInstance().build("/user/my_authentication").navigation();
        } else {
            ARouter.getInstance().build(isPtIntegral ? "/user/my_zk_withdraw" : "/user/my_withdraw").navigation();
        }
    }

    /**
     * Passes the three ints as navigation extras; the amount panels in updateMyInfo show which
     * values each cell sends.
     */
    private void goIncomeDetail(int dateType, int detailType, int index) {
        ARouter.getInstance().build("/user/income_detail")
                .withInt("index", index)
                .withInt("dateType", dateType)
                .withInt("detailType", detailType)
                .navigation();
    }
}
