/*
 * At launch, decodes the splash ad saved by an earlier run, starts a foreground service that
 * caches the ad for the next launch, and fires the home page's pre-requests. With no usable ad it
 * goes home at once. Otherwise it shows the image and posts goHome after a fixed delay. goHome is
 * held as one Runnable so that onDestroy can cancel exactly the callback that was posted.
 */
package com.alterix.youmi.module.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.youmi.R;
import com.alterix.youmi.module.splash.bean.AdVo;
import com.alterix.youmi.module.splash.service.SaveAdsIntentService;
import com.alterix.youmi.sp.PublicProfile;
import com.tellebex.common_service.providers.IPreDataRequestProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.util_lib.file.FileUtil;

/** Launcher: shows the cached splash ad for a moment, if any, then opens the home page. */
public class SplashActivity extends AppCompatActivity {

    /**
     * How long the ad stays on screen before the home page opens, in milliseconds.
     */
    private static final long AD_SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is needed because removeCallbacks matches by identity; a fresh method
     * reference in onDestroy would not match the posted one.
     */
    private final Runnable goHome = this::goHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Read before the service starts, since the service may replace the cached ad.
        Bitmap ad = loadCachedAd();

        // 缓存下次启动的广告
        ContextCompat.startForegroundService(this, new Intent(this, SaveAdsIntentService.class));
        // 预请求首页数据和个人信息
        IPreDataRequestProvider preDataRequestProvider = RouteServiceManager.provide("/p_enter/pre_request");
        // The provider is absent when its route is not registered. The splash then continues
        // without pre-requests.
        if (preDataRequestProvider != null) {
            preDataRequestProvider.preRequest();
        }

        if (ad == null) {
            goHome();
            return;
        }
        ImageView adView = findViewById(R.id.splash_ad);
        adView.setImageBitmap(ad);
        handler.postDelayed(goHome, AD_SHOW_MILLIS);
    }

    /**
     * The ad image saved for the stored ad info, or null when no ad is stored or its file is gone.
     */
    @Nullable
    private Bitmap loadCachedAd() {
        AdVo adVo = GsonUtils.fromJson(PublicProfile.getInstance().getAdsInfo(), AdVo.class);
        // Without stored ad info, or without its image file on disk, there is nothing to show.
        if (adVo == null || !FileUtil.isFileExist(adVo.mappingLocalPath())) {
            return null;
        }
        // decodeFile returns null for a file it cannot decode, and onCreate then goes home at
        // once.
        return BitmapFactory.decodeFile(adVo.mappingLocalPath());
    }

    private void goHome() {
        ARouter.getInstance().build("/app/home_page").navigation(this);
        // Finishing removes the splash from the back stack, so pressing back on the home page does
        // not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving during the ad (back press) must not open the home page afterwards.
        handler.removeCallbacks(goHome);
        super.onDestroy();
    }
}
