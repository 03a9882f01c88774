/*
 * Both methods take the activity to show on, picture urls or paths, and a text, and report through
 * the Boolean Action. showWithQrCode also takes the QR code data as a JSON string.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.callback.Action;

import java.util.List;

/** ARouter service that shares a set of pictures with a text, optionally adding a QR code. */
public interface IShareMaterialProvider extends IProvider {

    void show(Activity activity, List<String> images, String content, Action<Boolean> callback);

    void showWithQrCode(Activity activity, List<String> images, String content, String qrCodeJson, Action<Boolean> callback);
}
