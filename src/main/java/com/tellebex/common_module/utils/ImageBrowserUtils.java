/*
 * Shows a full-screen image browser over a list of image URLs and lets the user save the pressed
 * image with a long click. The two varargs overloads feed the List overload, which does all the
 * work. Images are drawn through the shared ImageLoader, and the browser opens from the given view
 * at the requested index. Saving goes through ImgFileUtils.saveNetworkPicture on a background
 * thread, and a toast reports the result on the main thread.
 */
package com.tellebex.common_module.utils;

import android.content.Context;
import android.view.View;

import com.maning.imagebrowserlibrary.MNImageBrowser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.file.FileUtil;

/**
 * desc   : 图片浏览器
 */
public class ImageBrowserUtils {

    public static void showImageBrowser(Context context,
                                        View view, String... urls) {
        // With no index given, the browser opens at the first image, position 0.
        showImageBrowser(context, view, 0, urls);
    }

    public static void showImageBrowser(Context context,
                                        View view,
                                        int currentIndex,
                                        String... urls) {
        // Arrays.asList wraps the varargs array so that both entry points share one
        // implementation.
        showImageBrowser(context, view, currentIndex, Arrays.asList(urls));
    }

    public static void showImageBrowser(Context context,
                                        View view,
                                        int currentIndex,
                                        List<String> urls) {
        // Utils.noNull is applied to the incoming list, and the result is copied into a new
        // ArrayList for setImageList.
        ArrayList<String> list = new ArrayList<String>(
                Utils.noNull(urls));
        MNImageBrowser.with(context)
                .setImageEngine((context1, imgPath, img, imageLoaderLoadingView) -> {
                    ImageLoader.getInstance().displayImage(img, imgPath);
                })
                .setImageList(list)
                .setCurrentPosition(currentIndex)
                .setOnLongClickListener((activity, view1, position, url) -> {
                    // saveNetworkPicture may download and write a file, so it runs on the io
                    // scheduler. The result is observed on the main thread because the toast must
                    // be shown there.
                    Observable.just(url)
                            .map(imgPath -> ImgFileUtils.saveNetworkPicture(context, imgPath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(String path) {
                                    // Success is judged by whether a file exists at the returned
                                    // path, not by the path string itself.
                                    if (FileUtil.isFileExist(path)) {
                                        ToastUtil.showToast("图片保存成功");
                                    } else {
                                        ToastUtil.showToast("保存图片失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                })
                .show(view);
    }

}
