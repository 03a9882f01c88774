/*
 * Holds one advertised task read from JSON, plus a showType filled in separately, and acts as its
 * own item for the multi-type adapter. getViewType sends type 2 to the app row and all other types
 * to the article row. newStepSet turns the sub-tasks and the submit-field JSON into an ordered
 * step list that starts at index 0.
 */
package com.tellebex.module_task.bean;

import com.tellebex.module_task.utils.JsonToMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

@SuppressWarnings("UnusedReturnValue")
public class AdvertiseVo implements Serializable, IMultiData<AdvertiseVo> {

    public long createTime;

    public long deleteTime;


    public String id;

    public String title;

    public String sharUrl;

    public String smallUrl;

    public String link;

    public String instructions;

    public String price;
    public String abstractContent;

    public String map;

    public String originally;

    public int advertiseNumber;

    /**
     * 预估收益/单价计费-总次数
     */
    public int sum;

    public int sumCount;

    /**
     * 成功完成的次数（不包括待审核）
     */
    public int cpaComplete;

    /**
     * 待审核：预计收益的时候才会有这个字段
     */
    public int toDayCount;

    /**
     * 任务类型：2 显示为应用任务，其余显示为文章任务
     */
    public int type;

    /**
     * 状态 1 发布中，其余为已下架
     */
    public int status;

    /**
     * 任务状态：0未参与 1已报名 2待审核 3审核通过 4审核拒绝
     */
    public int taskStatus;


    // 非json填充的显示类型：0 未参与，1 进行中，2 已完成
    private int showType;

    // 子任务详情
    public List<TaskListBean> taskList;
    /**
     * 完成任务的数量：
     */
    public int completeNumber;
    /**
     * 剩余可完成次数
     */
    public int remainingCpaNumber;

    /**
     * True for not joined, signed up and rejected; pending review and approved do not allow a new
     * submission.
     */
    public boolean canSubmit() {
        // 0未参与 1已报名 4审核拒绝
        return taskStatus == 0 || taskStatus == 1 || taskStatus == 4;
    }

    /**
     * 根据子任务生成步骤集合
     */
    public StepSet newStepSet() {
        List<StepInfo> stepInfo = new ArrayList<>();
        // A null taskList just adds no sub-task steps.
        for (int i = 0; taskList != null && i < taskList.size(); i++) {
            stepInfo.add(taskList.get(i).toStepInfo());
        }

        // 提交
        if (!TextUtil.isEmpty(map)) {
            StepInfo submit = new StepInfo();
            submit.type = StepInfo.TYPE_SUBMIT;
            submit.id = id;
            submit.keyMap = JsonToMap.toMap(map);
            StringBuilder str = new StringBuilder();
            for (Map.Entry<String, String> item : submit.keyMap.entrySet()) {
                // Joins the field values with '+' in the map's iteration order, so the values name
                // and phone give the label 提交name+phone.
                str.append(str.length() == 0 ? "" : "+").append(item.getValue());
            }
            submit.listContent = "提交" + str.toString();
            stepInfo.add(submit);
        }
        return new StepSet(stepInfo, 0);
    }

    public String getTaskStatusStr() {
        switch (taskStatus) {
            case 0:
                return "去参与";
            case 1:
                return "已报名";
            case 2:
                return "待审核";
            case 3:
                return "审核通过";
            case 4:
                return "审核拒绝";
            default:
                return "";
        }
    }

    /**
     * 预计费用和单价计费
     */
    public String getPriceTypeStr() {
        if (type == 1) {
            // Only type 1 shows an estimate, and only when toDayCount is positive and showType is
            // not 0. For example, price "1.5" with toDayCount 4 shows 1.50 and 6.00.
            if (toDayCount > 0 && getShowType() != 0) {
                // 点击过了
                return String.format("单价 ¥ %.2f   预估收益 ¥ %.2f", MathUtil.parseFloat(price),
                        MathUtil.parseFloat(price) * toDayCount);
            } else {
                // 从未点击进去过
                return String.format("单价 ¥ %.2f", MathUtil.parseFloat(price));
            }
        }
        // Every type other than 1 shows the price alone as the estimate.
        return String.format("预估收益 ¥ %.2f", MathUtil.parseFloat(price));
    }

    @Override
    public int getViewType() {
        // 1 selects AppTaskAdapterHelper and 2 selects ArticleTaskAdapterHelper, matching their
        // viewType values.
        return type == 2 ? 1 : 2;
    }

    @Override
    public AdvertiseVo getData() {
        return this;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

}
