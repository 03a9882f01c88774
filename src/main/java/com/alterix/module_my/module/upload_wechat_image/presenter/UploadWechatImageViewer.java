/*
 * Callbacks the WeChat image presenter uses to report a finished upload and the stored image URL.
 */
package com.alterix.module_my.module.upload_wechat_image.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface UploadWechatImageViewer extends Viewer {
    /**
     * 提交成功
     */
    void setUploadSuccess();

    /**
     * 用户微信图片信息
     */
    void setUserWechatImage(String wechatImageUrl);
}
