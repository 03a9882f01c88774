// Stand-in for Pangle's ad loader (an ad service, not rebuilt here): a slot with a code id loads a full-screen video ad
// (on the main thread, as the SDK answers); without one, or without an app id, it reports an error.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only an empty id fails in this stub; the SDK checks ids with its server, so a wrong
            // but non-empty one fails there.
            if (config.appId == null || config.appId.isEmpty() || slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onError(40006, "广告位不存在");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
