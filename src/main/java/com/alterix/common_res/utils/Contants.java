/*
 * Holds a static dt field and checks whether a platform code is one of 1, 2, 3, 7 or 8.
 */
package com.alterix.common_res.utils;

public class Contants {

    public static long dt;

    /**
     * 是否为支持商品详情的平台
     */
    public static boolean hasDetailPlatform(int platform) {
        return platform == 1 || platform == 2 || platform == 3 || platform == 7 || platform == 8;
    }

}
