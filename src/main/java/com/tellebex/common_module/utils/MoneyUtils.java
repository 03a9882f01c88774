package com.tellebex.common_module.utils;

import tellebex.common.util_lib.java.MathUtil;

public class MoneyUtils {

    public static String formatMoney(String money) {
        float m = MathUtil.parseFloat(money);
        // 加一个小偏移抵消浮点误差，再截断到分
        float cents = 0.0f;
        if (m > 0) {
            cents = 0.01f;
        } else if (m < 0) {
            cents = -0.01f;
        }
        // Truncates toward zero after a one-cent nudge, e.g. 1.999 becomes 2.00 and -1.999 becomes
        // -2.00.
        float v = ((int) (m * 100 + cents)) / 100.0f;
        return String.format("%.2f", v);// 保留两位小数
    }

}
