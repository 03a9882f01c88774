/*
 * Maps a home module name from the data to the view type number that its adapter helper reports.
 */
package com.alterix.module_square.adapter.helper;

import tellebex.common.util_lib.java.TextUtil;

/**
 * 随意的type
 */

public class Types {
    public static int getTypeByModuleName(String type) {
        int res = -1; //默认
        // Empty names, and names not listed in the switch, yield -1. Matching is exact and
        // case-sensitive.
        if (TextUtil.isEmpty(type)) {
            return res;
        }
        // The numbers do not follow list order: "firstIcon" is 2 while "secondIcon" is 1.
        switch (type) {
            case "banner":
                res = 0;
                break;
            case "firstIcon":
                res = 2;
                break;
            case "secondIcon":
                res = 1;
                break;
            case "section":
                res = 4;
                break;
            case "rotation":
                res = 10;
                break;
            case "ymRadio":
                res = 3;
                break;
            case "trill":
                res = 5;
                break;
            case "fast":
                res = 6;
                break;
        }
        return res;
    }
}
