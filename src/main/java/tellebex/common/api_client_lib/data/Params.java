/*
 * Collects request parameters in a key-to-value map and an optional name-to-file map, then turns
 * them into an OkHttp request body or a URL-encoded query string. buildPostBody picks multipart
 * when files were added, else JSON when the content type equals JSON, else a form body. Every
 * builder first runs checkFormMap, which replaces org.json values and Lists in place with
 * ObjectUtils conversions. It then skips entries that paramsEntrySafe rejects. A map passed to the
 * constructor or setFormMap is kept, not copied, so those replacements also show in the caller's
 * map.
 */
package tellebex.common.api_client_lib.data;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.utils.ObjectUtils;

public class Params implements IParams {

    // Post请求内容类型
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The map starts empty and is never set to null, since the constructor and setFormMap ignore a
     * null map.
     */
    private HashMap<String, Object> formMap = new HashMap<>();
    private HashMap<String, File> fileMap;
    private MediaType mediaType;

    public Params() {
    }

    /**
     * 自定义params
     */
    public Params(HashMap<String, Object> map) {
        if (map != null) {
            this.formMap = map;
        }
    }

    @Override
    public Request.Builder buildPostBody() {
        // 文件提交需要使用MultipartBody
        if (hasFile()) {
            return buildMultipartBody();
        }
        if (JSON.equals(mediaType)) {
            return buildJsonBody();
        }
        return buildFormBody();
    }

    /**
     * 表单模式
     */
    protected Request.Builder buildFormBody() {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        checkFormMap(formMap);
        for (Map.Entry<String, Object> item : formMap.entrySet()) {
            if (paramsEntrySafe(item)) {
                // toString is used, so a value such as a Gson JsonArray is sent as its JSON text,
                // for example [] for the empty array that put stores for a null argument.
                formBodyBuilder.add(item.getKey(), item.getValue().toString());
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.post(formBodyBuilder.build());
        return builder;
    }

    protected Request.Builder buildJsonBody() {
        JsonObject jsonObject = new JsonObject();
        checkFormMap(formMap);
        for (Map.Entry<String, Object> item : formMap.entrySet()) {
            if (paramsEntrySafe(item)) {
                String key = item.getKey();
                Object raw = item.getValue();
                // Gson elements are nested as JSON, and numbers, booleans and chars keep their
                // JSON type. Anything else, Strings included, becomes a JSON string through
                // String.valueOf.
                if (raw instanceof JsonElement) {
                    jsonObject.add(key, (JsonElement) raw);
                } else if (raw instanceof Number) {
                    jsonObject.addProperty(key, (Number) raw);
                } else if (raw instanceof Boolean) {
                    jsonObject.addProperty(key, (Boolean) raw);
                } else if (raw instanceof Character) {
                    jsonObject.addProperty(key, (Character) raw);
                } else {
                    String value = String.valueOf(raw);
                    jsonObject.addProperty(key, value);
                }
            }
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        return builder;
    }

    /**
     * 多文件模式
     */
    protected Request.Builder buildMultipartBody() {
        // A random boundary is generated per body, so field values cannot collide with it.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        checkFormMap(formMap);
        for (Map.Entry<String, Object> item : formMap.entrySet()) {
            if (paramsEntrySafe(item)) {
                multipartBodyBuilder.addFormDataPart(item.getKey(), item.getValue().toString());
            }
        }
        if (fileMap != null && fileMap.size() > 0) {
            for (Map.Entry<String, File> item : fileMap.entrySet()) {
                // Entries with an empty name or a null file are skipped. Each part's filename is
                // the file's own name and its type is application/octet-stream.
                if (item != null && !TextUtils.isEmpty(item.getKey())
                        && item.getValue() != null) {
                    multipartBodyBuilder.addFormDataPart(item.getKey(),
                            item.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), item.getValue()));
                }
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.post(multipartBodyBuilder.build());
        return builder;
    }

    /**
     * 参数检查
     */
    private void checkFormMap(Map<String, Object> formMap) {
        if (formMap == null) return;
        // Replacing the value of an existing key does not change a HashMap's structure, so these
        // puts are allowed during iteration.
        for (Map.Entry<String, Object> entry : formMap.entrySet()) {
            if (entry.getValue() instanceof JSONArray) {
                formMap.put(entry.getKey(), ObjectUtils.toJsonArray((JSONArray) entry.getValue()));
            } else if (entry.getValue() instanceof JSONObject) {
                formMap.put(entry.getKey(), ObjectUtils.toJsonObject((JSONObject) entry.getValue()));
            } else if (entry.getValue() instanceof List) {
                formMap.put(entry.getKey(), ObjectUtils.toJsonArray((List) entry.getValue()));
            }
        }
    }

    /**
     * get方式需要将参数拼接在url中，这里url编码后放在url上
     */
    @Override
    public String buildGetUrl() {
        StringBuilder sb = new StringBuilder();
        // The output has no leading ?, and pair order follows HashMap iteration, not insertion.
        // For example, a=1 and b=x y give a=1&b=x+y in some order.
        checkFormMap(formMap);
        try {
            for (Map.Entry<String, Object> item : formMap.entrySet()) {
                if (paramsEntrySafe(item)) {
                    sb.append(sb.length() == 0 ? "" : "&");
                    sb.append(URLEncoder.encode(item.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(item.getValue().toString(), "UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public Params setContentType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public Object getFormValue(String name) {
        // Returns the stored value, which may already be a converted form if a build method has
        // run.
        return formMap.get(name);
    }

    protected boolean paramsEntrySafe(Map.Entry<String, Object> entry) {
        // Rejects null entries, empty keys, null values and values whose toString is empty. An
        // empty Gson array still passes, since it prints as [].
        return entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString());
    }

    public boolean hasFile() {
        // Stays true even when every file entry is later skipped for an empty name or a null file,
        // which gives a multipart body with form fields only.
        return fileMap != null && !fileMap.isEmpty();
    }

    public void setFormMap(HashMap<String, Object> map) {
        if (map != null) {
            this.formMap = map;
        }
    }

    public void mergeFormMap(HashMap<String, Object> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                formMap.put(key, map.get(key));
            }
        }
    }

    public Params putFile(String name, File file) {
        if (fileMap == null) {
            fileMap = new HashMap<String, File>();
        }
        fileMap.put(name, file);
        return this;
    }

    public Params put(String key, String val) {
        // Only this overload drops empty keys and values here. The others store anything and leave
        // filtering to paramsEntrySafe at build time.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
            return this;
        }
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, int val) {
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, long val) {
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, float val) {
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, double val) {
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, boolean val) {
        formMap.put(key, val);
        return this;
    }

    public Params put(String key, JsonArray val) {
        // A null array is stored as an empty one, so the key is still sent.
        formMap.put(key, val != null ? val : new JsonArray());
        return this;
    }

}
