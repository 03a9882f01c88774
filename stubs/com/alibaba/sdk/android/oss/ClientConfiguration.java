// Stand-in for the Aliyun OSS Android SDK (a cloud service; the served SDK cannot address an endpoint on this machine
// under Robolectric): the client's timeouts.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 15000, socketTimeout = 15000;

    public void setConnectionTimeout(int ms) {
        connectionTimeout = ms;
    }

    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    /** Uploads here are one at a time. */
    public void setMaxConcurrentRequest(int max) {
    }
}
