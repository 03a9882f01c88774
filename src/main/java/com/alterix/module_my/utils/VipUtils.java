/*
 * Picks a VIP drawable by rank with a switch: 2, 3 and 4 have their own icons, and every other
 * value (1, 0, negative or above 4) gets the vip1 icon.
 */
package com.alterix.module_my.utils;

import com.alterix.module_my.R;

/**
 * The VIP badge of a member rank (V1 to V4).
 */
public class VipUtils {

    public static int getVipIconId(int rank) {
        switch (rank) {
            case 2:
                return R.drawable.module_my_ic_vip2;
            case 3:
                return R.drawable.module_my_ic_vip3;
            case 4:
                return R.drawable.module_my_ic_vip4;
            default:
                return R.drawable.module_my_ic_vip1;
        }
    }
}
