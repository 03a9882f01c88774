/*
 * Converts one sub-task from JSON into a StepInfo for AdvertiseVo.newStepSet.
 */
package com.tellebex.module_task.bean;

import java.io.Serializable;

/**
 * 多任务子任务
 */
@SuppressWarnings("UnusedReturnValue")
public class TaskListBean implements Serializable {
    public String advertiseId, id, imageUrl, text;
    public int images;

    public StepInfo toStepInfo() {
        StepInfo stepInfo = new StepInfo();
        stepInfo.id = advertiseId;
        stepInfo.listImg = imageUrl;
        stepInfo.listContent = text;
        // images 0 makes an image step that needs valueImageUrls to be full; any other value makes
        // a text-only step.
        stepInfo.type = images == 0 ? StepInfo.TYPE_IMAGE : StepInfo.TYPE_NONE;
        return stepInfo;
    }
}
