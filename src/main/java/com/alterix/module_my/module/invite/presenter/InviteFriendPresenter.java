/*
 * Loads invite data for the screen and turns a remote invite picture plus a text string into one
 * merged image on disk, which is then either only saved or shared. loadInfo sends a request and
 * hands the result to the viewer while one is still attached. saveImage and shareTo use the same
 * pipeline. The loading dialog is shown on the main thread, the bitmap is fetched, merged and
 * written on the io scheduler, and the resulting path comes back on the main thread, where the
 * dialog is dismissed. shareTo then passes that path to shareImage, which builds a
 * ShareMultiImagesHelper for a single medium.
 */
package com.alterix.module_my.module.invite.presenter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.share.ShareMultiImagesHelper;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.alterix.common_res.utils.share.ToastShareCallback;
import com.alterix.module_my.bean.InviteVo;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.invite.adapter.InvitePicAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.TextUtil;

public class InviteFriendPresenter extends BaseViewPresenter<InviteFriendViewer> {

    public InviteFriendPresenter(InviteFriendViewer viewer) {
        super(viewer);
    }

    public void loadInfo() {
        // The result is marked @Nullable and is forwarded unchanged, so updateInviteVo has to cope
        // with a null InviteVo.
        Http.requestInviteInfo().execute(new PojoContextResponse<InviteVo>(getActivity(), true) {
            @Override
            public void onResponsePojo(int id, @Nullable InviteVo inviteVo) {
                if (getViewer() != null) {
                    getViewer().updateInviteVo(inviteVo);
                }
            }
        });
    }

    public void saveImage(String url, String info) {
        // An empty url returns before the dialog is shown, so no loading state is left to dismiss.
        if (TextUtil.isEmpty(url)) {
            ToastUtil.showToast("图片不存在");
            return;
        }
        LoadingDialog.showLoading(getActivity());
        // Observable.just(1) only starts the chain and the emitted 1 is ignored. The blocking
        // load, merge and write happen in map, and subscribeOn(Schedulers.io()) keeps them off the
        // main thread.
        Observable.just(1).map(integer -> {
            Bitmap bitmap = ImageLoader.getInstance().loadBitmap(url);
            // 图片合成
            bitmap = InvitePicAdapter.mergeBitmap(bitmap, info);
            // The third argument is url + info, so the same picture with a different info string
            // gets a different value, e.g. "…/a.png" + "Hi" versus "…/a.png" + "Yo".
            return ImgFileUtils.saveFile(getActivity(), bitmap, url + info);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String path) {
                        LoadingDialog.dismissLoading(getActivity());
                        // Success is decided by checking that the returned path exists as a file,
                        // not by the call returning normally.
                        if (FileUtil.isFileExist(path)) {
                            ToastUtil.showToast("保存成功");
                        } else {
                            ToastUtil.showToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from loading, merging or saving ends up here. The dialog
                        // is dismissed so it does not stay on screen, but no toast is shown.
                        LoadingDialog.dismissLoading(getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    public void shareTo(String url, String info) {
        // The activity is needed for the dialog, the loader context and the share helper, so
        // nothing starts without it.
        if (getActivity() == null) {
            return;
        }
        if (TextUtil.isEmpty(url)) {
            ToastUtil.showToast("分享图片不存在");
            return;
        }
        LoadingDialog.showLoading(getActivity());
        Observable.just(1).map(integer -> {
            Bitmap bitmap = ImageLoader.getInstance().loadBitmap(url);
            // 图片合成
            bitmap = InvitePicAdapter.mergeBitmap(bitmap, info);
            return ImgFileUtils.saveFile(getActivity(), bitmap, url + info);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        // The activity can go away while the background work runs; in that case
                        // the dialog is not dismissed and nothing is shared.
                        if (getActivity() != null) {
                            LoadingDialog.dismissLoading(getActivity());
                            shareImage(path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismissLoading(getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shares the single saved file at path to the SHARE_MEDIA.WEIXIN target, and
     * ToastShareCallback reports the outcome.
     */
    private void shareImage(String path) {
        if (getActivity() == null) {
            return;
        }
        ShareMultiImagesHelper shareHelper = new ShareMultiImagesHelper(getActivity());
        shareHelper.setImageUrls(path);
        shareHelper.setShareMedia(SHARE_MEDIA.WEIXIN);
        shareHelper.setOnShareListener(new ToastShareCallback());
        shareHelper.shareImage();
    }

    /**
     * Nothing is released here, and the Disposable passed to each onSubscribe is not kept.
     */
    @Override
    public void willDestroy() {
    }
}
