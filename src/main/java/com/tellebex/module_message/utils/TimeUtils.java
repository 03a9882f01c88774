/*
 * Formats epoch-millisecond timestamps through DateUtil, either as a plain day or as day plus
 * minutes, with the date replaced by 今天 when it is the current day.
 */
package com.tellebex.module_message.utils;

import tellebex.common.util_lib.date.DateUtil;

public class TimeUtils
{
	/** yyyy-MM-dd HH:mm, or 今天 HH:mm for today */
	public static String parseFullDate(long paramTimestamp)
	{
		String srcDate = DateUtil.parseDate(paramTimestamp, "yyyy-MM-dd");
		String nowDate = DateUtil.parseDate(System.currentTimeMillis(), "yyyy-MM-dd");
		// Comparing the formatted day strings means any time on the same calendar day counts as
		// today.
		if (srcDate.equals(nowDate))
		{
			return DateUtil.parseDate(paramTimestamp, "今天 HH:mm");
		}
		return DateUtil.parseDate(paramTimestamp, "yyyy-MM-dd HH:mm");
	}

	/** yyyy-MM-dd */
	public static String parseDayDate(long paramTimestamp)
	{
		return DateUtil.parseDate(paramTimestamp, "yyyy-MM-dd");
	}
}
