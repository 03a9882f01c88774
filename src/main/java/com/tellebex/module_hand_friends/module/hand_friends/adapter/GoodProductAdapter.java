/*
 * Binds SubjectHotBean items into product posts: header, HTML text with inline images, share
 * count, time, and a coupon block shown only while the item is not overdue. Row buttons copy a
 * share password, open the share-material sheet with a QR code, or route to the product detail
 * page. The copy and share paths both fetch the provider at "/p_bussiness/auth", run judgeTbAuth,
 * then make a network request whose result goes to an Action callback. If the provider or the
 * expected response is missing, nothing happens.
 */
package com.tellebex.module_hand_friends.module.hand_friends.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_hand_friends.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.grid.NineGridlayout;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.common_service.callback.Action;
import com.tellebex.common_service.providers.IAuthProvider;
import com.tellebex.common_service.providers.IShareMaterialProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_hand_friends.module.hand_friends.bean.ShareProductDetail;
import com.tellebex.module_hand_friends.module.hand_friends.bean.SubjectHotBean;
import com.tellebex.module_hand_friends.module.http.Http;
import com.alterix.common_res.utils.share.SharePicVo;

import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

public class GoodProductAdapter extends BaseRecyclerAdapter<SubjectHotBean> {

    public GoodProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_hand_friends_item_good_product_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, SubjectHotBean item) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.avatar, item.logo, R.drawable.module_hand_friends_ic_default_logo);
        viewHolder.setText(R.id.nickName, TextUtil.isEmpty(item.subjectTitle) ? "有蜜" : item.subjectTitle);
        int goods_content = R.id.goods_content;
        // showText is parsed as HTML; an MImageGetter tied to this TextView loads each img source
        // asynchronously and re-sets the text when a bitmap arrives.
        viewHolder.setText(goods_content, Html.fromHtml(item.showText, new MImageGetter((TextView) viewHolder.getView(goods_content)), null));
        viewHolder.setText(R.id.tv_share_count, String.valueOf(item.shareTimes));
        viewHolder.setText(R.id.time, DateUtil.parseDate(item.activityStartTime, "yyyy-MM-dd HH:mm"));
        // Not overdue: the coupon area shows the first image, or an empty URL when there are none
        // so the default image is used, plus share text, title, price and commission; the
        // commission line is hidden when commission is empty.
        if (!item.isOverdue) {
            viewHolder.setVisible(R.id.rel_coupon, true);
            viewHolder.loadImage(R.id.iv_product, item.getImageList().isEmpty() ? "" : item.getImageList().get(0), R.drawable.lb_cm_default_image);
            viewHolder.setText(R.id.copy_content, item.shareDesc);
            viewHolder.setText(R.id.tv_product_name, item.title);
            viewHolder.setText(R.id.tv_actual_price, "券后价 ¥" + item.actualPrice);
            viewHolder.setVisible(R.id.expectPrice, !TextUtil.isEmpty(item.commission));
            viewHolder.setText(R.id.expectPrice, "预估收益：" + item.commission);
        } else {
            // Overdue: the product image is set to resource 0 and the coupon area hidden, so a
            // recycled row does not keep the previous item's coupon.
            viewHolder.setImageResource(R.id.iv_product, 0);
            viewHolder.setVisible(R.id.rel_coupon, false);
        }

        //是否  隐藏复制布局
        viewHolder.setVisible(R.id.copy_layout, !TextUtil.isEmpty(item.shareDesc));

        //图片九宫格
        NineGridlayout gridlayout = viewHolder.get(R.id.goodsGridViewContainer);
        // Grid is visible only when the item has images; tapping a cell opens the image browser at
        // that index over the same list.
        viewHolder.setVisible(R.id.goodsGridViewContainer, !CollectionUtils.isEmpty(item.getImageList()));
        gridlayout.setGap(DensityUtil.dip2px(6));
        gridlayout.setImagesData(item.getImageList());

        gridlayout.setItemClickListener((imagePosition, imageView) -> ImageBrowserUtils.showImageBrowser(getContext(), imageView, imagePosition, item.getImageList()));
        //复制淘口令
        viewHolder.setClickListener(R.id.copy_btn, v -> {
            // Copy and toast happen only after a response with a non-empty taoPassword; otherwise
            // the tap has no visible effect.
            requestTkl(item.itemId, tbTil -> {
                CopyUtils.copy(getContext(), tbTil);
                ToastUtil.showToast("复制成功");
            });
        });

        // The share button shows only when the item has at least one image.
        viewHolder.setVisible(R.id.lin_share, item.getImageList().size() > 0);
        //分享
        viewHolder.setClickListener(R.id.lin_share, v -> {
            // The response becomes a SharePicVo, is serialized to JSON and is passed with the
            // images and the text now shown in goods_content; getContext() is cast to Activity, so
            // the adapter needs an Activity context.
            requestShareQrCode(item.itemId, item.getSharePicMainUrl(), vo -> {
                IShareMaterialProvider provider = RouteServiceManager.provide("/p_home/share_material");
                if (provider != null) {
                    provider.showWithQrCode((Activity) getContext(), item.getImageList(), viewHolder.getViewText(R.id.goods_content), GsonUtils.toJson(vo), null);
                }

            });
        });
        //查看商品详情
        viewHolder.setClickListener(R.id.go_detail, v -> {
            // The detail button and the coupon button both go to the same route with itemId and
            // source and log the same event.
            ARouter.getInstance()
                    .build("/bussiness/product_detail")
                    .withString("itemId", item.itemId)
                    .withInt("source", item.source)
                    .navigation();
            TrackSensorsUtils.getInstance().statisCount("event_faquan_haowu_click");
        });
        //优惠券购买
        viewHolder.setClickListener(R.id.tv_get_coupon_buy, v -> {
            ARouter.getInstance()
                    .build("/bussiness/product_detail")
                    .withString("itemId", item.itemId)
                    .withInt("source", item.source)
                    .navigation();

            TrackSensorsUtils.getInstance().statisCount("event_faquan_haowu_click");
        });
    }

    /**
     * 获取淘口令
     */
    private void requestTkl(String itemId, Action<String> action) {
        // Without an auth provider the request is skipped. It is sent from judgeTbAuth's callback,
        // whose argument is not read.
        IAuthProvider authProvider = RouteServiceManager.provide("/p_bussiness/auth");
        if (authProvider != null) {
            authProvider.judgeTbAuth(b -> {
                // Only the success callback is overridden, so the action runs only for a success
                // response that carries a non-empty taoPassword.
                Http.requestJumpUrl(itemId, 1)
                        .execute(new ResultResponse() {
                            @Override
                            public void onResponseSuccess(int code, JSONResp jsonResp) {
                                if (!TextUtil.isEmpty(jsonResp.optString("taoPassword"))) {
                                    if (action != null) {
                                        action.onAction(jsonResp.optString("taoPassword"));
                                    }
                                }

                            }
                        });

            });

        }


    }

    /**
     * 获取分享图信息
     */
    private void requestShareQrCode(String itemId, String shareMainUrl, Action<SharePicVo> action) {
        IAuthProvider authProvider = RouteServiceManager.provide("/p_bussiness/auth");
        if (authProvider != null) {

            authProvider.judgeTbAuth(b -> {
                // A null detail ends the chain without calling action; otherwise checkSelf() runs
                // before getSharePicVo builds the share data from shareMainUrl.
                Http.getShareProduct(itemId, 1).execute(new PojoResponse<ShareProductDetail>() {
                    @Override
                    public void onResponsePojo(int code, ShareProductDetail shareProductDetail) {
                        if (shareProductDetail != null) {
                            if (action != null)
                                action.onAction(shareProductDetail.checkSelf().getSharePicVo(shareMainUrl));

                        }
                    }
                });
            });

        }

    }
}
