/*
 * Initializes two ad SDKs: init configures TTAdSdk with a fixed app id and display and download
 * options and returns its TTAdManager, while initGDT sets up GDTADManager with the application
 * context.
 */
package com.zensaren.lib_ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;

public class TTAdUtils
{

    public static TTAdManager init(Context context)
    {
        return TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("5073506")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("\u6709\u871c")
                .titleBarTheme(1)
                .allowShowNotify(false) //是否显示通知栏下载提示, 默认给出提示
                .allowShowPageWhenScreenLock(false)
                .debug(false) //调试模式，正式上线之前要关闭此模式
                .directDownloadNetworkType(4) //设置在指定网络环境下载apk
                .supportMultiProcess(false)
                .build());
    }

    public static void initGDT(Context context)
    {
        // The isInitialized check keeps later calls from initializing GDTADManager again, and the
        // application context avoids keeping a reference to an activity.
        if (!GDTADManager.getInstance().isInitialized())
        { //如果未初始化成功，则进行初始化操作
            GDTADManager.getInstance().initWith(context.getApplicationContext(), "1110670628");
        }
    }
}
