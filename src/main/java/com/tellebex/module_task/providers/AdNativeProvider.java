/*
 * ARouter provider that supplies ad SDK objects. init, which ARouter calls when the provider is
 * first obtained, stores the context that later calls use. getTTAdNative reuses a weakly held
 * TTAdNative or creates a new one. getRewardVideoAD builds a RewardVideoAD whose SDK callbacks are
 * forwarded to the caller's IRewardVideoADListener, including a skip signal when the ad closes
 * before a reward or completion arrives.
 */
package com.tellebex.module_task.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zensaren.lib_ttad.TTAdUtils;
import com.tellebex.common_module.log.PLog;
import com.tellebex.module_task.providers.listener.IRewardVideoADListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Route(path = "/p_task/ad_native")
public class AdNativeProvider implements IProvider {
    private Context context;

    /**
     * Held weakly, so the instance can be collected once no caller keeps it; getTTAdNative then
     * builds a new one.
     */
    private WeakReference<TTAdNative> ttAdNativeWeakReference;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Uses the context passed here rather than the stored one, both to create and cache the
     * TTAdNative and to initialise GDT.
     */
    public void initADSDK(Context context) {
        createNewTTAdNative(context);
        TTAdUtils.initGDT(context);
    }

    public @NonNull
    TTAdNative getTTAdNative() {
        TTAdNative ttAdNative = ttAdNativeWeakReference == null ? null : ttAdNativeWeakReference.get();
        // Creation is the fallback when nothing was cached or the weak reference has been cleared.
        return ttAdNative == null ? createNewTTAdNative(context) : ttAdNative;
    }

    /**
     * 获取广告请求服务
     */
    public @NonNull
    TTAdNative createNewTTAdNative(Context context) {
        TTAdNative ttAdNative = TTAdUtils.init(context).createAdNative(context);
        // Each call replaces the cached reference, so getTTAdNative returns the most recently
        // created instance while it is still alive.
        ttAdNativeWeakReference = new WeakReference<>(ttAdNative);
        return ttAdNative;
    }

    public @NonNull
    RewardVideoAD getRewardVideoAD(String posId, IRewardVideoADListener IRewardVideoADListener) {
        TTAdUtils.initGDT(context);
        // The map is local to this call and holds only the ad built here; onADLoad reads it to
        // hand that ad to the caller.
        HashMap<String, WeakReference<RewardVideoAD>> dataCache = new HashMap<>();
        RewardVideoAD RewardVideoAD = new RewardVideoAD(context, posId, new RewardVideoADListener() {
            // Records whether a reward or completion arrived for the current load; it is reset on
            // each load and on close.
            private boolean videoComplete;

            @Override
            public void onADLoad() {
                videoComplete = false;
                if (IRewardVideoADListener != null) {
                    final WeakReference<RewardVideoAD> adWeakReference = dataCache.get(posId);
                    // If the ad has been collected by load time, an error with code 0 and a retry
                    // message is reported instead of a load event.
                    if (adWeakReference == null || adWeakReference.get() == null) {
                        IRewardVideoADListener.onError(new AdError(0, "视频加载失败，请重试"));
                        return;
                    }
                    IRewardVideoADListener.onADLoad(adWeakReference.get());
                }
            }

            @Override
            public void onVideoCached() {
                if (IRewardVideoADListener != null) IRewardVideoADListener.onVideoCached();
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                videoComplete = true;
                if (IRewardVideoADListener != null) IRewardVideoADListener.onReward();
                PLog.d("RewardVideoAD", "onReward");
            }

            @Override
            public void onVideoComplete() {
                videoComplete = true;
                if (IRewardVideoADListener != null) IRewardVideoADListener.onVideoComplete();
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                if (IRewardVideoADListener != null && !videoComplete)
                    IRewardVideoADListener.onSkippedVideo();
                videoComplete = false;
            }

            @Override
            public void onError(AdError adError) {
                if (IRewardVideoADListener != null) IRewardVideoADListener.onError(adError);
            }
        });
        // Only a weak reference is stored, so the caller must keep the returned ad; otherwise
        // onADLoad may find it collected and report an error.
        dataCache.put(posId, new WeakReference<>(RewardVideoAD));
        return RewardVideoAD;
    }
}
