/*
 * Hosts the bottom-tab home screen: it builds an ordered list of tab descriptors, wires each tab
 * view to switch to its routed fragment, and opens the tab named by the injected tab extra.
 * showTab resolves a tab by alias or route, sends the user to login when the tab requires it,
 * reuses a fragment found by its route tag or creates one through the router, then highlights the
 * tab. The presenter is asked for the unread message count whenever the home tab is shown or the
 * screen resumes on it, and tab and subIndex are each consumed by one switch.
 */
package com.tellebex.app_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.tellebex.app_home.bean.RouteTabBean;
import com.tellebex.app_home.presenter.HomePagePresenter;
import com.tellebex.app_home.presenter.HomePageViewer;
import com.tellebex.app_home.utils.PressHandle;
import com.tellebex.common_impl.utils.ConfigUtils;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_service.providers.IShowTestEnterProvider;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.dialog.HomeActivityDialog;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/app/home_page")
public class HomePageActivity extends BaseActivity implements HomePageViewer
{
    /**
     * Route of the first tab, used when no tab is requested.
     */
    private static final String DEFAULT_TAB = "/square/index_fragment";

    /**
     * Alias of the first tab; onResume compares it with currTabAlias to decide whether to refresh
     * unread messages.
     */
    public static final String TAB_HOME_ALIAS = "0";

    @PresenterLifeCycle
    HomePagePresenter presenter = new HomePagePresenter(this);

    /**
     * Tab descriptors in bottom-bar order; findRouteTabBean falls back to entry 0, so the first
     * entry added is the default tab.
     */
    private List<RouteTabBean> routeMap = new ArrayList<>();
    /**
     * Requested tab, given either as an alias such as "3" or as a route name; showTab sets it to
     * null once it has been read.
     */
    @Autowired(name = "tab")
    public String tab = DEFAULT_TAB;
    /**
     * Index handed to the chosen tab's fragment; it is reset to -1 after each completed lookup.
     */
    @Autowired(name = "subIndex")
    public int subIndex = -1;

