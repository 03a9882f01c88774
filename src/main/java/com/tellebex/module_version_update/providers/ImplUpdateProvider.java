/*
 * Provider registered under an ARouter path that asks the server whether a newer app version
 * exists. It shows an optional or a forced update dialog from the reply, and the dialog's button
 * downloads the APK with a progress dialog before starting installation. init must run before
 * checkUpdate, because the request reads the app version name from the stored context. The
 * isDownloading flag stops a second download from starting while one is in progress.
 */
package com.tellebex.module_version_update.providers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_version_check;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_version_update.ApkInstallUtils;
import com.tellebex.module_version_update.DaysProfile;
import com.tellebex.module_version_update.DownloadUtil;
import com.tellebex.module_version_update.HProgressDialogUtils;
import com.tellebex.module_version_update.dialog.VersionUpdateDialog;

import java.io.File;
import java.io.Serializable;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/p_update_version/update_apk")
public class ImplUpdateProvider implements IUpdateProvider {
    private Context context;
    private boolean isDownloading = false;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void checkUpdate(Activity activity, boolean isCount) {
        // A null result or an empty remark shows no dialog at all.
        checkVersion(context).execute(new PojoContextResponse<CheckVersionVo>(activity, false) {
            @Override
            public void onResponsePojo(int respCode, @Nullable CheckVersionVo result) {
                if (result != null && !TextUtil.isEmpty(result.remark))
                    showUpdateDialog(activity, result, isCount);
            }
        });
        WarehouseRelease.releaseProvider(this);
    }

    /**
     * Sends the current version name as appVersion and returns the invocation without running it;
     * the caller must call execute.
     */
    public static InvokeCallback checkVersion(Context context){
        Params p = new Params();
        p.put("appVersion", AppUtils.getAppVersionName(context));
        return InvokeClient.with(Post_bee_security_api_user_version_check.class).newInvoke(p);
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(Activity activity, CheckVersionVo versionVo, boolean isCount) {
        // Flag 1 is optional: it is shown when isCount is true, or when DaysProfile says the
        // prompt has not been shown yet. Flag 2 is always shown. Any other flag shows nothing.
        if (versionVo.updateFlag == 1 && (isCount || !DaysProfile.getInstance().showUserUpdate())) {
            BaseDialog mUpdateDialog = new VersionUpdateDialog(activity)
                    .setTitle(versionVo.newestVersion)
                    .setMessage(versionVo.remark)
                    .setUpdateButton(v -> showDownProgressDialog(activity, versionVo.downloadUrl))
                    .setCancel(true);
            // Dismissing the optional dialog marks the prompt as shown, so later checks with
            // isCount false skip it.
            mUpdateDialog.setOnDismissListener(dialog -> DaysProfile.getInstance().setShowUserUpdate(true));
            mUpdateDialog.show();
        } else if (versionVo.updateFlag == 2) {
            // The forced dialog cannot be cancelled, so the user can only start the download.
            new VersionUpdateDialog(activity)
                    .setTitle(versionVo.newestVersion)
                    .setMessage(versionVo.remark)
                    .setUpdateButton(v -> showDownProgressDialog(activity, versionVo.downloadUrl))
                    .setCancel(false)
                    .show();
        }
    }

    @Override
    public void showDownProgressDialog(Activity activity, String downloadUrl) {
        // While a download is in progress, further taps on the update button are only logged.
        if (isDownloading) {
            PLog.d("VersionUpdate", "task is doing!!!");
            return;
        }
        // The file name comes from the MD5 of the URL, so the same URL always maps to the same
        // temp file name.
        DownloadUtil.get().download(downloadUrl, FileHelper.getInstance().getTempDir(), "downloadApk" + MD5EncodeUtil.getMD5Encode(downloadUrl) + ".apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onStart() {
                // The flag is set once the download reports its start, not when the button is
                // tapped.
                isDownloading = true;
                HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
            }

            @Override
            public void onDownloadSuccess(File file) {
                ApkInstallUtils.install(activity, file);
                HProgressDialogUtils.cancel();
                isDownloading = false;
            }

            @Override
            public void onDownloading(float progress, long total) {
                // progress is scaled by 100 and rounded; for example, 0.456 becomes 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                ToastUtil.showToast(errMsg);
                HProgressDialogUtils.cancel();
                // Resetting the flag on failure lets the user tap update again to retry.
                isDownloading = false;
            }
        });
    }

    /**
     * Reply of the version check, filled in by PojoContextResponse.
     */
    private static class CheckVersionVo implements Serializable {
        // 更新标识  1 选择更新 （关闭按钮）   2 强制更新 无关闭按钮
        int updateFlag;
        // 下载地址
        String downloadUrl;
        // 最新版本号
        String newestVersion;
        // 更新内容描述
        String remark;
    }
}
