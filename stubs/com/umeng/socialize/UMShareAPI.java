// Stand-in for Umeng U-Share: UMShareAPI. WeChat sign-in, with WeChat installed, gives the device's WeChat account (ids made from the device's ANDROID_ID); other platforms' sign-in is not available here and reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The config is kept but never read, so, unlike the real API, needing auth on getting user
     * info changes nothing.
     */
    public void setShareConfig(UMShareConfig config) {
        if (config != null) this.config = config;
    }

    /** Reports onStart, then the WeChat account of the device, or onError when that cannot be had here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        if (platform != SHARE_MEDIA.WEIXIN || !installed(activity, "com.tencent.mm")) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("not available here"));
            return;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes(("WEIXIN " + device).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> info = new HashMap<>();
        info.put("openid", "o" + id.substring(0, 27));
        info.put("unionid", "u" + id);
        info.put("name", "微信用户" + id.substring(0, 4));
        info.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, info);
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** No authorization is ever stored here, so deleting one always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
    }

    /**
     * Empty here; the real UMShareAPI hands the platform's returned result to the waiting
     * listener, which this stub has already called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
