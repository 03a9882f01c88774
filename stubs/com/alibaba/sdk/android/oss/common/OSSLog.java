// Stand-in for the Aliyun OSS Android SDK (a cloud service, see ClientConfiguration): the stand-in logs nothing.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private OSSLog() {
    }

    /**
     * Empty in this stub; the SDK's method turns its logging off.
     */
    public static void disableLog() {
    }
}
