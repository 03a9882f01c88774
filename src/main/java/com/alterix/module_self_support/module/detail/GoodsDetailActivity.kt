/*
 * Shows one product's detail page, reached through the router path with an "id" extra. setView
 * injects that id and wires the fixed controls: the status overlay, the go-top button, the
 * picture-detail toggle and the empty picture list. loadData shows the loading state and asks the
 * presenter for the product. The viewer callback setGoodsdDtail then fills the banner, prices,
 * countdown, picture list and SKU selector. The GoodsDetail it receives is shared by the SKU
 * listener and the buy handler: the selector writes selectSku, and the buy tap reads it to choose
 * between opening the SKU popup and starting an order.
 */
package com.alterix.module_self_support.module.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.ui.banner.BannerView
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.BarUtils
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.R
import com.alterix.module_self_support.dialog.GoodsShareDialog
import com.alterix.module_self_support.module.detail.adapter.DetailPicRecyclerAdapter
import com.alterix.module_self_support.module.detail.bean.GoodsDetail
import com.alterix.module_self_support.module.detail.bean.Sku
import com.alterix.module_self_support.module.detail.bean.SkuAttribute
import com.alterix.module_self_support.module.detail.dialog.GoodsSkuPopupWindow
import com.alterix.module_self_support.module.detail.presenter.GoodsDetailPresenter
import com.alterix.module_self_support.module.detail.presenter.GoodsDetailViewer
import com.alterix.module_self_support.module.detail.ui.OnSkuListener
import com.alterix.module_self_support.module.detail.ui.SkuSelectScrollView
import com.alterix.module_self_support.ui.CountDownView

import kotlin.jvm.JvmField

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.imageloader.glide.ImageLoader
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.java.CollectionUtils

@Route(path = "/self_support/goods_detail")
class GoodsDetailActivity : BaseActivity(), GoodsDetailViewer {
    /**
     * Built with this activity as its GoodsDetailViewer, so product data comes back through
     * setGoodsdDtail.
     */
    @PresenterLifeCycle
    internal var presenter: GoodsDetailPresenter = GoodsDetailPresenter(this)
    private var statusViewHelper: StatusViewHelper? = null

