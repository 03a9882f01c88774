/*
 * Carries one video ad's code, id, price, title and view counters; showType stays at its default 0
 * until setShowType is called.
 */
package com.tellebex.module_task.bean;

import java.io.Serializable;

@SuppressWarnings("UnusedReturnValue")
public class VideoAdVo implements Serializable {
    public String adCode;
    public String id;
    public String price;
    public String title;
    public int cpmType;
    public int status;

    public int sumCount;   // 视频广告总次数
    public int toDayCount;  // 当前用户今日已看次数

    /**
     * 非json填充现实类型 0观看次数用完了 1 可以点击查看
     */
    private int showType;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }
}
