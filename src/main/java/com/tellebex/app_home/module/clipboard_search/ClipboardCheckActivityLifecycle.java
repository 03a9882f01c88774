/*
 * Watches activity lifecycles and clipboard changes to offer a search popup for text the user
 * copied outside the app. When the home page is created, or when the first visible non-blacklisted
 * own-package activity resumes, doCheck reads the clipboard through ClipboardCheckUtils.getOnce
 * and sends the text to Http.tklAnalysis. The parsed reply decides whether a product picture
 * dialog or a text search dialog opens over the top activity. Shared state includes the set of
 * resumed-but-not-stopped activities, the previous activity name, a weak reference to the one
 * dialog shown, and a timestamp that throttles checks.
 */
package com.tellebex.app_home.module.clipboard_search;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tellebex.app_home.http.Http;
import com.tellebex.app_home.module.clipboard_search.bean.TklSearchVo;
import com.tellebex.app_home.utils.Utils;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.regex.Pattern;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 粘贴板检测的公共类,解耦
 */
public class ClipboardCheckActivityLifecycle implements Application.ActivityLifecycleCallbacks, ClipboardManager.OnPrimaryClipChangedListener {
    // 定义一个正则表达式，用于匹配本应用自身页面的类名
    private static final Pattern NATIVE_CLASS_PATTERN = Pattern.compile("^com.tellebex.|^com.alterix.");
    /**
     * Also consulted through lastActivityName: resuming right after this page counts as a first
     * activity even when the count is above one.
     */
    private static final String SPLASH_ACTIVITY_NAME = "SplashActivity"; // 启动页名字
    private static final String HOME_ACTIVITY_NAME = "HomePageActivity"; // 首页参数类名
    /**
     * Static, so every instance shares it; the constructor re-adds the same names each time and
     * the set ignores duplicates.
     */
    private static HashSet<String> sBlackNames = new HashSet<>(); // 检测黑名单
    private Context appContext;
    /**
     * Holds hash codes of activities added on resume and removed on stop, so its size counts
     * activities that are resumed and not yet stopped.
     */
    private HashSet<Integer> activityCountSet;
    /**
     * Weak so a popup can be collected with its activity; clearLastDialog dismisses whatever it
     * still points to before a new popup is stored.
     */
    private WeakReference<Dialog> dialogReference;
    private String lastActivityName; // 纪录上个 activity 的 class name
    private Handler mHandler;
    /**
     * Time of the last doCheck that passed the throttle; starts at 0, so the first check always
     * runs.
     */
    private long checkTimestamp;

