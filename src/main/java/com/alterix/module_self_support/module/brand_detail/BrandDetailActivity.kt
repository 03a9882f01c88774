/*
 * Shows a brand activity page: a collapsing header with logo, name, counts, countdown, description
 * and image grid, above a two-column goods grid that loads page by page. setView injects the
 * routing extras, then wires the header, the goods list and the sort tabs, and selecting the first
 * sort tab sends the first goods request. loadData fills the header either from a passed
 * BrandGoodsVo or through the presenter, which calls back updateBrandInfo and updateGoods. The
 * sort and page fields are shared by the tabs, the load-more listener and refreshGoodsList, so
 * every goods request uses their current values.
 */
package com.alterix.module_self_support.module.brand_detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.ui.grid.NineGridlayout
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.ui.tab.SortTabItem
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.Settings
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.MainRecyclerAdapter
import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.dialog.BrandShareDialog
import com.alterix.module_self_support.module.detail.presenter.BrandDetailPresenter
import com.alterix.module_self_support.module.detail.presenter.BrandDetailViewer
import com.alterix.module_self_support.ui.CountDownView

import java.util.ArrayList

import kotlin.jvm.JvmField

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.imageloader.glide.ImageLoader
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.simplify.utils.Utils
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.device.StatusBarUtils
import tellebex.common.util_lib.java.CollectionUtils
import tellebex.common.util_lib.view.Res

@Route(path = "/self_support/brand_detail")
class BrandDetailActivity : BaseActivity(), BrandDetailViewer {

    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    @Autowired(name = "akcId")
    @JvmField
    var akcId: String? = null

    @Autowired(name = "brandGoodsVo")
    @JvmField
    var brandGoodsVo: BrandGoodsVo? = null

    @PresenterLifeCycle
    internal var presenter = BrandDetailPresenter(this)

    /**
     * Starts at 0, which no tab uses, so the first chooseSort(1) always differs and triggers the
     * initial load.
     */
    var sort: Int = 0
    /**
     * One-based page index: reset to 1 on refresh and pre-incremented before each load-more
     * request.
     */
    var page: Int = 1

