/*
 * Callback contract for loading a reward video: load result, caching, errors, reward, completion
 * and skip events.
 */
package com.tellebex.module_task.providers.listener;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

/**
 * @Description 激励视频广告加载回调
 */
public interface IRewardVideoADListener {

    void onADLoad(RewardVideoAD rewardVideoAD);

    void onVideoCached();

    void onError(AdError adError);

    void onReward();

    void onVideoComplete();

    void onSkippedVideo();
}
