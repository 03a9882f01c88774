/*
 * Uploads a local file to Aliyun OSS with STS temporary credentials and reports the outcome as a
 * PersistenceResponse. syncUploadFile checks that the file exists, may override the endpoint and
 * bucket from a system property, builds a client with createOSS, picks a random object key under
 * the bean's category folder and sends one put through putObjectFromLocalFile. The public URL is
 * built from the endpoint and bucket and is returned only when the put reports status 200. The
 * call blocks on network I/O.
 */
package com.tellebex.common_module.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.tellebex.common_module.aliyun.bean.AliOssTokenBean;
import com.tellebex.common_module.aliyun.bean.PersistenceResponse;
import com.tellebex.common_module.log.PLog;

import java.net.URI;
import java.util.UUID;

import tellebex.common.util_lib.file.FileUtil;

/**
 * 加载本地文件上传到阿里云OSS中
 */
public class AliOssManager {

    /** Setting "http://host:port/bucket" that points the uploads at a bucket of the OSS stand-in on this machine (as shop.api.url does for the API). */
    public static final String OSS_URL_SETTING = "oss.url";

    /**
     * Each upload gets a new client with 30-second connect and socket timeouts and at most 5
     * concurrent requests; SDK logging is switched off globally here.
     */
    private static OSSClient createOSS(Context context, AliOssTokenBean bean) {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30000);
        conf.setSocketTimeout(30000);
        conf.setMaxConcurrentRequest(5);
        OSSLog.disableLog();
        String baseUrl = bean.baseUrl;
        String key = bean.accessKeyId;
        String secret = bean.accessKeySecret;
        String token = bean.securityToken;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(key, secret, token);
        return new OSSClient(context, baseUrl, credentialProvider, conf);
    }

    /**
     * 文件上传到阿里云OSS
     *
     * @param context     上下文
     * @param bean        文件上传凭证
     * @param fileAbsPath 文件地址
     */
    public static PersistenceResponse syncUploadFile(final Context context, final AliOssTokenBean bean, final String fileAbsPath) {
        // 文件不存在时直接返回
        if (!FileUtil.isFileExist(fileAbsPath)) {
            // A missing file yields success false and a null cloudUrl, with no network call.
            PersistenceResponse persistenceFileBean = new PersistenceResponse();
            persistenceFileBean.success = false;
            persistenceFileBean.fileAbsPath = fileAbsPath;
            return persistenceFileBean;
        }

        // When set, the property's scheme and authority replace the endpoint and its path with
        // slashes removed becomes the bucket, so a path of "/photos" gives bucket "photos"; this
        // writes into the caller's bean.
        String setting = System.getProperty(OSS_URL_SETTING);
        if (setting != null) {
            URI uri = URI.create(setting);
            bean.baseUrl = uri.getScheme() + "://" + uri.getAuthority();
            bean.bucketName = uri.getPath().replace("/", "");
        }
        OSSClient oss = createOSS(context, bean);

        // 同步上传
        String bucketName = bean.bucketName;
        // The key is the category folder plus a random UUID, so repeated uploads of the same file
        // do not overwrite each other.
        String objectKey = bean.bucketNameCategory + "/" + UUID.randomUUID().toString();
        String[] urlDivision = bean.baseUrl.split("//");
        // Builds a virtual-host style URL: scheme, "//", bucket, ".", host part, "/", key. The
        // endpoint must contain "//" or urlDivision[1] throws.
        String cloudUrl = urlDivision[0] + "//" + bucketName + "." + urlDivision[1] + "/" + objectKey;
        boolean successState = putObjectFromLocalFile(oss, bucketName, objectKey, fileAbsPath);
        String uploadedUrl = successState ? cloudUrl : null;

        // Logged even when the upload failed.
        PLog.d("AliOss", cloudUrl);

        PersistenceResponse result = new PersistenceResponse();
        result.cloudUrl = uploadedUrl;
        // Success follows from the URL, which is null exactly when the put failed.
        result.success = !TextUtils.isEmpty(uploadedUrl);
        result.fileAbsPath = fileAbsPath;

        return result;
    }

    /**
     * multipartUploadFile is the bucket name; any exception from the SDK is printed and turned
     * into false, so callers learn of failure only through the return value.
     */
    private static boolean putObjectFromLocalFile(OSS oss, String multipartUploadFile, String objectKey, String uploadFile) {
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(multipartUploadFile, objectKey, uploadFile);
        try {
            OSSResult ossResult = oss.putObject(put);
            // Only status 200 counts as uploaded; a null result counts as failure.
            return ossResult != null && ossResult.getStatusCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
