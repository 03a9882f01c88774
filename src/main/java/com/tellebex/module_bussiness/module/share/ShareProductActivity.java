/*
 * Runs a product sharing screen: it loads a product's detail through a presenter, builds an
 * editable share text from toggles, renders a share card into an image file and lets the user pick
 * images to share to WeChat, Moments, QQ or Qzone. setView injects the router extras and builds
 * the status view and the horizontal picture list. loadData hands itemId and source to the
 * presenter, and the loaded detail comes back through updateDetail. updateDetail wires every
 * control and starts the card rendering, whose saved file is put into the picture list. A
 * change-QR-code screen opened from here returns a new image that replaces the list in
 * onActivityResult.
 */
package com.tellebex.module_bussiness.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.share.ShareMultiImagesHelper;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.module.share.adapter.SharePicChooseAdapter;
import com.tellebex.module_bussiness.module.share.presenter.ShareProductPresenter;
import com.tellebex.module_bussiness.module.share.presenter.ShareProductViewer;
import com.alterix.common_res.utils.share.ShareImageUtils;
import com.alterix.common_res.utils.share.SharePicVo;
import com.alterix.common_res.utils.share.ShareViewSetDataUtils;
import com.alterix.common_res.utils.share.ToastShareCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * Other screens open this activity by this route path, passing itemId and source as extras.
 */
@Route(path = "/bussiness/product_share")
public class ShareProductActivity extends BaseBarActivity implements ShareProductViewer {
    /**
     * The presenter gets this activity as its ShareProductViewer, whose updateDetail method
     * receives the loaded product.
     */
    @PresenterLifeCycle
    ShareProductPresenter presenter = new ShareProductPresenter(this);

