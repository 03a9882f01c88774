/*
 * Shares a list of images, given as local paths or http links, to one social platform with
 * optional text. shareImage checks the activity and the list, trims the list to nine entries and
 * calls saveImageToNative. That method downloads the links on an io thread, then on the main
 * thread hands the surviving local paths to shareNativePicsAndShare. The share method picks a
 * route by platform and image count: a Umeng ShareAction via callUmengShare, an explicit
 * ACTION_SEND_MULTIPLE intent, or a confirmation dialog, and in most routes it copies the text to
 * the clipboard. A loading dialog covers the run, and callbackFinish hides it and clears the
 * listener, so the listener must be set again before another share.
 */
package com.tellebex.common_module.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.tellebex.common_module.utils.ImgFileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tellebex.common.simplify.launcher.LauncherHelper;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 分享多张图片
 */
@SuppressWarnings("rawtypes")
public class ShareMultiImagesHelper {
    /**
     * Held weakly so that a pending background save does not keep a closed activity alive; it is
     * read only through getActivity.
     */
    private WeakReference<Activity> weakReference;
    private SHARE_MEDIA currShareMedia = SHARE_MEDIA.WEIXIN;
    private String shareContent;
    /**
     * Only the SINA and QZONE route applies this cap; shareImage separately trims the list to
     * nine.
     */
    private int maxSharePicCount = 9; //默认支持9张图
    private List<String> imageUrls;
    private UMShareListener onShareListener;
    
    public ShareMultiImagesHelper(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }
    
    @Nullable
    public Activity getActivity() {
        // 赋值成分享的那个activity
        Activity activity = weakReference.get();
        // Returns null when the activity has been collected or is finishing; most steps call this
        // again rather than keeping the result.
        return activity == null || activity.isFinishing() ? null : activity;
    }
    
    /**
     * 分享的平台 (默认为朋友)
     */
    public ShareMultiImagesHelper setShareMedia(SHARE_MEDIA currShareMedia) {
        this.currShareMedia = currShareMedia;
        return this;
    }
    
    /**
     * 分享文案
     */
    public ShareMultiImagesHelper setShareContent(String url) {
        this.shareContent = url;
        return this;
    }
    
    /**
     * 分享的图片
     */
    public ShareMultiImagesHelper setImageUrls(List<String> imageUrls) {
        // Copies into a new list, so later trimming or header insertion does not touch the
        // caller's list.
        this.imageUrls = new ArrayList<>(Utils.noNull(imageUrls));
        return this;
    }
    
    /**
     * 分享的图片
     */
    public ShareMultiImagesHelper setImageUrls(String... imageUrls) {
        // Wraps Arrays.asList in an ArrayList, so this gives a resizable list like the other
        // setter.
        this.imageUrls = new ArrayList<>(Arrays.asList(imageUrls));
        return this;
    }
    
    /**
     * 分享的图片，添加另一张图片在第一个
     */
    public ShareMultiImagesHelper addHeaderImageUrl(String imageUrl) {
        // Builds a new list with the header first, leaving any list passed to setImageUrls
        // untouched; it also works when no images were set yet.
        List<String> strings = new ArrayList<>();
        strings.add(imageUrl);
        if (imageUrls != null) {
            strings.addAll(imageUrls);
        }
        this.imageUrls = strings;
        return this;
    }
    
    /**
     * 限制可分享的最大图片数量（默认为9张）
     */
    public ShareMultiImagesHelper setMaxSharePicCount(int maxSharePicCount) {
        this.maxSharePicCount = maxSharePicCount;
        return this;
    }
    