    /**
     * Registers the clipboard listener at construction, so clip changes are tracked from then on.
     */
    public ClipboardCheckActivityLifecycle(Context context) {
        sBlackNames.add(SPLASH_ACTIVITY_NAME);
        sBlackNames.add("LoginActivity");
        sBlackNames.add("PhoneLoginActivity");
        sBlackNames.add("OrderFindActivity");

        activityCountSet = new HashSet<>();
        mHandler = new Handler(Looper.getMainLooper());
        appContext = context.getApplicationContext();
        registerClipboardManagerListener(context);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // 仅当是首页创建时启动检查
        String actName = activity.getClass().getSimpleName();
        // Compares simple names only, so any class named HomePageActivity triggers an immediate
        // check with no delay.
        if (HOME_ACTIVITY_NAME.equals(actName)) {
            PLog.d("ClipboardCheckActivityLifecycle onActivityCreated", HOME_ACTIVITY_NAME);
            doCheck(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resuming the same activity twice adds one entry, because the set ignores repeats.
        activityCountSet.add(activity.hashCode());

        PLog.d("ClipboardCheckActivityLifecycle onActivityResumed", "activity=" + activity.getClass().getName() +
                ";count=" + activityCountSet.size() +
                ";lastActivityName=" + lastActivityName);

        // 仅在唯一可见页面或从启动页进入时检测
        boolean isFirstActivity = activityCountSet.size() == 1 || SPLASH_ACTIVITY_NAME.equals(lastActivityName);
        // Must run after isFirstActivity is computed, because that test needs the name of the
        // activity that resumed before this one.
        lastActivityName = activity.getClass().getSimpleName();

        // 不是黑名单的 页面触发自己的，不是别人的
        if (isFirstActivity
                && !sBlackNames.contains(activity.getClass().getSimpleName())
                && NATIVE_CLASS_PATTERN.matcher(activity.getClass().getName()).find()) {
            // The posted task keeps the activity reference until it runs. The delay is 1000 ms
            // when the SDK level is above 28, otherwise 100 ms.
            mHandler.postDelayed(() -> {
                doCheck(activity);
            }, Build.VERSION.SDK_INT > 28 ? 1000 : 100);
        }
    }

    // 进行粘贴板检测
    private void doCheck(Activity activity) {
        // 加入频率限制
        if ((System.currentTimeMillis() - checkTimestamp) < 1000) return;
        // Set before the clipboard is read, so a check that finds nothing still starts a new
        // throttle window.
        checkTimestamp = System.currentTimeMillis();

        CharSequence clipText = ClipboardCheckUtils.getOnce(activity);
        String data = clipText == null ? "" : clipText.toString();
        PLog.d("ClipboardCheckActivityLifecycle doCheck() -> copyText", "data:" + data);

        // Skips empty text and text that Utils.isNumeric accepts; getOnce has already cached this
        // clip by now.
        if (TextUtil.isEmpty(data) || Utils.isNumeric(data)) {
            return;
        }
        // 发给服务端解析
        InvokeCallback invokeCallback = Http.tklAnalysis(data);
        // With no reply, shows the copied text. With both itemId and originalPrice, shows the
        // product and copies an empty string to the clipboard. Otherwise shows the non-empty
        // title, or falls back to the copied text.
        EmptyToastResponse response = new PojoResponse<TklSearchVo>() {
            @Override
            public void onResponsePojo(int code, TklSearchVo res) {
                if (res == null) {
                    // 无返回数据时直接用原文搜索
                    showDialog(data);
                } else if (!TextUtil.isEmpty(res.itemId) && !TextUtil.isEmpty(res.originalPrice)) {
                    showPicDialog(res);
                    // 已识别出商品，清空剪贴板
                    CopyUtils.copy(getActivity(), "");
                } else if (!TextUtil.isEmpty(res.title)) {
                    // 搜索返回文字
                    showDialog(res.title);
                } else {
                    showDialog(data);
                }
            }
        };
        // Configures the response before execute so the setting applies to this request.
        response.noToast();
        invokeCallback.execute(response);
    }

    // 清除上个弹窗
    private void clearLastDialog() {
        // Acts only on a dialog that is still showing; a reference to a dismissed dialog is left
        // in place until the next popup replaces it.
        if (dialogReference != null
                && null != dialogReference.get()
                && dialogReference.get().isShowing()) {
            try {
                dialogReference.get().dismiss();
                dialogReference.clear();
                dialogReference = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 显示搜索到的商品
     * @param data 解析出的商品信息
     */
    private void showPicDialog(@NonNull TklSearchVo data) {
        // With no top activity the product result is dropped and nothing is shown.
        if (getActivity() != null) {
            clearLastDialog();
            TklPicSearchDialog dialog = new TklPicSearchDialog(getActivity());
            dialogReference = new WeakReference<Dialog>(dialog);
            dialog.show(data);
        }
    }

    // 获取顶部的activity
    private Activity getActivity() {
        // Looks up the provider by route path; a missing provider yields null, which callers treat
        // as nothing to show on.
        ITopActivityProvider activityProvider = (ITopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (activityProvider != null) {
            return activityProvider.getActivity();
        }
        return null;
    }

    // 弹出文案框
    private void showDialog(String data) {
        if (TextUtil.isEmpty(data)) return;
        // Text starting with "http" (including "https") is never offered as a search keyword.
        if (data.startsWith("http")) return;

        ITopActivityProvider activityProvider = (ITopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (activityProvider != null && activityProvider.getActivity() != null) {
            clearLastDialog();
            TklSearchDialog dialog = new TklSearchDialog(activityProvider.getActivity());
            dialogReference = new WeakReference<Dialog>(dialog);
            // Passes false, so the dialog's content title stays hidden.
            dialog.show(data, false);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Removal on stop rather than destroy keeps the count limited to visible activities.
        activityCountSet.remove(activity.hashCode());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    // 监听粘贴板改变
    private void registerClipboardManagerListener(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Runs only while an activity is visible and discards the result. getOnce still stores the
        // new clip's hash, so a later doCheck finds the clip already seen and shows nothing for
        // it.
        if (activityCountSet.size() > 0) {
            ClipboardCheckUtils.getOnce(appContext);
        }
    }
}
