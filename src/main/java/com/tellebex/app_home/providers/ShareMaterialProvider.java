/*
 * Opens the material share panel for a list of images plus text. show is showWithQrCode with no QR
 * data. The share outcome goes through ActionShareCallback to the optional callback.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterix.common_res.utils.share.SharePicVo;
import com.tellebex.app_home.providers.dialog.ShareMaterialDialog;
import com.tellebex.common_service.callback.Action;
import com.tellebex.common_service.providers.IShareMaterialProvider;

import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;

/**
 * 分享素材（多图加文案）：打开素材分享面板；带二维码数据时先合成分享图放在首位
 */
@Route(path = "/p_home/share_material")
public class ShareMaterialProvider implements IShareMaterialProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void show(Activity activity, List<String> images, String content, Action<Boolean> callback) {
        // Delegates with null QR data, so both entry points build the panel the same way.
        showWithQrCode(activity, images, content, null, callback);
    }

    /**
     * @param qrCodeJson SharePicVo 的 json，为空时不合成分享图
     */
    @Override
    public void showWithQrCode(Activity activity, List<String> images, String content, String qrCodeJson, Action<Boolean> callback) {
        // The chain sets the images, text, share picture and listener before the panel is shown.
        new ShareMaterialDialog(activity)
                .setShareContent(images, content)
                .setSharePicVo(GsonUtils.fromJson(qrCodeJson, SharePicVo.class))
                .setUmShareListener(new ActionShareCallback(callback))
                .showPopupWindow();
    }
}
