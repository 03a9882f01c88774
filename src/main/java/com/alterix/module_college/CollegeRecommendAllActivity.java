/*
 * Screen opened through the /college/recommend_list route that shows one full list under a titled
 * bar. setView first fills the four route fields and uses title as the bar title. It then packs
 * sectionId, iconId and articleType into a TypeTabVo and hands that to a CollegeIndexListFragment
 * placed in fragment_container. The activity loads nothing itself; the fragment does that work.
 */
package com.alterix.module_college;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.presenter.CollegeRecommendAllPresenter;
import com.alterix.module_college.presenter.CollegeRecommendAllViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;

@Route(path = "/college/recommend_list")
public class CollegeRecommendAllActivity extends BaseBarActivity
        implements CollegeRecommendAllViewer {
    @Autowired(name = "iconId")
    public String iconId;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "sectionId")
    public String sectionId;
    @Autowired(name = "articleType")
    public int articleType;
    @PresenterLifeCycle
    CollegeRecommendAllPresenter presenter = new CollegeRecommendAllPresenter(this);

    @Override
    public Activity getActivity() {
        // The super call's result is discarded; the activity itself is returned.
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // This must run before the fields are read below. Until it does, title, sectionId and
        // iconId are null and articleType is 0.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_college_activity_college_recommend_all);
        setTitle(title);

        BaseFragment listFragment = new CollegeIndexListFragment();
        TypeTabVo tabVo = new TypeTabVo();
        tabVo.id = sectionId;
        tabVo.iconId = iconId;
        tabVo.articleType = articleType;
        // The list fragment receives the route values only through this Serializable tabVo entry.
        Bundle mainBundle = BundleHelper.create().putSerializable("tabVo", tabVo).get();
        listFragment.setArguments(mainBundle);

        showFragment(listFragment, R.id.fragment_container, "");
    }

    @Override
    protected void loadData() {

    }
}
