// Stand-in for Tencent GDT's rewarded video listener (an ad service, not rebuilt here).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onVideoComplete();

    void onADClick();

    void onADClose();

    void onError(AdError adError);
}
