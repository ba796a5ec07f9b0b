/*
 * Formats the current time as two different text patterns and turns a second count into hours,
 * minutes and seconds, each pattern with its own new formatter per call.
 */
package com.lanravo.cug.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**日期时间工具
 */
public class DateUtils {

	/**当前时间，用于显示上次刷新时间，如 03-18 14:05
	 */
	public static String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**当前时间，用于学习记录的开始时间，如 2024-03-18 14:05:09
	 */
	public static String getNowDateShort() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**秒数转为时长文字，如 3725 为 1小时2分5秒
	 */
	public static String formatTime(long seconds) {
		long hour = seconds / 3600;
		long min = seconds % 3600 / 60;
		long second = seconds % 60;
		if (hour > 0) {
			return hour + "小时" + min + "分" + second + "秒";
		}
		// Once hours are present, minutes always show, so 3605 gives 1小时0分5秒.
		if (min > 0) {
			return min + "分" + second + "秒";
		}
		return second + "秒";
	}

}
