/*
 * Lets an activity get one picture, picked from the gallery or shot with the camera, as a file
 * path. The activity creates a picker, sets a TakeListener, calls pickFromGallery or
 * pickFromCamera, and forwards its onActivityResult to handleActivityResult. That method writes
 * the picture to a new cache file and passes the file's absolute path to onTakeSuccess. Every
 * other outcome goes to onTakeFailure. After release, the picker ignores all calls, and with no
 * listener set the outcomes are dropped.
 */
package com.alterix.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery or takes one with the camera for an activity, which hands its
 * onActivityResult to handleActivityResult. The picture is copied to the app's cache and its path
 * goes to the TakeListener.
 */
public class PhotoPicker {
    /**
     * Request codes that mark a result as this picker's. handleActivityResult ignores every other
     * code, so these must not clash with the activity's own request codes.
     */
    private static final int REQUEST_GALLERY = 0x5101, REQUEST_CAMERA = 0x5102;
    private Activity activity;
    private TakeListener takeListener;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public static PhotoPicker create(Activity activity) {
        return new PhotoPicker(activity);
    }

    public void setTakeListener(TakeListener takeListener) {
        this.takeListener = takeListener;
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    /**
     * The camera hands back its preview picture (the "data" extra), so no shared file is needed.
     */
    public void pickFromCamera() {
        start(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        // A released picker starts nothing and reports nothing.
        if (activity == null) return;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相册或相机");
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests belong to the activity and get no callback at all.
        if (activity == null || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            fail("已取消");
            return;
        }
        // Naming the file by the current time gives each pick its own file, unless two picks fall
        // in the same millisecond.
        File out = new File(activity.getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (requestCode == REQUEST_GALLERY) {
                Uri uri = data.getData();
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks and stops when read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            } else {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // Writes the camera's bitmap into the cache file at full quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (Exception e) {
            fail("图片读取失败");
            return;
        }
        if (takeListener != null) takeListener.onTakeSuccess(out.getAbsolutePath());
    }

    private void fail(String message) {
        if (takeListener != null) takeListener.onTakeFailure(message);
    }

    /**
     * Drops the activity and the listener so the picker keeps neither after the activity is gone.
     * Later calls to start or handle results return at once.
     */
    public void release() {
        activity = null;
        takeListener = null;
    }
}
