// Stand-in for the Aliyun OSS Android SDK (a cloud service, see ClientConfiguration): the client's calls.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface OSS {
    /**
     * Returns only the HTTP status, not the SDK's PutObjectResult.
     */
    OSSResult putObject(PutObjectRequest request) throws Exception;
}
