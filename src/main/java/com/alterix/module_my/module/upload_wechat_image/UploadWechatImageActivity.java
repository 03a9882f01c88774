/*
 * Lets the user pick a QR code image from the camera or gallery, checks that it decodes to the
 * expected link, shows it and uploads it through UploadWechatImagePresenter. Tapping the image
 * area sets the picker's listener and builds the camera-or-gallery popup; a picked file is decoded
 * with ZXing and kept only if its text has the required prefix. The upload button sends the stored
 * path and link, and a successful upload closes the screen with RESULT_OK. When the route flag is
 * set, loadData asks the presenter for existing info.
 */
package com.alterix.module_my.module.upload_wechat_image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.DecodeFormatManager;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.common_res.utils.dialog.TakePhotoWindow;
import com.alterix.module_my.R;
import com.alterix.module_my.module.upload_wechat_image.presenter.UploadWechatImagePresenter;
import com.alterix.module_my.module.upload_wechat_image.presenter.UploadWechatImageViewer;
import com.alterix.picker.PhotoPicker;
import com.alterix.picker.TakeListener;

import java.util.Hashtable;
import java.util.Vector;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/user/upload_wechat_image")
public class UploadWechatImageActivity extends BaseBarActivity implements UploadWechatImageViewer {
    @PresenterLifeCycle
    UploadWechatImagePresenter presenter = new UploadWechatImagePresenter(this);
    /**
     * Filled by ARouter from the isWechatUpload extra; when true, loadData requests the user's
     * info.
     */
    @Autowired(name = "isWechatUpload")
    public boolean hasInfo;

    private TakePhotoWindow popupWindow;

    /**
     * Path of the last image whose QR code passed the check; wechatUrl holds the text decoded from
     * it.
     */
    private String wechatImage;

    private String wechatUrl;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    private PhotoPicker mPhotoPicker;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection runs first so hasInfo reflects the route extra rather than its false default.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_my_activity_upload_wechat_image);
        setTitle("微信二维码上传");
        mPhotoPicker = PhotoPicker.create(this);
        // The listener and popup are rebuilt on every tap, replacing the previous ones.
        bindView(R.id.tv_wechat_image, view -> {
            createPhotoPicker();
            createPopWindow();
            popupWindow.showPopupWindow();
        });
        bindView(R.id.tv_wechat_upload, view -> {
            // Sends the last accepted path and decoded link; both are null if nothing valid was
            // picked yet.
            presenter.uploadWechat(wechatImage, wechatUrl);
        });
    }

    @Override
    protected void loadData() {
        if (hasInfo){
            presenter.getUserInfo();
        }
    }

    private void createPhotoPicker(){
        mPhotoPicker.setTakeListener(new TakeListener() {
            @Override
            public void onTakeSuccess(String imgPath) {
                // The path and link are stored only after validation, so a rejected image leaves
                // the last accepted pick in wechatImage.
                if (imgPath != null) {
                    // decodeFile gives null for a file it cannot read as an image, and
                    // decodeQRCode then returns null, so such a file is rejected like one without
                    // a code.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    String url = decodeQRCode(bitmap);
                    // Rejects images with no readable code and codes whose text lacks the expected
                    // link prefix.
                    if (TextUtil.isEmpty(url) || !url.startsWith("https://u.wechat.com")) {
                        ToastUtil.showToast("请选择正确的图片");
                        return;
                    }
                    wechatImage = imgPath;
                    wechatUrl = url;
                    getViewHolder().loadImage(R.id.iv_wechat_image, imgPath);
                    // Enables the upload button once a valid image has been accepted.
                    bindView(R.id.tv_wechat_upload).setEnabled(true);
                } else {
                    ToastUtil.showToast("请选择正确的图片");
                }
            }

            @Override
            public void onTakeFailure(String message) {
                ToastUtil.showToast(message);
            }
        });

    }

    private void createPopWindow(){
        popupWindow = new TakePhotoWindow(getActivity());
        popupWindow.setTakeListener(new TakePhotoWindow.OnTakeListener() {
            @Override
            public void openCamera() {
                mPhotoPicker.pickFromCamera();
            }

            @Override
            public void openGallery() {
                mPhotoPicker.pickFromGallery();
            }
        });
    }

    /**
     * Decodes a QR code from a bitmap, returning its text, or null when the bitmap is null or no
     * readable code is found.
     */
    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: a 1080 by 1920 image needs 2,073,600 ints, about 8 MB.
        int[] data = new int[width * height];
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
        // The global histogram binarizer turns luminance into black and white using a threshold
        // taken from the image's luminance histogram.
        BinaryBitmap bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        return result != null ? result.getText() : null;
    }


    @Override
    public void setUploadSuccess() {
        // 上传图片成功
        ToastUtil.showToast("上传成功");
        // Waits 2000 ms so the success toast is seen before the screen finishes with RESULT_OK.
        postDelayed(() -> {
            setResult(Activity.RESULT_OK);
            finish();
        }, 2000);
    }

    @Override
    public void setUserWechatImage(String wechatImage) {
        // Shows an image URL reported by the presenter without setting wechatImage or wechatUrl.
        getViewHolder().loadImage(R.id.iv_wechat_image, wechatImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results reach the picker's TakeListener only through this forwarding.
        if (mPhotoPicker != null)
            mPhotoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        popupWindow = null;
        if (mPhotoPicker != null)
            mPhotoPicker.release();
    }
}
