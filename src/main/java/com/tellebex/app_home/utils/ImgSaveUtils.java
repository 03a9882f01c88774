/*
 * Saves a network image to the gallery off the main thread and shows a toast with the outcome.
 */
package com.tellebex.app_home.utils;

import android.content.Context;

import com.tellebex.common_module.utils.ImgFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 网页长按图片保存到手机相册
 */
public class ImgSaveUtils {

    /**
     * 在子线程下载并保存图片，结果在主线程提示
     */
    public static void saveImage(Context context, String picUrl) {
        // fromCallable defers the download until subscription, subscribeOn runs it on the io pool,
        // and observeOn brings the result back to the main thread for the toast. An empty path and
        // a thrown error both count as failure.
        Observable.fromCallable(() -> ImgFileUtils.saveNetworkPicture(context, picUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> ToastUtil.showToast(TextUtil.isEmpty(path) ? "保存失败" : "已保存到相册"),
                        throwable -> ToastUtil.showToast("保存失败"));
    }
}
