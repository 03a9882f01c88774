// Stand-in for Tencent GDT's rewarded video ad (an ad service, not rebuilt here): loading answers on the main thread (an error
// when GDT was not set up or the position id is empty); showing plays the video to its end at once (shown, reward, complete,
// closed); there is no video to see.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The context is not kept or used here, while the GDT SDK needs it to fetch and show the ad.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (!GDTADManager.getInstance().isInitialized() || posId == null || posId.isEmpty()) {
                listener.onError(new AdError(5004, "没有广告"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
