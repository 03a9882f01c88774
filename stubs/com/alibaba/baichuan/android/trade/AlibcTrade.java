// Stand-in for Taobao Baichuan trade (host e-commerce SDK, not served): a Taobao page is handed to
// whatever on the device views its URL; no Taobao app is opened.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class AlibcTrade {
    public static int openByUrl(Activity activity, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return 0;
        } catch (ActivityNotFoundException e) {
            // Only a missing viewer gives a failure. The callback here has no success method,
            // unlike the SDK's callback.
            if (callback != null) callback.onFailure(-1, e.getMessage());
            return -1;
        }
    }

    public static class AlibcShowParams {
    }

    public static class AlibcTaokeParams {
    }

    public interface AlibcTradeCallback {
        void onFailure(int code, String msg);
    }
}
