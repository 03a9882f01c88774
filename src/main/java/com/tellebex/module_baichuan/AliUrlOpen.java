/*
 * Thin wrapper over Baichuan's openByUrl that fills in default parameter objects and only logs
 * failures.
 */
package com.tellebex.module_baichuan;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.tellebex.common_module.log.PLog;

import java.util.Map;

/**
 * Opens a Taobao page (http or taobao:// URL) through Baichuan; null params take Baichuan's defaults.
 */
public class AliUrlOpen {

    public static void openByUrl(Activity activity, String url, AlibcTrade.AlibcShowParams showParams,
                                 AlibcTrade.AlibcTaokeParams taokeParams, Map<String, String> trackParams) {
        // Null show or taoke params become new default objects, and trackParams goes through as
        // given. A failure is logged with its code and message and never reaches the caller.
        AlibcTrade.openByUrl(activity, url,
                showParams == null ? new AlibcTrade.AlibcShowParams() : showParams,
                taokeParams == null ? new AlibcTrade.AlibcTaokeParams() : taokeParams,
                trackParams, (code, msg) -> PLog.e("AliUrlOpen", "打开淘宝失败 code=" + code + " " + msg));
    }
}
