/*
 * Uploads a WeChat QR code image in two chained requests and loads the user's saved image for the
 * screen. uploadWechat first sends the file at the given uri. Its success callback passes the
 * returned data value as a file id, with the caller's url, to uploadImage, which then tells the
 * viewer the upload succeeded. getUserInfo reads the user's identity info record and hands its
 * wechatUrl to the viewer. Each callback checks that a viewer is still attached before touching
 * it.
 */
package com.alterix.module_my.module.upload_wechat_image.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.UserIdCardInfoBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;

public class UploadWechatImagePresenter extends BaseViewPresenter<UploadWechatImageViewer> {

    public UploadWechatImagePresenter(UploadWechatImageViewer viewer) {
        super(viewer);
    }

    /**
     * 上传图片
     */
    public void uploadWechat(String uri, String url) {
        Http.uploadFile(uri)
                .execute(new ResultContextResponse(getActivity(), true) {
                    @Override
                    public void onResponseSuccess(int code, JSONResp resp) {
                        if (getViewer() != null) {
                            // The second request is started only from this success callback, so
                            // the image is registered only after the file itself has been
                            // accepted.
                            uploadImage(resp.getResult().data(), url);
                        }
                    }
                });
    }

    /**
     * 上传微信二维码图片
     */
    private void uploadImage(String fileId, String fileUrl) {
        Http.weChatQrCodeUpload(fileUrl, fileId)
                .execute(new ResultContextResponse(getActivity(), true) {
                    @Override
                    public void onResponseSuccess(int code, JSONResp resp) {
                        if (getViewer() != null) {
                            getViewer().setUploadSuccess();
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Http.getUserIdCardInfo()
                .execute(new PojoContextResponse<UserIdCardInfoBean>(getActivity(), true) {
                    @Override
                    public void onResponsePojo(int code, UserIdCardInfoBean bean) {
                        if (getViewer() != null) {
                            getViewer().setUserWechatImage(bean.wechatUrl);
                        }
                    }
                });
    }

    /**
     * Left empty; the presenter keeps no fields of its own to release.
     */
    @Override
    public void willDestroy() {

    }
}
