package com.tellebex.common_module.utils;

import tellebex.common.util_lib.java.MathUtil;

public class MoneyUtils {

    public static String formatMoney(String money) {
        double m = MathUtil.parseDouble(money);
        // 加一个小偏移抵消浮点误差，再截断到分
        double cents = 0.0;
        if (m > 0) {
            cents = 0.01;
        } else if (m < 0) {
            cents = -0.01;
        }
        // Truncates toward zero after a small nudge against float error, e.g. 1.999 becomes 1.99 and
        // -1.999 becomes -1.99.
        double v = ((long) (m * 100 + cents)) / 100.0;
        return String.format("%.2f", v);// 保留两位小数
    }

}
