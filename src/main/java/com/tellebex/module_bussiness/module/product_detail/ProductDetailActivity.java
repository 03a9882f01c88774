/*
 * Shows one product's detail page: it reads route extras, closes itself if the platform source is
 * unsupported or the item id is empty, then builds the views and asks the presenter for the
 * product. The presenter answers through the viewer callbacks, which fill the price, coupon, shop,
 * comment, recommendation and image sections and wire up the buy, share and collect buttons.
 * fromType picks between a flash-sale reminder button and a normal buy button. Collect and remind
 * results are broadcast on EventBus, and a login event reloads the page.
 */
package com.tellebex.module_bussiness.module.product_detail;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.events.FlashSaleRemindEvent;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.bean.ProductCommentVo;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.bean.ProductImageBean;
import com.tellebex.module_bussiness.event.RefreshCollectEvent;
import com.tellebex.module_bussiness.module.product_detail.adapter.DetailPicRecyclerAdapter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductDetailPresenter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductDetailViewer;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.VideoImageMixBanner;
import com.alterix.common_res.utils.Contants;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/bussiness/product_detail")
public class ProductDetailActivity extends BaseActivity implements ProductDetailViewer {
    /**
     * Filled from Intent extras by the inject call in setView; each name must match the key the
     * injector reads.
     */
    @Autowired(name = "itemId")
    public String itemId;
    /**
     * Checked against Contants.hasDetailPlatform, sent to the presenter, and the value 7 sets the
     * banner's last flag.
     */
    @Autowired(name = "source")
    public int source;
    @Autowired(name = "sellerCode")
    public String sellerCode;
    /**
     * Compared with FROM_TKL_DIALOG (1) and FROM_FLASH_SALE (2); any other value takes the normal
     * buy path.
     */
    @Autowired(name = "fromType")
    public int fromType;
    /**
     * Current flash-sale reminder state; changeRemindViewStatus flips it, and it is passed to the
     * presenter when the buy button is tapped.
     */
    @Autowired(name = "remind")
    public boolean remind;
    @Autowired(name = "startTime")
    public long startTime;
    private static final int FROM_TKL_DIALOG = 1;
    private static final int FROM_FLASH_SALE = 2;
    /**
     * Created at field initialization with this activity as its viewer, so it exists before
     * setView runs.
     */
    @PresenterLifeCycle
    ProductDetailPresenter presenter = new ProductDetailPresenter(this);
    private GridCommodityRecyclerAdapter gridCommodityRecyclerAdapter;
    private DetailPicRecyclerAdapter mDetailPicRecyclerAdapter;
    /**
     * Stays null when setView returns early; loadData checks it so no request is made for a
     * closing activity.
     */
    private StatusViewHelper statusViewHelper;
    /**
     * Null when setView returns early, which is why onPause checks it.
     */
    private VideoImageMixBanner videoImageMixBanner;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean darkMode() {
        return false;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before the checks below, since they read the injected source and itemId.
        ARouter.getInstance().inject(this);
        // An unsupported source finishes the activity before setContentView, so no views are built
        // and statusViewHelper stays null.
        if (!Contants.hasDetailPlatform(source)) {
            PLog.e("ProductDetailActivity", "商品类型不支持详情页面 source=" + source);
            finish();
            return;
        }
        if (TextUtil.isEmpty(itemId)) {
            Toast.makeText(getApplicationContext(), "商品ID为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.module_bussiness_activity_product_detail);
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar));
        bindView(R.id.action_back, view -> finish());

        RecyclerView alikeList = ((RecyclerView) bindView(R.id.product_alike_list));
        alikeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gridCommodityRecyclerAdapter = new GridCommodityRecyclerAdapter(getActivity());
        alikeList.setAdapter(gridCommodityRecyclerAdapter);

        RecyclerView imageList = ((RecyclerView) bindView(R.id.product_image_list));
        imageList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mDetailPicRecyclerAdapter = new DetailPicRecyclerAdapter(getActivity());
        imageList.setAdapter(mDetailPicRecyclerAdapter);
        bindView(R.id.tv_to_home, view ->
                ARouter.getInstance().build("/app/home_page").withString("tab", "/main/index_fragment").navigation());
        videoImageMixBanner = ((VideoImageMixBanner) bindView(R.id.videoImageMixBanner));
        bindView(R.id.iv_foot_mark, view -> ARouter.getInstance().build("/bussiness/product_foot_mark")
                .withTransition(0, 0).navigation(getActivity())
        );
        // The status layout swaps with the content layout; tapping the empty text retries
        // loadData.
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.content_layout));
        builder.setEmptyText("请求商品信息失败，请重试~");
        builder.setEmptyClickListener(v -> loadData());
        builder.setFitSystemWindow(true);
        this.statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
        final NestedScrollView contentLayout = ((NestedScrollView) bindView(R.id.content_layout));
        // Shows the go-top button only after scrolling past one screen height, e.g. with a 2000 px
        // screen it appears at scrollY 2001.
        contentLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                bindView(R.id.go_top, scrollY > DensityUtil.getScreenHeight()));
        bindView(R.id.go_top, view -> contentLayout.scrollTo(0, 0));
        // Each tap flips the selected state; when selected, the image list is hidden and the label
        // reads "查看详情", otherwise "收起详情".
        bindView(R.id.lin_look_image, view -> {
            view.setSelected(!view.isSelected());
            boolean select = view.isSelected();
            bindView(R.id.product_image_list, !select);
            bindView(R.id.tv_look_image).setSelected(select);
            bindText(R.id.tv_look_image, select ? "查看详情" : "收起详情");

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoImageMixBanner != null) {
            videoImageMixBanner.onPause();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the request; does nothing if setView exited before
        // building the status helper.
        if (statusViewHelper != null) {
            statusViewHelper.statusLoading();
            presenter.getProductDetail(itemId, source, sellerCode);
        }
    }

    @Override
    public void setProductInfo(@Nullable ProductDetailAllBean productDetailAllBean) {
        // Switching to empty first means a null bean leaves the empty/retry view showing; only a
        // real bean hides it.
        statusViewHelper.statusEmpty();
        if (productDetailAllBean == null) return;
        statusViewHelper.hide();
        // Runs before any of the bean's fields are read below.
        productDetailAllBean.checkSelf();
        bindView(R.id.bottom_layout, true);
        bindText(R.id.tv_product_income, "预估收益¥" + MathUtil.parseFloat(productDetailAllBean.commission));
        bindText(R.id.tv_product_title, LogoTitleUtils.addPlatformLogo(productDetailAllBean.source, productDetailAllBean.title));
        // A coupon price above zero decides the struck-through original price, the "券后价" label and
        // the coupon block, e.g. "5" shows them and "0" hides them.
        bindView(R.id.tv_originalPrice, MathUtil.parseDouble(productDetailAllBean.couponPrice) > 0);
        if (MathUtil.parseDouble(productDetailAllBean.couponPrice) > 0) {
            ((TextView) bindView(R.id.tv_originalPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bindText(R.id.tv_originalPrice, productDetailAllBean.originalPrice);
        }
        Spannable actualPrice = new SpannableString(productDetailAllBean.actualPrice);
        // Draws the text from the decimal point to the end at 20 dp, e.g. "12.90" enlarges ".90";
        // no dot, or a dot at index 0, leaves it unstyled.
        if (productDetailAllBean.actualPrice != null && productDetailAllBean.actualPrice.indexOf(".") > 0) {
            actualPrice.setSpan(new AbsoluteSizeSpan(20, true), productDetailAllBean.actualPrice.indexOf("."), productDetailAllBean.actualPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        bindText(R.id.tv_actualPrice, actualPrice);
        bindText(R.id.tv_product_sales, productDetailAllBean.getSalesNumWithText());
        bindText(R.id.tv_produce_title, productDetailAllBean.title);
        bindText(R.id.tv_actualPrice_tips, MathUtil.parseDouble(productDetailAllBean.couponPrice) > 0 ? "券后价  ¥" : "¥");
        bindView(R.id.frame_coupon_layout, MathUtil.parseDouble(productDetailAllBean.couponPrice) > 0);
        if (MathUtil.parseDouble(productDetailAllBean.couponPrice) > 0) {
            bindText(R.id.tv_coupon_price, productDetailAllBean.couponPrice);
            bindText(R.id.tv_coupon_time, "有效期：" + DateUtil.parseDate(productDetailAllBean.couponStartTime, "yyyy.MM.dd") + "-" + DateUtil.parseDate(productDetailAllBean.couponEndTime, "yyyy.MM.dd"));
            // The coupon click is wired only when the coupon block is shown.
            bindView(R.id.frame_coupon_layout, view -> {
                jumpThirdApp(productDetailAllBean);
                TrackSensorsUtils.getInstance().statisCount("event_product_detail_coupon_click");
            });
        }
        // The recommend row appears only for a non-empty reason; a long press copies it, and
        // returning false leaves the long click unconsumed.
        bindView(R.id.lin_recReason, !TextUtil.isEmpty(productDetailAllBean.productDetail.recReason));
        bindText(R.id.tv_recommend, productDetailAllBean.productDetail.recReason);
        bindView(R.id.tv_recommend).setOnLongClickListener(v -> {
            CopyUtils.copy(getActivity(), productDetailAllBean.productDetail.recReason);
            ToastUtil.showToast("复制成功");
            return false;
        });

        // Shop logo, name and the three scores with their levels are filled only when a shop name
        // exists.
        bindView(R.id.lin_shop_detail, !TextUtil.isEmpty(productDetailAllBean.productDetail.shopName));
        if (!TextUtil.isEmpty(productDetailAllBean.productDetail.shopName)) {
            getViewHolder().loadImage(R.id.iv_shop_image, productDetailAllBean.productDetail.shopLogo, R.drawable.module_bussiness_ic_product_shop_empty);
            bindText(R.id.tv_shop_name, productDetailAllBean.productDetail.shopName);
            bindText(R.id.tv_descScore, "宝贝描述 " + productDetailAllBean.productDetail.descScore);
            bindText(R.id.tv_descScore_level, productDetailAllBean.productDetail.getScoreLeave(productDetailAllBean.productDetail.descScore));
            bindText(R.id.tv_shipScore, "卖家服务 " + productDetailAllBean.productDetail.shipScore);
            bindText(R.id.tv_shipScore_level, productDetailAllBean.productDetail.getScoreLeave(productDetailAllBean.productDetail.shipScore));
            bindText(R.id.tv_serviceScore, "物流服务 " + productDetailAllBean.productDetail.serviceScore);
            bindText(R.id.tv_serviceScore_level, productDetailAllBean.productDetail.getScoreLeave(productDetailAllBean.productDetail.serviceScore));
        }
        // Selected means collected; the click passes the current selection to the presenter, and
        // setCollectResult later flips it.
        bindView(R.id.iv_product_collect).setSelected(productDetailAllBean.isCollect);
        bindView(R.id.lin_collect, view -> {
            TrackSensorsUtils.getInstance().statisCount("event_product_detail_collect");
            if (UserUtils.isLogin()) {
                presenter.collectProduct(productDetailAllBean.id, bindView(R.id.iv_product_collect).isSelected());
            } else {
                RouteHandle.handle("/login/page");
            }
        });
        // On a flash-sale visit the button toggles the reminder for startTime; otherwise it opens
        // the purchase route.
        bindView(R.id.tv_buy_botton, view -> {
            if (fromType == FROM_FLASH_SALE) {
                presenter.changeProductRemind(productDetailAllBean.itemId, startTime, remind);
            } else {
                jumpThirdApp(productDetailAllBean);
            }
            TrackSensorsUtils.getInstance().statisCount("event_product_detail_buy");
        });
        // Free-buy products use the presenter's free-buy share, others jump to the share page;
        // only this bottom button records the share event, the top icon below does not.
        bindView(R.id.tv_share_button, view -> {
            if (productDetailAllBean.isFreeBuy()) {
                presenter.freeBuyShare(productDetailAllBean);
            } else {
                presenter.jumpShare(productDetailAllBean.itemId, productDetailAllBean.source);
            }
            TrackSensorsUtils.getInstance().statisCount("event_product_detail_share");
        });
        bindView(R.id.iv_product_share, view -> {
            if (productDetailAllBean.isFreeBuy()) {
                presenter.freeBuyShare(productDetailAllBean);
            } else {
                presenter.jumpShare(productDetailAllBean.itemId, productDetailAllBean.source);
            }
        });
        // Fills the detail image list from the bean; setProductImageList can later replace it.
        bindView(R.id.lin_product_image, !CollectionUtils.isEmpty(productDetailAllBean.images));
        if (!CollectionUtils.isEmpty(productDetailAllBean.images)) {
            List<String> imageList = new ArrayList<>();
            for (ProductImageBean productImageBean : productDetailAllBean.images) {
                imageList.add(productImageBean.imageUrl);
            }
            mDetailPicRecyclerAdapter.setCollection(imageList);
        }

        // The share label rounds the commission to two places, e.g. "3.456" gives "分享赚3.46元";
        // free-buy products just show "分享".
        bindText(R.id.tv_share_button, productDetailAllBean.isFreeBuy() ? "分享" : String.format("分享赚%.2f元", MathUtil.parseFloat(productDetailAllBean.commission)));
        float preferentialPrice = MathUtil.parseFloat(productDetailAllBean.preferentialPrice);
        // For flash sales the selected state is the inverse of remind, matching
        // changeRemindViewStatus.
        if (fromType == FROM_FLASH_SALE) {
            bindText(R.id.tv_buy_botton, remind ? "已设置" : "提醒我");
            bindView(R.id.tv_buy_botton).setSelected(!remind);
        } else {
            bindText(R.id.tv_buy_botton, String.format("自购省%.2f元", preferentialPrice));
            bindView(R.id.tv_buy_botton).setSelected(true);
            // Uses size 13 instead of 14 for large savings, e.g. 1234.5 renders "自购省1234.50元" at
            // 13.
            getViewHolder().setTextSize(R.id.tv_buy_botton, preferentialPrice >= 1000 ? 13 : 14);
        }
        // The gallery string is split on commas, an empty one gives null, and the last flag is
        // true only for source 7.
        videoImageMixBanner.setVideoAndImages(productDetailAllBean.videoUrl, productDetailAllBean.mainPic,
                TextUtil.isEmpty(productDetailAllBean.productDetail.galleryUrls) ? null : productDetailAllBean.productDetail.galleryUrls.split(","),
                source == 7
        );
        // Free-buy products get mainFrame as an overlay image; all others get an empty string.
        videoImageMixBanner.setOverImageResource(productDetailAllBean.isFreeBuy() ? productDetailAllBean.mainFrame : "");
        // The tips dialog is considered only when the page was opened with fromType 1.
        if (fromType == FROM_TKL_DIALOG) {
            presenter.judgeShowTipsDialog(productDetailAllBean);
        }

    }

    @Override
    public void setProductComment(@Nullable ProductCommentVo commentVo) {
        // The comment block appears only when a rate list exists; only its first entry is shown.
        bindView(R.id.lin_comment, commentVo != null && !CollectionUtils.isEmpty(commentVo.rateList));
        if (commentVo != null && !CollectionUtils.isEmpty(commentVo.rateList)) {
            bindText(R.id.tv_comment_count, "商品评价（" + commentVo.feedAllCount + "）");
            getViewHolder().loadImage(R.id.iv_user_head, commentVo.rateList.get(0).headPicUrl, new Options().setCircle(true));
            bindText(R.id.tv_user_name, commentVo.rateList.get(0).userNick);
            bindText(R.id.tv_user_comment, commentVo.rateList.get(0).feedback);
            // "View all" reuses this activity's itemId and source rather than values from the
            // comment data.
            bindView(R.id.tv_look_all_comment, view -> ARouter.getInstance().build("/bussiness/product_comment")
                    .withString("itemId", itemId)
                    .withInt("source", source)
                    .navigation()
            );
        }
    }

    @Override
    public void setProductRecommend(List<CommodityVo> commodityVoList) {
        // The section hides for a null or empty list, but the adapter still receives it.
        bindView(R.id.lin_product_alike, !CollectionUtils.isEmpty(commodityVoList));
        gridCommodityRecyclerAdapter.setCollection(commodityVoList);
    }

    @Override
    public void setProductImageList(List<String> imageList) {
        bindView(R.id.lin_product_image, !CollectionUtils.isEmpty(imageList));
        mDetailPicRecyclerAdapter.setCollection(imageList);
    }

    @Override
    public void setCollectResult(boolean originCollect) {
        ToastUtil.showToast(originCollect ? "取消收藏成功" : "收藏成功");
        bindView(R.id.iv_product_collect).setSelected(!originCollect);
        EventBus.getDefault().post(new RefreshCollectEvent(itemId));
    }

    @Override
    public void changeRemindViewStatus() {
        remind = !remind;
        bindText(R.id.tv_buy_botton, remind ? "已设置" : "提醒我");
        bindView(R.id.tv_buy_botton).setSelected(!remind);
        EventBus.getDefault().post(new FlashSaleRemindEvent(itemId, remind));
    }

    /**
     * Builds the buy route from this activity's itemId, the bean's source and the URL-encoded
     * coupon link.
     */
    private void jumpThirdApp(@NonNull ProductDetailAllBean productDetailAllBean) {
        RouteHandle.handle("/event/buy?itemId=" + itemId + "&source=" + productDetailAllBean.source
                + "&couponLink=" + URLUtils.encode(productDetailAllBean.productDetail.couponLink));
    }

    /**
     * Reloads the product on the main thread after a login so data that depends on the user is
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        loadData();
    }
}
