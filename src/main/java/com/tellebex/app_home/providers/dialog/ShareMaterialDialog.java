/*
 * Bottom share panel that sends a list of image URLs plus text to one of four social targets, and
 * can first render a composite poster from a SharePicVo and put it at the front of the images.
 * Callers set it up with setShareContent, and optionally setSharePicVo and setUmShareListener,
 * before showing it. A tap on a target built in initViews goes to shareToSocial, which either
 * shares directly through showImage or goes through mergeShareImage and draw to build the poster
 * first. dismiss clears all of this state, so each showing needs fresh setup.
 */
package com.tellebex.app_home.providers.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.share.ShareMultiImagesHelper;
import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.alterix.common_res.utils.share.ShareImageUtils;
import com.alterix.common_res.utils.share.SharePicVo;
import com.alterix.common_res.utils.share.ShareViewSetDataUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;

/**
 * 分享面板弹窗
 */
public class ShareMaterialDialog extends BasePopupWindow {

    /**
     * Poster data kept only while it still has to be rendered; showImage and dismiss reset it to
     * null.
     */
    private SharePicVo sharePicVo;
    private UMShareListener umShareListener;
    /**
     * 分享辅助
     */
    private ShareMultiImagesHelper shareHelper;

    public ShareMaterialDialog(@NonNull Context context) {
        super(context, R.layout.app_home_dialog_share_material_bottom_panel);
        initViews();
    }

    /**
     * @param shareImages    分享图片url数组
     * @param shareTextParam 分享文本
     */
    public ShareMaterialDialog setShareContent(List<String> shareImages, String shareTextParam) {
        // Each call replaces any earlier helper. It is capped at 9 pictures, and draw may later
        // add the saved poster as an extra header image.
        ShareMultiImagesHelper shareHelper = new ShareMultiImagesHelper((Activity) getContext());
        shareHelper.setImageUrls(shareImages);
        shareHelper.setShareContent(shareTextParam);
        shareHelper.setMaxSharePicCount(9);
        this.shareHelper = shareHelper;
        return this;
    }

    /**
     * @param sharePicVo 合成分享图所需的数据，为空时不合成
     */
    public ShareMaterialDialog setSharePicVo(SharePicVo sharePicVo) {
        // The result of checkSelf is what gets stored. A null here means no poster is rendered,
        // and shareToSocial shares the URLs directly.
        this.sharePicVo = sharePicVo == null ? null : sharePicVo.checkSelf();
        return this;
    }

    public ShareMaterialDialog setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
        return this;
    }

    private void initViews() {
        final ViewHolder viewHolder = getViewHolder();
        viewHolder.setClickListener(R.id.dialog_close, v -> dismiss());
        viewHolder.setClickListener(R.id.base_shadow, v -> dismiss());

        RecyclerView share_recyclerView = viewHolder.get(R.id.share_recyclerView);
        // Four columns, so the four targets added below fit in one row.
        share_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ShareItemAdapter adapter = new ShareItemAdapter(getContext());
        share_recyclerView.setAdapter(adapter);

        List<ShareItemAdapter.Item> list = new ArrayList<>();
        list.add(new ShareItemAdapter.Item("微信", R.drawable.app_home_ic_share_wechat_icon, v -> {
            shareToSocial(SHARE_MEDIA.WEIXIN);
        }));

        list.add(new ShareItemAdapter.Item("朋友圈", R.drawable.app_home_ic_share_pyq_icon, v -> {
            shareToSocial(SHARE_MEDIA.WEIXIN_CIRCLE);
        }));

        list.add(new ShareItemAdapter.Item("QQ", R.drawable.app_home_ic_share_qq_icon, v -> {
            shareToSocial(SHARE_MEDIA.QQ);
        }));

        list.add(new ShareItemAdapter.Item("QQ空间", R.drawable.app_home_ic_share_qq_qzone, v -> {
            shareToSocial(SHARE_MEDIA.QZONE);
        }));
        adapter.setCollection(list);
    }

    private void mergeShareImage(@NonNull SharePicVo sharePicVo) {
        LoadingDialog.showLoading((Activity) getContext());

        String header_url = sharePicVo.getSharePicMainUrl();
        // The poster layout is filled asynchronously. Only on success is it captured; on failure
        // the loading dialog is closed and nothing is shared.
        ShareViewSetDataUtils.setData(findViewById(R.id.lin_share_content), sharePicVo, header_url, isSucceed -> {
            if (isSucceed) {
                // The file name is the MD5 of the header URL, so the same header image always maps
                // to the same saved file name.
                draw(MD5EncodeUtil.getMD5Encode(header_url));
            } else {
                LoadingDialog.dismissLoading();
            }
        });
    }

    private void draw(String fileName) {
        // Captures the filled poster view as a bitmap and saves it under fileName, then adds the
        // saved path to the helper and shares.
        Observable
                .just(1)
                .map(integer -> ShareImageUtils.getBitmap(findViewById(R.id.lin_share_content)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    // Without a context nothing is saved, and an empty path is passed on to the
                    // file check in onNext.
                    if (getContext() == null) return "";
                    String imagePath = ImgFileUtils.saveFile(getContext(), bitmap, fileName);
                    // The bitmap is recycled only after saveFile has used it.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return imagePath; // 成功后图片保存路径
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The helper is null if the dialog was dismissed while the image was being
                        // built, so only the loading dialog is closed.
                        if (shareHelper == null) {
                            LoadingDialog.dismissLoading();
                            return;
                        }
                        if (FileUtil.isFileExist(s)) {
                            // 合成的图片放在首位
                            shareHelper.addHeaderImageUrl(s);
                            showImage();
                        } else {
                            // A missing file gets the same toast and loading cleanup as a stream
                            // error.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("生成图片失败");
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void shareToSocial(SHARE_MEDIA media) {
        // Without share content there is nothing to send, so the panel just closes.
        if (shareHelper != null) {
            shareHelper.setShareMedia(media);
            shareHelper.setOnShareListener(umShareListener);

            if (sharePicVo != null) {
                // 需要合并图片
                mergeShareImage(sharePicVo);
            } else {
                showImage();
            }
        } else {
            dismiss();
        }
    }

    private void showImage() {
        if (shareHelper != null) {
            // The helper shares with the media and listener that shareToSocial set on it just
            // before.
            shareHelper.shareImage();
        }
        sharePicVo = null;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Dismissing drops the poster data, the listener and the helper, and detaches the helper's
        // listener first. setShareContent must be called again before the next share.
        super.dismiss();
        this.sharePicVo = null;
        this.umShareListener = null;
        if (shareHelper != null) {
            shareHelper.setOnShareListener(null);
            shareHelper = null;
        }
    }

    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }

}
