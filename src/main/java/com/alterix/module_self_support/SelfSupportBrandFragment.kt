/*
 * Shows a vertical list of brand cells headed by banners, with pull-to-refresh and paged loading.
 * setView builds the adapter, the status view and the refresh listeners. loadData resets to page 1
 * and asks the presenter for the first brand page and for the banners. The presenter answers
 * through updateBrandList and updateBanner. Both answers go into one BrandMultiDataQueue, and
 * after each answer the adapter's whole collection is replaced with the queue's merged list, so
 * banners and brands can arrive in either order. The page counter is shared by loadData and the
 * load-more listener.
 */
package com.alterix.module_self_support

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.ui.refresh.CommonFooter
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.refresh.RefreshStatus.LOAD_MORE_DATA
import com.tellebex.common_module.ui.refresh.RefreshStatus.REFRESH_DATA
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.Settings
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.adapter.MainRecyclerAdapter
import com.alterix.module_self_support.adapter.cell.BannerAdapterHelper
import com.alterix.module_self_support.adapter.cell.BrandCellAdapterHelper
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.data.BrandMultiDataQueue
import com.alterix.module_self_support.presenter.SelfSupportBrandPresenter
import com.alterix.module_self_support.presenter.SelfSupportBrandViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils.getSize

@Route(path = "/self_support/brand_fragment")
public class SelfSupportBrandFragment :
    BaseFragment(), SelfSupportBrandViewer {


    private var statusViewHelper: StatusViewHelper? = null

    @PresenterLifeCycle
    internal val presenter = SelfSupportBrandPresenter(this)


    /**
     * Holds the latest banners and brand pages. In this class the adapter's collection is only
     * ever built from this queue's merged list.
     */
    private var queue = BrandMultiDataQueue()

    /**
     * Page last requested. loadData sets it to 1 and load-more pre-increments it, so the first
     * load-more asks for page 2.
     */
    private var page = 1;

    override fun getContentViewId(): Int {
        return R.layout.module_self_support_fragment_brand
    }

    override fun setView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // One helper is registered for banner cells and one for brand cells, because the merged
        // list mixes both kinds of item.
        mainRecyclerAdapter = MainRecyclerAdapter(activity)
        mainRecyclerAdapter?.registerAdapterHelper(BannerAdapterHelper())
        mainRecyclerAdapter?.registerAdapterHelper(BrandCellAdapterHelper())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = mainRecyclerAdapter
        }
        val builder = StatusViewHelper.Builder(findViewById(R.id.status_layout))
        builder.setHolderRecyclerView(requireView().findViewById(R.id.recycler_view))
        // Tapping the empty view reruns the full first-page load, banners included.
        builder.setEmptyClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                loadData()
            }
        })
        builder.setEmptyResourceId(R.drawable.module_self_support_empty_icon)
        builder.setEmptyTextColor(-0x1)
        builder.setEmptyText("暂无数据")
        statusViewHelper = builder.build()
        statusViewHelper!!.hideBackground()
        // The shared refresh settings are applied first, then a white-styled footer replaces the
        // layout's footer.
        Settings.setSmartRefreshLayout(requireView().findViewById(R.id.smartRefreshLayout))
        val footer = CommonFooter(activity)
        footer.setWhiteStyle()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setRefreshFooter(footer)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }

                // Only the brand list is paged; banners are requested only through loadData.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter.requestBrandList(
                        ++page,
                        requireView().findViewById(R.id.smartRefreshLayout),
                        statusViewHelper,
                        LOAD_MORE_DATA
                    )
                }
            })
    }

    override fun loadData() {
        // The loading state is shown before the request, so a retry from the empty view also shows
        // progress.
        if (statusViewHelper != null) statusViewHelper!!.statusLoading()
        page = 1
        presenter.requestBrandList(
            page,
            requireView().findViewById(R.id.smartRefreshLayout),
            statusViewHelper,
            REFRESH_DATA
        )
        // The banner request is issued right after the brand request without waiting for its
        // answer.
        presenter.requestBanner()
    }

    private var mainRecyclerAdapter: MainRecyclerAdapter? = null


    /**
     * REFRESH_DATA replaces the brand list and clears any earlier no-more state, so load-more
     * works again after a refresh. LOAD_MORE_DATA appends to the list instead. In both cases the
     * whole merged list is reassigned to the adapter.
     */
    override fun updateBrandList(goods: List<BrandGoodsVo>?, refreshStatus: RefreshStatus) {
        if (refreshStatus == REFRESH_DATA) {
            queue.setBrandList(goods)
            mainRecyclerAdapter?.collection = queue.getMergeList()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            queue.addBrandList(goods)
            mainRecyclerAdapter?.collection = queue.getMergeList()
        }
        // A response with fewer than 4 items marks the end. For example, 3 items turns load-more
        // off, while 4 leaves it on until a later short page.
        Settings.setSmartRefreshNoMore(requireView().findViewById(R.id.smartRefreshLayout), getSize(goods) < 4)
    }

    /**
     * New banners replace the previous set, and the brand pages already in the queue are kept.
     */
    override fun updateBanner(banners: List<BannerVo>?) {
        queue.setBanners(banners)

        mainRecyclerAdapter?.collection = queue.getMergeList()
    }

}
