/*
 * Shares a WeChat mini program card to a chat, with a thumbnail taken from a Base64 image or
 * downloaded from a URL. shareBitmap keeps the JPEG thumbnail under 128 KB. Small images go
 * straight through; larger ones are saved to disk and shrunk by Luban, then compressBitmap lowers
 * the JPEG quality until the size fits. shareToWx then builds and sends the request, and the flow
 * runs asynchronously whenever a download or Luban is involved.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.BitmapToBase64;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.bitmap.BitmapSaver;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 小程序 分享
 * 缩略图最大128kb 超过时先保存到本地用Luban压缩 再按质量压缩
 */
@Route(path = "/wx_miniProgram/share")
public class EventMiniProgramShareProvider implements ICommonEventProvider {

    /**
     * Set by init and used for Luban, the WeChat API and the package name, so init must run before
     * any share.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveUri(@NonNull Uri uri) {
        // 需要使用decode编码 否则图片无法加载
        String picUrl = URLUtils.decode(uri.getQueryParameter("picUrl"));
        String path = URLUtils.decode(uri.getQueryParameter("path"));
        String title = URLUtils.decode(uri.getQueryParameter("title"));
        String description = URLUtils.decode(uri.getQueryParameter("description"));
        String picBase64 = URLUtils.decode(uri.getQueryParameter("picBase64"));
        // A Base64 picture takes priority over picUrl. Otherwise the share waits for the
        // asynchronous bitmap load.
        if (!TextUtil.isEmpty(picBase64)) {
            shareBitmap(path, title, description, BitmapToBase64.base64ToBitmap(picBase64));
        } else {
            ImageLoader.getInstance().loadBitmap(picUrl, bitmap -> {
                shareBitmap(path, title, description, bitmap);
            });
        }
    }

    private void shareBitmap(String path, String title, String description, Bitmap target) {
        // A null bitmap, from a failed download or decode, aborts the share with a toast.
        if (target == null) {
            ToastUtil.showToast("封面图片下载失败");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] result = baos.toByteArray();
        // 32 * 1024 * 4 is 131072 bytes, so a full-quality JPEG below that size is shared as is.
        if (result.length < 32 * 1024 * 4) {
            PLog.d("shareBitmap", "size1=" + result.length);
            shareToWx(path, title, description, result);
            return;
        }

        // Luban works on files, so the bitmap is written to disk first. If the file is missing,
        // quality stepping runs in memory on the original bitmap instead.
        String saveFile = BitmapSaver.create().saveBitmap(getFileSavePath(path), target);
        if (!FileUtil.isFileExist(saveFile)) {
            shareToWx(path, title, description, compressBitmap(target, 100, 32 * 1024 * 4));
            // Recycling comes after compressBitmap has finished encoding, because a recycled
            // bitmap cannot be compressed.
            target.recycle();
            return;
        }

        Luban.Builder builder = Luban.with(context);
        builder.load(saveFile);
        builder.setTargetDir(FileHelper.getInstance().getPictureDir());
        // Luban leaves images under 50 KB uncompressed.
        builder.ignoreBy(50);
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Luban's output can still exceed the limit, so the decoded file is stepped down
                // again.
                shareToWx(path, title, description, compressBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), 100, 32 * 1024 * 4));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // If Luban fails, the original bitmap is compressed in memory instead.
                shareToWx(path, title, description, compressBitmap(target, 100, 32 * 1024 * 4));
                target.recycle();
            }
        });
        builder.launch();
    }

    private String getFileSavePath(String path) {
        // The file name comes from the MD5 of the mini program path, so sharing the same page
        // again reuses one file.
        return new File(FileHelper.getInstance().getPictureDir(), "zb_pic_" + MD5EncodeUtil.getMD5Encode(path) + ".jpeg").getAbsolutePath();
    }

    /**
     * @param maxSize 单位为byte
     */
    private byte[] compressBitmap(Bitmap target, int quality, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each recursive call lowers the quality by 10. An image that fits only at quality 80 is
        // encoded at 100, then 90, then 80 before being returned.
        if (result.length < maxSize) {
            PLog.d("shareBitmap", "size2=" + result.length + ";quality=" + quality);
            return result;
        }
        return compressBitmap(target, quality - 10, maxSize);
    }

    private void shareToWx(String path, String title, String description, byte[] image) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        // The web page URL is built from this app's package name.
        object.webpageUrl = "https://sj.qq.com/myapp/detail.htm?apkName=" + context.getPackageName();
        object.miniprogramType = 0;
        object.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        object.path = path;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        // An empty description falls back to the title.
        msg.description = TextUtil.isEmpty(description) ? title : description;
        msg.thumbData = image;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "req" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the card to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.sendReq(req);
    }
}
