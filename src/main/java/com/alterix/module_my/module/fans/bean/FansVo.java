/*
 * One fan row, parsed from the "myCommonVoList" array; the two month amounts are strings that the
 * adapter formats to two decimals.
 */
package com.alterix.module_my.module.fans.bean;

import java.io.Serializable;

public class FansVo implements Serializable {
    public String fanSourceTypeName;
    public String thisMonthCon;
    public String lastMonthCon;
    public String nickName;
    public String headImgUrl;
    public int rank;
    public int number;
}
