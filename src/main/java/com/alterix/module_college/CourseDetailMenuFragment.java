/*
 * Lists the articles related to the course that CourseDetailFragment loads. It fetches nothing in
 * loadData; instead, when CourseDetailFragment posts its CourseDetailBean on EventBus, it passes
 * that bean's articleType, sectionId and iconId to the presenter. The presenter's result comes
 * back through updateArticles into the list adapter.
 */
package com.alterix.module_college;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_college.adapter.CourseMenuAdapter;
import com.alterix.module_college.bean.Articles;
import com.alterix.module_college.bean.CourseDetailBean;
import com.alterix.module_college.presenter.CourseDetailMenuPresenter;
import com.alterix.module_college.presenter.CourseDetailMenuViewer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class CourseDetailMenuFragment extends BaseFragment implements CourseDetailMenuViewer {

    @PresenterLifeCycle
    CourseDetailMenuPresenter presenter = new CourseDetailMenuPresenter(this);

    private CourseMenuAdapter courseMenuAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_fragment_college_menu;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Kept in a field because updateArticles later replaces the adapter's data.
        recyclerView.setAdapter(courseMenuAdapter = new CourseMenuAdapter(getActivity()));
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each posted CourseDetailBean starts a new request, so every detail reload also refreshes
     * this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseDetailBean courseDetailBean) {
        presenter.updateArticles(courseDetailBean.articleType, courseDetailBean.sectionId, courseDetailBean.iconId);
    }

    @Override
    public void updateArticles(List<Articles> list) {
        // Hands the presenter's result to the adapter through setCollection, which receives the
        // whole list.
        courseMenuAdapter.setCollection(list);
    }
}
