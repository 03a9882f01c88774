/*
 * Share listener that only gives user feedback: it closes the loading dialog when sharing starts
 * and shows a toast on error or cancel, while a success result does nothing.
 */
package com.alterix.common_res.utils.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;

public class ToastShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast("取消分享");
    }
}
