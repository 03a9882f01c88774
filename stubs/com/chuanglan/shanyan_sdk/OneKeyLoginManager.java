// Stand-in for the ShanYan one-key (carrier) login SDK: the carrier's check is not rebuilt. The number is the SIM's own (TelephonyManager's line 1); the stand-in page (AuthPageActivity) shows it, and its button hands on a token that names that number.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {

    /** Every answer of the SDK: 1000 is success, 1011 the user leaving the page, others failures. */
    public interface Listener {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private ShanYanUIConfig config;
    private Listener loginListener;
    private WeakReference<Activity> page = new WeakReference<>(null);

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, Listener listener) {
        this.context = context.getApplicationContext();
        // The app id is ignored and success comes back at once; the SDK registers the id with its
        // server first.
        listener.onResult(1022, "{\"message\":\"初始化成功\"}");
    }

    public void setAuthThemeConfig(ShanYanUIConfig config, ShanYanUIConfig landscape) {
        // The landscape settings are dropped in this stub; the SDK uses them when the screen
        // turns.
        this.config = config;
    }

    /** Opens the stand-in page when the SIM has a number, else answers the open listener with a failure. */
    public void openLoginAuth(boolean autoFinish, Listener openListener, Listener loginListener) {
        String number = simNumber();
        if (number.isEmpty()) {
            openListener.onResult(1023, "{\"message\":\"未检测到手机号\"}");
            return;
        }
        // autoFinish is ignored, so the page stays open after login until finishAuthActivity; when
        // autoFinish is true, the SDK closes the page itself.
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        openListener.onResult(1000, "{\"message\":\"拉起授权页成功\"}");
    }

    public void finishAuthActivity() {
        Activity activity = page.get();
        if (activity != null) activity.finish();
    }

    public void removeAllListener() {
        loginListener = null;
    }

    String simNumber() {
        try {
            String n = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return n == null ? "" : n.replaceAll("^\\+?86", "");
        } catch (SecurityException e) {
            return "";
        }
    }

    ShanYanUIConfig config() {
        return config;
    }

    void attach(Activity activity) {
        page = new WeakReference<>(activity);
    }

    /** The token stands for the carrier's proof of the number; the shop's stand-in reads the number back from it. */
    void answer(int code) {
        if (loginListener == null) return;
        String token = code != 1000 ? "" : "sy." + Base64.encodeToString(simNumber().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        loginListener.onResult(code, code == 1000 ? "{\"token\":\"" + token + "\"}" : "{\"message\":\"用户取消\"}");
    }
}
