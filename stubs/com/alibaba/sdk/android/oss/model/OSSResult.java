// Stand-in for the Aliyun OSS Android SDK (a cloud service, see ClientConfiguration): the HTTP status of a request.
package com.alibaba.sdk.android.oss.model;

public class OSSResult {
    private final int statusCode;

    public OSSResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
