/*
 * Plain public-field holder for one Aliyun OSS upload: endpoint, temporary STS key id, secret and
 * token, bucket, and folder; nothing here checks them.
 */
package com.tellebex.common_module.aliyun.bean;

/**
 * STS upload credentials and target bucket for one Aliyun OSS upload.
 */
public class AliOssTokenBean {
    /** OSS endpoint, e.g. "http://oss-cn-hangzhou.aliyuncs.com" */
    public String baseUrl;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
    /** Folder inside the bucket that the object keys go under. */
    public String bucketNameCategory;
}
