/*
 * Fetches ads from the server and caches the first one locally. Its icon image is saved to a path
 * derived from the ad, and its JSON goes into the shared profile only once that file exists. On
 * Android O and later, the service first creates its own notification channel and enters the
 * foreground before making the request. An empty result, or an ad without an icon, resets the
 * stored ad info to an empty string.
 */
package com.alterix.youmi.module.splash.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tellebex.common_module.utils.ImgFileUtils;
import com.alterix.youmi.http.Http;
import com.alterix.youmi.module.splash.bean.AdVo;
import com.alterix.youmi.sp.PublicProfile;

import java.util.List;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.util_lib.bitmap.BitmapSaver;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.CollectionUtils;

public class SaveAdsIntentService extends IntentService {

    /**
     * Channel id used both to create the channel and to build the notification, so the
     * notification is attached to the channel created just before it.
     */
    private static final String ID = "ZKService";

    public SaveAdsIntentService() {
        super("SaveAdsIntentService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    /**
     * IntentService runs this on its worker thread and handles queued intents one at a time.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //进入8.0允许的范围内
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "有蜜";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(ID, name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(
                    getApplicationContext(), ID).build();
            // Run the service in the foreground so the system is less likely to kill it
            startForeground(88, notification);
        }
        requestAds();
    }

    private void requestAds() {
        // The response callback is built next and is only attached by the execute call at the end
        // of this method.
        InvokeCallback adsResponse = Http.getBanners(23);
        EmptyToastResponse response = new PojoResponse<List<AdVo>>() {
            @Override
            public void onResponsePojo(int code, @Nullable List<AdVo> data) {
                // Only the first ad is kept; a null or empty list gives null, which clears the
                // stored info.
                AdVo adVo = CollectionUtils.isEmpty(data) ? null : data.get(0);
                if (adVo != null) {
                    saveAdVo(adVo);
                } else {
                    PublicProfile.getInstance().setAdsInfo("");
                }
            }
        };
        response.noToast();

        adsResponse.execute(response);
    }

    private void saveAdVo(@Nullable AdVo adVo) {
        if (adVo == null || TextUtils.isEmpty(adVo.icon)) {
            PublicProfile.getInstance().setAdsInfo("");
            return;
        }
        // If the serialized ad matches the stored JSON and its image file exists, nothing is done,
        // so an unchanged ad is never downloaded again; String.valueOf turns a null JSON result
        // into the text "null" so equals can be called safely.
        if (String.valueOf(GsonUtils.toJson(adVo)).equals(PublicProfile.getInstance().getAdsInfo())
                && FileUtil.isFileExist(adVo.mappingLocalPath())) {
            return;
        }
        // The image is already on disk but the stored JSON differs, so only the JSON is rewritten.
        if (FileUtil.isFileExist(adVo.mappingLocalPath())) {
            PublicProfile.getInstance().setAdsInfo(GsonUtils.toJson(adVo));
        } else {
            // Downloads and saves the icon; the JSON is stored only if the returned path exists,
            // so a failed save keeps the previous info.
            Bitmap bitmap = ImgFileUtils.getImage(adVo.icon);
            String path = BitmapSaver.create().saveBitmap(adVo.mappingLocalPath(), bitmap, true);
            if (FileUtil.isFileExist(path)) {
                PublicProfile.getInstance().setAdsInfo(GsonUtils.toJson(adVo));
            }
        }
    }
}