    /**
     * 将分享的出 在网络的图片 先缓存到sd卡 然后再分享出去
     */
    @SuppressLint("CheckResult")
    private void saveImageToNative(final List<String> imgs) {
        if (getActivity() == null) {
            return;
        }
        // The application context is captured for the background download, so the worker does not
        // hold the activity.
        final Context context = getActivity().getApplicationContext();
        // 显示加载提示框
        LoadingDialog.showLoading(getActivity());
        
        // just(1) only triggers the pipeline: the map body downloads files on an io thread, and
        // the result returns to the main thread for toasts and sharing.
        Observable.just(1)
                .map(integer -> {
                    List<String> nativeUrls = new ArrayList<>();
                    // 将网络图片保存到本地
                    for (int i = imgs.size() - 1; i >= 0; i--) {
                        String savePath;
                        // Entries starting with http are downloaded by ImgFileUtils; anything else
                        // is treated as a local path and kept only if that file exists.
                        if (imgs.get(i).startsWith("http")) {
                            savePath = ImgFileUtils.saveNetworkPicture(context, imgs.get(i));
                        } else {
                            savePath = imgs.get(i);
                        }
                        if (FileUtil.isFileExist(savePath)) {
                            nativeUrls.add(savePath);
                        }
                    }
                    Collections.reverse(nativeUrls);  // 需要倒序一下
                    return nativeUrls;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    
                    }
    
                    @Override
                    public void onNext(List<String> strings) {
                        // On success the loading dialog stays up, and the chosen share route
                        // dismisses it.
                        if (CollectionUtils.getSize(strings) > 0) {
                            ToastUtil.showToast(strings.size() + "张图片已保存");
                            shareNativePicsAndShare(strings);
                        } else {
                            ToastUtil.showToast("保存失败");
                            // 隐藏加载提示框
                            LoadingDialog.dismissLoading();
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("保存失败");
                        // 隐藏加载提示框
                        LoadingDialog.dismissLoading();
                    }
    
                    @Override
                    public void onComplete() {
                    
                    }
                });
    }
    
    /**
     * 分享图片
     */
    public void shareImage() {
        if (getActivity() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(imageUrls)) {
            ToastUtil.showToast("请选择分享图片");
            return;
        }
        if (imageUrls.size() > 9) {
            // Keeps the first nine entries; subList returns a view of the stored list, and
            // imageUrls now refers to that view.
            imageUrls = imageUrls.subList(0, 9);
        }
        
        // 第一步 缓存好网络图片
        // 找出是网络链接的图片
        saveImageToNative(imageUrls);
    }
    
