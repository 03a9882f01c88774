/*
 * Builds the flash-sale time tabs. Each tab covers a range of hours counted from the start of
 * yesterday, and the constructor turns that range into start and end timestamps. getStatus
 * compares the current time with those timestamps each time it is called. getAllFlashSaleTabVo
 * builds every tab and returns a five-tab window, placed according to whether today's last tab is
 * running.
 */
package com.alterix.module_square.module.falsh_sale.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tellebex.common.util_lib.date.DateUtil;

/**
 * Describe：闪购Tab
 */

public class FlashSaleTabVo implements Serializable {

    public static final String STATUS_STR_WILL_START = "提前抢";
    public static final String STATUS_STR_WILL_START_TOMORROW = "明日开抢";
    public static final String STATUS_STR_ING = "已抢疯";
    public static final String STATUS_STR_ALREADY = "已开始";

    /**
     * Tab i runs from hours[i] to hours[i+1], so 16 entries give 15 tabs; for example, entries 24
     * and 34 give today 00:00 to 10:00. The last hourTypes entry is never read.
     */
    private static int[] hours = new int[]{0, 10, 12, 15, 20, 24, 34, 36, 39, 44, 48, 58, 60, 63, 68, 72};
    public static int[] hourTypes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 0};

    public static List<FlashSaleTabVo> getAllFlashSaleTabVo() {

        List<FlashSaleTabVo> vos = new ArrayList<>();
        for (int i = 0; i < hours.length - 1; i++) {
            vos.add(new FlashSaleTabVo(hourTypes[i], hours[i], hours[i + 1]));
        }

        // Index 9 spans hours 44 to 48, which is today 20:00 to midnight. While it runs, the
        // window moves one later to indices 6 to 10; otherwise it is indices 5 to 9. subList
        // returns a view backed by vos.
        if ("已抢疯".equals(vos.get(9).getStatus())) {
            return vos.subList(6, 11);
        } else {
            return vos.subList(5, 10);
        }
    }

    public String timeStr;
    public long timestamp;
    public long nextTimestamp;
    public int hourType;

    public FlashSaleTabVo(int hourType, int start, int end) {

        // The current time is formatted as yyyyMMdd and parsed back, so only the day is kept.
        // Calendar.add then rolls hours past 24 into the following days.
        Date date = DateUtil.strToDate(DateUtil.parseDate(System.currentTimeMillis(), "yyyyMMdd"), "yyyyMMdd");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(date.getTime());
        endCalendar.setTimeInMillis(date.getTime());

        // hours are counted from the start of yesterday
        startCalendar.add(Calendar.DAY_OF_YEAR, -1);
        startCalendar.add(Calendar.HOUR_OF_DAY, start);

        endCalendar.add(Calendar.DAY_OF_YEAR, -1);
        endCalendar.add(Calendar.HOUR_OF_DAY, end);


        // start % 24 keeps the label within a day, so start 34 shows "10:00".
        this.timeStr = String.format("%02d:00", start % 24);
        this.timestamp = startCalendar.getTimeInMillis();
        this.nextTimestamp = endCalendar.getTimeInMillis();
        this.hourType = hourType;

    }


    public String getStatus() {
        long nowTime = System.currentTimeMillis();

        // The yyyyMMdd strings have fixed width, so a later day compares greater. A time exactly
        // equal to the start or the end counts as running.
        if (nowTime < timestamp) {
            String need = DateUtil.parseDate(timestamp, "yyyyMMdd");
            String now = DateUtil.parseDate(nowTime, "yyyyMMdd");
            if (need.compareTo(now) > 0) {
                return STATUS_STR_WILL_START_TOMORROW;
            }
            return STATUS_STR_WILL_START;
        } else if (nowTime > nextTimestamp) {

            return STATUS_STR_ALREADY;
        }
        return STATUS_STR_ING;

    }
}
