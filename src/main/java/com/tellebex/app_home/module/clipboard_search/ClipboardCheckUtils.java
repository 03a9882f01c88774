/*
 * Reads the primary clip at most once per distinct content and skips clips that carry an expired
 * time stamp. An MD5 of the clip's string form is stored in the public MMKV under one key. A later
 * call with the same clip returns an empty string, so only one page can act on it.
 */
package com.tellebex.app_home.module.clipboard_search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.tellebex.common_impl.utils.SpUtils;

import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;

/**
 * 粘贴板检测的处理类
 */
public class ClipboardCheckUtils {
    private static final String VALUE = "clip_cache";

    /***
     * 获取粘贴板的内容
     * @param context
     * @return 检测的文本
     */
    public static CharSequence getOnce(Context context) {
        if (context == null) return "";
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return "";
        // 防止多个界面弹出多个弹窗,做一个缓存,一次
        ClipData cd = null;
        if (clipboardManager.hasPrimaryClip()) {
            cd = clipboardManager.getPrimaryClip();
        }
        if (cd == null || cd.getItemCount() <= 0) return "";

        // Hashes the string form of the whole ClipData, not only the first item's text.
        String data = String.valueOf(cd);
        // 过期的不进行检测,也不进行缓存比较
        if (checkTimeOut(data)) return "";

        String md5 = MD5EncodeUtil.getMD5Encode(data);
        MMKV kv = SpUtils.getPublicMMKV();
        // Only the latest hash is kept, so copying A, then B, then A again offers A a second time.
        if (md5.equals(kv.getString(VALUE, ""))) return "";

        kv.putString(VALUE, md5);
        // Can return null for a non-text item; the caller maps null to an empty string.
        return cd.getItemAt(0).getText();
    }

    /***
     * 检查时间是否点击时间在1小时前
     * @param data 剪切板内容
     * @return true 是超时
     */
    private static boolean checkTimeOut(@NonNull String data) {
        long hbTime = 0;
        int startSite = data.indexOf("<") + 1;
        int endSite = data.indexOf(">");
        // Needs a '<' and at least 11 characters before the first '>'. For example, "<03-14
        // 09:30>" gives startSite 1 and endSite 12.
        if (startSite > 0 && endSite - startSite >= 11) {
            String time = data.substring(startSite, startSite + 11).trim();
            if (time.length() == 11 && time.indexOf("-") == 2 && time.indexOf(":") == 8) {
                // 当前时间
                long currentTimestamp = DateUtil.strToDateLong(DateUtil.parseDate(System.currentTimeMillis(), "MM-dd HH:mm"), "MM-dd HH:mm");
                // 淘口令签名里的时间
                long hbTimestamp = DateUtil.strToDateLong(time, "MM-dd HH:mm");
                hbTime = currentTimestamp - hbTimestamp;
            }
        }
        // A clip stamped 09:30 read at 10:45 gives 75 minutes and counts as expired. Text without
        // a valid stamp leaves hbTime at 0, and a stamp later than now gives a negative value;
        // neither counts as expired.
        return hbTime > 60 * 60 * 1000; // 一小时
    }
}