    /**
     * 分享本地图片
     */
    private void shareNativePicsAndShare(@NonNull List<String> savePaths) {
        if (getActivity() == null || CollectionUtils.isEmpty(savePaths)) {
            return;
        }
        if (currShareMedia == SHARE_MEDIA.SINA || currShareMedia == SHARE_MEDIA.QZONE) {
            // SINA and QZONE take several images through Umeng, up to maxSharePicCount; for
            // example, a cap of 4 with 6 saved paths builds 4 UMImages from the first four.
            int count = Math.min(maxSharePicCount, savePaths.size());
            UMImage[] img = new UMImage[count];
            for (int i = 0; i < count; i++) {
                img[i] = new UMImage(getActivity(), new File(savePaths.get(i)));
            }
            callUmengShare(img);
            
            // For QZONE the text is also placed on the clipboard; SINA receives it only through
            // the ShareAction.
            if (currShareMedia == SHARE_MEDIA.QZONE && !TextUtil.isEmpty(shareContent)) {
                // 即将分享的内容拷贝到粘贴板
                CopyUtils.copy(getActivity(), shareContent);
                ToastUtil.showToast("分享文案已复制");
            }
        } else if ((currShareMedia == SHARE_MEDIA.WEIXIN || currShareMedia == SHARE_MEDIA.QQ) && savePaths.size() > 1) {
            // 微信,QQ多图分享,直接通过系统意图调起对应页面
            Intent intent = new Intent();
            // Several images for WEIXIN or QQ bypass Umeng and go to an explicit activity in that
            // app with ACTION_SEND_MULTIPLE.
            if (currShareMedia == SHARE_MEDIA.WEIXIN) {
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
            } else {
                //qq需要指定到 JumpActivity
                ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(comp);
            }
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (String path : savePaths) {
                // Android 7.0及以上将图片注册到媒体库,使用返回的内容uri分享
                File img = new File(path);
                // Below Android 7.0 a file Uri is sent. From 7.0 on, each file is inserted into
                // MediaStore and its content Uri is sent instead, because file Uris may not leave
                // the app there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    //如果小于7.0则直接添加到数组，因为传过去的是本地路径
                    imageUris.add(Uri.fromFile(new File(path)));
                } else {
                    //图片插入到媒体库，返回内容uri
                    String insertPath = null;
                    try {
                        insertPath = MediaStore.Images.Media.insertImage(
                                getActivity().getContentResolver(),
                                img.getAbsolutePath(),
                                img.getName(),
                                null
                        );
                        // Images that MediaStore rejects (a null result or a missing file) are
                        // skipped, so the intent can carry fewer Uris than there are paths.
                        if (insertPath != null) {
                            imageUris.add(Uri.parse(insertPath));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            LauncherHelper.from(getActivity()).startActivity(intent);
            
            if (onShareListener != null) {
                // The listener gets onStart, then onResult or onError based only on whether some
                // activity can handle the intent, not on what the user does in the other app.
                onShareListener.onStart(currShareMedia);
                if (LauncherHelper.checkIntentAvailable(getActivity(), intent)) {
                    onShareListener.onResult(currShareMedia);
                } else {
                    onShareListener.onError(currShareMedia, null);
                }
            }
            
            // This route never passes through callUmengShare, so the run is ended here: the
            // loading dialog is hidden and the listener cleared.
            callbackFinish();
            if (!TextUtil.isEmpty(shareContent)) {
                // 即将分享的内容拷贝到粘贴板
                CopyUtils.copy(getActivity(), shareContent);
                ToastUtil.showToast("分享文案已复制");
            }
        } else if (currShareMedia == SHARE_MEDIA.WEIXIN_CIRCLE && savePaths.size() > 1) {
            //微信朋友圈多图,采取交互式,先弹窗再分享第一张图
            // 隐藏加载提示框
            LoadingDialog.dismissLoading();
            
            // 即将分享的内容拷贝到粘贴板
            if (!TextUtil.isEmpty(shareContent)) {
                // The text is copied before the dialog opens, so the user can paste it as soon as
                // the other app appears.
                CopyUtils.copy(getActivity(), shareContent);
            }
            
            // The dialog shows first, and the Umeng share of only the first image starts when the
            // user taps the button; callbackFinish runs then, so the listener stays set until that
            // tap.
            new WechatCircleDialog(getActivity())
                    .setPositiveButton("打开朋友圈", view -> {
                        // 只分享第一张图片
                        UMImage img = new UMImage(getActivity(), new File(savePaths.get(0)));
                        callUmengShare(new UMImage[]{img});
                    }).show();
        } else {
            // 单图分享,分享图片并将文案拷贝到粘贴板
            UMImage img = new UMImage(getActivity(), new File(savePaths.get(0)));
            // The image doubles as its own thumbnail. This branch also covers a single saved image
            // on WEIXIN, QQ or WEIXIN_CIRCLE and every other platform, and it always shares the
            // first path.
            img.setThumb(img); // 设置缩略图
            callUmengShare(new UMImage[]{img});
            
            if (!TextUtil.isEmpty(shareContent)) {
                // 即将分享的内容拷贝到粘贴板
                CopyUtils.copy(getActivity(), shareContent);
                ToastUtil.showToast("分享文案已复制");
            }
        }
    }
    
    /**
     * 分享
     */
    private void callUmengShare(UMImage[] imgArr) {
        // A null array skips sharing but still ends the run through callbackFinish.
        if (imgArr != null) {
            // 分享回调
            ShareAction shareAction = new ShareAction(getActivity())
                    .setPlatform(currShareMedia)
                    .withMedias(imgArr)
                    .setCallback(onShareListener);
            // Null text is sent as an empty string.
            shareAction.withText(shareContent == null ? "" : shareContent);
            shareAction.share();
        }
        // Runs right after share() is called, so the loading dialog hides and the listener field
        // is cleared once the request has been handed off.
        callbackFinish();
    }
    
    private void callbackFinish() {
        // 隐藏加载提示框
        LoadingDialog.dismissLoading();
        // Clearing the field means a reused helper reports to no listener until setOnShareListener
        // is called again.
        if (onShareListener != null) {
            onShareListener = null;
        }
    }
    
    public ShareMultiImagesHelper setOnShareListener(UMShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }
}