    var statusViewHelper: StatusViewHelper? = null
    private var mainRecyclerAdapter: MainRecyclerAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_brand_detail)
        // Must run before the init calls below, because initSortTab already requests goods with
        // akcId.
        ARouter.getInstance().inject(this)

        BarUtils.setActionBarLayout(findViewById(R.id.m_action_bar))
        bindView<View>(R.id.action_back) { finish() }
        bindText(R.id.action_title, "品牌活动")

        //顶部间距
        val headerContainer = findViewById<LinearLayout>(R.id.header_container)
        // Keeps the collapsed header tall enough for the status bar plus a 44dp action bar; with a
        // 72px status bar and 44dp mapping to 132px, the minimum is 204px.
        headerContainer.minimumHeight = StatusBarUtils.getStatusBarHeight(this) + DensityUtil.dip2px(44f)

        // The recycler and status helper must exist before initSortTab, since its chooseSort(1)
        // calls refreshGoodsList, which uses both through null-safe calls that would otherwise
        // skip silently.
        initRecycler()
        initHeader()
        initSortTab()
    }

    private fun initHeader() {
        // 滑动时按偏移量渐变标题栏背景
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val percent = 1.0f * (-verticalOffset) / DensityUtil.dip2px(150f)
            // Clamps to 0..1 so scrolling past 150dp keeps the bar fully opaque.
            val alpha = 0f.coerceAtLeast(1f.coerceAtMost(percent))
            val mActionBar = findViewById<View>(R.id.m_action_bar)
            mActionBar?.setBackgroundColor(Color.argb((alpha * 255).toInt(), 51, 51, 51))
        })

        //点击展开更多
        findViewById<TextView>(R.id.detail_expand_btn).setOnClickListener {
            // maxLines of 5 means the text is collapsed, so passing that comparison makes each
            // click toggle the state.
            expandFullContent(findViewById<TextView>(R.id.detail_content_text).maxLines == 5)
        }
        // The header starts collapsed, with five lines and the image grid hidden.
        expandFullContent(false)
    }

    private fun expandFullContent(expand: Boolean) {
        if (expand) {
            val detailContentText = findViewById<TextView>(R.id.detail_content_text)
            detailContentText.maxLines = 50
            val detailExpandBtn = findViewById<TextView>(R.id.detail_expand_btn)
            detailExpandBtn.text = "收起"
            val detailExpandArrow = findViewById<ImageView>(R.id.detail_expand_arrow)
            detailExpandArrow.rotation = 0f
            val nineGridLayout = findViewById<NineGridlayout>(R.id.nine_grid_layout)
            nineGridLayout.visibility = View.VISIBLE
        } else {
            val detailContentText = findViewById<TextView>(R.id.detail_content_text)
            detailContentText.maxLines = 5
            val detailExpandBtn = findViewById<TextView>(R.id.detail_expand_btn)
            detailExpandBtn.text = "展开"
            val detailExpandArrow = findViewById<ImageView>(R.id.detail_expand_arrow)
            detailExpandArrow.rotation = 180f
            val nineGridLayout = findViewById<NineGridlayout>(R.id.nine_grid_layout)
            nineGridLayout.visibility = View.GONE
        }
    }

    private fun initSortTab() {
        // Sort codes: 1 for the general tab, while the other two tabs flip between a pair of codes
        // (4/5 and 6/7) when clicked again while already active.
        findViewById<SortTabItem>(R.id.sort0_item).setSelectedTextSize(13, 13).setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black)).setTitle("综合排序").justSelectMode().setOnClickListener { chooseSort(1) }
        findViewById<SortTabItem>(R.id.sort1_item).setSelectedTextSize(13, 13).setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black)).setTitle("上新").setOnClickListener { chooseSort(if (sort == 4) 5 else 4) }
        findViewById<SortTabItem>(R.id.sort2_item).setSelectedTextSize(13, 13).setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black)).setTitle("价格").setOnClickListener { chooseSort(if (sort == 6) 7 else 6) }

        // Highlights the general tab and, because sort is still 0 here, starts the first goods
        // request.
        chooseSort(1)
    }

    private fun chooseSort(sort: Int) {
        // Reloads only on a real change, so clicking the general tab again just reapplies the
        // highlight.
        if (this.sort != sort) {
            this.sort = sort
            refreshGoodsList()
        }

        findViewById<SortTabItem>(R.id.sort0_item).setSelected(sort == 1)
        findViewById<SortTabItem>(R.id.sort1_item).setSelected(sort == 4 || sort == 5)
        findViewById<SortTabItem>(R.id.sort2_item).setSelected(sort == 6 || sort == 7)
    }

    private fun initRecycler() {
        mainRecyclerAdapter = MainRecyclerAdapter(activity)
        val goodsCellAdapterHelper = GoodsCellAdapterHelper()
        goodsCellAdapterHelper.paddingLeftAndRight = 6
        mainRecyclerAdapter?.registerAdapterHelper(goodsCellAdapterHelper)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        findViewById<RecyclerView>(R.id.recycler_view).adapter = mainRecyclerAdapter

        val builder = StatusViewHelper.Builder(findViewById(R.id.status_layout))
        builder.setHolderRecyclerView(findViewById(R.id.recycler_view))
        builder.setEmptyClickListener { refreshGoodsList() }
        statusViewHelper = builder.build()
        statusViewHelper?.statusLoading()

        Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Pre-increment makes the first load-more ask for page 2, after the refresh loaded
            // page 1.
            presenter.requestGoods(akcId, ++page, sort, findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
        }
    }

    override fun loadData() {
        // A passed BrandGoodsVo fills the header directly; otherwise the presenter fetches it by
        // id and akcId and calls updateBrandInfo.
        if (brandGoodsVo != null) {
            updateBrandInfo(brandGoodsVo)
        } else {
            presenter.requestBrandInfo(id, akcId)
        }
    }

    private fun refreshGoodsList() {
        // Restarts paging, clears the shown goods and shows the loading state before requesting
        // page 1 as a refresh.
        this.page = 1
        mainRecyclerAdapter?.setCollection(null)
        statusViewHelper?.statusLoading()
        presenter.requestGoods(akcId, page, sort, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    override fun updateBrandInfo(brandGoodsVo: BrandGoodsVo?) {
        val viewHolder = getViewHolder()
        viewHolder.loadImage(R.id.goods_brand_icon, brandGoodsVo?.brandLogoUrl)
        viewHolder.setText(R.id.goods_brand_name, brandGoodsVo?.brand)
        viewHolder.setText(R.id.tag1, "共${brandGoodsVo?.total}款")
        viewHolder.setText(R.id.tag2, "低至${brandGoodsVo?.minPrice}元")
        viewHolder.setClickListener(R.id.goods_share_btn, View.OnClickListener {
            // Sharing requires a login; without one the button only opens the login route.
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/page").navigation()
                return@OnClickListener
            }
            val products = brandGoodsVo?.products
            // The dialog opens at once when the VO already carries products; otherwise the
            // presenter fetches share products for this akcId.
            if (products?.isNotEmpty() == true) {
                BrandShareDialog(activity).setData(brandGoodsVo).showPopupWindow()
            } else {
                presenter.tryGetShareProducts(brandGoodsVo, akcId)
            }
        })
        // A missing endTime is passed as 0L.
        viewHolder.getView<CountDownView>(R.id.count_down_view)?.startCountDown(brandGoodsVo?.endTime ?: 0L)

        viewHolder.setText(R.id.detail_content_text, brandGoodsVo?.description)

        val nineGrid = viewHolder.getView<NineGridlayout>(R.id.nine_grid_layout)
        nineGrid.setGap(DensityUtil.dip2px(6f))
        nineGrid.setImagesData(brandGoodsVo?.bannerArr)
        // Tapping an image opens a browser over a copy of bannerArr, starting at the tapped index.
        nineGrid.setItemClickListener { index, view ->
            MNImageBrowser.with(activity).apply {
                setCurrentPosition(index)
                setImageEngine { _, url, imageView, _ ->
                    ImageLoader.getInstance().displayImage(imageView, url)
                }
                setImageList(ArrayList(Utils.noNull(brandGoodsVo?.bannerArr)))
            }.show(view)
        }
    }

    override fun updateGoods(list: List<IMultiData<*>>?, refreshStatus: RefreshStatus) {
        // A refresh replaces the list and clears any earlier no-more-data state; a load-more
        // result is appended.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            mainRecyclerAdapter?.setCollection(list)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            mainRecyclerAdapter?.addCollection(list)
        }
        // A batch with fewer than 4 items marks the end of paging, so a batch of 3 stops further
        // load-more requests.
        Settings.setSmartRefreshNoMore(findViewById(R.id.smartRefreshLayout), CollectionUtils.getSize(list) < 4)
    }
}
