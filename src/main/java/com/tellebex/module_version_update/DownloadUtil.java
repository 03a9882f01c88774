/*
 * One shared OkHttpClient fetches the URL asynchronously, streams the body into saveDir/fileName
 * in 8 KB chunks and reports to an OnDownloadListener. onStart, and a failure caused by a
 * malformed URL, are reported on the caller's thread before anything is enqueued. Everything after
 * enqueue starts on an OkHttp worker thread and is posted to the main looper, so listener code
 * there may touch views. A download that fails with an IOException deletes its file before the
 * failure is reported.
 */
package com.tellebex.module_version_update;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder; the listener hears of it on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil sInstance;
    /**
     * One client for every download, so all downloads share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        // Runs synchronously before the request is even built.
        listener.onStart();
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a malformed URL or a scheme other
            // than http/https; the failure is reported at once and no call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed("下载地址出错");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network errors such as no connection or a timeout land here, on a background
                // thread.
                handler.post(() -> listener.onDownloadFailed("下载失败"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(saveDir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is turned into an IOException, so it takes the same
                    // delete-and-fail path as a broken stream.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; then no progress is
                    // posted at all, only the final success.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    // The result of mkdirs is ignored; if the folder cannot be made,
                    // FileOutputStream throws and the failure path below runs.
                    new File(saveDir).mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: total 2000000 and done 500000 give 0.25; the value is a
                                // fresh local per chunk, so each posted lambda carries its own
                                // progress.
                                float progress = done * 1f / total;
                                handler.post(() -> listener.onDownloading(progress, total));
                            }
                        }
                    }
                    // Reached only after both streams are closed, so the file is complete on disk
                    // when the listener gets it.
                    handler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    // Removes the partial or empty file, so an IOException leaves no truncated
                    // file at that path.
                    file.delete();
                    handler.post(() -> listener.onDownloadFailed("下载失败"));
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onStart();

        void onDownloadSuccess(File file);

        /**
         * @param progress the part downloaded, 0 to 1
         * @param total    the file's size in bytes
         */
        void onDownloading(float progress, long total);

        void onDownloadFailed(String errMsg);
    }
}
