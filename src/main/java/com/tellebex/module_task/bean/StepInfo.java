/*
 * Describes one step of a task, and isDataFull decides whether the user has supplied what that
 * step needs.
 */
package com.tellebex.module_task.bean;

import java.io.Serializable;
import java.util.HashMap;

import tellebex.common.util_lib.java.TextUtil;

@SuppressWarnings("all")
public class StepInfo implements Serializable {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SUBMIT = 2;

    // 步骤内容
    public int type;
    public String listContent, listImg, id, valueImageUrls;
    public HashMap<String, String> keyMap, valueMap;


    public boolean isDataFull() {
        if (type == TYPE_NONE) {
            // 文本类型默认常是完成
            return true;
        } else if (type == TYPE_IMAGE) {
            // 图片序列化后的字符串是否为空
            return !TextUtil.isEmpty(valueImageUrls);
        } else if (type == TYPE_SUBMIT) {
            // Only sizes are compared, so a keyMap with two fields and a valueMap with two entries
            // counts as full.
            return valueMap != null && keyMap != null && valueMap.size() == keyMap.size();
        }

        // Any type other than the three constants is never full.
        return false;
    }
}