    /**
     * Filled by ARouter.inject from the "id" extra. It stays null when the extra is missing and is
     * passed unchanged to getProductDetail.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = null
    private var mDetailPicRecyclerAdapter: DetailPicRecyclerAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        // Must run before loadData reads id, or the request goes out with null.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_self_support_activity_goods_detail)
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar))
        bindView<View>(R.id.action_back, View.OnClickListener { v -> finish() })
        val statusView: View = findViewById(R.id.status_layout)
        val builder = StatusViewHelper.Builder(statusView)
        //有fitSystemWindow布局
        builder.setOpposeView(findViewById<View>(R.id.content_layout))
        builder.setEmptyText("请求商品信息失败，请重试~")
        // A tap on the empty state runs the full request again through loadData.
        builder.setEmptyClickListener { loadData() }
        builder.setFitSystemWindow(true)
        statusViewHelper = builder.build()
        statusViewHelper?.hideBackground()

        val contentLayout = bindView(R.id.content_layout) as NestedScrollView
        // Show the "go top" button once scrolled past one screen height
        contentLayout.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            bindView<View>(
                R.id.go_top,
                scrollY > DensityUtil.getScreenHeight()
            )
        }
        bindView<View>(R.id.go_top, View.OnClickListener { contentLayout.scrollTo(0, 0) })
        // The view's selected flag is the toggle state. The first tap selects it, hides the
        // picture list and sets the label to "查看详情"; the next tap shows the list again with
        // "收起详情".
        bindView<View>(R.id.lin_look_image, View.OnClickListener { v ->
            v.isSelected = !v.isSelected
            val selected = v.isSelected
            bindView<View>(R.id.product_image_list, !selected)
            bindView<View>(R.id.tv_look_image).isSelected = selected
            bindText(R.id.tv_look_image, if (selected) "查看详情" else "收起详情")
        })

        val productRv = bindView(R.id.product_image_list) as RecyclerView
        productRv.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        // Created here with no items; setGoodsdDtail later hands it the picture list through
        // setCollection.
        mDetailPicRecyclerAdapter = DetailPicRecyclerAdapter(getActivity())
        productRv.adapter = mDetailPicRecyclerAdapter

        bindView<View>(R.id.tv_to_service).setOnClickListener {
            ARouter.getInstance().build("/user/service").navigation()
        }
    }

    override fun loadData() {
        // The loading state lasts until setGoodsdDtail switches to the empty state or hides the
        // overlay.
        statusViewHelper?.statusLoading()
        presenter.getProductDetail(id)
    }

    override fun setGoodsdDtail(goodsDetail: GoodsDetail?) {
        // Stays in the empty state when no detail was returned
        statusViewHelper?.statusEmpty()
        if (goodsDetail == null) return
        // Reached only for a non-null detail, so the empty state set above is replaced by the
        // content.
        statusViewHelper?.hide()
        bindView<View>(R.id.bottom_layout, true)
        val bannerView = bindView<View>(R.id.bannerView) as BannerView<BannerVo>
        // The main picture always comes first, then each gallery URL in order. For example, a main
        // picture plus 3 gallery URLs gives 4 banner items, with index 0 the main picture.
        val bannerVos = ArrayList<BannerVo>()
        val bannerVo = BannerVo()
        bannerVo.icon = goodsDetail.mainPic
        bannerVos.add(bannerVo)
        goodsDetail.akcProductDetail?.galleryUrlArr?.forEach {
            val vo = BannerVo().apply {
                icon = it
            }
            bannerVos.add(vo)
        }
        bannerView.updateBanner(bannerVos, 3000)
        // Built from the same list as the banner, so a tapped banner position opens the same image
        // in the browser.
        val imageList = bannerVos.mapTo(ArrayList()) { it.icon }
        bannerView.setClickBannerListener(object : ItemClickListener<BannerVo> {
            override fun onItemClick(position: Int, model: BannerVo?) {
                // Opens the banner images in a full-screen image browser
                MNImageBrowser.with(getActivity()).apply {
                    setCurrentPosition(position)
                    setImageEngine { context, path, imageView, progressView ->
                        ImageLoader.getInstance().displayImage(imageView, path)
                    }
                    setImageList(imageList)
                }.show(bannerView)
            }

        })
        // Prices of 5 or more characters get the smaller size so they fit. For example, "99.00"
        // has 5 characters and gets 24f, while "9.90" has 4 and gets 28f.
        bindText(R.id.tv_price, goodsDetail.price)
        (bindView(R.id.tv_price) as TextView).textSize = if (goodsDetail.price.length >= 5) 24f else 28f
        bindText(R.id.tv_tagPrice, "¥" + goodsDetail.tagPrice)
        val tvTagPrice = bindView<View>(R.id.tv_tagPrice) as TextView
        // Assigning the flags draws the tag price with a line through it.
        tvTagPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        bindText(R.id.tv_product_name, goodsDetail.name)
        bindText(R.id.tv_services, goodsDetail.services)
        bindText(R.id.tv_share_button, "分享赚¥" + goodsDetail.profit)
        val countDownView = bindView(R.id.count_down_view) as CountDownView
        countDownView.startCountDown(goodsDetail.endTime)

        // The picture-detail section is shown only when imageContentArr has items.
        bindView<View>(R.id.lin_product_image, !CollectionUtils.isEmpty(goodsDetail.akcProductDetail?.imageContentArr))

        mDetailPicRecyclerAdapter?.setCollection(goodsDetail.akcProductDetail?.imageContentArr)
        val skuSelectSv = bindView(R.id.sku_select_view) as SkuSelectScrollView
        // The selector shows the SKUs of this detail, and its callbacks below update selectSku on
        // the same goodsDetail the buy button reads.
        skuSelectSv.skuList = goodsDetail.akcProductDetail?.skuArr
        skuSelectSv.onSkuListener = object : OnSkuListener {
            override fun onSelect(selectAttribute: SkuAttribute) {
            }

            // Clearing selectSku here means the next buy tap opens the SKU popup instead of going
            // to order creation.
            override fun onUnselected(unselectedAttribute: SkuAttribute) {
                goodsDetail.selectSku = null
            }

            override fun onSkuSelected(sku: Sku) {
                val sb = StringBuilder()
                for (i in 0 until skuSelectSv.selectedAttributeList.size) {
                    if (i != 0) {
                        sb.append("\u3000")
                    }
                    val skuAttribute = skuSelectSv.selectedAttributeList[i]
                    sb.append(skuAttribute.attributeValue)
                }
                // Stores a copy of the chosen sku on the shared detail; this is what the buy
                // handler checks.
                goodsDetail.selectSku = sku.copy()
            }
        }
        bindView<View>(R.id.tv_buy_botton).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Buying needs a logged-in user; otherwise the login page opens and nothing else
                // happens.
                if (!UserUtils.isLogin()) {
                    ARouter.getInstance().build("/login/page").navigation()
                    return
                }
                // With no SKU chosen yet, the popup lets the user pick one. Once one is chosen,
                // the quantity is set to 1 and the whole detail is passed to order creation as the
                // serializable "goodsDetail" extra.
                if (goodsDetail.selectSku == null) {
                    GoodsSkuPopupWindow(getActivity()).setGoodsDetail(goodsDetail).showPopupWindow()
                } else {
                    goodsDetail.goodsNum = 1
                    ARouter.getInstance().build("/self_support/order_create").withSerializable("goodsDetail", goodsDetail).navigation()
                }
            }

        })
        bindView<View>(R.id.tv_share_button).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Sharing has the same login gate as buying; the share dialog gets the full detail
                // object.
                if (!UserUtils.isLogin()) {
                    ARouter.getInstance().build("/login/page").navigation()
                    return
                }
                GoodsShareDialog(getActivity()).setData(goodsDetail).showPopupWindow()
            }
        })
    }
}
