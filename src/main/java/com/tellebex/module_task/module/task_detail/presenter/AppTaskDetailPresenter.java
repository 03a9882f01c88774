/*
 * Handles the task detail screen. requestDetail hands the given AdvertiseVo straight to the
 * viewer. joinCpcTask either joins the task through Http before moving on, or, for a task that is
 * already joined and can be submitted, moves on at once. Moving on means routing to "/task/step"
 * with the StepSet and the advertise id.
 */
package com.tellebex.module_task.module.task_detail.presenter;

import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.http.Http;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;

public class AppTaskDetailPresenter extends BaseViewPresenter<AppTaskDetailViewer> {

    public AppTaskDetailPresenter(AppTaskDetailViewer viewer) {
        super(viewer);
    }

    public void requestDetail(AdvertiseVo advertiseVo) {
        if (getViewer() != null) {
            getViewer().updateDetailInfo(advertiseVo);
        }
    }

    public void joinCpcTask(AdvertiseVo advertiseVo, StepSet stepSet) {
        // Status 0 goes through the join request; any other status routes only when canSubmit is
        // true, and otherwise nothing happens.
        if (advertiseVo.taskStatus == 0) {
            Http.joinCpcTask(advertiseVo.id).execute(new ResultContextResponse(getActivity(), true) {
                @Override
                public void onResponseSuccess(int requestCode, JSONResp responseObj) {
                    if (AppTaskDetailPresenter.this.getViewer() != null) {
                        AppTaskDetailPresenter.this.getViewer().joinSuccess();
                    }
                    // Navigation waits for the user to confirm this dialog, so joinSuccess fires
                    // first.
                    new MessageStyleDialog(AppTaskDetailPresenter.this.getActivity())
                            .setTitle("已参与！")
                            .setMessage("请按任务提示步骤在预定时间内完成任务，完成后请及时提交。\n\n友情提示：任务中途退出需要重头再来哦~")
                            .setGravity(Gravity.LEFT)
                            .setSingleButton("确定", v -> goTaskDetail(stepSet, advertiseVo.id))
                            .show();
                }

                @Override
                public void onResponseFailure(int requestCode, int error, String message) {
                    // Error 1002 skips the dialog and routes straight on; every other error goes
                    // to the base handler.
                    if (error == 1002) {
                        goTaskDetail(stepSet, advertiseVo.id);
                    } else {
                        super.onResponseFailure(requestCode, error, message);
                    }
                }
            });
        } else if (advertiseVo.canSubmit()) {
            goTaskDetail(stepSet, advertiseVo.id);
        }
    }

    private void goTaskDetail(StepSet stepSet, String advertiseId) {
        // The StepSet travels as a Serializable extra beside the advertise id.
        ARouter.getInstance().build("/task/step")
                .withSerializable("stepSet", stepSet)
                .withString("advertiseId", advertiseId)
                .navigation();
    }


    @Override
    public void willDestroy() {
    }
}
