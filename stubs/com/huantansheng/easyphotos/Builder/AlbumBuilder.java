// Stand-in for EasyPhotos (not served here): opens the system's image picker (GET_CONTENT, several images) through the
// activity's result registry and hands back up to "count" photos as files: a file: URI as its path, a content: URI copied
// into the app's cache. Nothing is handed back when the user picks none.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AlbumBuilder {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Activity activity;
    private int count = 1;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Used by the album's camera, which the system's picker does not have. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        if (!(activity instanceof ComponentActivity) || count <= 0) return;
        ActivityResultLauncher<?>[] self = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "easyphotos_album_" + NEXT_KEY.incrementAndGet(), new ActivityResultContracts.GetMultipleContents(), uris -> {
                    self[0].unregister();
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (Uri uri : uris) {
                        String path = toFile(activity, uri);
                        // The system picker does not stop at count, so extra picks are dropped.
                        // With count 2 and five picked, the first two that copy are kept, whereas
                        // the library's album stops selection at count.
                        if (path != null && photos.size() < count) photos.add(new Photo(path));
                    }
                    // isOriginal is always false in this stub; the library sets it from the
                    // album's original-image choice.
                    if (!photos.isEmpty()) callback.onResult(photos, false);
                });
        self[0] = launcher;
        launcher.launch("image/*");
    }

    private static String toFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File dir = new File(context.getCacheDir(), "easyphotos");
        File out = new File(dir, "photo_" + System.nanoTime() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
