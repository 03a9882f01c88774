/*
 * Builds a share poster for a product passed in through routing, captures the poster layout as a
 * JPEG file, then shows it with close, save and share buttons. loadData hands the injected product
 * to mergeShareImage, which fills the layout. When the image load reports back, it either draws
 * the view to a file, reuses a file already at the computed path, or gives up. draw and
 * showContent work on the one path from getFilePath, and failure routes end in failShowPoster,
 * which shows a toast and closes the screen.
 */
package com.tellebex.module_bussiness.module.product_detail.free_share;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.module.product_detail.free_share.presenter.FreeShareEmptyPresenter;
import com.tellebex.module_bussiness.module.product_detail.free_share.presenter.FreeShareEmptyViewer;
import com.tellebex.module_bussiness.share.FreeShareViewSetDataUtils;
import com.alterix.common_res.utils.share.ShareImageUtils;
import com.alterix.common_res.utils.share.SharePicVo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.bitmap.BitmapSaver;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;

@Route(path = "/bussiness/free_share_pic")
public class FreeShareEmptyActivity extends BaseActivity implements FreeShareEmptyViewer {
    @PresenterLifeCycle
    FreeShareEmptyPresenter presenter = new FreeShareEmptyPresenter(this);

    /**
     * Filled from the "detailBean" extra that ProductDetailPresenter.freeBuyShare puts on this
     * route.
     */
    @Autowired(name = "detailBean")
    public ProductDetailAllBean productDetailAllBean;


    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_bussiness_activity_free_share_empty);
        // loadData reads productDetailAllBean, so this injection must have filled the field before
        // loadData runs.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void loadData() {
        // With no product there is nothing to draw, so the screen closes; otherwise the merge is
        // posted to run 100 ms later.
        if (productDetailAllBean != null) {
            postDelayed(() -> mergeShareImage(productDetailAllBean), 100);
        } else {
            finish();
        }
    }

    private void mergeShareImage(ProductDetailAllBean productDetail) {
        SharePicVo sharePicVo = productDetail.getSharePicVo();
        sharePicVo.qrCodeUrl = productDetail.invitationUrl;
        // The path is computed before loading so the failure branch can still look for a poster
        // saved earlier under the same name.
        String filePath = getFilePath(sharePicVo.getSharePicMainUrl());
        ILoginDataProvider provider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");
        bindText(R.id.invite_code, provider.getInviteCode());
        // The callback flag picks the route: true captures the filled layout; false falls back to
        // an existing file at filePath, and with neither the screen closes.
        FreeShareViewSetDataUtils
                .setData(findViewById(R.id.lin_share_content), sharePicVo, sharePicVo.getSharePicMainUrl(), productDetail.mainFrame, (success) -> {
                    if (success) {
                        draw(filePath);
                    } else if (FileUtil.isFileExist(filePath)) {
                        //加载已有图片
                        showContent(filePath);
                    } else {
                        failShowPoster();
                    }
                });
    }

    /**
     * The file name is an MD5 of the network token, today's date as yyyyMMdd and the main picture
     * URL, plus .jpg, in the temp directory. Opening the same picture twice on one day with the
     * same token gives the same path, which is what lets mergeShareImage reuse an earlier poster.
     */
    private static String getFilePath(String picBgUrl) {
        INetDataProvider net_data = (INetDataProvider) RouteServiceManager
                .provide("/p_common/net_data");
        return FileHelper.getInstance().getTempDir() + File.separator +
                MD5EncodeUtil.getMD5Encode
                        (net_data.getToken() + DateUtil.parseDate(System.currentTimeMillis(), "yyyyMMdd") + picBgUrl) + ".jpg";
    }

    private void draw(String filePath) {
        // Captures lin_share_content as a bitmap on the main-thread scheduler, writes it to
        // filePath and delivers the saved path on the main thread.
        Observable.just(1)
                .map((i) -> {
                    return ShareImageUtils.getBitmap(findViewById(R.id.lin_share_content));
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    if (FreeShareEmptyActivity.super.getActivity() == null) {
                        return "";
                    } else {
                        // Any older poster at this path is deleted first, so the saved file holds
                        // only this capture; the bitmap is then recycled because only the file is
                        // used afterwards.
                        if (FileUtil.isFileExist(filePath)) {
                            FileUtil.deleteFile(filePath);
                        }
                        String viewPath = BitmapSaver.create()
                                .saveBitmap(filePath, bitmap, true);
                        //释放资源
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        return viewPath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        // The poster is shown only when the returned path names an existing file;
                        // an error anywhere in the chain also ends in failShowPoster.
                        if (FileUtil.isFileExist(path)) {
                            showContent(path);
                        } else {
                            failShowPoster();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failShowPoster();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void failShowPoster() {
        Toast.makeText(getApplicationContext(), "生成图片失败，请重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showContent(String path) {
        ViewHolder holder = getViewHolder();
        holder.setVisible(R.id.poster_content, true);
        ImageView img = bindView(R.id.share_poster);
        // Glide's memory and disk caches are skipped because draw can rewrite a file at this same
        // path, and a cached copy would show the older poster.
        GlideApp.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
        holder.setClickListener(R.id.close, view -> onBackPressed());
        holder.setClickListener(R.id.save_btn, v -> {
            // Copying the poster to the gallery runs off the main thread, and the result toast is
            // posted back to the UI thread.
            AsyncTask.execute(() -> {
                String saveFile = ImgFileUtils.saveFile(getApplicationContext(), path);
                boolean recode = FileUtil.isFileExist(saveFile);
                runOnUiThread(() -> {
                    ToastUtil.showToast(recode ? "保存成功" : "保存失败");
                });
            });
        });

        holder.setClickListener(R.id.share_btn, v -> {
            // The local path is URL-encoded so it survives as a query parameter of the share
            // route.
            RouteHandle.handle("/event_share/jump?image=" + URLUtils.encode(path) + "&shareType=1");
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades out, pairing with the fade_in transition that ProductDetailPresenter.freeBuyShare
        // gives when it opens this screen.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }
}
