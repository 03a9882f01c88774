/*
 * Loads and plays a task's video ad through one of two ad SDKs, chosen by cpmType, then reports
 * the outcome over EventBus as a VideoPlayerCompleteEvent. Both loaders fetch the AdNativeProvider
 * through the route service and return silently if it is missing. When a video finishes, the
 * record's toDayCount and sumCount decide the path. If the daily count has reached the total, -1
 * is posted with no server call; otherwise the server is told the task is done, and on success the
 * ad price is posted. Skips post -1 or -2.
 */
package com.tellebex.module_task.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_task.bean.VideoAdVo;
import com.tellebex.module_task.events.VideoPlayerCompleteEvent;
import com.tellebex.module_task.http.Http;
import com.tellebex.module_task.providers.AdNativeProvider;
import com.tellebex.module_task.providers.listener.IRewardVideoADListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import thirdparty.http.lib.callback.EmptyResponse;

import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;

/**
 * @Description 播放视频工具类
 */
public class PlayVideoAdUtils {

    /**
     * 加载视频广告
     */
    public static void loadVideoAd(Activity activity, VideoAdVo adVo) {
        // Any cpmType other than 1 or 2 only shows a toast naming the value, and nothing is
        // loaded.
        switch (adVo.cpmType) {
            case 1://穿山甲
                loadCSJVideoAd(activity, adVo);
                break;
            case 2://广点通
                loadGDTVideoAd(activity, adVo);
                break;
            default:
                ToastUtil.showToast("暂不支持(cpmType=" + adVo.cpmType + ")");
                break;
        }
    }

    private static void loadGDTVideoAd(Activity activity, VideoAdVo adVo) {
        AdNativeProvider nativeProvider = (AdNativeProvider) RouteServiceManager.provide("/p_task/ad_native");
        if (nativeProvider == null) {
            return;
        }

        // The loading dialog stays up until the callback reports either a loaded ad or an error.
        LoadingDialog.showLoading(activity);
        nativeProvider.getRewardVideoAD(adVo.adCode, new IRewardVideoADListener() {
            @Override
            public void onADLoad(RewardVideoAD rewardVideoAD) {
                LoadingDialog.dismissLoading();

                // The ad is shown only if the activity is still alive when the asynchronous load
                // returns.
                if (rewardVideoAD != null && activity != null && !activity.isFinishing())
                    rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                PLog.d("PlayVideoAdUtils", "onVideoCached");
            }

            @Override
            public void onError(AdError adError) {
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(adError.getErrorMsg());
                PLog.d("PlayVideoAdUtils", "onError GDT:" + adError.getErrorMsg());
            }

            @Override
            public void onReward() {
                // On this path the task is credited from onReward, because onVideoComplete below
                // is empty.
                PlayVideoAdUtils.onVideoComplete(adVo, adVo.toDayCount >= adVo.sumCount);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
                PlayVideoAdUtils.onSkippedVideo(adVo.toDayCount >= adVo.sumCount);
            }
        }).loadAD();
    }

    private static void loadCSJVideoAd(Activity activity, VideoAdVo adVo) {
        AdNativeProvider adNativeProvider = (AdNativeProvider) RouteServiceManager.provide("/p_task/ad_native");
        if (adNativeProvider == null) {
            return;
        }
        // Requests a full-screen video for adVo.adCode with deep links enabled, 1080x1920 accepted
        // image size and orientation value 1.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adVo.adCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        adNativeProvider.getTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // No loading dialog is used on this path, so an error only shows the SDK message.
                // The provider is then asked to recreate its TTAdNative from this activity.
                ToastUtil.showToast(s);
                adNativeProvider.createNewTTAdNative(activity);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                        // Unlike the other path, here the task is credited from the SDK's
                        // video-complete callback.
                        PlayVideoAdUtils.onVideoComplete(adVo, adVo.toDayCount >= adVo.sumCount);
                    }

                    @Override
                    public void onSkippedVideo() {
                        PlayVideoAdUtils.onSkippedVideo(adVo.toDayCount >= adVo.sumCount);
                    }
                });

                // The ad is shown only if the activity is still alive once loading finishes.
                if (activity != null && !activity.isFinishing())
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private static void onSkippedVideo(boolean isFull) {
        // isFull true posts -1 and false posts -2. For example, toDayCount 5 with sumCount 5 posts
        // -1, while toDayCount 2 with sumCount 5 posts -2.
        EventBus.getDefault().post(new VideoPlayerCompleteEvent(isFull ? -1 : -2));
    }

    /**
     * isFull true posts -1 at once, without a server call. Otherwise the price event is posted
     * only from the success callback of completeAdvTask. For example, toDayCount 3 with sumCount 5
     * calls the server and then posts adVo.price.
     */
    private static void onVideoComplete(VideoAdVo adVo, boolean isFull) {
        if (isFull) {
            EventBus.getDefault().post(new VideoPlayerCompleteEvent(-1));
            return;
        }
        Http.completeAdvTask(adVo.id).execute(new EmptyResponse() {
            @Override
            public void onResponseSuccess(int code, JSONObject response) {
                super.onResponseSuccess(code, response);
                EventBus.getDefault().post(new VideoPlayerCompleteEvent(adVo.price));
            }
        });
    }

}
