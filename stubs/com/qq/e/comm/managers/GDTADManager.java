// Stand-in for Tencent GDT's ad SDK manager (an ad service, not rebuilt here): remembers that it was set up with an app id.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /**
     * Only the app id is kept and the context is ignored, unlike the GDT SDK, which sets itself up
     * with it.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId == null || appId.isEmpty() ? null : appId;
        return isInitialized();
    }
}
