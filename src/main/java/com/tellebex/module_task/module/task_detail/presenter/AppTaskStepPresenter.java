/*
 * Submits a task's step results. uploadData opens a loading dialog and walks the steps on a
 * background thread, building one JSON object per known step type. Image steps first upload their
 * local files to Aliyun OSS synchronously, reusing earlier uploads through urlCache, and a failed
 * upload stops the walk and dismisses the dialog. When no current step remains, the collected
 * array is posted through Http.cpcSubmit on the UI thread, whose finish callback closes the
 * dialog.
 */
package com.tellebex.module_task.module.task_detail.presenter;

import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellebex.common_module.aliyun.AliOssManager;
import com.tellebex.common_module.aliyun.bean.AliOssTokenBean;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.log.PLog;
import com.tellebex.module_task.bean.StepInfo;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.http.Http;
import com.tellebex.module_task.utils.JsonToMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

public class AppTaskStepPresenter extends BaseViewPresenter<AppTaskStepViewer> {

    /**
     * Maps local image paths to uploaded cloud URLs for this presenter's lifetime, so a retry
     * after a failed submission uploads only files not yet sent.
     */
    private HashMap<String, String> urlCache = new HashMap<>();
    /**
     * Set when an upload returns no URL; it ends the image loop for the current step and aborts
     * the walk.
     */
    private boolean discontinue = false;

    public AppTaskStepPresenter(AppTaskStepViewer viewer) {
        super(viewer);
    }

    public void uploadData(String advertiseId, List<StepInfo> stepInfos) {
        final StepSet stepSet = new StepSet(stepInfos, 0);
        LoadingDialog.showLoading(getActivity(), "正在提交数据", false);
        // Runs off the UI thread because the OSS uploads below block until they are done.
        AsyncTask.execute(() -> uploadStepSet(advertiseId, new JsonArray(), stepSet));
    }

    /**
     * Recurses once per step with a fresh StepSet at index + 1, so the call depth equals the step
     * count; array accumulates across calls and is submitted only from the call that finds no
     * current step.
     */
    private void uploadStepSet(String advertiseId, final JsonArray array, final StepSet stepSet) {
        if (stepSet.getCurrStepData() == null) {
            runOnUiThread(() -> cpcSubmit(array));
            return;
        }

        StepInfo stepInfo = stepSet.getCurrStepData();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("advertiseId", advertiseId);
        // count is 1-based, and str defaults to "{}", the string form of an empty JsonObject, so
        // steps without inputs still send both fields.
        jsonObject.addProperty("count", stepSet.index + 1);
        jsonObject.addProperty("str", new JsonObject().toString());
        jsonObject.addProperty("images", "");

        switch (stepInfo.type) {
            case StepInfo.TYPE_NONE:
                array.add(jsonObject);
                uploadStepSet(advertiseId, array, new StepSet(stepSet.stepInfos, stepSet.index + 1));
                break;
            case StepInfo.TYPE_IMAGE:
                // Reverses the comma join done by ImageGridAdapter, e.g. "a.jpg,b.jpg" gives two
                // paths, uploaded in order.
                String[] split = String.valueOf(stepSet.getCurrStepData().valueImageUrls).split(",");
                List<String> urlList = new ArrayList<>();
                discontinue = false;
                for (int i = 0; !discontinue && i < split.length; i++) {
                    String imageUrl = split[i];
                    String temp = urlCache.get(imageUrl);
                    if (!TextUtil.isEmpty(temp)) {
                        urlList.add(temp);
                    } else {
                        // Builds the OSS endpoint, bucket and credential settings used for this
                        // single upload.
                        AliOssTokenBean bean = new AliOssTokenBean();
                        bean.accessKeyId = "YOUR_ACCESS_KEY_ID";
                        bean.accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
                        bean.baseUrl = "http://oss-cn-hangzhou.aliyuncs.com";
                        bean.bucketName = "YOUR_BUCKET_NAME";
                        bean.bucketNameCategory = "YOUR_BUCKET_CATEGORY";
                        bean.securityToken = "";
                        String cloudUrl = AliOssManager.syncUploadFile(getActivity(), bean, imageUrl).cloudUrl;
                        if (!TextUtil.isEmpty(cloudUrl)) {
                            urlCache.put(imageUrl, cloudUrl);
                            urlList.add(cloudUrl);
                        } else {
                            discontinue = true;
                        }
                    }
                }
                // On failure the walk ends here without submitting; uploads already made stay in
                // urlCache for the retry.
                if (discontinue) {
                    runOnUiThread(() -> {
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast("图片上传失败，请重试！");
                    });
                    return;
                }

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < urlList.size(); i++) {
                    sb.append(i == 0 ? "" : ",");
                    sb.append(urlList.get(i));
                }
                jsonObject.addProperty("images", sb.toString());
                array.add(jsonObject);
                uploadStepSet(advertiseId, array, new StepSet(stepSet.stepInfos, stepSet.index + 1));
                break;
            case StepInfo.TYPE_SUBMIT:
                // Submit steps replace the default str with the step's valueMap as JSON.
                jsonObject.addProperty("str", JsonToMap.toJson(stepInfo.valueMap).toString());
                array.add(jsonObject);
                uploadStepSet(advertiseId, array, new StepSet(stepSet.stepInfos, stepSet.index + 1));
                break;
            default:
                // Unknown types add nothing to the array, but the walk continues.
                uploadStepSet(advertiseId, array, new StepSet(stepSet.stepInfos, stepSet.index + 1));
        }
    }

    public void cpcSubmit(JsonArray array) {
        PLog.d("AppTaskStepPresenter", "cpcSubmit:" + array);
        Http.cpcSubmit(array).execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int requestCode, JSONResp responseObj) {
                if (AppTaskStepPresenter.this.getViewer() != null) {
                    AppTaskStepPresenter.this.getViewer().submitSuccess();
                }
            }

            @Override
            public void onResponseFinish(int requestCode) {
                super.onResponseFinish(requestCode);
                // Closes the dialog opened by uploadData once the request finishes.
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void willDestroy() {
    }
}