    /**
     * Filled by ARouter.inject in setView from the "itemId" extra, so it is null when the extra is
     * missing.
     */
    @Autowired(name = "itemId")
    public String itemId;
    /**
     * Keeps its previous value, 0 unless changed, when the "source" extra is missing.
     */
    @Autowired(name = "source")
    public int source;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.lb_cm_default_white_action_bar;
    }

    private SharePicChooseAdapter sharePicChooseAdapter;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before loadData, because loadData reads itemId and source.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_bussiness_activity_share_product);
        setTitle("创建分享");
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(bindView(R.id.activity_content_layout));
        builder.setEmptyText("数据请求出错，请点击重试~");
        // The empty view doubles as the error view, so tapping it retries the whole load.
        builder.setEmptyClickListener(v -> loadData());
        statusViewHelper = builder.build();
        sharePicChooseAdapter = new SharePicChooseAdapter(getActivity());
        RecyclerView list = bindView(R.id.share_pic_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(sharePicChooseAdapter);
        // chooseSet holds selected positions and a tap toggles one; for example {0, 2} with a tap
        // on 2 becomes {0} and the label reads "已选 1 张".
        sharePicChooseAdapter.setItemClickListener((position, item) -> {
            if (sharePicChooseAdapter.chooseSet.contains(position)) {
                sharePicChooseAdapter.chooseSet.remove(position);
            } else {
                sharePicChooseAdapter.chooseSet.add(position);
            }
            sharePicChooseAdapter.notifyDataSetChanged();
            bindText(R.id.tv_select_num, "已选 " + sharePicChooseAdapter.chooseSet.size() + " 张");
        });
    }

    private StatusViewHelper statusViewHelper;

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The presenter also gets the status helper, so it can change the status view itself.
        presenter.preLoad(source, itemId, statusViewHelper);
    }

    private ProductDetailAllBean mDetailBean;

    @Override
    public void updateDetail(ProductDetailAllBean detailBean) {
        // Showing the empty status first means a null detail leaves the retry view on screen; a
        // real detail hides it again on the next line.
        statusViewHelper.statusEmpty();
        if (detailBean == null) {
            return;
        }
        statusViewHelper.hide();
        detailBean.checkSelf();
        mDetailBean = detailBean;
        bindView(R.id.bottom_btn_layout, true);
        ViewHolder holder = ViewHolder.getHolder(bindView(R.id.activity_content_layout));
        holder.setClickListener(R.id.btn_copy_shareContent, v -> {
            CopyUtils.copy(getActivity(), getViewText(R.id.shareContent));
            ToastUtil.showToast("文案已复制");
        });
        // The link line starts selected while profit and invite code start off; each toggle flips
        // the view's selected state and rebuilds the text, because updateShareContent reads these
        // selected states.
        holder.setSelected(R.id.order_address_click_layout, true);
        holder.setClickListener(R.id.order_address_click_layout, v -> {
            v.setSelected(!v.isSelected());
            updateShareContent();
        });
        //分享赚
        holder.setSelected(R.id.share_profits_click_layout, false);
        holder.setClickListener(R.id.share_profits_click_layout, v -> {
            v.setSelected(!v.isSelected());
            updateShareContent();
        });
        //邀请码
        holder.setSelected(R.id.inviteCode_click_layout, false);
        holder.setClickListener(R.id.inviteCode_click_layout, v -> {
            v.setSelected(!v.isSelected());
            updateShareContent();
        });
        holder.setLongClickListener(R.id.shareContent, v -> {
            CopyUtils.copy(getActivity(), getViewText(R.id.shareContent));
            ToastUtil.showToast("文案已复制");
            // Returning false leaves the long click unconsumed.
            return false;
        });
        updateInviteCode(detailBean.inviteCode);
        // getPromotionLink() is dereferenced directly here and in updateShareContent.
        updateLink(detailBean.getPromotionLink().shortUrl);
        updateTkl(detailBean.getPromotionLink().taoPassword);
        // Builds the first text from the default toggle states set above.
        updateShareContent();//这里需要刷新一下
        mergeShareImage(detailBean);//合并载入图片
        // Sends the current detail and the current card image URL; the result comes back in
        // onActivityResult under REQUEST_CODE_CHANGE_QR_CODE.
        bindView(R.id.tv_change_qr_code, v -> {
            ARouter.getInstance().build("/bussiness/change_share_image")
                    .withSerializable("detailBean", mDetailBean)
                    .withString("selectImage", currMergeImageUrl)
                    .navigation(this, REQUEST_CODE_CHANGE_QR_CODE);//通过请求码去获取结果
        });
        bindView(R.id.share_wechat, v -> shareToMedia(SHARE_MEDIA.WEIXIN));
        bindView(R.id.share_wechat_friends, v -> shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE));
        bindView(R.id.share_qq, v -> shareToMedia(SHARE_MEDIA.QQ));
        bindView(R.id.share_qzone, v -> shareToMedia(SHARE_MEDIA.QZONE));
    }

    /**
     * Refuses to share when no picture is selected; otherwise shares the selected pictures with
     * the current text and, when the share result arrives, reports the share to the server with
     * itemId and source.
     */
    private void shareToMedia(SHARE_MEDIA share_media) {
        if (CollectionUtils.isEmpty(sharePicChooseAdapter.getSelectedPic())) {
            ToastUtil.showToast("请至少选择一张图");
            return;
        }
        ShareMultiImagesHelper helper = new ShareMultiImagesHelper(getActivity());
        helper.setShareMedia(share_media);
        helper.setImageUrls(sharePicChooseAdapter.getSelectedPic());
        helper.setShareContent(getViewText(R.id.shareContent));
        helper.setOnShareListener(new ToastShareCallback() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Http.addProductShare(itemId, source).execute();
            }
        });
        helper.shareImage();
    }

    /**
     * URL of the image drawn on the share card; it starts as the main share picture, is replaced
     * by "selectImage" from the change screen, and is passed back to that screen.
     */
    private String currMergeImageUrl;

    /**
     * setData fills the card view and calls back with a flag; the card is drawn to a file only
     * when that flag is true. The file name is the MD5 of itemId plus the image URL, so the same
     * product and image always map to the same name.
     */
    private void mergeShareImage(ProductDetailAllBean detailBean) {
        SharePicVo sharePicVo = detailBean.getSharePicVo();
        currMergeImageUrl = sharePicVo.getSharePicMainUrl();
        ShareViewSetDataUtils.setData(findViewById(R.id.lin_share_content), sharePicVo, currMergeImageUrl, aBoolean -> {
            if (aBoolean) {
                draw(MD5EncodeUtil.getMD5Encode(detailBean.itemId + currMergeImageUrl), detailBean);
            }
        });
    }

    //保存view到指定路径
    private void draw(String filePath, ProductDetailAllBean detailBean) {
        // Captures the card view as a bitmap, saves it through ImgFileUtils and delivers the path
        // on the main thread, where the picture list is updated.
        Observable.just(1)
                .map(integer -> ShareImageUtils.getBitmap(bindView(R.id.lin_share_content)))
                //ui线程，因为要在这个线程将图片绘制出来
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    if (getActivity() == null)
                        return "";
                    String path = ImgFileUtils.saveFile(getActivity(),
                            bitmap, filePath);
                    // The bitmap is recycled only after saving, since the save still needs its
                    // pixels.
                    if (bitmap != null) bitmap.recycle();
                    return path;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onComplete() {
                    }

                    // Errors are swallowed, so a failed capture or save leaves the picture list as
                    // it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        if (path != null) {
                            // Preselects position 0 and then replaces the list with the URLs that
                            // getMergeUrls builds from the saved path.
                            sharePicChooseAdapter.chooseSet.add(0);
                            sharePicChooseAdapter.setCollection(detailBean.getMergeUrls(path));
                            bindText(R.id.tv_select_num, "已选 " + sharePicChooseAdapter.chooseSet.size() + " 张");
                        }
                    }
                });
    }

    /**
     * Matched in onActivityResult to recognise the change-QR-code screen's result.
     */
    public static final int REQUEST_CODE_CHANGE_QR_CODE = 888;

    /**
     * Needs mDetailBean, so it is called only from updateDetail and the toggles it installs. For
     * example, title "T", original price 99, actual price 79 and the link toggle on give
     * "T\n【原价】99元\n【券后价】79元\n点击链接即可领券抢" followed by the short URL. The link is appended with no
     * leading newline, while the profit and invite lines each add one.
     */
    private void updateShareContent() {
        StringBuilder content = new StringBuilder();
        content.append(mDetailBean.title).append("\n");
        content.append("【原价】").append(mDetailBean.originalPrice).append("元\n");
        if (!TextUtil.isEmpty(mDetailBean.actualPrice)) {
            content.append("【券后价】").append(mDetailBean.actualPrice).append("元\n");
        }
        if (bindView(R.id.order_address_click_layout).isSelected() && !TextUtil.isEmpty(mDetailBean.getPromotionLink().shortUrl)) {
            content.append("点击链接即可领券抢").append(mDetailBean.getPromotionLink().shortUrl);
        }
        if (bindView(R.id.share_profits_click_layout).isSelected() && !TextUtil.isEmpty(mDetailBean.commission)) {
            content.append("\n").append("下载app,再返").append(mDetailBean.commission).append("元");
        }
        if (bindView(R.id.inviteCode_click_layout).isSelected() && !TextUtil.isEmpty(mDetailBean.inviteCode)) {
            content.append("\n").append("【邀请码】").append(mDetailBean.inviteCode);
        }
        bindText(R.id.shareContent, content.toString());
    }

    public void updateInviteCode(String inviteCode) {
        // The text is set even for an empty code, but then the row is hidden; tapping copies the
        // raw code, not the sentence.
        bindText(R.id.tv_copy_invite, "下载有蜜领取更便捷，下载邀请码【 " + inviteCode + "】");
        bindView(R.id.rel_copy_invite, !TextUtil.isEmpty(inviteCode));
        bindView(R.id.lin_copy_invite, v -> {
            CopyUtils.copy(getActivity(), inviteCode);
            ToastUtil.showToast("邀请码已复制");
        });
    }

    public void updateTkl(String tkl) {
        // Unlike the link and the invite code, tapping copies the whole displayed sentence, and
        // the text is set only when a password exists.
        bindView(R.id.rel_copy_tkl, !TextUtil.isEmpty(tkl));
        if (!TextUtil.isEmpty(tkl))
            bindText(R.id.tv_copy_tkl, "复制这条，（" + tkl + "）进入【τao寶】即可抢购");
        bindView(R.id.lin_copy_tkl, v -> {
            CopyUtils.copy(getActivity(), getViewText(R.id.tv_copy_tkl));
            ToastUtil.showToast("淘口令已复制");
        });
    }

    public void updateLink(String link) {
        // The row is hidden when the link is empty; tapping copies the raw link only.
        bindText(R.id.tv_copy_link, "点击链接，即可领取抢购：" + link + "快来抢购吧");
        bindView(R.id.rel_copy_link, !TextUtil.isEmpty(link));
        bindView(R.id.lin_copy_link, v -> {
            CopyUtils.copy(getActivity(), link);
            ToastUtil.showToast("短链接已复制");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code before the switch, so the share SDK can finish its own
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_QR_CODE:
                if (resultCode == RESULT_OK) {
                    // The change screen returns the new card file path and the image it used; the
                    // list is replaced only if that file exists, and chooseSet is kept as it is.
                    String filePath = data.getStringExtra("change_path");
                    if (FileUtil.isFileExist(filePath)) {
                        currMergeImageUrl = data.getStringExtra("selectImage");
                        sharePicChooseAdapter.setCollection(mDetailBean.getMergeUrls(filePath));
                    }
                }
                break;
        }
    }
}
