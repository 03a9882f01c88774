/*
 * Course detail screen for the /college/course_detail route. setView injects articleId and wires
 * the back and menu buttons. It then puts a CourseDetailMenuFragment in the drawer container and a
 * CourseDetailFragment, given articleId, in the content container. The drawer opens from the right
 * with the menu button. It closes on back and whenever a RefreshArticleDetailEvent arrives while
 * it is open. Pausing the activity releases all videos.
 */
package com.alterix.module_college;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.utils.BarUtils;
import com.alterix.module_college.event.RefreshArticleDetailEvent;
import com.alterix.module_college.presenter.CourseDetailPresenter;
import com.alterix.module_college.presenter.CourseDetailViewer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;

@Route(path = "/college/course_detail")
public class CourseDetailActivity extends BaseActivity implements CourseDetailViewer {
    @Autowired(name = "articleId")
    public String articleId;

    @PresenterLifeCycle
    CourseDetailPresenter presenter = new CourseDetailPresenter(this);

    @Override
    public Activity getActivity() {
        // The super call's result is discarded; the activity itself is returned.
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // This must come before the bundle below is built, or the detail fragment receives a null
        // articleId.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_college_activity_course_detail);
        BarUtils.setActionBarLayout(findViewById(R.id.m_action_bar));
        initActionBar();

        // The menu and main fragments get separate tags and separate containers.
        showFragment(new CourseDetailMenuFragment(), R.id.menu_fragment_container, "menu");

        BaseFragment mainFragment = new CourseDetailFragment();
        Bundle mainBundle = BundleHelper.create()
                .putString("articleId", articleId)
                .get();
        mainFragment.setArguments(mainBundle);
        showFragment(mainFragment, R.id.content_fragment_container, "main");
    }

    private void initActionBar() {
        bindView(R.id.action_back, view -> {
            finish();
        });
        // The drawer opens from the right side, animated.
        bindView(R.id.action_menu, view -> ((DrawerLayout) findViewById(R.id.drawerLayout)).openDrawer(Gravity.RIGHT, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshArticleDetailEvent(RefreshArticleDetailEvent event) {
        // When article detail is announced as refreshed while the menu drawer is open, the drawer
        // closes. The null check covers the case where no drawerLayout is found.
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        if (drawerLayout != null
                && drawerLayout.isDrawerOpen(findViewById(R.id.menu_fragment_container))) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu drawer takes the back press: the first press closes it, and only a later
        // press leaves the screen.
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        if (drawerLayout != null
                && drawerLayout.isDrawerOpen(findViewById(R.id.menu_fragment_container))) {
            drawerLayout.closeDrawers();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Loading is left to the hosted fragments.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video, so playback does not keep running once the screen is paused.
        Jzvd.releaseAllVideos();
    }
}
