// Stand-in for Pangle's (ByteDance CSJ) ad SDK entry point (an ad service, not rebuilt here): init hands back a manager of stand-in ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager(config);
    }
}
