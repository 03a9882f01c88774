/*
 * Drives the product detail screen. It loads the product and, for source 1, also its first comment
 * page and twenty guessed products. When needed, it scrapes detail images from a separate URL and
 * stores them back to the server. It also handles collecting, flash-sale reminders, the one-time
 * no-coupon tip and the login-gated share routes. Each network callback checks getViewer() before
 * touching the view, because a response can arrive after the screen is gone.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_service.events.RefreshHomeEvent;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.bean.ProductCommentVo;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.bean.ProductImageBean;
import com.tellebex.module_bussiness.dialog.ImageDialog;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.utils.DataParser;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

public class ProductDetailPresenter extends BaseViewPresenter<ProductDetailViewer> {
    public ProductDetailPresenter(ProductDetailViewer viewer) {
        super(viewer);
    }

    /**
     * The detail, comment and recommendation requests run independently, so the viewer may receive
     * their results in any order. For any source other than 1, the comment and recommendation
     * slots are set to null straight away.
     */
    public void getProductDetail(String itentId, final int source, String fromId) {
        Http.getProductDetail(itentId, source, fromId).execute(new PojoContextResponse<ProductDetailAllBean>(getActivity(), false) {
            @Override
            public void onResponsePojo(int status, @Nullable ProductDetailAllBean bean) {
                if (getViewer() != null) {
                    getViewer().setProductInfo(bean);
                    // Images are scraped only for source 1, when the server returned none but
                    // supplied an imageRequestUrl.
                    if (bean != null
                            && source == 1
                            && CollectionUtils.isEmpty(bean.images)
                            && !TextUtil.isEmpty(bean.imageRequestUrl)
                    ) {
                        //爬取详情图片
                        getProductImageList(bean.imageRequestUrl, itentId);
                    }
                }
            }

            @Override
            public void onResponseFailure(int status, int code, String message) {
                super.onResponseFailure(status, code, message);
                // The viewer still gets a call on failure, with null, so it can handle a missing
                // product.
                if (getViewer() != null) {
                    getViewer().setProductInfo(null);
                }
                // Only failure code 5001 posts a RefreshHomeEvent with refreshCommodity set.
                if (code == 5001) {
                    RefreshHomeEvent event = new RefreshHomeEvent();
                    event.setRefreshCommodity(true);
                    EventBus.getDefault().post(event);
                }
            }
        });
        if (source == 1) {
            Http.getProductComment(itentId, 1).execute(new PojoContextResponse<ProductCommentVo>(getActivity(), false) {
                @Override
                public void onResponsePojo(int status, @Nullable ProductCommentVo vo) {
                    if (getViewer() == null) {
                        return;
                    }
                    getViewer().setProductComment(vo);
                }


            });
            Http.getGuessProductList(itentId, 20).execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false) {
                @Override
                public void onResponsePojo(int status, @Nullable List<CommodityVo> list) {
                    if (getViewer() != null) {
                        getViewer().setProductRecommend(list);
                    }
                }
            });
        } else {
            if (getViewer() != null) {
                getViewer().setProductComment(null);
            }
            if (getViewer() != null) {
                getViewer().setProductRecommend(null);
            }
        }
    }

    //爬取图片
    private void getProductImageList(String url, String itemId) {
        // Uses a new OkHttpClient on the raw URL rather than the Http wrapper; a failed request
        // leaves the detail without scraped images.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp background thread, so parsing and the save request
                // happen here and only the viewer update is posted to the UI thread.
                final List<String> list = DataParser.parseDetailGetdesc(response.body().string());
                // Nothing is saved or shown when the view is gone or the parser found no images.
                if (getViewer() == null || CollectionUtils.isEmpty(list)) {
                    return;
                }
                //保存到后台
                saveImage(list, itemId);
                runOnUiThread(() -> {
                    if (getViewer() != null) {
                        getViewer().setProductImageList(list);
                    }
                });
            }
        });
    }

    /**
     * Numbers the images in scraped order starting at 1, so three URLs get sort values 1, 2 and 3;
     * the save request is sent with no callback.
     */
    private void saveImage(List<String> list, String itemId) {
        List<ProductImageBean> listSub = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProductImageBean bean = new ProductImageBean();
            bean.imageUrl = list.get(i);
            bean.sort = i + 1;
            listSub.add(bean);
        }
        Http.saveProductImage(itemId, listSub).execute();
    }

    public void collectProduct(String itemId, final boolean select) {
        Http.productCollectAdd(itemId).execute(new ResultContextResponse(getActivity(), true) {

            @Override
            public void onResponseSuccess(int status, JSONResp response) {
                if (getViewer() != null) {
                    // Echoes the caller's select flag once the add call succeeds; the flag is not
                    // read from the response.
                    getViewer().setCollectResult(select);
                }
            }
        });
    }

    public void judgeShowTipsDialog(ProductDetailAllBean productDetailAllBean) {
        // The tip shows only when couponPrice parses to 0, so "0" qualifies and "5.5" does not.
        // The MMKV flag is written before the dialog opens, so the tip appears at most once.
        if (productDetailAllBean != null && MathUtil.parseDouble(productDetailAllBean.couponPrice) == 0) {//无优惠券了
            if(!SpUtils.getPublicMMKV().getBoolean("product_detail_no_coupon",false)){
                SpUtils.getPublicMMKV().putBoolean("product_detail_no_coupon",true);
                new ImageDialog(getActivity())
                        .setImageResource(R.drawable.module_bussiness_ic_detail_no_coupon_tips)
                        .show();
            }
        }
    }

    //免单分享
    public void freeBuyShare(ProductDetailAllBean productDetailAllBean) {
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page");
        } else {
            // The route path, the "detailBean" key and the fade_in transition pair with
            // FreeShareEmptyActivity's route, its injector and its fade_out on back.
            ARouter.getInstance()
                    .build("/bussiness/free_share_pic")
                    .withSerializable("detailBean", productDetailAllBean)
                    .withTransition(R.anim.fade_in, 0)
                    .navigation(getActivity());
        }
    }

    //点击分享
    public void jumpShare(String itemId, int source) {
        // Like freeBuyShare, this sends a logged-out user to the login page instead of sharing;
        // itemId and source go into the route unencoded.
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page");
            return;
        }
        RouteHandle.handle(
                "/event_product_share/jump?itemId="
                        + itemId
                        + "&source="
                        + source
        );
    }

    public void changeProductRemind(String itemId, long saleId, boolean remind) {
        Http.saveFlashSale(saleId, itemId, remind).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int status, JSONResp response) {
                if (getViewer() != null) {
                    // A true remind shows the reminder-cancelled message and a false one the
                    // reminder-set message; the view toggles only after the server accepts the
                    // change.
                    ToastUtil.showToast(remind ? "已取消提醒可能错过抢购哦～" : "开抢前3分钟提醒你哦！");
                    getViewer().changeRemindViewStatus();
                }
            }
        });
    }


    @Override
    public void willDestroy() {
    }


}
