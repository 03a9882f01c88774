// Stand-in for the Aliyun OSS Android SDK (a cloud service, see ClientConfiguration): a file to put as an object.
package com.alibaba.sdk.android.oss.model;

public class PutObjectRequest {
    public final String bucketName, objectKey, uploadFilePath;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }
}
