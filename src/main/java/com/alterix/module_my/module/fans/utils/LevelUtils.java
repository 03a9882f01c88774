/*
 * Maps rank to a badge drawable: a rank above 2 gives icon3, exactly 2 gives icon2, and any lower
 * value, 0 or negative included, gives icon1.
 */
package com.alterix.module_my.module.fans.utils;

import com.alterix.module_my.R;

/**
 * The level badge of a fan, by the same ranks as its label: member, team leader (2), partner (above 2).
 */
public class LevelUtils {

    public static int getLevelImageResource(int rank) {
        return rank > 2 ? R.drawable.module_my_ic_user_level_icon3 : rank == 2 ? R.drawable.module_my_ic_user_level_icon2 : R.drawable.module_my_ic_user_level_icon1;
    }
}