    @Override
    public Activity getActivity()
    {
        // super.getActivity() is called only for its side effects; its result is discarded.
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.app_home_activity_home_page);
        // Injection runs after the field defaults, so tab and subIndex take values from the launch
        // extras before the first showTab below.
        ARouter.getInstance().inject(this);
        routeMap.add(new RouteTabBean(R.id.app_tab1, DEFAULT_TAB, false, "0", "event_bottom_tab_home"));
        routeMap.add(new RouteTabBean(R.id.app_tab2, "/self_support/index_fragment", false, "1", "event_bottom_tab_akc"));
        routeMap.add(new RouteTabBean(R.id.app_tab3, "/college/index_fragment", true, "2", "event_bottom_tab_finger_task"));
        if (ConfigUtils.isExamine("huawei") || ConfigUtils.isExamine("vivo"))
        {
            // 审核时隐藏第四个标签
            bindView(R.id.app_tab4, false);
        } else
        {
            bindView(R.id.app_tab4, true);
            // Tab 4 is registered only in this branch, so while it is hidden, alias "3" or its
            // route matches nothing and resolves to the first tab.
            routeMap.add(new RouteTabBean(R.id.app_tab4, "/hand_friends/index_fragment", false, "3", "event_bottom_tab_faquan"));
        }
        routeMap.add(new RouteTabBean(R.id.app_tab5, "/user/center_page", true, "4", "event_bottom_tab_my"));
        // 底部菜单栏
        for (final RouteTabBean b : routeMap)
        {
            // Each click logs the tab's analytics event, then switches by route name.
            bindView(b.id, v -> {
                TrackSensorsUtils.getInstance().statisCount(b.eventName);
                showTab(b.routeName);
            });
        }
        // A null tab opens the default route.
        showTab(TextUtil.ifNullDefault(tab, DEFAULT_TAB).toString());
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one ARouter injects from, so a tab and subIndex it
        // carries replace the current values.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // If tab is null or empty here, showTab does nothing and the current tab stays shown.
        showTab(tab);
    }

    private String currTabAlias;

    private void showTab(String tab)
    {
        if (TextUtil.isEmpty(tab))
        {
            return;
        }
        RouteTabBean bean = findRouteTabBean(tab);
        // Clearing tab marks the request as consumed.
        this.tab = null;
        if (bean.needLogin && !UserUtils.isLogin())
        {
            // The login page gets a route back to this screen with the same tab and subIndex, e.g.
            // "/app/home_page?tab=/user/center_page&subIndex=-1" for the last tab; subIndex is not
            // reset on this path.
            String action = "/app/home_page?tab=" + bean.routeName + "&subIndex=" + subIndex;
            ARouter.getInstance().build("/login/page").withString("action", action).navigation();
            return;
        }
        // Lookup by route name matches the tag passed to showFragment below, so a fragment created
        // earlier is reused rather than rebuilt.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(bean.routeName);
        if (fragment == null)
        {
            // A new fragment gets subIndex as an argument, while an existing added BaseFragment
            // receives it through updateArguments; a router result that is not a Fragment leaves
            // fragment null.
            Object obj = ARouter.getInstance().build(bean.routeName).withInt("subIndex", subIndex).navigation();
            if (obj instanceof Fragment)
            {
                fragment = (Fragment) obj;
            }
        } else if (fragment instanceof BaseFragment && fragment.isAdded())
        {
            ((BaseFragment) fragment).updateArguments(BundleHelper.create()
                    .putInt("subIndex", subIndex)
                    .get());
        }
        // subIndex applies to one switch only, so it is reset before the null check that may
        // abandon the switch.
        subIndex = -1;
        if (fragment == null)
        {
            return;
        }
        // 切换Fragment
        showFragment(fragment, R.id.fragment_container, bean.routeName);
        // 背景切换
        updateTabStatus(bindView(bean.id));
        // Remembered so onResume knows whether the home tab is current.
        currTabAlias = bean.alias;
        // 首页未读消息数
        if (bean.id == R.id.app_tab1)
        {
            presenter.requestMessageUnRead();
        }
    }

    /**
     * Returns the first descriptor whose alias or route equals tab, or entry 0 when none matches,
     * e.g. "9" yields the home tab; the result is non-null because setView always fills routeMap.
     */
    @NonNull
    private RouteTabBean findRouteTabBean(@NonNull String tab)
    {
        RouteTabBean bean = null;
        for (RouteTabBean b : routeMap)
        {
            if (tab.equals(b.alias) || tab.equals(b.routeName))
            {
                bean = b;
                break;
            }
        }
        return bean == null ? routeMap.get(0) : bean;
    }

    /**
     * 菜单的切换
     */
    private void updateTabStatus(View view)
    {
        // Only a direct child that is the same object as the tab's view is selected; every other
        // child of the bottom container is deselected.
        ViewGroup bottomContainer = bindView(R.id.bottom_tab_container);
        for (int i = 0; i < bottomContainer.getChildCount(); i++)
        {
            if (bottomContainer.getChildAt(i) == view)
            {
                bottomContainer.getChildAt(i).setSelected(true);
            } else
            {
                bottomContainer.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Both providers are looked up by route and skipped when the lookup returns null.
     */
    @Override
    protected void loadData()
    {
        // 检测更新
        IUpdateProvider updateProvider = (IUpdateProvider) RouteServiceManager.provide("/p_update_version/update_apk");
        if (updateProvider != null)
        {
            updateProvider.checkUpdate(this, false);
        }
        // 显示测试入口
        IShowTestEnterProvider showTestProvider = (IShowTestEnterProvider) RouteServiceManager.provide("/p_enter/show_test");
        if (showTestProvider != null)
        {
            showTestProvider.bindTestEnter(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the unread count only while the home tab is the current one.
        if (TAB_HOME_ALIAS.equals(currTabAlias))
        {
            presenter.requestMessageUnRead();
        }
    }

    @Override
    public void showHomeDialog(List<BannerVo> data)
    {
        HomeActivityDialog.showSingleBanner(getActivity(), data, 0);
    }

    private PressHandle pressHandle;

    @Override
    public boolean interceptBack()
    {
        if (pressHandle == null)
        {
            pressHandle = new PressHandle(this);
        }
        // The base class gets the first chance; otherwise a PressHandle, created lazily on the
        // first back press, decides whether the back key is consumed.
        return super.interceptBack() || pressHandle.handlePress(KeyEvent.KEYCODE_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the sharing SDK so flows it started from this activity
        // receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
