/*
 * Shows hot search words as tappable tags in a flow layout. An optional intro section sits above
 * them. Loading the page and tapping the change button both ask the presenter for hot words. The
 * presenter answers through setHotWords, which rebuilds the tags. Tapping a tag opens the search
 * result route with that word and the host's platform, so the host activity must be a
 * SearchKeyWordInputActivity.
 */
package com.tellebex.module_bussiness.module.search.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.internal.FlowLayout;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.utils.PlayerUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.module.search.SearchKeyWordInputActivity;
import com.tellebex.module_bussiness.module.search.presenter.SearchKeyWordHotPresenter;
import com.tellebex.module_bussiness.module.search.presenter.SearchKeyWordHotViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class SearchKeyWordHotFragment extends BaseFragment implements SearchKeyWordHotViewer {
    @PresenterLifeCycle
    SearchKeyWordHotPresenter presenter = new SearchKeyWordHotPresenter(this);

    private ImageView ivChangeHot;

    @Override
    protected int getContentViewId() {
        return R.layout.module_bussiness_activity_hot_search;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The flag defaults to false, so the intro section is set up unless the caller passes
        // hideNewer as true.
        if (!getNoNullArguments().getBoolean("hideNewer", false))
        {
            initNewer();
        }

        ivChangeHot = bindView(R.id.iv_change_hot);
        // The arrow animation starts before the request, so it plays while the new words load.
        bindView(R.id.lin_change_hot, view -> {
            ivChangeHot.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.module_bussiness_arrow_anim));

            presenter.getHotWords();
        });
    }

    private void initNewer() {
        bindView(R.id.newer_container, true);
        bindView(R.id.cover_image, view -> {
            PlayerUtils.startVideoPlayer(getActivity(), "https://media.example/video/IMG_3920.MP4", "");
        });

        bindView(R.id.newer_teach, view ->
                RouteHandle.handle("http://guide.example/shengqian?title=省钱攻略"));
    }

    private View createTip(String item) {

        // The view is inflated without a parent, so the flow layout supplies its layout params
        // when the tag is added.
        final View view = getLayoutInflater().inflate(R.layout.module_bussiness_item_search_hot_item, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText(item);

        // The cast to SearchKeyWordInputActivity throws ClassCastException if the fragment is
        // hosted by any other activity.
        view.setOnClickListener(view1 -> {
            ARouter.getInstance().build(Uri.parse("/bussiness/search_result"))
                    .withString("keyword", item)
                    .withInt("source", ((SearchKeyWordInputActivity) getActivity()).getPlatform())
                    .navigation();
        });

        return view;
    }

    @Override
    protected void loadData() {
        presenter.getHotWords();
    }

    @Override
    public void setHotWords(List<String> res) {
        ViewGroup flowLayout = (FlowLayout) bindView(R.id.hotFlowLayout);
        // The old tags are cleared first, so each reload replaces the words instead of adding to
        // them.
        flowLayout.removeAllViews();
        for (String item : res) {
            flowLayout.addView(createTip(item));
        }
    }
}
