// Stand-in for the Aliyun OSS Android SDK (a cloud service, see ClientConfiguration): puts a file as an object with OSS's
// path-style request, PUT <endpoint>/<bucket>/<key>, signed with the access key ("OSS <keyId>:<HMAC-SHA1 signature>").
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentials, ClientConfiguration conf) {
        this.endpoint = endpoint.replaceAll("/+$", "");
        this.credentials = credentials;
        this.conf = conf;
    }

    @Override
    public OSSResult putObject(PutObjectRequest request) throws Exception {
        // Reads the whole file and sends it in one request with no retry, unlike the SDK client,
        // which retries failed requests.
        byte[] body = Files.readAllBytes(Paths.get(request.uploadFilePath));
        String resource = "/" + request.bucketName + "/" + request.objectKey, type = "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date()), token = credentials.securityToken;
        String headers = token == null || token.isEmpty() ? "" : "x-oss-security-token:" + token + "\n";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(credentials.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(("PUT\n\n" + type + "\n" + date + "\n" + headers + resource).getBytes(StandardCharsets.UTF_8)));
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + resource).openConnection();
        c.setConnectTimeout(conf.connectionTimeout);
        c.setReadTimeout(conf.socketTimeout);
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.setRequestProperty("Date", date);
        c.setRequestProperty("Authorization", "OSS " + credentials.accessKeyId + ":" + signature);
        if (!headers.isEmpty()) c.setRequestProperty("x-oss-security-token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // An error status is returned as a result here, whereas the SDK's client throws a
        // ServiceException.
        int status = c.getResponseCode();
        c.disconnect();
        return new OSSResult(status);
    }
}
