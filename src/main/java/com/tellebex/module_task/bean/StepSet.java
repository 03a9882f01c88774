/*
 * Pairs an ordered step list with the position of the current step.
 */
package com.tellebex.module_task.bean;

import java.io.Serializable;
import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;

public class StepSet implements Serializable {
    /**
     * 当前所在的步骤index
     */
    public int index;
    // 步骤
    public List<StepInfo> stepInfos;

    public StepSet(List<StepInfo> stepInfos, int index) {
        this.index = index;
        this.stepInfos = stepInfos;
    }

    public StepInfo getCurrStepData() {
        // An index below 0 or not below CollectionUtils.getSize(stepInfos) returns null instead of
        // throwing.
        if (index < 0 || index >= CollectionUtils.getSize(stepInfos)) {
            return null;
        }

        return stepInfos.get(index);
    }
}
