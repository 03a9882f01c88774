/*
 * Shows one flash-sale slot's commodities as a paged, pull-to-refresh list. The slot arrives as
 * the serializable "flashSaleTabVo" argument, and its hourType is sent with each presenter
 * request. The refresh layout and status view go along with each request so the presenter can end
 * their loading states. Results come back through updateCommodityList, which replaces the list on
 * refresh and appends on load more. RefreshFlashEvent only rebinds the current rows, while
 * LoginEvent reloads from page one.
 */
package com.alterix.module_square.module.falsh_sale;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.falsh_sale.adapter.FlashSaleCommodityAdapter;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;
import com.alterix.module_square.module.falsh_sale.event.RefreshFlashEvent;
import com.alterix.module_square.module.falsh_sale.presenter.FlashSaleListPresenter;
import com.alterix.module_square.module.falsh_sale.presenter.FlashSaleListViewer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

public class FlashSaleListFragment extends BaseFragment implements FlashSaleListViewer {
    /**
     * Read in setView; loadData and load more use its hourType, so setView must run before any
     * request.
     */
    private FlashSaleTabVo flashSaleTabVo;

    @PresenterLifeCycle
    FlashSaleListPresenter presenter = new FlashSaleListPresenter(this);

    /*内部参数*/
    private int page = 1;

    /*关联UI*/

    private FlashSaleCommodityAdapter flashSaleCommodityAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;

    /*生命周期*/
    @Override
    protected int getContentViewId() {
        return R.layout.module_square_fragment_flash_sale_list;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        flashSaleTabVo = (FlashSaleTabVo) getNoNullArguments().getSerializable("flashSaleTabVo");
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 12 dp margin on both sides and 5 dp below every row, with no top offset,
                // so only the bottom gap separates rows.
                outRect.set(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(5));
            }
        });
        flashSaleCommodityAdapter = new FlashSaleCommodityAdapter(getActivity(), flashSaleTabVo);
        recyclerView.setAdapter(flashSaleCommodityAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: after the first page (1), the first load more requests page 2,
                // the next one page 3.
                presenter.requestCommodityList(++page,flashSaleTabVo.hourType,smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        StatusViewHelper.Builder statusBuilder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        statusBuilder.setHolderRecyclerView(recyclerView);
        statusBuilder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = statusBuilder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        // statusViewHelper is built at the end of setView, so this call relies on setView having
        // finished.
        statusViewHelper.statusLoading();

        // Restarting at page 1 makes later load-more calls continue from the fresh first page
        // instead of the old position.
        page = 1;
        presenter.requestCommodityList(page,flashSaleTabVo.hourType,smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    /*公共方法*/
    @Override
    public void updateCommodityList(List<CommodityVo> data, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            flashSaleCommodityAdapter.setCollection(data);
            // A refresh clears any earlier no-more-data flag so load more works again.
            smartRefreshLayout.resetNoMoreData();
        } else {
            flashSaleCommodityAdapter.addCollection(data);
        }

        // A page of two rows or fewer ends paging: 2 items mark no more data, while 3 keep load
        // more on.
        Settings.setSmartRefreshNoMore(smartRefreshLayout,CollectionUtils.getSize(data)<=2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFlashEvent(RefreshFlashEvent event){
        if (flashSaleCommodityAdapter != null) flashSaleCommodityAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        // A non-null adapter means setView has run, so the reload never touches views before they
        // exist.
        if (flashSaleCommodityAdapter != null) loadData();
    }
}
