/*
 * One page of the article tabs. It reads its tab from the arguments, fills a vertical list through
 * the presenter, and shows a loading state while the request runs. setView must run before
 * loadData, because loadData uses the tab and the status helper that setView sets up. The
 * presenter answers through updateArticles.
 */
package com.alterix.module_square.module.wise_man;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_square.R;
import com.alterix.module_square.module.wise_man.adapter.ArticleListAdapter;
import com.alterix.module_square.module.wise_man.bean.ArticleTabVo;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;
import com.alterix.module_square.module.wise_man.presenter.ArticleListPresenter;
import com.alterix.module_square.module.wise_man.presenter.ArticleListViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class ArticleListFragment extends BaseFragment implements ArticleListViewer {
    @PresenterLifeCycle
    ArticleListPresenter presenter = new ArticleListPresenter(this);
    private StatusViewHelper statusViewHelper;
    private ArticleListAdapter articleListAdapter;
    private ArticleTabVo tabVo;

    @Override
    protected int getContentViewId() {
        return R.layout.module_square_activity_article_list;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The "tabVo" key matches the one ArticleFragmentPagerAdapter writes when it creates this
        // fragment.
        tabVo = (ArticleTabVo) getNoNullArguments().getSerializable("tabVo");

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(articleListAdapter = new ArticleListAdapter(getActivity()));

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        // Tapping the empty state reruns the same request.
        builder.setEmptyClickListener(v -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The tab's talentcat picks what is requested. The status helper that was just set to
        // loading goes along with the request.
        presenter.requestInfo(tabVo.talentcat, statusViewHelper);
    }

    @Override
    public void updateArticles(List<ArticleVo> data) {
        // The adapter starts empty, and each reply is handed to it as its collection.
        articleListAdapter.setCollection(data);
    }
}
